/*
 * MVP contract for adding a student: the presenter offers two operations, adding a new student and
 * adding an existing one, each taking an AddStudentBean and each answered by its own view
 * callback; only the existing-student answer carries a typed UserBean.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.usercenter.model.AddStudentBean;

public interface AddStudentContract {
    interface Presenter extends BasePresenter<View> {
        void addStudent(AddStudentBean addStudentBean);
        void addHaveStudent(AddStudentBean addStudentBean);
    }

    interface View extends BaseView {
        void addStudentInfo(BaseResponse baseResponse);
        void addHaveStudentInfo(BaseResponse<UserBean> userBeanBaseResponse);
    }
}
