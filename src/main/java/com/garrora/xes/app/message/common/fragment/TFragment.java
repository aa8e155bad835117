package com.garrora.xes.app.message.common.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

/**
 * Base fragment of the IM module: knows whether it is destroyed and runs work on the main
 * thread only while it is alive.
 */
public abstract class TFragment extends Fragment {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    protected final boolean isDestroyed() {
        return destroyed;
    }

    protected final void postRunnable(final Runnable runnable) {
        postDelayed(runnable, 0);
    }

    protected final void postDelayed(final Runnable runnable, long delay) {
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && isAdded()) {
                    runnable.run();
                }
            }
        }, delay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
