/*
 * Supplies CrossReportPresenter objects: each get() call asks APIProvider for an API, builds the
 * presenter with it and then runs the members injector on the finished object. create is a static
 * shortcut to the constructor.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrossReportPresenter_Factory implements Factory<CrossReportPresenter> {
    private final MembersInjector<CrossReportPresenter> membersInjector;
    private final Provider<API> APIProvider;

    public CrossReportPresenter_Factory(
        MembersInjector<CrossReportPresenter> membersInjector,
        Provider<API> APIProvider) {
        // Assertions are off unless the JVM enables them, so a null argument can pass here and
        // only fail once get() dereferences it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert APIProvider != null;
        this.APIProvider = APIProvider;
    }

    @Override
    public CrossReportPresenter get() {
        CrossReportPresenter instance = new CrossReportPresenter(APIProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CrossReportPresenter> create(MembersInjector<CrossReportPresenter> membersInjector, Provider<API> APIProvider) {
            return new CrossReportPresenter_Factory(membersInjector, APIProvider);
    }
}
