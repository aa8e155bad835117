/*
 * Lets Dagger build SelectCityPresenter objects: get() constructs each one with the API obtained
 * from the provider, then the members injector completes it by setting injectable fields. A new
 * presenter is returned on every call, and create builds the factory from the two dependencies.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCityPresenter_Factory implements Factory<SelectCityPresenter> {
  private final MembersInjector<SelectCityPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public SelectCityPresenter_Factory(
      MembersInjector<SelectCityPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public SelectCityPresenter get() {
    // The constructor only stores the API; any fields set by membersInjector are not yet available
    // inside it.
    SelectCityPresenter instance = new SelectCityPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SelectCityPresenter> create(
      MembersInjector<SelectCityPresenter> membersInjector, Provider<API> APIProvider) {
    return new SelectCityPresenter_Factory(membersInjector, APIProvider);
  }
}
