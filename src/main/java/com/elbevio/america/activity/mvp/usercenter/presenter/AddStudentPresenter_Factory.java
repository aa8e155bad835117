/*
 * Builds AddStudentPresenter instances for Dagger: get() constructs a new presenter with an API
 * obtained from APIProvider, then hands it to the members injector, so injected members are filled
 * only after the constructor has stored the API.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddStudentPresenter_Factory implements Factory<AddStudentPresenter> {
  private final MembersInjector<AddStudentPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public AddStudentPresenter_Factory(
      MembersInjector<AddStudentPresenter> membersInjector,
      Provider<API> APIProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as they are.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public AddStudentPresenter get() {
    AddStudentPresenter instance =
        new AddStudentPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddStudentPresenter> create(
      MembersInjector<AddStudentPresenter> membersInjector,
      Provider<API> APIProvider) {
    return new AddStudentPresenter_Factory(membersInjector, APIProvider);
  }
}
