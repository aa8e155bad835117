/*
 * Defines the contract for the refund submission flow. The presenter requests a code, submits a
 * SubmitRefund body and loads refund reasons for an organisation code. The view receives the raw
 * code response, the submission result as a LoopRefundBean, and the reason list.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.LoopRefundBean;
import com.elbevio.america.activity.mvp.usercenter.model.RefundReasonBean;
import com.elbevio.america.activity.mvp.usercenter.model.SubmitRefund;

import java.util.List;

public class TuifeiContract {
    public interface View extends BaseView{
        void onCodeGeted(BaseResponse baseResponse);
        void onSubmitSucc(LoopRefundBean loopRefundBean);
        void getRefundReasonSucc(List<RefundReasonBean> refundReasonBeans);
    }

    public interface Presenter extends BasePresenter<View>{
        void getCode(String registerId);

        void commitTuifei(SubmitRefund tuifeiBody);
        void getRefundReason(String orgCode);
    }

}
