/*
 * Builds StudentCardPresenter for Dagger. get() takes an API from the provider, passes it to the
 * constructor, then runs the members injector on the new instance before returning it, so each
 * call yields a new presenter. create is a static shorthand for the constructor.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentCardPresenter_Factory implements Factory<StudentCardPresenter> {
  private final MembersInjector<StudentCardPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public StudentCardPresenter_Factory(
      MembersInjector<StudentCardPresenter> membersInjector, Provider<API> APIProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public StudentCardPresenter get() {
    StudentCardPresenter instance = new StudentCardPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StudentCardPresenter> create(
      MembersInjector<StudentCardPresenter> membersInjector, Provider<API> APIProvider) {
    return new StudentCardPresenter_Factory(membersInjector, APIProvider);
  }
}
