/*
 * Builds the OkHttpClient for the Dagger graph from the NetOptions of the previous link. Each
 * get() pulls the options, passes them to HttpModule and rejects a null client.
 */
package com.elbevio.america.activity.di.module;

import com.garrora.xes.app.net.NetOptions;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Asks HttpModule for the OkHttpClient on every get(), built from the NetOptions its provider gives;
 * DaggerAppComponent wraps it in a ScopedProvider.
 */
public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;
  private final Provider<NetOptions> netOptionsProvider;

  public HttpModule_ProvideOkHttpClientFactory(HttpModule module, Provider<NetOptions> netOptionsProvider) {  
    assert module != null;
    this.module = module;
    // Like the module check, this assert is skipped unless assertions are enabled, so a null
    // provider then fails only inside get().
    assert netOptionsProvider != null;
    this.netOptionsProvider = netOptionsProvider;
  }

  @Override
  public OkHttpClient get() {  
    // The options provider is asked on every call, so the client sees whatever instance that
    // provider hands out; any sharing comes from its scoping, not from this class.
    OkHttpClient provided = module.provideOkHttpClient(netOptionsProvider.get());
    // A null client would break every request built on it, so it is rejected here with a
    // NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(HttpModule module, Provider<NetOptions> netOptionsProvider) {  
    return new HttpModule_ProvideOkHttpClientFactory(module, netOptionsProvider);
  }
}
