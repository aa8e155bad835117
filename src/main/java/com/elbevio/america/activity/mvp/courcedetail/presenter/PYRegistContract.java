/*
 * Contract between a class-registration screen and its presenter. The presenter loads class
 * information and registers for a class with a message code and evaluation parameters. The view
 * receives callbacks for course info, class transfer and registration.
 */
package com.elbevio.america.activity.mvp.courcedetail.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.courcedetail.model.RegisterParamForEvaluate;

public interface PYRegistContract {
    interface View extends BaseView {
        void onGetCourceinfo();

        void onTransferClassSucc();

        void onTransferClassFail(String s);

        void onRegistSucc();

        /**
         * A failure carries an int type alongside the message, so the view can respond differently
         * per kind of failure.
         */
        void onRegistFail(int type, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getClassInfo(String classId);

        void toRegister(String classId, int msgCode, RegisterParamForEvaluate registerParamForEvaluate);
    }
}
