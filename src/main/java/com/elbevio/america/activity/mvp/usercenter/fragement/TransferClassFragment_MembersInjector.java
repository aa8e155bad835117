/*
 * Fills the injected fields of TransferClassFragment from Dagger providers. injectMembers first
 * runs the injector for the MvpFragment superclass and then sets the two presenter fields, so
 * superclass injection always comes before these fields. The create factory gives the same result
 * as the constructor.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import com.elbevio.america.activity.base.MvpFragment;
import com.elbevio.america.activity.mvp.usercenter.presenter.ClassTransferLogicPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.TeacherListPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.TransferClassPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferClassFragment_MembersInjector implements MembersInjector<TransferClassFragment> {
  private final MembersInjector<MvpFragment<TransferClassPresenter>> supertypeInjector;
  private final Provider<ClassTransferLogicPresenter> transferLogicPresenterProvider;
  private final Provider<TeacherListPresenter> teacherListPresenterProvider;

  public TransferClassFragment_MembersInjector(
      MembersInjector<MvpFragment<TransferClassPresenter>> supertypeInjector, 
      Provider<ClassTransferLogicPresenter> transferLogicPresenterProvider, 
      Provider<TeacherListPresenter> teacherListPresenterProvider) {
    // These checks only run when assertions are enabled; otherwise a null provider fails later,
    // when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert transferLogicPresenterProvider != null;
    this.transferLogicPresenterProvider = transferLogicPresenterProvider;
    assert teacherListPresenterProvider != null;
    this.teacherListPresenterProvider = teacherListPresenterProvider;
  }

  @Override
  public void injectMembers(TransferClassFragment instance) {
    // Fails fast with a clear message rather than failing inside the superclass injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get again, so whether instances are shared depends on the providers'
    // scope.
    instance.transferLogicPresenter = transferLogicPresenterProvider.get();
    instance.teacherListPresenter = teacherListPresenterProvider.get();
  }

  public static MembersInjector<TransferClassFragment> create(
      MembersInjector<MvpFragment<TransferClassPresenter>> supertypeInjector, 
      Provider<ClassTransferLogicPresenter> transferLogicPresenterProvider, 
      Provider<TeacherListPresenter> teacherListPresenterProvider) {
    return new TransferClassFragment_MembersInjector(supertypeInjector, transferLogicPresenterProvider, teacherListPresenterProvider);
  }
}
