/*
 * Contract for the course schedule screen, covering three loads: tag info for a time range
 * labelled by month, the course list for one time, and the nearest scheduled course from a given
 * moment. Each callback gets back the extra arguments of its request, so the view can tell which
 * month or date an answer or failure belongs to.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.usercenter.model.CourseInScheduleEntity;
import com.elbevio.america.activity.mvp.usercenter.model.NearScheduleEntity;

import java.util.List;

import org.joda.time.DateTime;

public interface CourseScheduleContract {
    interface View extends BaseView {

        void onGetScheduleTagInfoSucc(List<String> data, String month);

        /**
         * The start time, end time, month and isRetry arrive unchanged from getScheduleTagInfo.
         */
        void onGetScheduleTagInfoFailed(String start_time, String end_time, String month, boolean isRetry);

        void onGetCourseInfoSucc(List<CourseInScheduleEntity> data, String dateTime, boolean isSlient);

        /**
         * code is either a network state from the request layer or the fixed ERROR.HTTP_ERROR for
         * a data failure.
         */
        void onGetCourseInfoFailed(int code, String dateTime, boolean isSlient);

        void onGetNearCourseInfoSucc(NearScheduleEntity data, String dateTime, boolean toTarget);

        void onGetNearCourseInfoFailed(int code, String dateTime, boolean toTarget);
    }

    interface Prenster extends BasePresenter<View> {
        void getScheduleTagInfo(String token, String start_time, String end_time, String month, boolean isRetry);

        void getScheduleInfo(String token, String time,String dateTime,boolean isSlient);

        /**
         * time is sent to the server as whole epoch seconds; dateTime and toTarget are only echoed
         * back to the view.
         */
        void getNearScheduleCourseInfo(String token, DateTime time,String dateTime,boolean toTarget);
    }

}
