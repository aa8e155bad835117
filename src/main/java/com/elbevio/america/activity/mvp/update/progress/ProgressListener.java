package com.elbevio.america.activity.mvp.update.progress;

/**
 * When routed through DownloadProgressHandler, this runs on the main thread.
 */
public interface ProgressListener {
    /**
     * Description: inject UI
     *
     * @param bytesRead
     * @param contentLength
     * @param done
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
