/*
 * Builds ClassAppraisePresenter instances for Dagger. Each get call constructs a new presenter
 * with the API from the provider, then runs the members injector on it. The static create method
 * wraps the two dependencies. Their null checks are asserts, so they only run when assertions are
 * enabled.
 */
package com.elbevio.america.activity.mvp.message.presenter;

import com.elbevio.america.activity.common.http.api.API;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassAppraisePresenter_Factory implements Factory<ClassAppraisePresenter> {
    private final MembersInjector<ClassAppraisePresenter> membersInjector;
    private final Provider<API> APIProvider;

    public ClassAppraisePresenter_Factory(
            MembersInjector<ClassAppraisePresenter> membersInjector,
            Provider<API> APIProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert APIProvider != null;
        this.APIProvider = APIProvider;
    }

    @Override
    public ClassAppraisePresenter get() {
        ClassAppraisePresenter instance =
                new ClassAppraisePresenter(APIProvider.get());
        // Member injection runs after construction, so the API field is already set when injected
        // members are applied.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ClassAppraisePresenter> create(
            MembersInjector<ClassAppraisePresenter> membersInjector,
            Provider<API> APIProvider) {
        return new ClassAppraisePresenter_Factory(membersInjector, APIProvider);
    }
}
