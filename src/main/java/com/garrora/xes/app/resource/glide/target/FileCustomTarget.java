/*
 * Adapts Glide's CustomTarget for loads delivered as a File. The Transition is dropped and the
 * file goes to the one-argument abstract onResourceReady. onLoadCleared does nothing, so a
 * subclass only handles the file.
 */
package com.garrora.xes.app.resource.glide.target;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public abstract class FileCustomTarget extends CustomTarget<File> {

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        onResourceReady(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    public abstract void onResourceReady(File file);
}
