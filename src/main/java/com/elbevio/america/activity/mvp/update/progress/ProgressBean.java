package com.elbevio.america.activity.mvp.update.progress;

/**
 * One progress report of a download: bytes read so far, the total length and whether it is done.
 */
public class ProgressBean {

    private long bytesRead;
    private long contentLength;
    private boolean done;

    public ProgressBean() {
    }

    public ProgressBean(long bytesRead, long contentLength, boolean done) {
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
