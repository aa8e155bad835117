/*
 * Produces TargetTransferFilterPresenter instances for Dagger. Each get() call takes the API from
 * its provider, constructs a new presenter and runs the members injector on it before returning
 * it. The static create method takes the same two dependencies and returns a new factory.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TargetTransferFilterPresenter_Factory
    implements Factory<TargetTransferFilterPresenter> {
  private final MembersInjector<TargetTransferFilterPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public TargetTransferFilterPresenter_Factory(
      MembersInjector<TargetTransferFilterPresenter> membersInjector, Provider<API> APIProvider) {
    // The asserts reject null dependencies only when assertions are enabled; otherwise a null
    // fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public TargetTransferFilterPresenter get() {
    TargetTransferFilterPresenter instance = new TargetTransferFilterPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TargetTransferFilterPresenter> create(
      MembersInjector<TargetTransferFilterPresenter> membersInjector, Provider<API> APIProvider) {
    return new TargetTransferFilterPresenter_Factory(membersInjector, APIProvider);
  }
}
