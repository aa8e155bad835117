/*
 * Supplies StudentCompletePresenter to Dagger. Every get() constructs a new presenter around the
 * API taken from the provider, then runs the members injector on it, so field injection happens
 * after construction. create wraps the two dependencies in a new factory.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentCompletePresenter_Factory implements Factory<StudentCompletePresenter> {
  private final MembersInjector<StudentCompletePresenter> membersInjector;

  private final Provider<API> APIProvider;

  public StudentCompletePresenter_Factory(
      MembersInjector<StudentCompletePresenter> membersInjector, Provider<API> APIProvider) {
    // Both dependencies are checked with assert, which is skipped unless assertions are enabled,
    // so otherwise a null may surface only when get() runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public StudentCompletePresenter get() {
    StudentCompletePresenter instance = new StudentCompletePresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StudentCompletePresenter> create(
      MembersInjector<StudentCompletePresenter> membersInjector, Provider<API> APIProvider) {
    return new StudentCompletePresenter_Factory(membersInjector, APIProvider);
  }
}
