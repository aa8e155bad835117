/*
 * Dagger factory for SelectCoursePresenter: get constructs one with the API from its provider and
 * then runs the members injector over it, so constructor injection comes first and member
 * injection second. Each call to get yields a new instance. create is the static entry point that
 * wraps both dependencies into a factory.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCoursePresenter_Factory implements Factory<SelectCoursePresenter> {
  private final MembersInjector<SelectCoursePresenter> membersInjector;
  private final Provider<API> APIProvider;

  public SelectCoursePresenter_Factory(
      MembersInjector<SelectCoursePresenter> membersInjector, Provider<API> APIProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public SelectCoursePresenter get() {
    SelectCoursePresenter instance = new SelectCoursePresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SelectCoursePresenter> create(
      MembersInjector<SelectCoursePresenter> membersInjector, Provider<API> APIProvider) {
    return new SelectCoursePresenter_Factory(membersInjector, APIProvider);
  }
}
