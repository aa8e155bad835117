/*
 * Adapts Glide's CustomTarget for Bitmap loads. The two-argument callback drops the Transition and
 * passes the bitmap to the one-argument abstract onResourceReady. onLoadCleared does nothing, so a
 * subclass only handles the loaded bitmap.
 */
package com.garrora.xes.app.resource.glide.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class BitmapCustomTarget extends CustomTarget<Bitmap> {

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        onResourceReady(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    public abstract void onResourceReady(Bitmap bitmap);
}
