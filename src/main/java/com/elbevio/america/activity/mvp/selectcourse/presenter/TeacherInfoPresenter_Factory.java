/*
 * Builds TeacherInfoPresenter instances. get takes an API from the provider, passes it to the
 * constructor, then runs the members injector on the new presenter, returning a fresh object on
 * each call.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherInfoPresenter_Factory implements Factory<TeacherInfoPresenter> {
  private final MembersInjector<TeacherInfoPresenter> membersInjector;

  private final Provider<com.elbevio.america.activity.common.http.api.API> APIProvider;

  public TeacherInfoPresenter_Factory(
      MembersInjector<TeacherInfoPresenter> membersInjector,
      Provider<com.elbevio.america.activity.common.http.api.API> APIProvider) {
    // These checks run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public TeacherInfoPresenter get() {
    TeacherInfoPresenter instance = new TeacherInfoPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand for the constructor, with the same non-null expectations on both arguments.
   */
  public static Factory<TeacherInfoPresenter> create(
      MembersInjector<TeacherInfoPresenter> membersInjector,
      Provider<com.elbevio.america.activity.common.http.api.API> APIProvider) {
    return new TeacherInfoPresenter_Factory(membersInjector, APIProvider);
  }
}
