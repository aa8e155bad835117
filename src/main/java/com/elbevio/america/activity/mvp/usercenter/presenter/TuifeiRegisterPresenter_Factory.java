/*
 * Builds TuifeiRegisterPresenter instances for dependency injection. get() constructs each
 * presenter with an API taken from the provider, then passes it to the members injector so field
 * and method injection run on the finished object. create() is the static entry point that wires
 * both collaborators into a new factory.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TuifeiRegisterPresenter_Factory implements Factory<TuifeiRegisterPresenter> {
  private final MembersInjector<TuifeiRegisterPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public TuifeiRegisterPresenter_Factory(
      MembersInjector<TuifeiRegisterPresenter> membersInjector, Provider<API> APIProvider) {  
    // Both collaborators are checked only by assert, which is active only when assertions are
    // enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public TuifeiRegisterPresenter get() {  
    TuifeiRegisterPresenter instance = new TuifeiRegisterPresenter(APIProvider.get());
    // Injection has to come after construction because the members injector works on an existing
    // instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TuifeiRegisterPresenter> create(
      MembersInjector<TuifeiRegisterPresenter> membersInjector,
      Provider<API> APIProvider) {
    return new TuifeiRegisterPresenter_Factory(membersInjector, APIProvider);
  }
}
