/*
 * Presents class-transfer data by issuing API requests and forwarding their results to the
 * attached view. Each request is built from the injected API, moved onto the schedulers from
 * RxUtil, and registered with addSubscribe so the base RxPresenter holds the subscription. The
 * anonymous NetSubscriber callbacks then call back into mView. The list request chooses its
 * endpoint by the runtime type of the request bean, while the count and confirmation requests send
 * the token stored in preferences under the key "token". Most failures are reported through the
 * same success callbacks with a null payload, so the view must handle null.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import android.text.TextUtils;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.LeftTransferTimeEntity;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassInfoResponse;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassResponse;
import com.elbevio.america.activity.mvp.usercenter.model.TransferTargetClassRequestBean;
import com.elbevio.america.activity.utils.RxUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TransferClassPresenter extends RxPresenter<TransferClassContract.View> implements
        TransferClassContract.Presenter{

    /**
     * Set once by the injecting constructor and used by every request method.
     */
    private API API;

    @Inject
    public TransferClassPresenter(API API) {
        this.API = API;
    }

    /**
     * isLoadMore is captured by every callback and decides whether this code shows a server or
     * network message: messages appear only for a first load or refresh, not for an appended page.
     */
    @Override
    public void loadListData(final boolean isLoadMore, TransferClassRequestBean requestBean) {
        Flowable<BaseResponse<TransferClassResponse>> flowable;
        // A TransferTargetClassRequestBean is sent to the target-class endpoint; any other bean,
        // including a plain TransferClassRequestBean, goes to the general class list endpoint. A
        // null bean fails instanceof and takes the else branch.
        if (requestBean instanceof TransferTargetClassRequestBean){
            TransferTargetClassRequestBean rb = (TransferTargetClassRequestBean) requestBean;
            flowable = API.getTransferTargetClassInfo(rb);
        }else{
            flowable = API.getTransferClassInfo(requestBean);
        }

        addSubscribe(flowable
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<TransferClassResponse>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onNext(BaseResponse<TransferClassResponse> response) {
                        // Status code 0 counts as success; a null response or any other code
                        // reports a null list to the view.
                        if (response!=null&&response.getStatusCode()== 0){
                            TransferClassResponse res = response.getData();
                            // A success without data becomes an empty list with totalCount 0, so
                            // the view can treat it as an empty page instead of an error.
                            if (res==null){
                                res = new TransferClassResponse();
                                res.list = new ArrayList<>();
                                res.totalCount = 0;
                            }
                            mView.onGetClassInfoSucc(isLoadMore, res);
                        }else{
                            mView.onGetClassInfoSucc(isLoadMore, null);
                            if (!isLoadMore&&response!=null&&!TextUtils.isEmpty(response.getMsg())){
                                mView.showErrorMsg(response.getMsg());
                            }
                        }
                    }

                    // Applies the same empty-page substitution as onNext, for the data-success
                    // callback.
                    @Override
                    public void onDataSuccess(BaseResponse<TransferClassResponse> response) {
                        TransferClassResponse res = response.getData();
                        if (res==null){
                            res = new TransferClassResponse();
                            res.list = new ArrayList<>();
                            res.totalCount = 0;
                        }
                        mView.onGetClassInfoSucc(isLoadMore, res);
                    }

                    // A server-side failure is reported as a success with a null list. Only on a
                    // refresh, and only when the message is non-empty, is that message also shown.
                    @Override
                    public void onDataFailed(BaseResponse response) {
                        mView.onGetClassInfoSucc(isLoadMore,null);
                        if(!isLoadMore && response != null && !TextUtils.isEmpty(response.getMsg())) {
                            mView.showErrorMsg(response.getMsg());
                        }
                    }

                    @Override
                    public void onNetFailed(int code, String message) {
                        // A network failure goes to onGetClassInfoFailed with the code. Off a
                        // refresh (isLoadMore false) the message is shown first.
                        super.onNetFailed(code, message);
                        if (isLoadMore){
                            mView.onGetClassInfoFailed(isLoadMore, code);
                        }else{
                            mView.showErrorMsg(message);
                            mView.onGetClassInfoFailed(isLoadMore, code);
                        }
                    }
                })
        );
    }

    @Override
    public void getLeftTransferTime(final TransferClassEntity transferClassEntity) {
        // The loading dialog is shown before the request. transferClassEntity must be non-null
        // because its registId is read to build the request.
        mView.showLoadingDialog();
        addSubscribe(
                API.getLeftTransferTime(PreferenceUtil.getStr("token"),
                        transferClassEntity.getRegistId())
                        .compose(RxUtil.<BaseResponse<List<LeftTransferTimeEntity>>>rxSchedulerHelper())
                        .subscribeWith(new NetSubscriber<BaseResponse<List<LeftTransferTimeEntity>>>(this.mView
                        ) {
                            @Override
                            public void onDataSuccess(BaseResponse<List<LeftTransferTimeEntity>> data) {
                                List<LeftTransferTimeEntity> list = data.getData();
                                // Only the first entry of the returned list is used; a null or
                                // empty list yields a null entity.
                                LeftTransferTimeEntity entity = (list == null || list.isEmpty()) ? null : list.get(0);
                                mView.onGetLeftTransferTimeSucc(entity, transferClassEntity);
                            }

                            // After the base class handles the error, a failure also ends in
                            // onGetLeftTransferTimeSucc, with a null entity and the original
                            // transferClassEntity.
                            @Override
                            public void onFailed(int errcode, String message) {
                                super.onFailed(errcode, message);
                                mView.onGetLeftTransferTimeSucc(null, transferClassEntity);
                            }
                        }));
    }

    @Override
    public void getTransferClassInfo(String registId, String classIds) {
        mView.showLoadingDialog();
        addSubscribe(
                API.getTransferClassInfo(PreferenceUtil.getStr("token"),
                        registId, classIds)
                        .compose(RxUtil.<BaseResponse<TransferClassInfoResponse>>rxSchedulerHelper())
                        .subscribeWith(new NetSubscriber<BaseResponse<TransferClassInfoResponse>>(mView, NetSubscriber.ACTION_NONE) {
                            @Override
                            public void onDataSuccess(BaseResponse<TransferClassInfoResponse> data) {
                                mView.ongetTransferClassInfoSucc(data.getData());
                            }

                            @Override
                            public void onFailed(int errcode, String message) {
                                mView.ongetTransferClassInfoSucc(null);
                            }
                        }));
    }
}
