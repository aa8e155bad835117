/*
 * Adapts Glide's CustomTarget for Drawable loads. The Transition is dropped and the drawable goes
 * to the one-argument abstract onResourceReady. onLoadCleared does nothing, so a subclass only
 * handles the result.
 */
package com.garrora.xes.app.resource.glide.target;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class DrawableCustomTarget extends CustomTarget<Drawable> {

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        onResourceReady(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    public abstract void onResourceReady(Drawable drawable);
}
