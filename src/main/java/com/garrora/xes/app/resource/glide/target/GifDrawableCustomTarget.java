/*
 * Adapts Glide's CustomTarget for animated GifDrawable loads. The two-argument callback drops the
 * Transition and forwards the GifDrawable to the one-argument abstract onResourceReady.
 * onLoadCleared does nothing, so a subclass only handles the loaded animation.
 */
package com.garrora.xes.app.resource.glide.target;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class GifDrawableCustomTarget extends CustomTarget<GifDrawable> {

    @Override
    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
        onResourceReady(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    public abstract void onResourceReady(GifDrawable gifDrawable);
}
