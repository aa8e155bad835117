package com.garrora.xes.app.net.download;

/**
 * Progress of a DownloadHelper download. The calls come on the download thread.
 */
public interface DownloadListener {

    /**
     * @param totalLength length announced by the server in bytes, -1 when unknown
     */
    void onStart(long totalLength);

    /**
     * @param progress 0-100; only sent when the total length is known
     */
    void onProgress(int progress);

    /**
     * The file is complete at its destination.
     *
     * @param downloadLength bytes written
     */
    void onFinish(long downloadLength);

    void onError(String msg);

    void onCancel();
}
