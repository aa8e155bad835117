/*
 * Dagger members injector for FullScreenMvpActivity, built through create with the injector of its
 * supertypes and a provider of the presenter type T. injectMembers hands the activity to the
 * supertype injector and then stores a presenter from the provider in its mPresenter field.
 */
package com.elbevio.america.activity.base;

import com.garrora.xes.app.resource.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects FullScreenMvpActivity: first what its supertypes declare, then the presenter.
 */
public final class FullScreenMvpActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<FullScreenMvpActivity<T>> {
  private final MembersInjector<? super FullScreenMvpActivity<T>> supertypeInjector;
  private final Provider<T> mPresenterProvider;

  public FullScreenMvpActivity_MembersInjector(MembersInjector<? super FullScreenMvpActivity<T>> supertypeInjector, Provider<T> mPresenterProvider) {  
    // The asserts run only when Java assertions are enabled; otherwise a null argument is kept and
    // fails with a NullPointerException on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FullScreenMvpActivity<T> instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> MembersInjector<FullScreenMvpActivity<T>> create(MembersInjector<? super FullScreenMvpActivity<T>> supertypeInjector, Provider<T> mPresenterProvider) {  
      return new FullScreenMvpActivity_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }
}
