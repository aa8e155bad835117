/*
 * Pairs an empty View interface and an empty Presenter interface, with the presenter typed to this
 * View through BasePresenter.
 */
package com.elbevio.america.activity.mvp.web.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;

public interface AppWebviewContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {

    }
}
