/*
 * Shared download and upgrade flags held by one lazily created instance. UpdateDialogActivity
 * zeroes process and sets isForce.
 */
package com.elbevio.america.activity.mvp.update.model;

public class UpdateStatus {
    public boolean isDownloading = false;
    public long process = 0;
    //是否允许后台下载
    public boolean background = false;
    //是否强制升级
    public boolean isForce = false;

    private static volatile UpdateStatus instance = null;

    public static UpdateStatus getInstance() {
        if (instance == null) {
            synchronized (UpdateStatus.class) {
                if (instance == null) {
                    instance = new UpdateStatus();
                }
            }
        }

        return instance;
    }


    /**
     * Resets the flags and drops the instance, so the next getInstance builds a new one. A caller
     * still holding the old reference keeps the old object.
     */
    public void destroy() {
        isDownloading = false;
        process = 0;
        background = false;
        isForce = false;
        instance = null;
    }
}
