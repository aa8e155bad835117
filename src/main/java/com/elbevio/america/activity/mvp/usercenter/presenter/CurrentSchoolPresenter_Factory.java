/*
 * Creates CurrentSchoolPresenter for Dagger by first obtaining an API from its provider and
 * handing it to the constructor. Only then does it run member injection on the new instance, so
 * injected members are set after construction.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentSchoolPresenter_Factory implements Factory<CurrentSchoolPresenter> {
    private final MembersInjector<CurrentSchoolPresenter> membersInjector;
    private final Provider<API> APIProvider;

    public CurrentSchoolPresenter_Factory(
        MembersInjector<CurrentSchoolPresenter> membersInjector,
        Provider<API> APIProvider) {
        // Null checks only take effect with assertions enabled; with them off, a null provider
        // fails at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert APIProvider != null;
        this.APIProvider = APIProvider;
    }

    @Override
    public CurrentSchoolPresenter get() {
        CurrentSchoolPresenter instance = new CurrentSchoolPresenter(APIProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CurrentSchoolPresenter> create(MembersInjector<CurrentSchoolPresenter> membersInjector, Provider<API> APIProvider) {
            return new CurrentSchoolPresenter_Factory(membersInjector, APIProvider);
    }
}
