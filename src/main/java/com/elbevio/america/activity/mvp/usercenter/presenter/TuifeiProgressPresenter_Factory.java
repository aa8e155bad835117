/*
 * Dagger factory for TuifeiProgressPresenter. Every get call creates a separate presenter from the
 * provider's API and then runs the members injector on it, so this factory never hands out a
 * shared instance. The asserts in the constructor only check their arguments when assertions are
 * enabled.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TuifeiProgressPresenter_Factory implements Factory<TuifeiProgressPresenter> {
  private final MembersInjector<TuifeiProgressPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public TuifeiProgressPresenter_Factory(
      MembersInjector<TuifeiProgressPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public TuifeiProgressPresenter get() {
    TuifeiProgressPresenter instance = new TuifeiProgressPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only calls the constructor.
   */
  public static Factory<TuifeiProgressPresenter> create(
      MembersInjector<TuifeiProgressPresenter> membersInjector, Provider<API> APIProvider) {
    return new TuifeiProgressPresenter_Factory(membersInjector, APIProvider);
  }
}
