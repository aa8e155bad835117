/*
 * Dagger factory that builds a new AppWebviewPresenter on each get call. It pulls an API from the
 * provider and passes it to the constructor. It then runs the members injector on that instance
 * before returning it. Constructor injection has to come first because member injection needs an
 * object that already exists.
 */
package com.elbevio.america.activity.mvp.web.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppWebviewPresenter_Factory implements Factory<AppWebviewPresenter> {
    private final MembersInjector<AppWebviewPresenter> membersInjector;
    private final Provider<com.elbevio.america.activity.common.http.api.API> APIProvider;

    public AppWebviewPresenter_Factory(
            MembersInjector<AppWebviewPresenter> membersInjector,
            Provider<API> APIProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null argument
        // passes through unnoticed until get is called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert APIProvider != null;
        this.APIProvider = APIProvider;
    }

    @Override
    public AppWebviewPresenter get() {
        // A fresh API is requested from the provider for every presenter, so any scoping depends
        // on how that provider is configured.
        AppWebviewPresenter instance = new AppWebviewPresenter(APIProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<AppWebviewPresenter> create(
            MembersInjector<AppWebviewPresenter> membersInjector,
            Provider<API> APIProvider) {
        return new AppWebviewPresenter_Factory(membersInjector, APIProvider);
    }
}
