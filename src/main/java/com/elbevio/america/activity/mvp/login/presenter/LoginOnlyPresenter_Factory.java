/*
 * Supplies LoginOnlyPresenter objects to Dagger: each get() call asks the API provider for a
 * value, passes it to the constructor, then lets the members injector fill the new object's
 * injectable fields. The static create method wraps both dependencies in a new factory.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginOnlyPresenter_Factory implements Factory<LoginOnlyPresenter> {
  private final MembersInjector<LoginOnlyPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public LoginOnlyPresenter_Factory(
      MembersInjector<LoginOnlyPresenter> membersInjector, Provider<API> APIProvider) {
    // Both dependencies are only checked by assert, which is active only when assertions are
    // enabled, so a null otherwise surfaces later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public LoginOnlyPresenter get() {
    LoginOnlyPresenter instance = new LoginOnlyPresenter(APIProvider.get());
    // Member injection runs after construction, so any injected field is still null while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginOnlyPresenter> create(
      MembersInjector<LoginOnlyPresenter> membersInjector, Provider<API> APIProvider) {
    return new LoginOnlyPresenter_Factory(membersInjector, APIProvider);
  }
}
