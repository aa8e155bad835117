/*
 * Dagger factory for OrderPresenter. Each get call builds a new instance with an API taken from
 * the provider, then lets the members injector fill any injected members.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
  private final MembersInjector<OrderPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public OrderPresenter_Factory(
      MembersInjector<OrderPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public OrderPresenter get() {
    OrderPresenter instance = new OrderPresenter(APIProvider.get());
    // Members are injected only after the constructor returns, so constructor code cannot rely on
    // them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderPresenter> create(
      MembersInjector<OrderPresenter> membersInjector, Provider<API> APIProvider) {
    return new OrderPresenter_Factory(membersInjector, APIProvider);
  }
}
