/*
 * Shows short or long toasts from a string or a string resource; every public form funnels into
 * the private show, which drops empty input and runs the toast on the main looper.
 */
package com.garrora.xes.app.common.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts. An empty message shows nothing; a call from a background thread is moved to the main
 * thread.
 */
public class ToastUtil {

    /**
     * Bound to the main looper, so runnables posted from worker threads run where toasts must be
     * created.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        // Checked here because getString needs the context before the shared null check is
        // reached.
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, final String msg, final int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps a pending toast from holding on to an activity; the given
        // context is used when it has none.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // On the main thread the toast shows at once; from any other thread it is queued, so it
        // appears later and in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, duration).show();
                }
            });
        }
    }
}
