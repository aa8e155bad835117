/*
 * Dagger factory for StartPresenter. Each get builds a new presenter from the provider's current
 * API, then runs member injection on it before returning it. create is the static entry point that
 * wires in the two dependencies.
 */
package com.elbevio.america.activity.mvp.start.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartPresenter_Factory implements Factory<StartPresenter> {
    private final MembersInjector<StartPresenter> membersInjector;
    private final Provider<API> APIProvider;

    public StartPresenter_Factory(
            MembersInjector<StartPresenter> membersInjector,
            Provider<API> APIProvider) {
        // A Java assert is checked only when assertions are enabled; otherwise a null is stored
        // and fails later, in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert APIProvider != null;
        this.APIProvider = APIProvider;
    }

    @Override
    public StartPresenter get() {
        StartPresenter instance = new StartPresenter(APIProvider.get());
        // Member injection runs on the fully constructed instance, after the constructor has
        // received the API.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<StartPresenter> create(
            MembersInjector<StartPresenter> membersInjector,
            Provider<API> APIProvider) {
        return new StartPresenter_Factory(membersInjector, APIProvider);
    }
}
