/*
 * Adapts AppModule's provideApplicationContext to a Dagger factory, checking the result on every
 * call.
 */
package com.elbevio.america.activity.di.module;

import com.elbevio.america.activity.app.XesAPP;

import dagger.internal.Factory;

/**
 * Asks AppModule for the application on every get(); DaggerAppComponent wraps it in a
 * ScopedProvider.
 */
public final class AppModule_ProvideApplicationContextFactory implements Factory<XesAPP> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public XesAPP get() {  
    XesAPP provided = module.provideApplicationContext();
    // The provides method is not marked nullable, so a null application fails here rather than
    // being handed to whatever needs the context.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<XesAPP> create(AppModule module) {  
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
