/*
 * Dagger factory for TransferClassPresenter. Each get call builds a new presenter with an API
 * taken from the provider, then runs the members injector on it before returning it. The null
 * checks are Java assert statements, so they only run when assertions are enabled.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TransferClassPresenter_Factory implements Factory<TransferClassPresenter> {
  private final MembersInjector<TransferClassPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public TransferClassPresenter_Factory(
      MembersInjector<TransferClassPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public TransferClassPresenter get() {
    TransferClassPresenter instance = new TransferClassPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only wraps the two arguments in a new factory.
   */
  public static Factory<TransferClassPresenter> create(
      MembersInjector<TransferClassPresenter> membersInjector, Provider<API> APIProvider) {
    return new TransferClassPresenter_Factory(membersInjector, APIProvider);
  }
}
