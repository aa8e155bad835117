/*
 * Creates EmailPresenter objects for Dagger. Each one is constructed with an API taken from the
 * provider, and then the members injector runs on it. Nothing is cached, so every get() returns a
 * new presenter.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailPresenter_Factory implements Factory<EmailPresenter> {
  private final MembersInjector<EmailPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public EmailPresenter_Factory(
      MembersInjector<EmailPresenter> membersInjector, Provider<API> APIProvider) {
    // These are plain Java asserts, so they are skipped unless assertions are switched on.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public EmailPresenter get() {
    EmailPresenter instance = new EmailPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EmailPresenter> create(
      MembersInjector<EmailPresenter> membersInjector, Provider<API> APIProvider) {
    return new EmailPresenter_Factory(membersInjector, APIProvider);
  }
}
