/*
 * Builds the API interface for the Dagger graph, the last link of the network chain. Each get()
 * takes a Retrofit from its provider, hands it to HttpModule and rejects a null result.
 */
package com.elbevio.america.activity.di.module;

import com.elbevio.america.activity.common.http.api.API;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Asks HttpModule for the API on every get(), built from the Retrofit its provider gives;
 * DaggerAppComponent wraps it in a ScopedProvider.
 */
public final class HttpModule_ProvidePeiYouApiFactory implements Factory<API> {
  private final HttpModule module;
  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvidePeiYouApiFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    // Only checked when assertions are enabled; a null provider otherwise fails on the first
    // get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public API get() {  
    // Retrofit is fetched before the module is called, so a failure to build Retrofit (or its
    // OkHttpClient and NetOptions underneath) surfaces here first.
    API provided = module.providePeiYouApi(retrofitProvider.get());
    // Callers receive a non-null API or an exception, never null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<API> create(HttpModule module, Provider<Retrofit> retrofitProvider) {  
    return new HttpModule_ProvidePeiYouApiFactory(module, retrofitProvider);
  }
}
