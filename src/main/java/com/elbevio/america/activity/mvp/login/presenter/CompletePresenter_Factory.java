/*
 * Supplies CompletePresenter for Dagger. On every call, get() builds a new presenter with an API
 * from the provider, then applies the members injector to that instance before returning it.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompletePresenter_Factory implements Factory<CompletePresenter> {
  private final MembersInjector<CompletePresenter> membersInjector;

  private final Provider<API> APIProvider;

  public CompletePresenter_Factory(
      MembersInjector<CompletePresenter> membersInjector, Provider<API> APIProvider) {
    // The null checks apply only with assertions enabled. Without them, a null injector or
    // provider fails later, when get() runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public CompletePresenter get() {
    CompletePresenter instance = new CompletePresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CompletePresenter> create(
      MembersInjector<CompletePresenter> membersInjector, Provider<API> APIProvider) {
    return new CompletePresenter_Factory(membersInjector, APIProvider);
  }
}
