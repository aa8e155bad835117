/*
 * Builds NoticePresenter instances for Dagger. Each get call constructs a new presenter with the
 * provider's API and then applies member injection. The static create method wraps the two
 * dependencies, and their null checks are asserts that only run with assertions enabled.
 */
package com.elbevio.america.activity.mvp.message.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticePresenter_Factory implements Factory<NoticePresenter> {
    private final MembersInjector<NoticePresenter> membersInjector;
    private final Provider<API> APIProvider;

    public NoticePresenter_Factory(
            MembersInjector<NoticePresenter> membersInjector,
            Provider<API> APIProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert APIProvider != null;
        this.APIProvider = APIProvider;
    }

    @Override
    public NoticePresenter get() {
        NoticePresenter instance = new NoticePresenter(APIProvider.get());
        // Member injection follows construction, so the API field is set before any injected
        // members are applied.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<NoticePresenter> create(
            MembersInjector<NoticePresenter> membersInjector,
            Provider<API> APIProvider) {
        return new NoticePresenter_Factory(membersInjector, APIProvider);
    }
}
