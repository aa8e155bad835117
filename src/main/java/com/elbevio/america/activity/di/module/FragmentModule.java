package com.elbevio.america.activity.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.elbevio.america.activity.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the activity holding the fragment that builds a FragmentComponent to its object graph.
 */
@Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
