/*
 * Builds ClipPresenter instances for Dagger. get creates a fresh presenter from the provider's API
 * and then runs members injection on it, so injected fields are set after the constructor. Null
 * collaborators are caught by the asserts only when assertions are enabled.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipPresenter_Factory implements Factory<ClipPresenter> {
  private final MembersInjector<ClipPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public ClipPresenter_Factory(
      MembersInjector<ClipPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public ClipPresenter get() {
    ClipPresenter instance = new ClipPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClipPresenter> create(
      MembersInjector<ClipPresenter> membersInjector, Provider<API> APIProvider) {
    return new ClipPresenter_Factory(membersInjector, APIProvider);
  }
}
