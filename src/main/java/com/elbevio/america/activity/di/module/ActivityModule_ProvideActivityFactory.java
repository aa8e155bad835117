package com.elbevio.america.activity.di.module;

import android.app.Activity;

import dagger.internal.Factory;

/**
 * Asks the module for its Activity on every get(); the component wraps it in a ScopedProvider.
 */
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {  
    Activity provided = module.provideActivity();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Activity> create(ActivityModule module) {  
    return new ActivityModule_ProvideActivityFactory(module);
  }
}
