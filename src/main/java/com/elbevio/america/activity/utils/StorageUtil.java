package com.elbevio.america.activity.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Free space checks before saving files to external storage.
 */
public class StorageUtil {

    /**
     * Space a saved image needs at least.
     */
    private static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    /**
     * Whether external storage is mounted and has at least 10 MB free.
     */
    public static boolean hasEnoughSpace(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long available = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
            return available >= MIN_FREE_BYTES;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
