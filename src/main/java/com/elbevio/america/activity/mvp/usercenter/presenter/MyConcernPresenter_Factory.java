/*
 * Produces MyConcernPresenter instances: get() resolves an API through APIProvider, constructs the
 * presenter with it and applies the members injector before returning. create wraps the
 * constructor so callers need not call it directly.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyConcernPresenter_Factory implements Factory<MyConcernPresenter> {
    private final MembersInjector<MyConcernPresenter> membersInjector;
    private final Provider<API> APIProvider;

    public MyConcernPresenter_Factory(
        MembersInjector<MyConcernPresenter> membersInjector,
        Provider<API> APIProvider) {
        // With JVM assertions disabled these checks are skipped, so a null passed in is kept and
        // surfaces in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert APIProvider != null;
        this.APIProvider = APIProvider;
    }

    @Override
    public MyConcernPresenter get() {
        MyConcernPresenter instance = new MyConcernPresenter(APIProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MyConcernPresenter> create(MembersInjector<MyConcernPresenter> membersInjector, Provider<API> APIProvider) {
        return new MyConcernPresenter_Factory(membersInjector, APIProvider);
    }
}
