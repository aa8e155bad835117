/*
 * Loads the message list for a MessageContract.View. The API observable is passed through
 * NetHelper.request and the result is registered with addSubscribe. On success and on failure,
 * NetSubscriber's own handler runs first, then the view's callback.
 */
package com.elbevio.america.activity.mvp.message.presenter;

import com.garrora.xes.app.net.NetHelper;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.message.model.MessageListEntity;

import java.util.List;

import javax.inject.Inject;

public class MessagePresenter extends RxPresenter<MessageContract.View> implements MessageContract.Presenter {
    private API API;

    @Inject
    public MessagePresenter(API API) {
        this.API = API;
    }


    @Override
    public void getMessageList() {
        // The request takes no arguments, and the whole list arrives in one response, with no
        // paging.
        addSubscribe(NetHelper.getInstance().request(API.getMessageList(), new NetSubscriber<BaseResponse<List<MessageListEntity>>>(mView,NetSubscriber.SHOW_ERROR_VIEW) {
            @Override
            public void onDataSuccess(BaseResponse<List<MessageListEntity>> response) {
                // The super call comes first, so NetSubscriber's success handling finishes before
                // the view receives the list.
                super.onDataSuccess(response);
                mView.onGetListSucc(response);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                mView.onGetListFail(errorCode, errorMsg);
            }
        }));
    }
}
