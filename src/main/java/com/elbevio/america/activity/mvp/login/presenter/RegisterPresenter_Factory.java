/*
 * Creates RegisterPresenter objects for Dagger by building each one with an API value from the
 * provider and then running the members injector on it. Every get() call makes a new presenter,
 * and create is the static way to build this factory from its two dependencies.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public RegisterPresenter_Factory(
      MembersInjector<RegisterPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public RegisterPresenter get() {
    // A fresh API lookup happens on every get(); whether it is shared depends on the provider's
    // scope.
    RegisterPresenter instance = new RegisterPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> membersInjector, Provider<API> APIProvider) {
    return new RegisterPresenter_Factory(membersInjector, APIProvider);
  }
}
