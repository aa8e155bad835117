/*
 * Pairs the presenter requests for a teacher's info and lesson list with the view callbacks that
 * receive each result.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.TeacherInfo;

import java.util.HashMap;

public interface TeacherInfoContract {

    interface View extends BaseView {
        void getTeacherInfoSucc(TeacherInfo data);

        void onGetLessonListDataSucc(PYListDataResponse res);
    }

    interface Presenter extends BasePresenter<View> {
        void getTeacherInfo(String teacher_id, boolean isMaster);
        /**
         * TeacherInfoPresenter passes this map unchanged to API.getPyTeacherLessonList as the
         * request's parameters.
         */
        void getTeacherCourseInfo(HashMap<String, String> serviceCenterId);
    }
}
