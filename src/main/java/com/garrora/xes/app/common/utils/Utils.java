package com.garrora.xes.app.common.utils;

import android.content.Context;

/**
 * Holds the application context for helpers that have no context of their own (ScreenUtil). The
 * Application calls init once at start-up.
 */
public class Utils {

    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Utils.init(context) has not been called");
        }
        return context;
    }
}
