package com.garrora.xes.app.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app-wide Otto event bus. Callers use both forms, OttoManager.register(this) and
 * OttoManager.getInstance().register(this), so the members are static (an instance call reaches
 * them too). Events posted off the main thread are delivered on it, where the subscribers touch
 * views.
 */
public class OttoManager {

    private static final OttoManager instance = new OttoManager();

    private static final Bus bus = new Bus(ThreadEnforcer.ANY);

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OttoManager() {
    }

    public static OttoManager getInstance() {
        return instance;
    }

    public static void register(Object object) {
        bus.register(object);
    }

    /**
     * Unregistering an object that is not registered is ignored (Otto would throw).
     */
    public static void unregister(Object object) {
        try {
            bus.unregister(object);
        } catch (IllegalArgumentException e) {
            LogUtil.w("OttoManager", e.getMessage());
        }
    }

    public static void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                }
            });
        }
    }
}
