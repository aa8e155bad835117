/*
 * Application-wide Singleton Dagger graph built from AppModule and HttpModule. Its three provision
 * methods are the only bindings that dependent components such as ActivityComponent can see.
 */
package com.elbevio.america.activity.di.component;

import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.di.module.AppModule;
import com.elbevio.america.activity.di.module.HttpModule;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    XesAPP getContext();
    API retrofitHelper();
    OkHttpClient okHttpClient();
}
