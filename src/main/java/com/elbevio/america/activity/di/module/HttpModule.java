package com.elbevio.america.activity.di.module;

import com.garrora.xes.app.net.NetOptions;
import com.garrora.xes.app.netbusiness.NetBusinessHelper;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.http.LanguageInterceptor;
import com.elbevio.america.activity.common.http.VersionInterceptor;
import com.elbevio.america.activity.common.http.api.API;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the network stack as a chain of singletons. The options feed the OkHttp client, the
 * client feeds Retrofit, and Retrofit creates the API proxy.
 */
@Module
public class HttpModule {

    /**
     * Sets timeouts in seconds: 10 for connect, 60 each for read and write. It also adds a common
     * request parameter, two interceptors and a host allow-list, all through NetOptions.
     */
    @Provides
    @Singleton
    NetOptions provideNetOptions() {
        NetOptions netOptions = new NetOptions();
        netOptions.setConnectTimeout(10)
                .setReadTimeout(60)
                .setWriteTimeout(60)
                .setTimeUnit(TimeUnit.SECONDS)
                .addCommonParams("usv", "2.5.2")
                .addInterceptor(new VersionInterceptor())
                .addLastInterceptor(new LanguageInterceptor())
                .setHostWhite(new String[]{"app-host.example"});
        return netOptions;
    }

    /**
     * The base host is read from the application when Retrofit is first provided. Because of
     * singleton scope, later calls reuse that Retrofit and its host.
     */
    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        return NetBusinessHelper.createRetrofit(XesAPP.getInstance().getCurrentServerHost(), okHttpClient);
    }

    /**
     * Any failure is logged and rethrown as IllegalStateException, so the method never returns a
     * null client.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(NetOptions netOptions) {
        OkHttpClient okHttpClient = null;
        try {
            okHttpClient = NetBusinessHelper.createClient(XesAPP.getInstance(), netOptions, false);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Failed to create OkHttpClient", e);
        }
        return okHttpClient;
    }


    /**
     * Returns a Retrofit-backed implementation of the API interface, built from the singleton
     * Retrofit.
     */
    @Provides
    @Singleton
    API providePeiYouApi(Retrofit retrofit) {
        return retrofit.create(API.class);
    }
}
