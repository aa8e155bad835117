/*
 * Builds the Retrofit for the Dagger graph from the OkHttpClient link before it. Each get() takes
 * a client from its provider, has HttpModule build Retrofit with it and rejects a null result; the
 * API factory then consumes this Retrofit.
 */
package com.elbevio.america.activity.di.module;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Asks HttpModule for the Retrofit on every get(), built from the OkHttpClient its provider gives;
 * DaggerAppComponent wraps it in a ScopedProvider.
 */
public final class HttpModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public HttpModule_ProvideRetrofitFactory(HttpModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    assert module != null;
    this.module = module;
    // Only checked when assertions are enabled.
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {  
    // Asking the client provider first means a NetOptions or OkHttpClient failure propagates out
    // of this call unchanged.
    Retrofit provided = module.provideRetrofit(okHttpClientProvider.get());
    // Null is refused so that the API factory downstream never receives a missing Retrofit.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Retrofit> create(HttpModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    return new HttpModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }
}
