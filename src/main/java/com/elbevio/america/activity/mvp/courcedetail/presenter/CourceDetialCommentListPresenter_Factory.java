/*
 * Builds a new CourceDetialCommentListPresenter on each get call. The API from APIProvider goes
 * into the constructor, then membersInjector fills any injected members on the finished instance.
 */
package com.elbevio.america.activity.mvp.courcedetail.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourceDetialCommentListPresenter_Factory implements Factory<CourceDetialCommentListPresenter> {
  private final MembersInjector<CourceDetialCommentListPresenter> membersInjector;
  private final Provider<API> APIProvider;

  public CourceDetialCommentListPresenter_Factory(MembersInjector<CourceDetialCommentListPresenter> membersInjector, Provider<API> APIProvider) {  
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored without complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert APIProvider != null;
    this.APIProvider = APIProvider;
  }

  @Override
  public CourceDetialCommentListPresenter get() {  
    CourceDetialCommentListPresenter instance = new CourceDetialCommentListPresenter(APIProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<CourceDetialCommentListPresenter> create(MembersInjector<CourceDetialCommentListPresenter> membersInjector, Provider<API> APIProvider) {  
    return new CourceDetialCommentListPresenter_Factory(membersInjector, APIProvider);
  }
}
