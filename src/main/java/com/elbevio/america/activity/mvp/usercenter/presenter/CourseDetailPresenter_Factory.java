/*
 * Dagger factory for CourseDetailPresenter. get() constructs the presenter with the API from the
 * provider, then runs the members injector on that instance before returning it, so field
 * injection always follows construction. create() wraps both dependencies in a new factory, and
 * the constructor's null asserts only fire when Java assertions are enabled.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseDetailPresenter_Factory implements Factory<CourseDetailPresenter> {
  private final MembersInjector<CourseDetailPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public CourseDetailPresenter_Factory(
      MembersInjector<CourseDetailPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public CourseDetailPresenter get() {
    CourseDetailPresenter instance = new CourseDetailPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CourseDetailPresenter> create(
      MembersInjector<CourseDetailPresenter> membersInjector, Provider<API> APIProvider) {
    return new CourseDetailPresenter_Factory(membersInjector, APIProvider);
  }
}
