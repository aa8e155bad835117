/*
 * Declares the message list screen's contract. The presenter has a single request, and the view
 * gets either the full list response or the failure code and message.
 */
package com.elbevio.america.activity.mvp.message.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.message.model.MessageListEntity;

import java.util.List;

public interface MessageContract {

    interface View extends BaseView {
        void onGetListSucc(BaseResponse<List<MessageListEntity>> listResponse);

        void onGetListFail(int errorCode, String errorMsg);
    }

    interface Presenter extends BasePresenter<View> {
        void getMessageList();
    }
}
