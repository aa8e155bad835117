/*
 * Dagger factory for PYCourcePresenter. get() builds each instance with an API taken from the
 * provider, then runs the members injector on it, so constructor injection always happens before
 * member injection. The constructor's null checks are assert statements, which run only when
 * assertions are enabled.
 */
package com.elbevio.america.activity.mvp.courcedetail.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PYCourcePresenter_Factory implements Factory<PYCourcePresenter> {
  private final MembersInjector<PYCourcePresenter> membersInjector;
  private final Provider<API> APIProvider;

  public PYCourcePresenter_Factory(
      MembersInjector<PYCourcePresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public PYCourcePresenter get() {
    // A new presenter is built on every call, and the provider is asked for its API each time.
    PYCourcePresenter instance = new PYCourcePresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PYCourcePresenter> create(
      MembersInjector<PYCourcePresenter> membersInjector, Provider<API> APIProvider) {
    return new PYCourcePresenter_Factory(membersInjector, APIProvider);
  }
}
