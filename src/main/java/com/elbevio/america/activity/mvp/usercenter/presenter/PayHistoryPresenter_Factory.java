/*
 * Builds PayHistoryPresenter instances for Dagger. get() asks APIProvider for an API and passes it
 * to the constructor, then lets membersInjector fill any injectable members before returning the
 * new instance.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayHistoryPresenter_Factory implements Factory<PayHistoryPresenter> {
  private final MembersInjector<PayHistoryPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public PayHistoryPresenter_Factory(
      MembersInjector<PayHistoryPresenter> membersInjector, Provider<API> APIProvider) {
    // These checks run only when assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public PayHistoryPresenter get() {
    PayHistoryPresenter instance = new PayHistoryPresenter(APIProvider.get());
    // Member injection happens after construction, so injected fields are still unset while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PayHistoryPresenter> create(
      MembersInjector<PayHistoryPresenter> membersInjector, Provider<API> APIProvider) {
    return new PayHistoryPresenter_Factory(membersInjector, APIProvider);
  }
}
