package com.garrora.xes.app.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * Screen helpers of the player: unit conversion, screen-edge test and the activity behind a
 * context.
 */
public class WindowUtil {

    private WindowUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * True when the touch lies within 40dp of an edge of the screen, where system gestures
     * (back, status bar, navigation bar) start.
     */
    public static boolean isEdge(Context context, MotionEvent e) {
        if (e == null) {
            return false;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int edgeSize = dp2px(context, 40);
        return e.getRawX() < edgeSize
                || e.getRawX() > metrics.widthPixels - edgeSize
                || e.getRawY() < edgeSize
                || e.getRawY() > metrics.heightPixels - edgeSize;
    }

    /**
     * The Activity a (possibly wrapped) context belongs to, or null for an application context.
     */
    public static Activity scanForActivity(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (current instanceof ContextWrapper) {
                Context base = ((ContextWrapper) current).getBaseContext();
                if (base == current) {
                    return null;
                }
                current = base;
            } else {
                return null;
            }
        }
        return null;
    }
}
