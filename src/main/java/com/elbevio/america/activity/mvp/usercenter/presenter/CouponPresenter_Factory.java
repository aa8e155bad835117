/*
 * Dagger factory that builds CouponPresenter. Each get() takes an API from the provider, passes it
 * to the constructor, then runs the members injector on the new instance, so injected fields are
 * set only after construction. create() is the static entry point that wraps both dependencies.
 * The constructor asserts both are non-null, which is checked only when Java assertions are
 * enabled.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponPresenter_Factory implements Factory<CouponPresenter> {
  private final MembersInjector<CouponPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public CouponPresenter_Factory(
      MembersInjector<CouponPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public CouponPresenter get() {
    CouponPresenter instance = new CouponPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CouponPresenter> create(
      MembersInjector<CouponPresenter> membersInjector, Provider<API> APIProvider) {
    return new CouponPresenter_Factory(membersInjector, APIProvider);
  }
}
