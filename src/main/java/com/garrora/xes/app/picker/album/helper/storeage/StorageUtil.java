package com.garrora.xes.app.picker.album.helper.storeage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Where the picker writes its pictures: camera shots and crops go below one root folder, set once
 * at start-up by init. Without a root given, the app's own external files folder is used (no
 * storage permission needed there), and its internal files folder when there is no external one.
 */
public class StorageUtil {

    private static final String DIR_IMAGE = "image";
    private static final String DIR_TEMP = "temp";

    private static Context sContext;
    private static String sRootPath;

    public static void init(Context context, String rootPath) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!TextUtils.isEmpty(rootPath)) {
            sRootPath = rootPath;
        } else {
            File external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? sContext.getExternalFilesDir(null) : null;
            File base = external != null ? external : sContext.getFilesDir();
            sRootPath = new File(base, "picker").getAbsolutePath();
        }
        getImageDir(sContext);
        getTempDir(sContext);
    }

    /**
     * Folder of finished pictures (crops), created when missing.
     */
    public static File getImageDir(Context context) {
        return dir(context, DIR_IMAGE);
    }

    /**
     * Folder of camera shots waiting to be cropped, created when missing.
     */
    public static File getTempDir(Context context) {
        return dir(context, DIR_TEMP);
    }

    private static File dir(Context context, String name) {
        if (sRootPath == null) {
            init(context, null);
        }
        File dir = new File(sRootPath, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
