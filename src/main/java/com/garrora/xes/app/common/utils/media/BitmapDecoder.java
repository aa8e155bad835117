package com.garrora.xes.app.common.utils.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * Decodes image files at a size that fits the screen, so large photos do not exhaust memory.
 */
public class BitmapDecoder {

    /** Largest texture side most GPUs accept. */
    private static final int MAX_TEXTURE_SIDE = 4096;

    public static Bitmap decodeSampledForDisplay(Context context, String path) {
        return decodeSampledForDisplay(context, path, true);
    }

    /**
     * Decodes the file at path, sampled down by powers of two until it is no more than about
     * twice the screen size (and, with withTextureLimit, no side above 4096 px). Null when the
     * file cannot be decoded.
     */
    public static Bitmap decodeSampledForDisplay(Context context, String path, boolean withTextureLimit) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int maxWidth = Math.max(dm.widthPixels, 1) * 2;
        int maxHeight = Math.max(dm.heightPixels, 1) * 2;
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        if (withTextureLimit) {
            while (options.outWidth / sample > MAX_TEXTURE_SIDE || options.outHeight / sample > MAX_TEXTURE_SIDE) {
                sample *= 2;
            }
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            options.inSampleSize = sample * 2;
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
