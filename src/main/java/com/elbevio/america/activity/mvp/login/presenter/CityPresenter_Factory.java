/*
 * Builds CityPresenter instances for Dagger. Each get() creates a new presenter from the API
 * provider, then runs the members injector on it, so constructor injection always happens before
 * field or method injection.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityPresenter_Factory implements Factory<CityPresenter> {
  private final MembersInjector<CityPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public CityPresenter_Factory(
      MembersInjector<CityPresenter> membersInjector, Provider<API> APIProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public CityPresenter get() {
    CityPresenter instance = new CityPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CityPresenter> create(
      MembersInjector<CityPresenter> membersInjector, Provider<API> APIProvider) {
    return new CityPresenter_Factory(membersInjector, APIProvider);
  }
}
