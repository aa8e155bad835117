/*
 * Builds CheckstandPresenter instances for Dagger. get constructs a new presenter with the API
 * taken from the provider, then runs the members injector on it, so field injection happens only
 * after construction. The asserts reject null collaborators only when assertions are enabled.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckstandPresenter_Factory implements Factory<CheckstandPresenter> {
  private final MembersInjector<CheckstandPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public CheckstandPresenter_Factory(
      MembersInjector<CheckstandPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public CheckstandPresenter get() {
    CheckstandPresenter instance = new CheckstandPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CheckstandPresenter> create(
      MembersInjector<CheckstandPresenter> membersInjector, Provider<API> APIProvider) {
    return new CheckstandPresenter_Factory(membersInjector, APIProvider);
  }
}
