/*
 * Supplies the Animator objects to play on a given item view.
 */
package com.garrora.xes.app.message.common.ui.recyclerview.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
