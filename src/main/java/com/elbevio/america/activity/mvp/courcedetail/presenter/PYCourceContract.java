/*
 * Declares the contract between the course detail screen and its presenter. The Presenter methods
 * all return void, and View declares the callbacks that carry results. Examples are
 * onLoadCourceDetialFaceSucc and onLoadCourceDetialFaceUnsucc for the face detail load, and
 * onGetTeacherListSucc for the teacher list.
 */
package com.elbevio.america.activity.mvp.courcedetail.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.courcedetail.model.EvauationUrl;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.StudentCommentBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.usercenter.model.RecommendCourseParamBean;

import java.util.List;

public interface PYCourceContract {

    interface View extends BaseView {

        void onLoadCourceDetialFaceSucc(PYCourceDetialFaceResponseBean detialFaceBeanData);

        void onLoadCourceDetialFaceUnsucc();

        void onGetShopingCartNumber(int cartNumber);

        void onYuxuanSucc();

        void getCommentInfo(BaseResponse<StudentCommentBean> data);

        void onGetTeacherListSucc(List<PYChooseTeacherBean> data, boolean isRefresh);

        void onGetMyYuxuanNumber(int yuxuanNumber);

        /**
         * Carries an error key, tip text, raw data and two flags, isNewCode and showTipAlert,
         * whose handling is left to the view.
         */
        void onRegistInnerError(int key, String tip, String data, boolean isNewCode, boolean showTipAlert);

        void onDialogError();

        void onGetRecommendCourse(List<PYListDataResponse.PYLessonInfo> data);

        /**
         * Takes the class id as an int, while toAttention receives it as a String, so a value
         * passed between them needs conversion.
         */
        void onAttentionSucc(int classId);

        void onGetEvaluationUrlSucc(EvauationUrl evaluationUrl);
    }

    interface Presenter extends BasePresenter<View> {

        void getCourceDetialFace(String classId);

        void getShopingCartNumber(String yuxuanTeacherGroupId);

        void toYuxuan(String classId);

        void getComment(String gradeId,int pageCurrent, int pageSize);

        /**
         * The isRefresh flag given here has a matching parameter on onGetTeacherListSucc.
         */
        void getTeacherList(String levelId, boolean isRefresh);

        void getYuxuanNumber(String teacherGroupId);

        void getRecommendCourse(RecommendCourseParamBean param);

        void toAttention(String classId, String levelClassId, int attentionType);
    }

}
