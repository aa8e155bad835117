/*
 * Pairs a view and a presenter contract that add nothing to the base view and presenter types.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;

public interface ClipContract {
    interface View extends BaseView { }
    interface Prenster extends BasePresenter<ClipContract.View> { }
}
