/*
 * Makes GradePresenter instances for Dagger. get() passes a fresh lookup from the API provider
 * into the constructor, then lets the members injector fill in the rest, returning a new presenter
 * each time.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GradePresenter_Factory implements Factory<GradePresenter> {
  private final MembersInjector<GradePresenter> membersInjector;

  private final Provider<API> APIProvider;

  public GradePresenter_Factory(
      MembersInjector<GradePresenter> membersInjector, Provider<API> APIProvider) {
    // These are Java asserts, so they check for null only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public GradePresenter get() {
    GradePresenter instance = new GradePresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GradePresenter> create(
      MembersInjector<GradePresenter> membersInjector, Provider<API> APIProvider) {
    return new GradePresenter_Factory(membersInjector, APIProvider);
  }
}
