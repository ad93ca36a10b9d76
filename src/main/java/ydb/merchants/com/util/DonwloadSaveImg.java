/*
 * Downloads one image URL to a file on a background thread and reports the result to the user with
 * a toast.
 */
package ydb.merchants.com.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载图片并保存到存储
 */
public class DonwloadSaveImg {
    private static final String TAG = "DonwloadSaveImg";

    /**
     * Downloads the image off the main thread into the external storage directory, under the last
     * segment of its address, and toasts the outcome on the main thread.
     */
    public static void donwloadImg(Context context, String url) {
        // Each call starts its own thread, so the caller returns at once and two calls download in
        // parallel.
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // The file is named after the URL's last path segment and written straight into
                // the external storage root; a second image with the same name overwrites the
                // first.
                File file = new File(Environment.getExternalStorageDirectory(), Uri.parse(url).getLastPathSegment());
                // Try-with-resources closes both streams even when reading or writing throws,
                // before the catch runs.
                try (InputStream is = connection.getInputStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    int num;
                    while ((num = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, num);
                    }
                }
                // Asks the media scanner to index the new file so it shows up in gallery apps; the
                // null callback means completion is not awaited.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                // Toasts must be shown from the main thread, so both outcomes are posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast("图片已保存"));
            } catch (Exception e) {
                Log.e(TAG, "donwloadImg: " + e);
                new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast("保存失败"));
            } finally {
                // The connection is released in every case, including when opening the stream
                // failed.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}
