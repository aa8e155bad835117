/*
 * Dagger members injector for MvpFragment, built like the activity injectors: create pairs the
 * supertypes' injector with a provider of T. injectMembers runs that injector first and then
 * assigns the provided presenter to mPresenter.
 */
package com.elbevio.america.activity.base;

import com.garrora.xes.app.resource.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MvpFragment: first what its supertypes declare, then the presenter.
 */
public final class MvpFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<MvpFragment<T>> {
  private final MembersInjector<? super MvpFragment<T>> supertypeInjector;
  private final Provider<T> mPresenterProvider;

  public MvpFragment_MembersInjector(MembersInjector<? super MvpFragment<T>> supertypeInjector, Provider<T> mPresenterProvider) {  
    // These asserts are skipped unless assertions are enabled, so a null injector or provider is
    // only noticed when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MvpFragment<T> instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are in place before the presenter is set.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> MembersInjector<MvpFragment<T>> create(MembersInjector<? super MvpFragment<T>> supertypeInjector, Provider<T> mPresenterProvider) {  
      return new MvpFragment_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }
}
