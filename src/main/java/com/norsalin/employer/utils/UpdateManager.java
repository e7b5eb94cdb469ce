/*
 * Offers an app update in a confirm dialog. If the user accepts, it shows a horizontal progress
 * dialog and starts a background thread that copies the apk at apkUrl into the app cache
 * directory. The worker thread never touches views itself: progress updates, dismissal, the
 * install launch and the failure toast are each posted to a main-looper Handler. A volatile flag
 * is shared between the dialog's cancel button and the worker; setting it ends the copy loop, and
 * the partial file is then deleted. checkUpdateInfo is the only public entry point, and the rest
 * runs in order from showDownloadDialog to downloadApk to installApk.
 */
package com.norsalin.employer.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新: offers the new version, downloads the apk from the update URL with a progress
 * dialog, then hands it to the installer. Callers decide that the installed version is older.
 */
public class UpdateManager {

    private Context mContext;
    private String apkUrl;
    private ProgressDialog mProgressDialog;
    /**
     * The cancel button writes this on the main thread, and the download thread reads it on every
     * loop pass. It is volatile so the worker sees the change without any other synchronization.
     */
    private volatile boolean interceptFlag;
    /**
     * It is bound to the main looper, so runnables posted from the download thread run on the UI
     * thread whichever thread built this object.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context, String apkUrl) {
        this.mContext = context;
        this.apkUrl = apkUrl;
    }

    public void checkUpdateInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件版本更新");
        builder.setMessage("有最新的软件包，是否下载更新？");
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadDialog();
            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showDownloadDialog() {
        // Reset before each download, so a cancel from an earlier dialog does not stop this one at
        // once.
        interceptFlag = false;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle("软件版本更新");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        // The back key and outside touches cannot close the dialog, so its cancel button is the
        // only way to stop the worker.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                interceptFlag = true;
                dialog.dismiss();
            }
        });
        mProgressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadApk();
            }
        }).start();
    }

    private void downloadApk() {
        // The file name is fixed, so each download overwrites the previous one in the cache dir.
        final File apkFile = new File(mContext.getCacheDir(), "employer_update.apk");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            // Any status other than 200, redirects included, becomes an IOException and ends in
            // the failure toast below.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // This is -1 when the server sends no length, and progress then stays at 0 for the
            // whole download.
            int length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(apkFile);
            byte[] buf = new byte[4096];
            int count = 0;
            int read;
            while (!interceptFlag && (read = in.read(buf)) != -1) {
                out.write(buf, 0, read);
                count += read;
                // Multiplying in long keeps count * 100 from overflowing int on large files; for
                // example, 1,500,000 of 3,000,000 bytes gives 150,000,000 / 3,000,000 = 50.
                final int progress = length > 0 ? (int) (count * 100L / length) : 0;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.setProgress(progress);
                    }
                });
            }
            out.close();
            in.close();
            conn.disconnect();
            // A cancel leaves the loop early; the partial file is removed and nothing more is
            // posted, since the button already dismissed the dialog.
            if (interceptFlag) {
                apkFile.delete();
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mProgressDialog.dismiss();
                    installApk(apkFile);
                }
            });
        } catch (Exception e) {
            // Connect, read and write failures all land here; the dialog is dismissed and a short
            // toast is shown on the main thread.
            e.printStackTrace();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mProgressDialog.dismiss();
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file URI to the cached apk with the package-archive MIME type routes the intent to the
        // system installer.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // Needed because mContext may not be an Activity, and starting an activity from another
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
