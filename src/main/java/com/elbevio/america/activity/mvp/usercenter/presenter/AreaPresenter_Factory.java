/*
 * Supplies AreaPresenter instances to Dagger; each get() builds one with an API obtained from
 * APIProvider and runs member injection on it before returning it.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaPresenter_Factory implements Factory<AreaPresenter> {
  private final MembersInjector<AreaPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public AreaPresenter_Factory(
      MembersInjector<AreaPresenter> membersInjector,
      Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public AreaPresenter get() {
    AreaPresenter instance = new AreaPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Convenience method that only wraps the arguments, so null inputs are checked only by the
   * asserts in the constructor.
   */
  public static Factory<AreaPresenter> create(
      MembersInjector<AreaPresenter> membersInjector,
      Provider<API> APIProvider) {
    return new AreaPresenter_Factory(membersInjector, APIProvider);
  }
}
