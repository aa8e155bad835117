/*
 * Contract for the class-adjustment screen. The presenter fetches target classes, filter options,
 * teacher lists and adjustment differences, and submits the adjustment. The view receives each
 * result through its own callback, and TargetAdjustClassPresenter implements Prenster.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.mvp.usercenter.model.FilterBean;

import java.util.List;

public interface TargetAdjustClassContract {

    public interface Prenster extends BasePresenter<TargetAdjustClassContract.View> {
        void getTargetList(AdjustClassBean requestBean);

        void getFilterList(FilterBean requestBean);
        void adjustClass(String source_class_id, String target_class_id, String source_exchange_schedule_id, String target_exchange_schedule_id, String register_id);

        void getTeacherList(String courseId, String changeLessNum, String isChangeLesson, String regId);

        void getAdjustDiff(AdjustClassBean classBean);
    }


    public interface View extends BaseView {

        /**
         * May receive null on a connection error, or an empty BaseResponse on other network
         * failures.
         */
        void targetLstInfo(BaseResponse<AdjustClassBean> data);

        void adjustInfo(BaseResponse data);

        /**
         * filterBean is the request bean only on success; failures pass null, and data is also
         * null on a connection error.
         */
        void filterInfo(BaseResponse<PYSencondFilterResponse> data,FilterBean filterBean);

        void onGetTeacherListSucc(List<PYChooseTeacherBean> data);

        void adjustDiffInfo(BaseResponse<List<AdjustClassBean>> data);

    }

}
