package com.norsalin.employer.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件操作: file Uris for the camera and saving bitmaps for upload.
 */
public class PictureOperationUtils {

    public Uri getUriFromFile(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * Saves the bitmap as a JPEG named fileName in the external storage folder.
     */
    public File saveFile(Bitmap bitmap, String fileName) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }
}
