/*
 * Declares the student card screen's presenter requests and view callbacks. Each callback takes
 * the whole BaseResponse, so the view gets the reply wrapper and not only its data. unbindStudent
 * needs both the student id and the student number, getStudentInfo and changeStudent take only the
 * id, and getStudentItem takes nothing.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.usercenter.model.UnBindeBean;

import java.util.List;

/**
 * Description：学生信息卡页面
 */

public interface StudentCardContract {
    interface Presenter extends BasePresenter<StudentCardContract.View> {
        void getStudentItem();
        void getStudentInfo(String studentId);

        void unbindStudent(String studentId, String studentNumber);

        void changeStudent(String studentId);
    }

    interface View extends BaseView {

        void studentItemInfo(BaseResponse<List<UserBean>> hashMapBaseResponse);

        void studentInfo(BaseResponse<UserBean> userBeanBaseResponse);

        void unbindInfo(BaseResponse<UnBindeBean> unBindeBeanMap);

        void changeCardInfo(BaseResponse<UnBindeBean> hashMapBaseResponse);
    }
}
