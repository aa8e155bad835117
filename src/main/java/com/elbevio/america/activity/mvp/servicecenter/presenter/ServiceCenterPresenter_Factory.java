/*
 * Builds a ServiceCenterPresenter on each get() call. It takes an API from the provider, passes it
 * to the constructor, and then runs the members injector on the new instance before returning it.
 */
package com.elbevio.america.activity.mvp.servicecenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceCenterPresenter_Factory implements Factory<ServiceCenterPresenter> {
  private final MembersInjector<ServiceCenterPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public ServiceCenterPresenter_Factory(
      MembersInjector<ServiceCenterPresenter> membersInjector, Provider<API> APIProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise, null arguments are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public ServiceCenterPresenter get() {
    ServiceCenterPresenter instance = new ServiceCenterPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ServiceCenterPresenter> create(
      MembersInjector<ServiceCenterPresenter> membersInjector, Provider<API> APIProvider) {
    return new ServiceCenterPresenter_Factory(membersInjector, APIProvider);
  }
}
