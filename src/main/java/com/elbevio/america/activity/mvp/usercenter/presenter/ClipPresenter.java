/*
 * This presenter for the clip contract only keeps the injected API and adds no requests of its
 * own.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.api.API;

import javax.inject.Inject;

public class ClipPresenter extends RxPresenter<ClipContract.View> implements ClipContract.Prenster{
    private API API;

    @Inject
    public ClipPresenter(API api) {
        this.API = api;
    }
}
