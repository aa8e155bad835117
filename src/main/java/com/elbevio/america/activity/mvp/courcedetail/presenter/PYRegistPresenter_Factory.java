/*
 * Dagger factory for PYRegistPresenter, built the same way as the course presenter's factory.
 * get() passes the provider's API to the constructor and then applies the members injector to the
 * new instance. The asserts only guard against null when assertions are enabled.
 */
package com.elbevio.america.activity.mvp.courcedetail.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PYRegistPresenter_Factory implements Factory<PYRegistPresenter> {
  private final MembersInjector<PYRegistPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public PYRegistPresenter_Factory(
      MembersInjector<PYRegistPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public PYRegistPresenter get() {
    PYRegistPresenter instance = new PYRegistPresenter(APIProvider.get());
    // Member injection runs after construction, so injected members are not yet set inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PYRegistPresenter> create(
      MembersInjector<PYRegistPresenter> membersInjector, Provider<API> APIProvider) {
    return new PYRegistPresenter_Factory(membersInjector, APIProvider);
  }
}
