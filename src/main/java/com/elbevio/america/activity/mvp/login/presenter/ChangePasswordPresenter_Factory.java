/*
 * Dagger Factory that creates a new ChangePasswordPresenter on each get() call. It builds the
 * presenter with the provider's API and then applies member injection. create is a static shortcut
 * for the constructor.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
    private final MembersInjector<ChangePasswordPresenter> membersInjector;
    private final Provider<API> APIProvider;

    public ChangePasswordPresenter_Factory(
            MembersInjector<ChangePasswordPresenter> membersInjector, Provider<API> APIProvider) {
        // The null checks are plain asserts, active only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert APIProvider != null;
        this.APIProvider = APIProvider;
    }

    @Override
    public ChangePasswordPresenter get() {
        // APIProvider.get() is called on every get(), so whether presenters share one API depends
        // on the provider.
        ChangePasswordPresenter instance = new ChangePasswordPresenter(APIProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ChangePasswordPresenter> create(
            MembersInjector<ChangePasswordPresenter> membersInjector, Provider<API> APIProvider) {
        return new ChangePasswordPresenter_Factory(membersInjector, APIProvider);
    }
}
