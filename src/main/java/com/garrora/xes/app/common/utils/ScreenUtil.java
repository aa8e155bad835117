/*
 * Converts between dp, sp and pixels, and reads screen size, bar heights and the screen-off
 * timeout from Android resources and system settings. Most methods take a Context and return 0
 * when it is null, or null in the case of getDisplayMetrics. isScreenLock and the sleep-duration
 * methods use Utils.getContext() instead.
 */
package com.garrora.xes.app.common.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ScreenUtil {

    /**
     * Fraction of the shorter screen side used as the dialog width.
     */
    private static double RATIO = 0.85;

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }

        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5f rounds to nearest for non-negative values before the int cast truncates: at
        // density 2.75, 10dp gives 27.5 + 0.5, which becomes 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率 从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding: 28px at density 2.75 is 10.18, plus 0.5,
        // truncated to 10dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 转换sp
     */
    public static int sp2px(Context context, float spValue) {
        if (context == null) {
            return 0;
        }
        // scaledDensity includes the user's font-size setting, so the same sp value gives more
        // pixels when system text is enlarged.
        final float scaleDensity = context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaleDensity + 0.5f);

    }


    public static int getDialogWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int width;
        // Using the shorter side keeps the dialog the same width in portrait and landscape: a 1080
        // x 2340 screen gives 1080 * 0.85 = 918 pixels either way.
        if (screenWidth > screenHeight)
            //横屏
            width = screenHeight;
        else
            //竖屏
            width = screenWidth;
        return (int) (width * RATIO);
    }

    /**
     * 获取状态栏的高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int statusHeight = 0;
        Resources res = context.getResources();
        // Looks up the framework dimension by name; an id of 0 means it was not found.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        //获取status_bar_height资源的ID
        if (resourceId > 0) {
            statusHeight = res.getDimensionPixelSize(resourceId);
        }
        // Falls back to 25dp when the resource is missing or zero, which at density 2.75 is 68.75
        // + 0.5, truncated to 69px.
        if (statusHeight == 0) {
            statusHeight = dip2px(context, 25);
        }
        return statusHeight;
    }

    /**
     * 获取虚拟按键的高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        // Returns 0 for a null context or when the framework defines no navigation_bar_height
        // dimension.
        int result = 0;
        if (context != null) {
            Resources res = context.getResources();
            int key = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (key > 0) {
                result = res.getDimensionPixelSize(key);
            }
        }
        return result;
    }


    public static boolean isScreenLock() {
        KeyguardManager km = (KeyguardManager) Utils.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input, such as when the lock screen is showing.
        return km.inKeyguardRestrictedInputMode();
    }

    public static void setSleepDuration(int mSleep) {
        // Writes the system screen-off timeout, in milliseconds. Writing system settings requires
        // the app to hold the write-settings permission.
        Settings.System.putInt(Utils.getContext().getContentResolver(),
                android.provider.Settings.System.SCREEN_OFF_TIMEOUT, mSleep);
    }

    public static int getSleepDuration() {
        int duration;
        try {
            duration = Settings.System.getInt(Utils.getContext().getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // Returns -123 when the setting is absent, so callers must tell this value apart from
            // a real timeout.
            duration = -123;
        }
        return duration;
    }

    public static int getActionBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Calculate ActionBar height
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // resolveAttribute fails when the theme has no actionBarSize, which leaves 0. Otherwise
        // the complex dimension is converted to pixels with the current display metrics.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * 屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        // The metrics follow the current orientation, so width and height swap when the device
        // rotates.
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        return metric.widthPixels;
    }

    /**
     * 屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        return metric.heightPixels;
    }

    /**
     * 返回屏幕中较小的值
     */
    public static int getScreenMin(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）

        // When both sides are equal, width is returned, which is the same value.
        if (width > height) {
            return height;
        } else {
            return width;
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            return null;
        }
        return context.getResources().getDisplayMetrics();
    }
}
