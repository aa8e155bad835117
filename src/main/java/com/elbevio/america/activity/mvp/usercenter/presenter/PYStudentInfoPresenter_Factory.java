/*
 * Dagger factory for PYStudentInfoPresenter. Calling get constructs a new presenter from the
 * provider's API, then applies the members injector before returning it. No instance is cached, so
 * each call yields a separate presenter.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PYStudentInfoPresenter_Factory implements Factory<PYStudentInfoPresenter> {
  private final MembersInjector<PYStudentInfoPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public PYStudentInfoPresenter_Factory(
      MembersInjector<PYStudentInfoPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public PYStudentInfoPresenter get() {
    PYStudentInfoPresenter instance = new PYStudentInfoPresenter(APIProvider.get());
    // Member injection runs after construction, so constructor code cannot use injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PYStudentInfoPresenter> create(
      MembersInjector<PYStudentInfoPresenter> membersInjector, Provider<API> APIProvider) {
    return new PYStudentInfoPresenter_Factory(membersInjector, APIProvider);
  }
}
