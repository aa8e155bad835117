/*
 * Creates TeacherListPresenter for Dagger. get() builds a new presenter from the provider's API,
 * runs the members injector on it and returns it, so no instance is shared between calls. create
 * returns a new factory over the same two dependencies.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherListPresenter_Factory implements Factory<TeacherListPresenter> {
  private final MembersInjector<TeacherListPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public TeacherListPresenter_Factory(
      MembersInjector<TeacherListPresenter> membersInjector, Provider<API> APIProvider) {
    // These null checks apply only when the JVM runs with assertions enabled.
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

  public static Factory<TeacherListPresenter> create(
      MembersInjector<TeacherListPresenter> membersInjector, Provider<API> APIProvider) {
    return new TeacherListPresenter_Factory(membersInjector, APIProvider);
  }
}
