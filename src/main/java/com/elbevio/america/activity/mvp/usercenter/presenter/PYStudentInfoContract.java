/*
 * Contract between the student info screen and its presenter. The presenter uploads a new photo,
 * reads the current school, changes the city and changes name and grade. Each result comes back to
 * the view as the raw BaseResponse, so status checks stay with the view.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.ChangeUserInfoBean;
import com.elbevio.america.activity.mvp.usercenter.model.AvatarBean;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentSchoolBean;

/**
 * 描述: 学生信息
 */

public interface PYStudentInfoContract {

    interface View extends BaseView {

        void changePhotoInfo(BaseResponse<AvatarBean> baseResponse);

        void currentSchoolInfo(BaseResponse<CurrentSchoolBean> currentSchoolBeanBaseResponse);

        void changeCityInfo(BaseResponse baseResponse);

        void changeNameAndGradInfo(BaseResponse baseResponse);

    }

    interface Prenster extends BasePresenter<View> {

        void changePhoto(String QiniuToken, String Photo);

        void currentSchool(String token);

        void getChangeCity(String token,String address);

        void changeUserNameAndGrade(ChangeUserInfoBean changeUserInfoBean);
    }
}
