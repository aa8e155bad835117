/*
 * Dagger factory for TuifeiPresenter. get constructs a fresh presenter around the API from the
 * provider and then lets the members injector fill in any injected members. The constructor's null
 * checks are Java assert statements, effective only when assertions are enabled.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TuifeiPresenter_Factory implements Factory<TuifeiPresenter> {
  private final MembersInjector<TuifeiPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public TuifeiPresenter_Factory(
      MembersInjector<TuifeiPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public TuifeiPresenter get() {
    TuifeiPresenter instance = new TuifeiPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Returns a new factory for the given injector and provider.
   */
  public static Factory<TuifeiPresenter> create(
      MembersInjector<TuifeiPresenter> membersInjector, Provider<API> APIProvider) {
    return new TuifeiPresenter_Factory(membersInjector, APIProvider);
  }
}
