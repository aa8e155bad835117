/*
 * Creates a fresh CourceDetialOutlineListPresenter per get call. It passes the API taken from
 * APIProvider to the constructor, then runs membersInjector on the instance.
 */
package com.elbevio.america.activity.mvp.courcedetail.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourceDetialOutlineListPresenter_Factory implements Factory<CourceDetialOutlineListPresenter> {
  private final MembersInjector<CourceDetialOutlineListPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public CourceDetialOutlineListPresenter_Factory(MembersInjector<CourceDetialOutlineListPresenter> membersInjector, Provider<API> APIProvider) {  
    // The null checks are Java assert statements, which are skipped unless assertions are turned
    // on at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public CourceDetialOutlineListPresenter get() {  
    // Constructor injection happens before member injection, so injected members are not yet set
    // while the constructor runs.
    CourceDetialOutlineListPresenter instance = new CourceDetialOutlineListPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CourceDetialOutlineListPresenter> create(MembersInjector<CourceDetialOutlineListPresenter> membersInjector, Provider<API> APIProvider) {  
    return new CourceDetialOutlineListPresenter_Factory(membersInjector, APIProvider);
  }
}
