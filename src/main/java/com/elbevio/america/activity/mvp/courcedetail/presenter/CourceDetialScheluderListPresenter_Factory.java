/*
 * Returns a new CourceDetialScheluderListPresenter on every get call. The API comes from
 * APIProvider through the constructor, and membersInjector then completes the instance.
 */
package com.elbevio.america.activity.mvp.courcedetail.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourceDetialScheluderListPresenter_Factory implements Factory<CourceDetialScheluderListPresenter> {
  private final MembersInjector<CourceDetialScheluderListPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public CourceDetialScheluderListPresenter_Factory(MembersInjector<CourceDetialScheluderListPresenter> membersInjector, Provider<API> APIProvider) {  
    // These checks use assert, so they have no effect unless the JVM runs with assertions enabled,
    // and null arguments then pass through.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public CourceDetialScheluderListPresenter get() {  
    // The constructor runs first and member injection second, so the constructor cannot rely on
    // injected members.
    CourceDetialScheluderListPresenter instance = new CourceDetialScheluderListPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CourceDetialScheluderListPresenter> create(MembersInjector<CourceDetialScheluderListPresenter> membersInjector, Provider<API> APIProvider) {  
    return new CourceDetialScheluderListPresenter_Factory(membersInjector, APIProvider);
  }
}
