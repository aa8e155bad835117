/*
 * download builds the request and enqueues it on a shared OkHttp client; onResponse calls save on
 * OkHttp's thread, which streams the body into the temporary file, reports progress and renames
 * it. cancel sets a flag checked by the copy loop and also cancels the Call, and both paths end in
 * onCancel. Listener callbacks therefore arrive on OkHttp threads, not the main thread. A helper
 * tracks one call: each download replaces the stored call and resets the flag.
 */
package com.garrora.xes.app.net.download;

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
 * Downloads one URL into a file on an OkHttp background thread and reports to a DownloadListener.
 * The data goes to "&lt;file&gt;.tmp" first and is renamed when complete, so a failed or cancelled
 * download never leaves a partial file under the destination name.
 */
public class DownloadHelper {

    /**
     * Shared by every helper: 30 s to connect, 60 s between reads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private final DownloadListener listener;
    /**
     * Volatile because cancel runs on a different thread from the one running save.
     */
    private volatile Call call;
    private volatile boolean cancelled;

    public DownloadHelper(DownloadListener listener) {
        this.listener = listener;
    }

    public void download(String url, final File file) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // A malformed URL makes Request.Builder.url throw, and the error is reported at once
            // on the caller's thread.
            listener.onError("invalid url: " + url);
            return;
        }
        // Reset so a cancel of an earlier download does not stop this one.
        cancelled = false;
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled by cancel fails with an IOException; it is reported as a
                // cancel, not an error.
                if (cancelled || call.isCanceled()) {
                    listener.onCancel();
                } else {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(response, file);
                } finally {
                    // Releases the connection whatever way save ends.
                    response.close();
                }
            }
        });
    }

    /**
     * Stops the running download; the listener gets onCancel.
     */
    public void cancel() {
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    private void save(Response response, File file) {
        if (!response.isSuccessful()) {
            listener.onError("HTTP " + response.code());
            return;
        }
        ResponseBody body = response.body();
        // -1 when the length is unknown; then no progress is reported.
        long total = body == null ? -1 : body.contentLength();
        // onStart is reached only for a successful HTTP status.
        listener.onStart(total);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            listener.onError("cannot create " + dir);
            return;
        }
        File tmp = new File(file.getPath() + ".tmp");
        InputStream in = null;
        FileOutputStream out = null;
        long written = 0;
        int lastProgress = -1;
        try {
            in = body.byteStream();
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                // Checked after every read, so a cancel stops the copy within one 8 KB buffer.
                if (cancelled) {
                    break;
                }
                out.write(buf, 0, n);
                written += n;
                if (total > 0) {
                    // 4096 of 10000 bytes gives 40; the listener hears only changes of the whole
                    // percent, so at most 101 calls.
                    int progress = (int) (written * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                }
            }
            out.flush();
            out.close();
            out = null;
            // On cancel the temporary file is deleted and the destination is left as it was.
            if (cancelled) {
                tmp.delete();
                listener.onCancel();
                return;
            }
            // Removed first, because whether renameTo replaces an existing file depends on the
            // platform.
            if (file.exists()) {
                file.delete();
            }
            if (!tmp.renameTo(file)) {
                listener.onError("cannot write " + file);
                return;
            }
            listener.onFinish(written);
        } catch (IOException e) {
            // The partial temporary file is removed; an IOException caused by a cancel is reported
            // as a cancel.
            tmp.delete();
            if (cancelled) {
                listener.onCancel();
            } else {
                listener.onError(e.getMessage());
            }
        } finally {
            // Covers early returns and exceptions; out is set to null after its normal close, so
            // it is not closed twice.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
