/*
 * Dagger factory for PYComfirmOrderPresenter. get creates a fresh presenter on every call, passing
 * it the API currently supplied by the provider, and then runs the members injector on it. The
 * asserts only check for null arguments when the JVM runs with assertions enabled.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PYComfirmOrderPresenter_Factory implements Factory<PYComfirmOrderPresenter> {
  private final MembersInjector<PYComfirmOrderPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public PYComfirmOrderPresenter_Factory(
      MembersInjector<PYComfirmOrderPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public PYComfirmOrderPresenter get() {
    PYComfirmOrderPresenter instance = new PYComfirmOrderPresenter(APIProvider.get());
    // Injection happens after construction, so the constructor must not depend on injected
    // members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PYComfirmOrderPresenter> create(
      MembersInjector<PYComfirmOrderPresenter> membersInjector, Provider<API> APIProvider) {
    return new PYComfirmOrderPresenter_Factory(membersInjector, APIProvider);
  }
}
