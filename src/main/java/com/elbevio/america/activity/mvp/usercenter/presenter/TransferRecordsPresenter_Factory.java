/*
 * Dagger factory for TransferRecordsPresenter. Each get call builds a new presenter from the API
 * the provider returns and then applies the members injector. The constructor keeps both
 * dependencies; its null checks use Java assert, so they run only with assertions enabled.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TransferRecordsPresenter_Factory implements Factory<TransferRecordsPresenter> {
  private final MembersInjector<TransferRecordsPresenter> membersInjector;
  private final Provider<API> helperProvider;

  public TransferRecordsPresenter_Factory(
      MembersInjector<TransferRecordsPresenter> membersInjector, Provider<API> helperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public TransferRecordsPresenter get() {
    TransferRecordsPresenter instance = new TransferRecordsPresenter(helperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut that wraps the same two arguments in a new factory.
   */
  public static Factory<TransferRecordsPresenter> create(
      MembersInjector<TransferRecordsPresenter> membersInjector, Provider<API> helperProvider) {
    return new TransferRecordsPresenter_Factory(membersInjector, helperProvider);
  }
}
