/*
 * Builds MessagePresenter instances for Dagger. Each get call constructs a new presenter from the
 * provider's API, then runs the members injector on it. The static create method wraps the two
 * dependencies, and their asserts only check for null when assertions are enabled.
 */
package com.elbevio.america.activity.mvp.message.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
    private final MembersInjector<MessagePresenter> membersInjector;
    private final Provider<API> APIProvider;

    public MessagePresenter_Factory(
            MembersInjector<MessagePresenter> membersInjector,
            Provider<API> APIProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert APIProvider != null;
        this.APIProvider = APIProvider;
    }

    @Override
    public MessagePresenter get() {
        MessagePresenter instance = new MessagePresenter(APIProvider.get());
        // Injection happens after the constructor, so members injected here can rely on the API
        // field already being set.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MessagePresenter> create(
            MembersInjector<MessagePresenter> membersInjector,
            Provider<API> APIProvider) {
        return new MessagePresenter_Factory(membersInjector, APIProvider);
    }
}
