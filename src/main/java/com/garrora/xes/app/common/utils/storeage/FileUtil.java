package com.garrora.xes.app.common.utils.storeage;

import android.os.Environment;

import java.io.File;

/**
 * Files on shared storage.
 */
public class FileUtil {

    /**
     * A new, not yet existing JPEG file in the camera folder (DCIM/Camera, made when missing),
     * named by the current time; null when shared storage is not mounted or the folder cannot be
     * made.
     */
    public static File getDCIMDirectory() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
