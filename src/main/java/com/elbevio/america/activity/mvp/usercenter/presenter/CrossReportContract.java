/*
 * Declares the pair of interfaces that tie the cross-report screen to its presenter: each Prenster
 * request method starts a call whose outcome comes back through one matching View callback, as
 * CrossReportPresenter in this package implements it.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CourseInfoBean;
import com.elbevio.america.activity.mvp.usercenter.model.CrossReportBean;
import com.elbevio.america.activity.mvp.usercenter.model.PreNumBean;
import com.elbevio.america.activity.mvp.usercenter.model.ReportBean;
import com.elbevio.america.activity.mvp.usercenter.model.ResultBean;

import java.util.List;

public interface CrossReportContract {

    interface View extends BaseView {
        /**
         * Gets the server response on success or failure, and null on any network failure, with no
         * error message shown.
         */
        void crossReportData(BaseResponse<CrossReportBean> CrossReportBean);

        void cancelReportInfo(BaseResponse baseResponse);

        void sortReportInfo(BaseResponse baseResponse);

        void courseInfo(BaseResponse<CourseInfoBean> courseInfo);

        /**
         * Called only on success; failed requests never reach this method.
         */
        void getPreNumInfo(BaseResponse<List<PreNumBean>> baseResponse);

        void reportInfo(BaseResponse<ResultBean> resultBeanBaseResponse);

        void resultInfo(BaseResponse<ResultBean> reportBeanBaseResponse);
    }

    interface Prenster extends BasePresenter<View> {
        void getCrossReportData(String token, String year, String termId);

        void cancelReport(String token, String preId);

        void sortReport(String token, String preIds, String sortNums);

        void getCourseInfo(String token, String registId);

        void preNum(String token, String claId);

        /**
         * Takes the whole ReportBean; this and resultClass are the only requests here without a
         * token.
         */
        void reportClass(ReportBean reportBean);

        void resultClass(String queryKey);
    }
}
