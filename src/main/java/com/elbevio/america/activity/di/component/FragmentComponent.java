/*
 * Declares the fragment-scoped injection entry points: a component built from FragmentModule and
 * an AppComponent hands out the module's Activity and fills the injectable members of each listed
 * fragment type through its own injectF overload. A fragment type not listed here cannot be
 * injected through this component.
 */
package com.elbevio.america.activity.di.component;

import android.app.Activity;

import com.elbevio.america.activity.di.module.FragmentModule;
import com.elbevio.america.activity.di.scope.FragmentScope;
import com.elbevio.america.activity.mvp.courcedetail.view.BasePYCourceDetialActivity;
import com.elbevio.america.activity.mvp.courcedetail.view.CommentCourceDetialFragment;
import com.elbevio.america.activity.mvp.courcedetail.view.OutlineCourceDetialFragment;
import com.elbevio.america.activity.mvp.courcedetail.view.SchedulerCourceDetialFragment;
import com.elbevio.america.activity.mvp.navigator.view.HomePageFragment;
import com.elbevio.america.activity.mvp.navigator.view.UserCenterFragment;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherCourseFragment;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherInfoFragment;
import com.elbevio.america.activity.mvp.servicecenter.view.ServiceCenterListFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.AddHaveStudentFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.AddNewStudentFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.CouponFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.CrossClassFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.TargetAdjustClassFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.TeacherListFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.TransferClassFragment;

import dagger.Component;

/**
 * FragmentScope ties scoped bindings to one component instance, and with AppComponent as a
 * dependency only what AppComponent exposes through its methods, such as the API, can be used
 * here.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Returns the Activity that FragmentModule supplies for this component.
     */
    Activity getActivity();
    /**
     * The overload is resolved from the argument's declared type, so callers must pass each
     * fragment as its own class; a new fragment type needs its own overload here.
     */
    void injectF(HomePageFragment fragment);
    void injectF(UserCenterFragment fragment);

    void injectF(TeacherCourseFragment fragment);

    void injectF(TeacherInfoFragment fragment);
    void injectF(ServiceCenterListFragment fragment);
    void injectF(AddHaveStudentFragment fragment);

    void injectF(AddNewStudentFragment fragment);

    void injectF(CouponFragment fragment);

    void injectF(CrossClassFragment fragment);

    void injectF(TargetAdjustClassFragment fragment);

    void injectF(TeacherListFragment fragment);

    void injectF(TransferClassFragment fragment);

    void injectF(SchedulerCourceDetialFragment fragment);

    void injectF(OutlineCourceDetialFragment fragment);

    void injectF(CommentCourceDetialFragment fragment);

    void injectF(BasePYCourceDetialActivity.SecondClassSchedulerFragment fragment);

}
