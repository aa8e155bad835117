/*
 * Supplies ShoppingRecommendPresenter to Dagger: get() builds a presenter around a freshly
 * requested API and then applies membersInjector, so each call returns a separate instance.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingRecommendPresenter_Factory implements Factory<ShoppingRecommendPresenter> {
  private final MembersInjector<ShoppingRecommendPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public ShoppingRecommendPresenter_Factory(
      MembersInjector<ShoppingRecommendPresenter> membersInjector, Provider<API> APIProvider) {
    // These null checks apply only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public ShoppingRecommendPresenter get() {
    ShoppingRecommendPresenter instance = new ShoppingRecommendPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * create returns a new factory that only stores the two dependencies.
   */
  public static Factory<ShoppingRecommendPresenter> create(
      MembersInjector<ShoppingRecommendPresenter> membersInjector, Provider<API> APIProvider) {
    return new ShoppingRecommendPresenter_Factory(membersInjector, APIProvider);
  }
}
