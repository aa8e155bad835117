/*
 * Runs the team-cache reload on one background thread and empties the cache on the caller's
 * thread.
 */
package com.garrora.xes.app.im.impl.cache;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fills the IM kit's caches after login (off the main thread) and empties them on logout.
 */
public class DataCacheManager {

    private static final String TAG = "DataCacheManager";
    /**
     * There is one worker thread, so reloads queued by several calls run one after another, never
     * at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private DataCacheManager() {
    }

    public static void buildDataCacheAsync() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                buildDataCache();
            }
        });
    }

    public static void buildDataCache() {
        try {
            TeamDataCache.getInstance().buildCache();
        } catch (RuntimeException e) {
            Log.w(TAG, "building the team cache failed", e);
        }
    }

    public static void clearDataCache() {
        TeamDataCache.getInstance().clear();
    }
}
