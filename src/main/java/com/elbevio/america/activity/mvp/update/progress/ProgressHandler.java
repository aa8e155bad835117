package com.elbevio.america.activity.mvp.update.progress;

import android.os.Message;

/**
 * Takes progress reports from any thread (sendMessage), hands them to a Handler and delivers
 * them in handleMessage, where the subclass calls onProgress.
 */
public abstract class ProgressHandler implements ProgressListener {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message message);

    @Override
    public abstract void onProgress(long bytesRead, long contentLength, boolean done);
}
