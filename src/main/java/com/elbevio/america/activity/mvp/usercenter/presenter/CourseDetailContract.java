/*
 * Contract for the course detail screen. The presenter loads adjust-class info for a registration
 * and class number and cancels an adjustment. The view gets one callback for the adjust list, plus
 * separate success and failure callbacks for a cancel.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;

import java.util.List;

public interface CourseDetailContract {
    interface View extends BaseView {
        void haveAdjustInfo(BaseResponse<List<AdjustClassBean>> listBaseResponse);

        void cancelInfo(BaseResponse baseResponse);
        void cancelInfoFail(BaseResponse baseResponse);
    }

    interface Prenster extends BasePresenter<View> {
        void getHaveAdjustInfo(String regist_id, String class_num);

        void cancelAdjust(String regist_id, String change_course_id);


    }

}
