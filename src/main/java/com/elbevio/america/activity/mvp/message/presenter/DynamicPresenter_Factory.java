/*
 * Builds DynamicPresenter instances for Dagger. Each get call constructs a new presenter from the
 * provider's API and then runs the members injector on it. The static create method wraps the two
 * dependencies, which are null-checked only by asserts that run when assertions are enabled.
 */
package com.elbevio.america.activity.mvp.message.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicPresenter_Factory implements Factory<DynamicPresenter> {
    private final MembersInjector<DynamicPresenter> membersInjector;
    private final Provider<API> APIProvider;

    public DynamicPresenter_Factory(
            MembersInjector<DynamicPresenter> membersInjector,
            Provider<API> APIProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert APIProvider != null;
        this.APIProvider = APIProvider;
    }

    @Override
    public DynamicPresenter get() {
        // The provider is asked for an API on every get, so each presenter receives whatever
        // instance the provider returns at that moment.
        DynamicPresenter instance = new DynamicPresenter(APIProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<DynamicPresenter> create(
            MembersInjector<DynamicPresenter> membersInjector,
            Provider<API> APIProvider) {
        return new DynamicPresenter_Factory(membersInjector, APIProvider);
    }
}
