/*
 * Dagger members injector for MvpActivity: create wraps the supertypes' injector and a provider of
 * T, and each injectMembers call runs the supertype injection before filling mPresenter.
 */
package com.elbevio.america.activity.base;

import com.garrora.xes.app.resource.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MvpActivity: first what its supertypes declare, then the presenter.
 */
public final class MvpActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<MvpActivity<T>> {
  private final MembersInjector<? super MvpActivity<T>> supertypeInjector;
  private final Provider<T> mPresenterProvider;

  public MvpActivity_MembersInjector(MembersInjector<? super MvpActivity<T>> supertypeInjector, Provider<T> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MvpActivity<T> instance) {  
    // A null activity is refused before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so whether two activities share a presenter depends
    // on how the binding of T is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> MembersInjector<MvpActivity<T>> create(MembersInjector<? super MvpActivity<T>> supertypeInjector, Provider<T> mPresenterProvider) {  
      return new MvpActivity_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }
}
