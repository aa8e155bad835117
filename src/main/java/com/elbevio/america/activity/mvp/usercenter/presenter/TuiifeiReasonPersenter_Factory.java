/*
 * Builds TuiifeiReasonPersenter instances for dependency injection. get() constructs each
 * presenter with an API from the provider and then runs the members injector on it, so any
 * injected fields are set after construction. create() is the static way to obtain a factory wired
 * with both collaborators.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TuiifeiReasonPersenter_Factory implements Factory<TuiifeiReasonPersenter> {
  private final MembersInjector<TuiifeiReasonPersenter> membersInjector;
  private final Provider<API> APIProvider;

  public TuiifeiReasonPersenter_Factory(
      MembersInjector<TuiifeiReasonPersenter> membersInjector, Provider<API> APIProvider) {  
    // Both collaborators are checked only by assert, which is active only when assertions are
    // enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public TuiifeiReasonPersenter get() {  
    TuiifeiReasonPersenter instance = new TuiifeiReasonPersenter(APIProvider.get());
    // Runs after the constructor because member injection needs the built instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TuiifeiReasonPersenter> create(
      MembersInjector<TuiifeiReasonPersenter> membersInjector,
      Provider<API> APIProvider) {
    return new TuiifeiReasonPersenter_Factory(membersInjector, APIProvider);
  }
}
