/*
 * Dagger Factory that builds a new ChangeCellphonePresenter on each get(). It takes an API from
 * the provider for the constructor and then runs the members injector on the new presenter.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeCellphonePresenter_Factory implements Factory<ChangeCellphonePresenter> {
    private final MembersInjector<ChangeCellphonePresenter> membersInjector;
    private final Provider<API> APIProvider;

    public ChangeCellphonePresenter_Factory(
            MembersInjector<ChangeCellphonePresenter> membersInjector, Provider<API> APIProvider) {
        // These null checks are plain asserts, so they run only when assertions are enabled.
        // Otherwise a null argument goes unnoticed until get() uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert APIProvider != null;
        this.APIProvider = APIProvider;
    }

    @Override
    public ChangeCellphonePresenter get() {
        ChangeCellphonePresenter instance = new ChangeCellphonePresenter(APIProvider.get());
        // Member injection runs after construction, so injected fields are not yet set while the
        // constructor runs.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ChangeCellphonePresenter> create(
            MembersInjector<ChangeCellphonePresenter> membersInjector, Provider<API> APIProvider) {
        return new ChangeCellphonePresenter_Factory(membersInjector, APIProvider);
    }
}
