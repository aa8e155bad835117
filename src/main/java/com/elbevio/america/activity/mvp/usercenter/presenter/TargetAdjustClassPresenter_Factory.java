/*
 * Lets Dagger obtain TargetAdjustClassPresenter. get() constructs a new presenter with the API
 * from the provider and only then runs the members injector, so injected fields are not yet set
 * while the constructor runs. create builds the factory from the same two dependencies.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TargetAdjustClassPresenter_Factory
    implements Factory<TargetAdjustClassPresenter> {
  private final MembersInjector<TargetAdjustClassPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public TargetAdjustClassPresenter_Factory(
      MembersInjector<TargetAdjustClassPresenter> membersInjector, Provider<API> APIProvider) {
    // assert checks for null only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public TargetAdjustClassPresenter get() {
    TargetAdjustClassPresenter instance = new TargetAdjustClassPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TargetAdjustClassPresenter> create(
      MembersInjector<TargetAdjustClassPresenter> membersInjector, Provider<API> APIProvider) {
    return new TargetAdjustClassPresenter_Factory(membersInjector, APIProvider);
  }
}
