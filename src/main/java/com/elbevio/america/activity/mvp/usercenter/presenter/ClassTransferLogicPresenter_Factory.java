/*
 * Builds ClassTransferLogicPresenter instances for Dagger. Each get call creates a new presenter
 * from the provider's API and then hands it to the members injector for field injection. The
 * constructor asserts both collaborators are non-null, and that check runs only with assertions
 * enabled.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassTransferLogicPresenter_Factory implements Factory<ClassTransferLogicPresenter> {
  private final MembersInjector<ClassTransferLogicPresenter> membersInjector;

  private final Provider<API> APIProvider;

  public ClassTransferLogicPresenter_Factory(
      MembersInjector<ClassTransferLogicPresenter> membersInjector, Provider<API> APIProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public ClassTransferLogicPresenter get() {
    ClassTransferLogicPresenter instance = new ClassTransferLogicPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClassTransferLogicPresenter> create(
      MembersInjector<ClassTransferLogicPresenter> membersInjector, Provider<API> APIProvider) {
    return new ClassTransferLogicPresenter_Factory(membersInjector, APIProvider);
  }
}
