package com.garrora.xes.app.picker;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric's activities with the device's tasks: a screen the app starts from one of its own
 * screens joins their task, so only a screen started by the launcher or in a new task is a task's
 * root (Robolectric's own answers that every screen is).
 */
@Implements(Activity.class)
public class DeviceTasks extends ShadowActivity {

    @RealObject
    private Activity activity;

    @Implementation
    @Override
    protected boolean isTaskRoot() {
        Intent intent = activity.getIntent();
        return intent == null || intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
    }
}
