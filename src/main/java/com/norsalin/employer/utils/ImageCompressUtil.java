/*
 * getBitmapFormUri opens the Uri twice because the first decode consumes the stream. The first
 * pass reads only the dimensions; the second decodes at a reduced sample size. The result then
 * goes to compressImage, which steps the JPEG quality down.
 */
package com.norsalin.employer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩: reads a picture scaled down to about 800x480 and compressed to at most 100 KB.
 */
public class ImageCompressUtil {

    private static final float MAX_HEIGHT = 800f;
    private static final float MAX_WIDTH = 480f;

    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream input = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(input, null, bounds);
        input.close();

        int sample = 1;
        // Landscape images are limited by width, all others by height. Example: 3000x2000 gives
        // 3000/480 = 6 after truncation, and the decoder rounds inSampleSize down to a power of
        // two, so it decodes at 1/4 size.
        if (bounds.outWidth > bounds.outHeight && bounds.outWidth > MAX_WIDTH) {
            sample = (int) (bounds.outWidth / MAX_WIDTH);
        } else if (bounds.outWidth <= bounds.outHeight && bounds.outHeight > MAX_HEIGHT) {
            sample = (int) (bounds.outHeight / MAX_HEIGHT);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(sample, 1);
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        // decodeStream returns null when the data is not a decodable image; throwing here keeps a
        // null from reaching compressImage.
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        return compressImage(bitmap);
    }

    /**
     * Lowers the JPEG quality in steps of 10 until the picture is at most 100 KB.
     */
    private static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer division means up to 103423 bytes counts as 100 KB and passes; e.g. 103000 /
        // 1024 = 100. The loop stops at quality 10 even if the image is still larger, so it runs
        // at most nine times.
        while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The returned bitmap is decoded from the final JPEG bytes, so it carries that compression
        // loss.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }
}
