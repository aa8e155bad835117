package com.garrora.xes.app.message.common.util.sys;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Folders of the IM module's files (received files, images, audio, logs) under one root: the
 * given path, or the app's own external files folder (its internal one when there is no external
 * storage).
 */
public class StorageUtil {

    public static final String DIR_FILE = "file";
    public static final String DIR_IMAGE = "image";
    public static final String DIR_AUDIO = "audio";
    public static final String DIR_LOG = "log";

    private static File root;

    private StorageUtil() {
    }

    public static synchronized void init(Context context, String rootPath) {
        if (!TextUtils.isEmpty(rootPath)) {
            root = new File(rootPath);
        } else {
            File base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
            root = new File(base, "nim");
        }
        for (String dir : new String[]{DIR_FILE, DIR_IMAGE, DIR_AUDIO, DIR_LOG}) {
            File folder = new File(root, dir);
            if (!folder.isDirectory()) {
                folder.mkdirs();
            }
        }
    }

    public static synchronized File getRoot() {
        return root;
    }

    /**
     * Where a file of this kind (DIR_*) is written; null before init.
     */
    public static synchronized String getWritePath(String fileName, String dir) {
        if (root == null) {
            return null;
        }
        return new File(new File(root, dir), fileName).getAbsolutePath();
    }
}
