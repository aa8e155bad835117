/*
 * Dagger factory for MySettingPresenter. Each get() call builds a new presenter from the API the
 * provider supplies, then passes it to the members injector before returning it. Both constructor
 * arguments are checked only by assert statements, which the JVM skips unless assertions are
 * enabled, so a null provider fails later in get().
 */
package com.elbevio.america.activity.mvp.navigator.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MySettingPresenter_Factory implements Factory<MySettingPresenter> {
  private final MembersInjector<MySettingPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public MySettingPresenter_Factory(
      MembersInjector<MySettingPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public MySettingPresenter get() {
    MySettingPresenter instance = new MySettingPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MySettingPresenter> create(
      MembersInjector<MySettingPresenter> membersInjector, Provider<API> APIProvider) {
    return new MySettingPresenter_Factory(membersInjector, APIProvider);
  }
}
