/*
 * Glide bitmap transformation that crops the source to a centred square, paints it as a circle
 * through a bitmap shader and, when the ring width is above zero, strokes a ring at the edge. The
 * constructor fixes the ring's width in px, colour and placement; equals, hashCode and
 * updateDiskCacheKey turn those three values into Glide's cache identity, so loads with the same
 * ring share cached results.
 */
package com.garrora.xes.app.resource.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to a centred circle, optionally with a ring around it. With borderOnTop the
 * ring is drawn over the image edge (the image keeps its full size); otherwise the image shrinks
 * so the ring sits outside it.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.garrora.xes.app.resource.glide.transformation.GlideCircleTransform";

    private final float borderWidth;
    private final int borderColor;
    private final boolean borderOnTop;

    public GlideCircleTransform(Context context) {
        this(context, 0, 0, false);
    }

    /**
     * @param borderWidth ring width in dp
     */
    public GlideCircleTransform(Context context, float borderWidth, int borderColor, boolean borderOnTop) {
        // Converted from dp to px once here, so both the drawing and the cache keys use pixels; at
        // density 3 a 2dp ring is 6px.
        this.borderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
        this.borderOnTop = borderOnTop;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Crop to the shorter side, centred: a 200x300 source gives size 200, x 0 and y 50, and
        // the result is size by size.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Alpha is set explicitly because the bitmap comes from a reuse pool, and the corners
        // outside the circle must stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        // With r 100 and a 6px ring outside, the image shrinks to radius 94; the stroke centred on
        // radius 97 then covers 94 to 100, exactly the freed band, while with borderOnTop it
        // covers the image's outer 6px instead.
        float imageRadius = (borderWidth > 0 && !borderOnTop) ? r - borderWidth : r;
        canvas.drawCircle(r, r, imageRadius, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(borderWidth);
            canvas.drawCircle(r, r, r - borderWidth / 2f, border);
        }
        // createBitmap may hand back the source itself when the crop covers it whole; that input
        // belongs to Glide and must not be recycled here.
        if (squared != toTransform) {
            squared.recycle();
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransform)) {
            return false;
        }
        GlideCircleTransform other = (GlideCircleTransform) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor && other.borderOnTop == borderOnTop;
    }

    @Override
    public int hashCode() {
        return (ID + borderWidth + borderColor + borderOnTop).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + borderWidth + "_" + borderColor + "_" + borderOnTop).getBytes(Charset.forName("UTF-8")));
    }
}
