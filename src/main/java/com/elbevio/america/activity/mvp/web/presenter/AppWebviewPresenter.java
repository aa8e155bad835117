/*
 * Presenter for the web view contract that only receives an API instance through its injected
 * constructor and keeps it in a field; it defines no further behaviour of its own.
 */
package com.elbevio.america.activity.mvp.web.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.api.API;

import javax.inject.Inject;

public class AppWebviewPresenter extends RxPresenter<AppWebviewContract.View> implements
        AppWebviewContract.Presenter {

    private API API;

    @Inject
    public AppWebviewPresenter(com.elbevio.america.activity.common.http.api.API API) {
        this.API = API;
    }

}
