/*
 * Ties the grade and guest setup screen to its presenter. The presenter loads grades for a city
 * code, changes the user's name and grade, syncs guest details and loads cities, and the view
 * receives each result through one callback.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.ChangeUserInfoBean;
import com.elbevio.america.activity.mvp.login.model.CityBean;
import com.elbevio.america.activity.mvp.login.model.GradeBean;

import java.util.List;

public interface GradeContract {
    /**
     * The interface is named Prenster as written, and GradePresenter implements it under that
     * name.
     */
    interface Prenster extends BasePresenter<View> {
        void getGradeList(String city_code);

        void changeUserNameAndGrade(ChangeUserInfoBean changeUserInfoBean);

        void getGuest(String tourist_id, String city_code, String city_name, String grade_id, String grade_name, String local_city, String local_city_name);

        void getCityList();
    }


    interface View extends BaseView {

        void gradeData(BaseResponse<List<GradeBean>> baseResponse);

        void changeNameAndGradInfo(BaseResponse baseResponse);

        void getGuestInfo(BaseResponse<GuestBean> baseResponse);

        void cityData(BaseResponse<List<CityBean>> baseResponse);

    }
}
