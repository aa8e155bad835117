/*
 * Provides the app's single application instance to the dependency graph so other modules can
 * request it.
 */
package com.elbevio.america.activity.di.module;

import com.elbevio.america.activity.app.XesAPP;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    /**
     * Set once by the constructor. The provider below returns this same object.
     */
    private final XesAPP mApplication;

    public AppModule(XesAPP application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    XesAPP provideApplicationContext() {
        return mApplication;
    }
}
