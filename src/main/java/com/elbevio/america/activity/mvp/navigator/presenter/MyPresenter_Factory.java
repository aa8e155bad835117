/*
 * Dagger factory for MyPresenter. get() pulls an API from the provider, constructs the presenter
 * with it, and then lets the members injector fill its injected members, returning a new instance
 * each time. The null checks in the constructor are asserts, so they only run with assertions
 * enabled.
 */
package com.elbevio.america.activity.mvp.navigator.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPresenter_Factory implements Factory<MyPresenter> {
  private final MembersInjector<MyPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public MyPresenter_Factory(
      MembersInjector<MyPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public MyPresenter get() {
    MyPresenter instance = new MyPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyPresenter> create(
      MembersInjector<MyPresenter> membersInjector, Provider<API> APIProvider) {
    return new MyPresenter_Factory(membersInjector, APIProvider);
  }
}
