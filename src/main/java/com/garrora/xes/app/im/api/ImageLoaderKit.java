package com.garrora.xes.app.im.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small avatars for IM notifications. A notification is built at once, so it only takes what is
 * already in memory; an avatar not there yet is fetched in the background for the next one.
 */
public class ImageLoaderKit {

    private static final String TAG = "ImageLoaderKit";
    private static final int NOTIFICATION_AVATAR_SIZE = 128;

    private final Context context;
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<String>());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ImageLoaderKit(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The cached bitmap of the url, or null (then it is fetched for next time).
     */
    public Bitmap getNotificationBitmapFromCache(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = cache.get(url);
        if (bitmap == null && loading.add(url)) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap loaded = Glide.with(context).asBitmap().load(url)
                                .submit(NOTIFICATION_AVATAR_SIZE, NOTIFICATION_AVATAR_SIZE).get();
                        if (loaded != null) {
                            cache.put(url, loaded);
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "avatar " + url + " not loaded: " + e);
                    } finally {
                        loading.remove(url);
                    }
                }
            });
        }
        return bitmap;
    }

    public void clear() {
        cache.evictAll();
    }
}
