/*
 * Dagger factory for CouponUrlPresenter. get() builds the presenter with an API from the provider
 * and only then runs the members injector on it, so injected fields are filled after the
 * constructor returns. create() is the static way to obtain the factory. The null asserts in the
 * constructor take effect only when Java assertions are enabled.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponUrlPresenter_Factory implements Factory<CouponUrlPresenter> {
  private final MembersInjector<CouponUrlPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public CouponUrlPresenter_Factory(
      MembersInjector<CouponUrlPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public CouponUrlPresenter get() {
    CouponUrlPresenter instance = new CouponUrlPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CouponUrlPresenter> create(
      MembersInjector<CouponUrlPresenter> membersInjector, Provider<API> APIProvider) {
    return new CouponUrlPresenter_Factory(membersInjector, APIProvider);
  }
}
