/*
 * Declares the per-activity Dagger graph, which adds ActivityModule's bindings to what
 * AppComponent exposes and performs members injection into each listed screen. Dagger generates
 * the implementation at compile time. A caller builds it with an AppComponent instance, then
 * passes the screen to the matching inject overload, which fills that object's @Inject fields and
 * methods. Until that call runs, those reference fields hold null. Only provision methods declared
 * on AppComponent cross into this graph, so a type bound in AppModule but not exposed there cannot
 * be injected here.
 */
package com.elbevio.america.activity.di.component;

import android.app.Activity;

import com.elbevio.america.activity.di.module.ActivityModule;
import com.elbevio.america.activity.di.scope.ActivityScope;
import com.elbevio.america.activity.mvp.courcedetail.view.BasePYCourceDetialActivity;
import com.elbevio.america.activity.mvp.courcedetail.view.RegistPluginActivity;
import com.elbevio.america.activity.mvp.login.view.ChangeCellphoneActivity;
import com.elbevio.america.activity.mvp.login.view.ChangePasswordActivity;
import com.elbevio.america.activity.mvp.login.view.CityActivity;
import com.elbevio.america.activity.mvp.login.view.CompleteActivity;
import com.elbevio.america.activity.mvp.login.view.CompleteCityActivity;
import com.elbevio.america.activity.mvp.login.view.EmailActivity;
import com.elbevio.america.activity.mvp.login.view.ForgetPasswordActivity;
import com.elbevio.america.activity.mvp.login.view.GradActivity;
import com.elbevio.america.activity.mvp.login.view.LoginActivity;
import com.elbevio.america.activity.mvp.login.view.LoginNaviActivity;
import com.elbevio.america.activity.mvp.login.view.SelectCityActivity;
import com.elbevio.america.activity.mvp.login.view.UnbindCellphoneActivity;
import com.elbevio.america.activity.mvp.message.view.BusinessNoticeActivity;
import com.elbevio.america.activity.mvp.message.view.ClassAppraiseActivity;
import com.elbevio.america.activity.mvp.message.view.DynamicActivity;
import com.elbevio.america.activity.mvp.message.view.MessageActivity;
import com.elbevio.america.activity.mvp.navigator.view.MySettingActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherDetailActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherListActivity;
import com.elbevio.america.activity.mvp.start.StartActivity;
import com.elbevio.america.activity.mvp.usercenter.view.ABCActivity;
import com.elbevio.america.activity.mvp.usercenter.view.AddStudentActivity;
import com.elbevio.america.activity.mvp.usercenter.view.AddressAddActivity;
import com.elbevio.america.activity.mvp.usercenter.view.AddressSelectActivity;
import com.elbevio.america.activity.mvp.usercenter.view.AdjustClassActivity;
import com.elbevio.america.activity.mvp.usercenter.view.AreaActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CheckstandActivity;
import com.elbevio.america.activity.mvp.usercenter.view.ClassScheduleActivity;
import com.elbevio.america.activity.mvp.usercenter.view.ClipActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CouponActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CouponExchangeActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CourseDetailAcivity;
import com.elbevio.america.activity.mvp.usercenter.view.CrossReportActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CurrentSchoolActivity;
import com.elbevio.america.activity.mvp.usercenter.view.MyConcernClassActivity;
import com.elbevio.america.activity.mvp.usercenter.view.OrderPayActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PYComfirmOrderActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PYCouponActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PYStudentInfoActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PayHistoryActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PaySuccessActivity;
import com.elbevio.america.activity.mvp.usercenter.view.SelecteAdjustClassActivity;
import com.elbevio.america.activity.mvp.usercenter.view.ShoppingRecommendActivity;
import com.elbevio.america.activity.mvp.usercenter.view.StudentCardActivity;
import com.elbevio.america.activity.mvp.usercenter.view.StudentCompleteActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TargetAdjustClassActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TargetSchoolActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TargetTransferActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TransferRecordsActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TransferSuccActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TuifeiActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TuifeiProgressActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TuifeiReasonActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TuifeiRegisterDetailActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;

import dagger.Component;

