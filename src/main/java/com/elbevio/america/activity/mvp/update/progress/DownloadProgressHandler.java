/*
 * Carries download progress to the main thread. sendMessage posts each ProgressBean as a
 * DOWNLOAD_PROGRESS message to a handler built on the main looper. handleMessage unpacks such a
 * message and calls onProgress with the bytes read, the content length and the done flag, so UI
 * code inside onProgress runs off the worker thread.
 */
package com.elbevio.america.activity.mvp.update.progress;

import android.os.Looper;
import android.os.Message;

public abstract class DownloadProgressHandler extends ProgressHandler {
    private final static int DOWNLOAD_PROGRESS = 1;

    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    /**
     * Descruption: Thread cant operate UI;
     *
     * @param progressBean notify main Thread update UI;
     */
    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(DOWNLOAD_PROGRESS, progressBean).sendToTarget();
    }

    /**
     * Descruption:Main Thread;
     *
     * @param message handler update UI;
     */
    @Override
    protected void handleMessage(Message message) {
        // Messages with any other what value are ignored.
        switch (message.what) {
            case DOWNLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) message.obj;
                onProgress(progressBean.getBytesRead(), progressBean.getContentLength(), progressBean.isDone());
                break;
        }
    }
}
