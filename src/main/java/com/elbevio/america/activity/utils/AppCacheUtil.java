package com.elbevio.america.activity.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.SystemUtil;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.prefs.PrefKey;

import java.io.File;
import java.math.BigDecimal;

/**
 * The device id the app sends as tourist id, and the app's cache (size shown and cleared on the
 * settings screen).
 */
public class AppCacheUtil {

    /**
     * The device id kept under PrefKey.DEVICE_ID (the one the "devid" request header carries);
     * made and stored on first use.
     */
    public static String getCacheDeviceId() {
        String deviceId = PreferenceUtil.getStr(PrefKey.DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SystemUtil.getUUID(XesAPP.getInstance());
            PreferenceUtil.put(PrefKey.DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    /**
     * Size of the internal and external cache folders, as text ("0B", "12.50KB", "3.20MB"...).
     */
    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes everything inside the internal and external cache folders (the folders stay).
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