/**
 * Bindings scoped with ActivityScope are created once per component instance, so building one
 * component per activity gives each screen its own copies, while unscoped bindings are recreated
 * on every request. Dagger requires this scope to differ from the Singleton scope of the
 * dependency, otherwise code generation fails.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Provision method exposing the Activity binding. Dagger rejects the component at compile time
     * if neither ActivityModule nor the dependency provides Activity. Repeated calls return one
     * shared instance only if that binding is scoped.
     */
    Activity getActivity();

    /**
     * Each inject overload is chosen by the argument's static type at compile time. A reference
     * typed only as Activity matches none of them and will not compile. A screen not listed here
     * needs its own overload before it can be injected.
     */
    void inject (AddressAddActivity addressAddActivity);

    void inject (AddStudentActivity addStudentActivity);

    void inject (AreaActivity areaActivity);

    void inject (CityActivity cityActivity);

    /**
     * Calling inject again on the same object reassigns its fields. Unscoped bindings are then
     * created afresh, while ActivityScope-scoped ones come from this component's cache.
     */
    void inject (OrderPayActivity orderPayActivity);

    void inject (PaySuccessActivity paySuccessActivity);

    void inject (SelecteAdjustClassActivity selecteAdjustClassActivity);

    void inject (TransferSuccActivity transferSuccActivity);

    /**
     * Several inject calls on one component instance share its ActivityScope cache, so screens
     * injected through the same component see the same scoped objects.
     */
    void inject (MessageActivity messageActivity);

    void inject (BusinessNoticeActivity businessNoticeActivity);

    void inject (ClassAppraiseActivity classAppraiseActivity);

    void inject (DynamicActivity dynamicActivity);

    void inject (CourseDetailAcivity courseDetailAcivity);

    void inject (ClassScheduleActivity classScheduleActivity);

    void inject (MyConcernClassActivity myConcernClassActivity);

    void inject (PYComfirmOrderActivity pyComfirmOrderActivity);

    void inject (RegistPluginActivity registPluginActivity);

    void inject (PYStudentInfoActivity pyStudentInfoActivity);

    void inject (LoginActivity mLoginActivity);

    void inject (LoginNaviActivity loginNaviActivity);

    void inject (AddressSelectActivity addressSelectActivity);

    void inject (StudentCardActivity studentCardActivity);

    void inject (StudentCompleteActivity studentCompleteActivity);

    void inject (CompleteCityActivity completeCityActivity);

    void inject (AppWebViewActivity appWebViewActivity);

    void inject (CompleteActivity completeActivity);

    void inject (PayHistoryActivity payHistoryActivity);

    void inject (GradActivity gradActivity);

    void inject (CrossReportActivity crossReportActivity);

    void inject (MySettingActivity mySettingActivity);

    void inject (ClipActivity clipActivity);

    void inject (TransferRecordsActivity transferRecordsActivity);

    void inject (CurrentSchoolActivity currentSchoolActivity);

    void inject (CouponExchangeActivity couponExchangeActivity);

    void inject (UnbindCellphoneActivity unbindCellphoneActivity);

    void inject (ChangeCellphoneActivity changeCellphoneActivity);

    void inject (EmailActivity mEmailActivity);

    void inject (ChangePasswordActivity changePasswordActivity);

    void inject (ForgetPasswordActivity forgetPasswordActivity);

    void inject (SelectCityActivity selectCityActivity);

    void inject (AdjustClassActivity adjustClassActivity);

    void inject (TargetSchoolActivity targetSchoolActivity);

    void inject (TargetAdjustClassActivity targetAdjustClassActivity);

    void inject (TuifeiReasonActivity tuifeiReasonActivity);

    void inject (TuifeiProgressActivity tuifeiProgressActivity);

    void inject (TuifeiActivity tuifeiActivity);

    void inject (ABCActivity abcActivity);

    void inject (TuifeiRegisterDetailActivity tuifeiRegisterDetailActivity);

    void inject (PYCouponActivity mPYCouponActivity);

    void inject (CheckstandActivity checkstandActivity);

    void inject (ShoppingRecommendActivity shoppingRecommendActivity);

    void inject (CouponActivity couponActivity);

    void inject (BasePYCourceDetialActivity pyCourceDetialActivity);

    void inject (SelectCourseListActivity selectCourseListActivity);

    void inject (TeacherListActivity teacherListActivity);

    void inject (TeacherDetailActivity teacherDetailActivity);

    void inject (TargetTransferActivity targetTransferActivity);

    /**
     * Removing an overload while a screen still calls inject breaks compilation. The exception is
     * a screen that extends another listed type: the supertype overload is then picked silently,
     * and only the supertype's members get injected.
     */
    void inject (StartActivity startActivity);

}
