/*
 * Groups the teacher-list view and presenter interfaces in a plain class: the presenter asks for
 * the teachers of one course, and the view receives the bare list.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;

import java.util.List;

public class TeacherListContract {

    public interface Presenter extends BasePresenter<View> {
        void getTeacherList(String courseId);
    }

    public interface View extends BaseView {

        void onGetTeacherListSucc(List<PYChooseTeacherBean> data);

    }

}
