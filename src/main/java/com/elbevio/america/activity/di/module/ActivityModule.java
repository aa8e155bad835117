package com.elbevio.america.activity.di.module;

import android.app.Activity;

import com.elbevio.america.activity.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the activity that builds an ActivityComponent to its object graph.
 */
@Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
