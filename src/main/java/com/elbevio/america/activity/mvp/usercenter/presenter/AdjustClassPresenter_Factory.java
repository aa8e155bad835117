/*
 * Creates AdjustClassPresenter objects for Dagger. get() asks APIProvider for an API, passes it to
 * the constructor, and only then runs membersInjector on the new instance, so each call yields a
 * separate presenter with its members injected.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdjustClassPresenter_Factory implements Factory<AdjustClassPresenter> {
  private final MembersInjector<AdjustClassPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public AdjustClassPresenter_Factory(
      MembersInjector<AdjustClassPresenter> membersInjector,
      Provider<API> APIProvider) {
    // These null checks take effect only with assertions enabled; without them the fields are
    // simply assigned.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public AdjustClassPresenter get() {
    AdjustClassPresenter instance =
        new AdjustClassPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AdjustClassPresenter> create(
      MembersInjector<AdjustClassPresenter> membersInjector,
      Provider<API> APIProvider) {
    return new AdjustClassPresenter_Factory(membersInjector, APIProvider);
  }
}
