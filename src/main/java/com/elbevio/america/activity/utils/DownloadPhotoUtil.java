/*
 * A lazily created single instance holds one OkHttpClient with 10 s connect and 60 s read
 * timeouts. download queues an asynchronous call and streams the body into the target file in 2 KB
 * chunks, reporting progress, success or failure through the listener. getImageDir is static and
 * separate from the client; it gives a folder path that callers can build savePath from.
 */
package com.elbevio.america.activity.utils;

import android.content.Context;
import android.os.Environment;

import com.elbevio.america.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an image to a file (the image viewer's "save"). Listener calls come on the download
 * thread.
 */
public class DownloadPhotoUtil {

    private static DownloadPhotoUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    /**
     * The lock is taken only while no instance exists yet.
     */
    public static DownloadPhotoUtil get() {
        if (downloadUtil == null) {
            synchronized (DownloadPhotoUtil.class) {
                if (downloadUtil == null) {
                    downloadUtil = new DownloadPhotoUtil();
                }
            }
        }
        return downloadUtil;
    }

    private DownloadPhotoUtil() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The gallery folder saved images go to (Pictures/&lt;app name&gt;), made when missing.
     */
    public static String getImageDir(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        if (!dir.exists()) {
            // The path is returned whether or not mkdirs succeeds.
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * Fetches url into the file savePath. Progress is reported in percent when the size is known;
     * a failed or non-2xx answer removes the partial file and reports the failure.
     */
    public void download(final String url, final String savePath, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Fails before any response arrives, so no file was created and nothing is
                // deleted.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(savePath);
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    ResponseBody body = response.body();
                    // A non-2xx status or missing body is thrown into the catch below, so it takes
                    // the same cleanup path as a stream error.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed, HTTP " + response.code());
                    }
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    // contentLength is -1 when the size is unknown; the total > 0 check then skips
                    // all progress calls.
                    long total = body.contentLength();
                    is = body.byteStream();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[2048];
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Multiplies in long before dividing, so large files do not overflow:
                            // 512,000 of 1,024,000 bytes gives 50.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                    // Success is reported before the streams are closed in finally. An exception
                    // thrown from a listener call inside this try also deletes the file and
                    // triggers onDownloadFailed.
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    // Removes the partly written file so a failed download leaves nothing at
                    // savePath.
                    file.delete();
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ignored) {
                    }
                    // Closing the response releases the connection, and runs after the streams on
                    // both the success and failure paths.
                    response.close();
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
