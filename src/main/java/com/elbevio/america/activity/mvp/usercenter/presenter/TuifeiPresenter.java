/*
 * Drives the refund flow through the injected API: fetching a code, loading refund reasons, and
 * submitting a refund. Each request is registered with addSubscribe and reported to the attached
 * view on success, with errors left to NetSubscriber and its error-toast flag. A queue poller
 * requests loopRefundQueue for a key and reports the first entry that carries a registId. While
 * the server answers status 1, it retries through a Handler and counts down until the attempts run
 * out.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.LoopRefundBean;
import com.elbevio.america.activity.mvp.usercenter.model.RefundReasonBean;
import com.elbevio.america.activity.mvp.usercenter.model.SubmitRefund;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TuifeiPresenter extends RxPresenter<TuifeiContract.View> implements TuifeiContract.Presenter{
    private API API;
    @Inject
    public TuifeiPresenter(API api) {
        this.API = api;
    }

    /**
     * Holds the last body passed to commitTuifei; it is replaced on every submission and only
     * tested for null in the poller.
     */
    private SubmitRefund mSubmitRefund;
    @Override
    public void commitTuifei(SubmitRefund tuifeiBody) {
        mView.showLoadingDialog();
        mSubmitRefund = tuifeiBody;
        addSubscribe(
                API.submitTuifei(tuifeiBody)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    // A successful submission is reported with a new, empty LoopRefundBean rather
                    // than data from the response.
                    @Override
                    public void onDataSuccess(BaseResponse data) {
                        mView.onSubmitSucc(new LoopRefundBean());
                    }
                })
        );
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the presenter, and the retry callbacks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Only forwards to loopTuifeiQueue; the delayed retry goes through this method with the
     * decremented count.
     */
    private void loopControler(final String mkey, final int currentTime) {
        loopTuifeiQueue(mkey, currentTime);
    }

    /**
     * times is the number of requests still allowed. At zero or below, no request is sent: the
     * poll ends by hiding the loading dialog and showing the failure string.
     */
    private void loopTuifeiQueue(final String mKey, final int times) {
        if (times<=0) {//超时，结束轮循
            mView.hideLoadingDialog();
            ToastUtil.show(XesAPP.getInstance(),XesAPP.getInstance().getString(R.string.do_oper_fail));
            return;
        }
        addSubscribe(
                API.loopRefundQueue(mKey)
                .compose(RxUtil.<BaseResponse<ArrayList<LoopRefundBean>>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<ArrayList<LoopRefundBean>>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<ArrayList<LoopRefundBean>> data) {
                        ArrayList<LoopRefundBean> list = data.getData();
                        // An empty list, or a first entry with an empty registId, is ignored:
                        // nothing is reported and this callback schedules no further poll.
                        if (!ListUtils.isEmpty(list)){
                            LoopRefundBean res = list.get(0);
                            if (!TextUtils.isEmpty(res.registId)){
                                mView.onSubmitSucc(res);
                                if (mSubmitRefund != null) {
                                }
                            }
                        }
                    }

                    @Override
                    public void onDataFailed(BaseResponse data) {
                        // status 1: still queued, poll again after a delay
                        if (data.getStatusCode()==01){
                            mView.showLoadingDialog();
                            // Each retry waits 3000 ms and decrements times. For example, a start
                            // value of 5 makes at most five requests and gives up about 15 seconds
                            // after the first. The retry is skipped once the view is detached.
                            handler.postDelayed(()->{
                                if (mView != null) {
                                    loopControler(mKey,times-1);
                                }
                            }, 3000);
                        }else{
                            // Any status other than 1 goes to the base handling, and no retry is
                            // scheduled.
                            super.onDataFailed(data);
                        }
                    }
                })
        );
    }

    @Override
    public void getCode(String registerId) {
        addSubscribe(
                API.getCode()
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse data) {
                        // The view receives the whole BaseResponse rather than its data field.
                        mView.onCodeGeted(data);
                    }
                })
        );
    }

    @Override
    public void getRefundReason(String orgCode) {
        // The loading dialog is shown first. The reason list is passed to the view unchanged, with
        // no null or empty check.
        mView.showLoadingDialog();
        addSubscribe(
                API.getRefundReason(orgCode)
                .compose(RxUtil.<BaseResponse<List<RefundReasonBean>>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<RefundReasonBean>>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<RefundReasonBean>> data) {
                        mView.getRefundReasonSucc(data.getData());
                    }
                })
        );
    }
}
