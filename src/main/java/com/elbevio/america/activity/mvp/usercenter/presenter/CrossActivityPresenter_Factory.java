/*
 * Builds CrossActivityPresenter instances for Dagger: get() takes an API from the provider and
 * passes it to the constructor. The members injector then fills the new object's injectable fields
 * and methods before it is returned, so construction always comes before member injection.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrossActivityPresenter_Factory implements Factory<CrossActivityPresenter>{


    private final MembersInjector<CrossActivityPresenter> membersInjector;
    private final Provider<API> APIProvider;

    public CrossActivityPresenter_Factory(
            MembersInjector<CrossActivityPresenter> membersInjector,
            Provider<API> APIProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null is stored
        // here and fails later inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert APIProvider != null;
        this.APIProvider = APIProvider;
    }

    @Override
    public CrossActivityPresenter get() {
        CrossActivityPresenter instance = new CrossActivityPresenter(APIProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CrossActivityPresenter> create(MembersInjector<CrossActivityPresenter> membersInjector, Provider<API> APIProvider) {
        return new CrossActivityPresenter_Factory(membersInjector, APIProvider);
    }
}
