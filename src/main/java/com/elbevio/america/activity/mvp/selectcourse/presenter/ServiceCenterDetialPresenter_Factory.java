/*
 * Builds ServiceCenterDetialPresenter instances. get creates a new presenter from the provider's
 * current API value and then runs the members injector on it, so field injection happens after
 * construction and each call returns a fresh object.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceCenterDetialPresenter_Factory implements Factory<ServiceCenterDetialPresenter> {
  private final MembersInjector<ServiceCenterDetialPresenter> membersInjector;

  private final Provider<com.elbevio.america.activity.common.http.api.API> APIProvider;

  public ServiceCenterDetialPresenter_Factory(
      MembersInjector<ServiceCenterDetialPresenter> membersInjector,
      Provider<com.elbevio.america.activity.common.http.api.API> APIProvider) {
    // These asserts check the two dependencies only when the JVM runs with assertions enabled;
    // otherwise a null is stored without any error.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public ServiceCenterDetialPresenter get() {
    ServiceCenterDetialPresenter instance = new ServiceCenterDetialPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ServiceCenterDetialPresenter> create(
      MembersInjector<ServiceCenterDetialPresenter> membersInjector,
      Provider<com.elbevio.america.activity.common.http.api.API> APIProvider) {
    return new ServiceCenterDetialPresenter_Factory(membersInjector, APIProvider);
  }
}
