/*
 * Builds the app-wide object graph. The Builder collects AppModule and HttpModule, and initialize
 * chains the factories so the OkHttp client is made from NetOptions, Retrofit from that client and
 * the API from Retrofit. The three getters hand out the application, the API and the client from
 * that one chain, so the client returned by okHttpClient is the one Retrofit uses.
 */
package com.elbevio.america.activity.di.component;

import com.garrora.xes.app.net.NetOptions;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.di.module.AppModule;
import com.elbevio.america.activity.di.module.AppModule_ProvideApplicationContextFactory;
import com.elbevio.america.activity.di.module.HttpModule;
import com.elbevio.america.activity.di.module.HttpModule_ProvideNetOptionsFactory;
import com.elbevio.america.activity.di.module.HttpModule_ProvideOkHttpClientFactory;
import com.elbevio.america.activity.di.module.HttpModule_ProvidePeiYouApiFactory;
import com.elbevio.america.activity.di.module.HttpModule_ProvideRetrofitFactory;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The AppComponent implementation. Every binding is @Singleton, so each provider is wrapped in a
 * ScopedProvider: the application, the network options, the OkHttp client, Retrofit and the API
 * are each made once per component, on first use.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<XesAPP> provideApplicationContextProvider;
  private Provider<NetOptions> provideNetOptionsProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<API> providePeiYouApiProvider;

  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each provider takes the providers assigned on earlier lines, and moving a line
   * up would pass a still-null field into its factory.
   */
  private void initialize(final Builder builder) {  
    this.provideApplicationContextProvider = ScopedProvider.create(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    this.provideNetOptionsProvider = ScopedProvider.create(HttpModule_ProvideNetOptionsFactory.create(builder.httpModule));
    // The client receives the scoped NetOptions provider, so it and any later user share one
    // NetOptions instance.
    this.provideOkHttpClientProvider = ScopedProvider.create(HttpModule_ProvideOkHttpClientFactory.create(builder.httpModule, provideNetOptionsProvider));
    this.provideRetrofitProvider = ScopedProvider.create(HttpModule_ProvideRetrofitFactory.create(builder.httpModule, provideOkHttpClientProvider));
    this.providePeiYouApiProvider = ScopedProvider.create(HttpModule_ProvidePeiYouApiFactory.create(builder.httpModule, provideRetrofitProvider));
  }

  @Override
  public XesAPP getContext() {  
    // The first call asks AppModule for the application; later calls return the same object.
    return provideApplicationContextProvider.get();
  }

  @Override
  public API retrofitHelper() {  
    // The first call builds NetOptions, the client, Retrofit and the API in turn, unless they were
    // already made by an earlier call.
    return providePeiYouApiProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {  
    return provideOkHttpClientProvider.get();
  }

  /**
   * appModule is required; httpModule is made with its no-argument constructor when not set.
   */
  public static final class Builder {
    private AppModule appModule;
    private HttpModule httpModule;

    private Builder() {  
    }

    public AppComponent build() {  
      // AppModule has no default, so build fails at once instead of failing later inside a getter.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (httpModule == null) {
        // HttpModule needs no arguments, so a missing one is created here.
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {  
      // A null module is rejected when it is set, not only at build time.
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {  
      if (httpModule == null) {
        throw new NullPointerException("httpModule");
      }
      this.httpModule = httpModule;
      return this;
    }
  }
}
