/*
 * Supplies the app's Dagger graph with the NetOptions that start the network chain (options, then
 * OkHttpClient, then Retrofit, then API). It delegates to HttpModule and turns a null result into
 * an immediate NullPointerException.
 */
package com.elbevio.america.activity.di.module;

import com.garrora.xes.app.net.NetOptions;

import dagger.internal.Factory;

/**
 * Asks HttpModule for the network options on every get(); DaggerAppComponent wraps it in a
 * ScopedProvider.
 */
public final class HttpModule_ProvideNetOptionsFactory implements Factory<NetOptions> {
  private final HttpModule module;

  public HttpModule_ProvideNetOptionsFactory(HttpModule module) {  
    // The assert only runs when assertions are enabled; otherwise a null module shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public NetOptions get() {  
    NetOptions provided = module.provideNetOptions();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NetOptions> create(HttpModule module) {  
    return new HttpModule_ProvideNetOptionsFactory(module);
  }
}
