/*
 * Builds UnbindCellphonePresenter instances for dependency injection. get() creates each presenter
 * with an API from the provider, then lets the members injector fill in anything injected after
 * construction. create() is the static entry point that builds a factory from both collaborators.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnbindCellphonePresenter_Factory implements Factory<UnbindCellphonePresenter> {
  private final MembersInjector<UnbindCellphonePresenter> membersInjector;
  private final Provider<API> APIProvider;

  public UnbindCellphonePresenter_Factory(
      MembersInjector<UnbindCellphonePresenter> membersInjector, Provider<API> APIProvider) {  
    // Both collaborators are checked only by assert, which is active only when assertions are
    // enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public UnbindCellphonePresenter get() {  
    UnbindCellphonePresenter instance = new UnbindCellphonePresenter(APIProvider.get());
    // Member injection needs the constructed instance, so it runs second.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UnbindCellphonePresenter> create(
      MembersInjector<UnbindCellphonePresenter> membersInjector,
      Provider<API> APIProvider) {
    return new UnbindCellphonePresenter_Factory(membersInjector, APIProvider);
  }
}
