/*
 * Builds TeacherListPresenter instances by passing the provider's API to the constructor and then
 * running the members injector. Each get returns a new presenter with short mode off, since this
 * factory never calls setShortMode.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherListPresenter_Factory implements Factory<TeacherListPresenter> {
  private final MembersInjector<TeacherListPresenter> membersInjector;

  private final Provider<com.elbevio.america.activity.common.http.api.API> APIProvider;

  public TeacherListPresenter_Factory(
      MembersInjector<TeacherListPresenter> membersInjector,
      Provider<com.elbevio.america.activity.common.http.api.API> APIProvider) {
    // These null checks run only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public TeacherListPresenter get() {
    TeacherListPresenter instance = new TeacherListPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<TeacherListPresenter> create(
      MembersInjector<TeacherListPresenter> membersInjector,
      Provider<com.elbevio.america.activity.common.http.api.API> APIProvider) {
    return new TeacherListPresenter_Factory(membersInjector, APIProvider);
  }
}
