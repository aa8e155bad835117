/*
 * Dagger factory for CourseSchedulePresenter. Its provider is named after the constructor's helper
 * parameter. get() builds the presenter from the provided API, then applies the members injector
 * to the new instance, so field injection always comes after construction. create() returns a new
 * factory over the same two dependencies. The constructor's null asserts run only with Java
 * assertions enabled.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseSchedulePresenter_Factory implements Factory<CourseSchedulePresenter> {
  private final MembersInjector<CourseSchedulePresenter> membersInjector;
  private final Provider<API> helperProvider;

  public CourseSchedulePresenter_Factory(
      MembersInjector<CourseSchedulePresenter> membersInjector,
      Provider<API> helperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public CourseSchedulePresenter get() {
    CourseSchedulePresenter instance = new CourseSchedulePresenter(helperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CourseSchedulePresenter> create(
      MembersInjector<CourseSchedulePresenter> membersInjector,
      Provider<API> helperProvider) {
    return new CourseSchedulePresenter_Factory(membersInjector, helperProvider);
  }
}
