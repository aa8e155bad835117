/*
 * Dagger factory for HomePresenter. Each get() takes an API from the provider, constructs a new
 * presenter with it, then runs the members injector on it, so every call returns a separate
 * instance. The null asserts in the constructor only take effect when Java assertions are enabled.
 */
package com.elbevio.america.activity.mvp.navigator.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<API> APIProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public HomePresenter get() {
    HomePresenter instance = new HomePresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector, Provider<API> APIProvider) {
    return new HomePresenter_Factory(membersInjector, APIProvider);
  }
}
