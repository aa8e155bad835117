/*
 * Assembles the dependency graph that fills activity screens with their presenters and exposes the
 * screen's Activity, using Dagger providers and members injectors. A Builder collects an
 * AppComponent and an ActivityModule, the constructor wires every provider in three passes, and
 * each inject overload hands the activity to a prepared injector. Every presenter comes from its
 * own factory, which draws the shared API object from the app component through one provider.
 * MvpActivity_MembersInjector or FullScreenMvpActivity_MembersInjector then sets that presenter on
 * the activity's base class. Several activities share one base injector and so receive the same
 * presenter type.
 */
package com.elbevio.america.activity.di.component;

import android.app.Activity;

import com.elbevio.america.activity.base.BaseMVPRecycleviewActivity;
import com.elbevio.america.activity.base.FullScreenMvpActivity;
import com.elbevio.america.activity.base.FullScreenMvpActivity_MembersInjector;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.base.MvpActivity_MembersInjector;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.di.module.ActivityModule;
import com.elbevio.america.activity.di.module.ActivityModule_ProvideActivityFactory;
import com.elbevio.america.activity.mvp.courcedetail.presenter.PYCourcePresenter;
import com.elbevio.america.activity.mvp.courcedetail.presenter.PYCourcePresenter_Factory;
import com.elbevio.america.activity.mvp.courcedetail.presenter.PYRegistPresenter;
import com.elbevio.america.activity.mvp.courcedetail.presenter.PYRegistPresenter_Factory;
import com.elbevio.america.activity.mvp.courcedetail.view.BasePYCourceDetialActivity;
import com.elbevio.america.activity.mvp.courcedetail.view.RegistPluginActivity;
import com.elbevio.america.activity.mvp.login.presenter.ChangeCellphonePresenter;
import com.elbevio.america.activity.mvp.login.presenter.ChangeCellphonePresenter_Factory;
import com.elbevio.america.activity.mvp.login.presenter.ChangePasswordPresenter;
import com.elbevio.america.activity.mvp.login.presenter.ChangePasswordPresenter_Factory;
import com.elbevio.america.activity.mvp.login.presenter.CityPresenter;
import com.elbevio.america.activity.mvp.login.presenter.CityPresenter_Factory;
import com.elbevio.america.activity.mvp.login.presenter.CompletePresenter;
import com.elbevio.america.activity.mvp.login.presenter.CompletePresenter_Factory;
import com.elbevio.america.activity.mvp.login.presenter.EmailPresenter;
import com.elbevio.america.activity.mvp.login.presenter.EmailPresenter_Factory;
import com.elbevio.america.activity.mvp.login.presenter.GradePresenter;
import com.elbevio.america.activity.mvp.login.presenter.GradePresenter_Factory;
import com.elbevio.america.activity.mvp.login.presenter.LoginOnlyPresenter;
import com.elbevio.america.activity.mvp.login.presenter.LoginOnlyPresenter_Factory;
import com.elbevio.america.activity.mvp.login.presenter.RegisterPresenter;
import com.elbevio.america.activity.mvp.login.presenter.RegisterPresenter_Factory;
import com.elbevio.america.activity.mvp.login.presenter.SelectCityPresenter;
import com.elbevio.america.activity.mvp.login.presenter.SelectCityPresenter_Factory;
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
import com.elbevio.america.activity.mvp.message.presenter.ClassAppraisePresenter;
import com.elbevio.america.activity.mvp.message.presenter.ClassAppraisePresenter_Factory;
import com.elbevio.america.activity.mvp.message.presenter.DynamicPresenter;
import com.elbevio.america.activity.mvp.message.presenter.DynamicPresenter_Factory;
import com.elbevio.america.activity.mvp.message.presenter.MessagePresenter;
import com.elbevio.america.activity.mvp.message.presenter.MessagePresenter_Factory;
import com.elbevio.america.activity.mvp.message.presenter.NoticePresenter;
import com.elbevio.america.activity.mvp.message.presenter.NoticePresenter_Factory;
import com.elbevio.america.activity.mvp.message.view.BusinessNoticeActivity;
import com.elbevio.america.activity.mvp.message.view.ClassAppraiseActivity;
import com.elbevio.america.activity.mvp.message.view.DynamicActivity;
import com.elbevio.america.activity.mvp.message.view.MessageActivity;
import com.elbevio.america.activity.mvp.navigator.presenter.MySettingPresenter;
import com.elbevio.america.activity.mvp.navigator.presenter.MySettingPresenter_Factory;
import com.elbevio.america.activity.mvp.navigator.view.MySettingActivity;
import com.elbevio.america.activity.mvp.selectcourse.presenter.SelectCoursePresenter;
import com.elbevio.america.activity.mvp.selectcourse.presenter.SelectCoursePresenter_Factory;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ServiceCenterDetialPresenter;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ServiceCenterDetialPresenter_Factory;
import com.elbevio.america.activity.mvp.selectcourse.presenter.TeacherInfoPresenter;
import com.elbevio.america.activity.mvp.selectcourse.presenter.TeacherInfoPresenter_Factory;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherDetailActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherListActivity;
import com.elbevio.america.activity.mvp.start.StartActivity;
import com.elbevio.america.activity.mvp.start.presenter.StartPresenter;
import com.elbevio.america.activity.mvp.start.presenter.StartPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.AddStudentPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.AddStudentPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.AddressPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.AddressPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.AdjustClassPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.AdjustClassPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.AreaPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.AreaPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.CheckstandPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.CheckstandPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.ClipPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.ClipPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponUrlPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponUrlPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.CourseDetailPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.CourseDetailPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.CourseSchedulePresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.CourseSchedulePresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.CrossActivityPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.CrossActivityPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.CurrentSchoolPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.CurrentSchoolPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.MyConcernPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.MyConcernPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.OrderPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.OrderPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.PYComfirmOrderPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.PYComfirmOrderPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.PYStudentInfoPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.PYStudentInfoPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.PayHistoryPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.PayHistoryPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.SelecteAdjustClassPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.SelecteAdjustClassPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.ShoppingRecommendPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.ShoppingRecommendPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.StudentCardPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.StudentCardPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.StudentCompletePresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.StudentCompletePresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.TargetAdjustClassPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.TargetAdjustClassPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.TargetTransferFilterPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.TargetTransferFilterPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.TransferRecordsPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.TransferRecordsPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuifeiPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuifeiPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuifeiProgressPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuifeiProgressPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuifeiRegisterPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuifeiRegisterPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuiifeiReasonPersenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuiifeiReasonPersenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.UnbindCellphonePresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.UnbindCellphonePresenter_Factory;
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
import com.elbevio.america.activity.mvp.web.presenter.AppWebviewPresenter;
import com.elbevio.america.activity.mvp.web.presenter.AppWebviewPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Component for one screen scope, built only through Builder. It serves 58 inject methods from 50
 * presenter providers, 48 feeding MvpActivity and 2 feeding FullScreenMvpActivity, because some
 * activities reuse another activity's injector. All fields are written once during construction
 * and only read afterwards. The methods take no lock, so thread safety rests on the Dagger helpers
 * they call.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Supplies the Activity from the ActivityModule. It is the one provider here wrapped in
   * ScopedProvider, so repeated getActivity calls on this component return the same instance.
   */
  private Provider<Activity> provideActivityProvider;
  
  /**
   * Source of the API object that every presenter factory receives. All 50 presenter providers
   * read this one field, so it must be assigned before any of them is created.
   */
  private Provider<API> retrofitHelperProvider;
  
  /**
   * Presenter provider for StartActivity. It is not wrapped in ScopedProvider, so this component
   * keeps no instance of it between injections.
   */
  private Provider<StartPresenter> startPresenterProvider;
  
  /**
   * Sets a StartPresenter on the MvpActivity part of an activity. The unnumbered field starts a
   * series whose number suffixes only keep the field names distinct and carry no meaning of their
   * own.
   */
  private MembersInjector<MvpActivity<StartPresenter>> mvpActivityMembersInjector;
  
  /**
   * Per-activity injector that forwards to mvpActivityMembersInjector, because StartActivity
   * declares nothing injectable beyond what its MvpActivity base takes.
   */
  private MembersInjector<StartActivity> startActivityMembersInjector;
  
  private Provider<LoginOnlyPresenter> loginOnlyPresenterProvider;
  
  /**
   * Shared by LoginNaviActivity and LoginActivity. Changing the presenter wired here changes what
   * both screens receive.
   */
  private MembersInjector<MvpActivity<LoginOnlyPresenter>> mvpActivityMembersInjector1;
  
  private MembersInjector<LoginNaviActivity> loginNaviActivityMembersInjector;
  
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  
  private Provider<GradePresenter> gradePresenterProvider;
  
  private MembersInjector<MvpActivity<GradePresenter>> mvpActivityMembersInjector2;
  
  private MembersInjector<GradActivity> gradActivityMembersInjector;
  
  private Provider<CompletePresenter> completePresenterProvider;
  
  private MembersInjector<MvpActivity<CompletePresenter>> mvpActivityMembersInjector3;
  
  private MembersInjector<CompleteActivity> completeActivityMembersInjector;
  
  private Provider<CityPresenter> cityPresenterProvider;
  
  /**
   * Reached by CompleteCityActivity and, through cityActivityMembersInjector in initialize2, by
   * CityActivity, so both city screens get a CityPresenter.
   */
  private MembersInjector<MvpActivity<CityPresenter>> mvpActivityMembersInjector4;
  
  private MembersInjector<CompleteCityActivity> completeCityActivityMembersInjector;
  
  private Provider<RegisterPresenter> registerPresenterProvider;
  
  private MembersInjector<MvpActivity<RegisterPresenter>> mvpActivityMembersInjector5;
  
  /**
   * ForgetPasswordActivity has no presenter of its own and is served by the RegisterPresenter base
   * injector.
   */
  private MembersInjector<ForgetPasswordActivity> forgetPasswordActivityMembersInjector;
  
  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;
  
  private MembersInjector<MvpActivity<ChangePasswordPresenter>> mvpActivityMembersInjector6;
  
  private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;
  
  private Provider<MySettingPresenter> mySettingPresenterProvider;
  
  private MembersInjector<MvpActivity<MySettingPresenter>> mvpActivityMembersInjector7;
  
  private MembersInjector<MySettingActivity> mySettingActivityMembersInjector;
  
  private Provider<ChangeCellphonePresenter> changeCellphonePresenterProvider;
  
  private MembersInjector<MvpActivity<ChangeCellphonePresenter>> mvpActivityMembersInjector8;
  
  private MembersInjector<ChangeCellphoneActivity> changeCellphoneActivityMembersInjector;
  
  private Provider<StudentCardPresenter> studentCardPresenterProvider;
  
  private MembersInjector<MvpActivity<StudentCardPresenter>> mvpActivityMembersInjector9;
  
  private MembersInjector<StudentCardActivity> studentCardActivityMembersInjector;
  
  private Provider<PYStudentInfoPresenter> pYStudentInfoPresenterProvider;
  
  private MembersInjector<MvpActivity<PYStudentInfoPresenter>> mvpActivityMembersInjector10;
  
  private MembersInjector<PYStudentInfoActivity> pYStudentInfoActivityMembersInjector;
  
  private Provider<ClipPresenter> clipPresenterProvider;
  
  private MembersInjector<MvpActivity<ClipPresenter>> mvpActivityMembersInjector11;
  
  private MembersInjector<ClipActivity> clipActivityMembersInjector;
  
  private Provider<CurrentSchoolPresenter> currentSchoolPresenterProvider;
  
  /**
   * Serves both CurrentSchoolActivity and TargetSchoolActivity, so both receive a
   * CurrentSchoolPresenter.
   */
  private MembersInjector<MvpActivity<CurrentSchoolPresenter>> mvpActivityMembersInjector12;
  
  private MembersInjector<CurrentSchoolActivity> currentSchoolActivityMembersInjector;
  
  private Provider<AreaPresenter> areaPresenterProvider;
  
  /**
   * Serves both AreaActivity and ABCActivity, so both receive an AreaPresenter.
   */
  private MembersInjector<MvpActivity<AreaPresenter>> mvpActivityMembersInjector13;
  
  private MembersInjector<AreaActivity> areaActivityMembersInjector;
  
  private MembersInjector<ABCActivity> aBCActivityMembersInjector;
  
  /**
   * Points at the CurrentSchoolPresenter injector, mvpActivityMembersInjector12, not at a
   * presenter of its own.
   */
  private MembersInjector<TargetSchoolActivity> targetSchoolActivityMembersInjector;
  
  private Provider<AddStudentPresenter> addStudentPresenterProvider;
  
  private MembersInjector<MvpActivity<AddStudentPresenter>> mvpActivityMembersInjector14;
  
  private MembersInjector<AddStudentActivity> addStudentActivityMembersInjector;
  
  private Provider<SelectCoursePresenter> selectCoursePresenterProvider;
  
  private MembersInjector<MvpActivity<SelectCoursePresenter>> mvpActivityMembersInjector15;
  
  private MembersInjector<SelectCourseListActivity> selectCourseListActivityMembersInjector;
  
  private Provider<AdjustClassPresenter> adjustClassPresenterProvider;
  
  private MembersInjector<MvpActivity<AdjustClassPresenter>> mvpActivityMembersInjector16;
  
  private MembersInjector<AdjustClassActivity> adjustClassActivityMembersInjector;
  
  private Provider<SelecteAdjustClassPresenter> selecteAdjustClassPresenterProvider;
  
  private MembersInjector<MvpActivity<SelecteAdjustClassPresenter>> mvpActivityMembersInjector17;
  
  private MembersInjector<SelecteAdjustClassActivity> selecteAdjustClassActivityMembersInjector;
  
  private Provider<TargetAdjustClassPresenter> targetAdjustClassPresenterProvider;
  
  private MembersInjector<MvpActivity<TargetAdjustClassPresenter>> mvpActivityMembersInjector18;
  
  private MembersInjector<TargetAdjustClassActivity> targetAdjustClassActivityMembersInjector;
  
  private Provider<TeacherInfoPresenter> teacherInfoPresenterProvider;
  
  /**
   * Fills the presenter slot of FullScreenMvpActivity, not MvpActivity. TeacherDetailActivity must
   * therefore extend FullScreenMvpActivity<TeacherInfoPresenter> for the generic delegation to
   * hold.
   */
  private MembersInjector<FullScreenMvpActivity<TeacherInfoPresenter>> fullScreenMvpActivityMembersInjector;
  
  private MembersInjector<TeacherDetailActivity> teacherDetailActivityMembersInjector;
  
  private Provider<AppWebviewPresenter> appWebviewPresenterProvider;
  
  private MembersInjector<MvpActivity<AppWebviewPresenter>> mvpActivityMembersInjector19;
  
  private MembersInjector<AppWebViewActivity> appWebViewActivityMembersInjector;
  
  private Provider<ServiceCenterDetialPresenter> serviceCenterDetialPresenterProvider;
  
  private MembersInjector<MvpActivity<ServiceCenterDetialPresenter>> mvpActivityMembersInjector20;
  
  /**
   * TeacherListActivity is fed by the ServiceCenterDetialPresenter injector, so it receives that
   * presenter type.
   */
  private MembersInjector<TeacherListActivity> teacherListActivityMembersInjector;
  
  private Provider<TargetTransferFilterPresenter> targetTransferFilterPresenterProvider;
  
  private MembersInjector<MvpActivity<TargetTransferFilterPresenter>> mvpActivityMembersInjector21;
  
  private MembersInjector<TargetTransferActivity> targetTransferActivityMembersInjector;
  
  private Provider<TransferRecordsPresenter> transferRecordsPresenterProvider;
  
  private MembersInjector<MvpActivity<TransferRecordsPresenter>> mvpActivityMembersInjector22;
  
  private MembersInjector<TransferRecordsActivity> transferRecordsActivityMembersInjector;
  
  private Provider<CrossActivityPresenter> crossActivityPresenterProvider;
  
  private MembersInjector<MvpActivity<CrossActivityPresenter>> mvpActivityMembersInjector23;
  
  private MembersInjector<CrossReportActivity> crossReportActivityMembersInjector;
  
  private Provider<MyConcernPresenter> myConcernPresenterProvider;
  
  private MembersInjector<MvpActivity<MyConcernPresenter>> mvpActivityMembersInjector24;
  
  private MembersInjector<MyConcernClassActivity> myConcernClassActivityMembersInjector;
  
  private Provider<PYCourcePresenter> pYCourcePresenterProvider;
  
  private MembersInjector<MvpActivity<PYCourcePresenter>> mvpActivityMembersInjector25;
  
  private MembersInjector<BasePYCourceDetialActivity> basePYCourceDetialActivityMembersInjector;
  
  private Provider<PYRegistPresenter> pYRegistPresenterProvider;
  
  private MembersInjector<MvpActivity<PYRegistPresenter>> mvpActivityMembersInjector26;
  
  private MembersInjector<RegistPluginActivity> registPluginActivityMembersInjector;
  
  private Provider<EmailPresenter> emailPresenterProvider;
  
  private MembersInjector<MvpActivity<EmailPresenter>> mvpActivityMembersInjector27;
  
  private MembersInjector<EmailActivity> emailActivityMembersInjector;
  
  private Provider<UnbindCellphonePresenter> unbindCellphonePresenterProvider;
  
  private MembersInjector<MvpActivity<UnbindCellphonePresenter>> mvpActivityMembersInjector28;
  
  private MembersInjector<UnbindCellphoneActivity> unbindCellphoneActivityMembersInjector;
  
  private Provider<CourseSchedulePresenter> courseSchedulePresenterProvider;
  
  /**
   * The second FullScreenMvpActivity injector. It feeds ClassScheduleActivity with a
   * CourseSchedulePresenter.
   */
  private MembersInjector<FullScreenMvpActivity<CourseSchedulePresenter>> fullScreenMvpActivityMembersInjector1;
  
  private MembersInjector<ClassScheduleActivity> classScheduleActivityMembersInjector;
  
  private Provider<ShoppingRecommendPresenter> shoppingRecommendPresenterProvider;
  
  private MembersInjector<MvpActivity<ShoppingRecommendPresenter>> mvpActivityMembersInjector29;
  
  private MembersInjector<ShoppingRecommendActivity> shoppingRecommendActivityMembersInjector;
  
  private Provider<MessagePresenter> messagePresenterProvider;
  
  private MembersInjector<MvpActivity<MessagePresenter>> mvpActivityMembersInjector30;
  
  private MembersInjector<MessageActivity> messageActivityMembersInjector;
  
  private Provider<StudentCompletePresenter> studentCompletePresenterProvider;
  
  private MembersInjector<MvpActivity<StudentCompletePresenter>> mvpActivityMembersInjector31;
  
  private MembersInjector<StudentCompleteActivity> studentCompleteActivityMembersInjector;
  
  private Provider<PYComfirmOrderPresenter> pYComfirmOrderPresenterProvider;
  
  private MembersInjector<MvpActivity<PYComfirmOrderPresenter>> mvpActivityMembersInjector32;
  
  private MembersInjector<PYComfirmOrderActivity> pYComfirmOrderActivityMembersInjector;
  
  private Provider<AddressPresenter> addressPresenterProvider;
  
  /**
   * Shared by AddressSelectActivity and AddressAddActivity. Each injection asks the unscoped
   * factory again, so nothing in this component hands the two screens one common presenter object.
   */
  private MembersInjector<MvpActivity<AddressPresenter>> mvpActivityMembersInjector33;
  
  private MembersInjector<AddressSelectActivity> addressSelectActivityMembersInjector;
  
  private MembersInjector<AddressAddActivity> addressAddActivityMembersInjector;
  
  private Provider<OrderPresenter> orderPresenterProvider;
  
  private MembersInjector<MvpActivity<OrderPresenter>> mvpActivityMembersInjector34;
  
  private MembersInjector<OrderPayActivity> orderPayActivityMembersInjector;
  
  private Provider<DynamicPresenter> dynamicPresenterProvider;
  
  private MembersInjector<MvpActivity<DynamicPresenter>> mvpActivityMembersInjector35;
  
  private MembersInjector<DynamicActivity> dynamicActivityMembersInjector;
  
  private Provider<ClassAppraisePresenter> classAppraisePresenterProvider;
  
  private MembersInjector<MvpActivity<ClassAppraisePresenter>> mvpActivityMembersInjector36;
  
  private MembersInjector<ClassAppraiseActivity> classAppraiseActivityMembersInjector;
  
  private Provider<CourseDetailPresenter> courseDetailPresenterProvider;
  
  private MembersInjector<MvpActivity<CourseDetailPresenter>> mvpActivityMembersInjector37;
  
  private MembersInjector<CourseDetailAcivity> courseDetailAcivityMembersInjector;
  
  private Provider<CouponPresenter> couponPresenterProvider;
  
  /**
   * One AddressPresenter-style sharing, used here by three coupon screens: PYCouponActivity,
   * CouponActivity and CouponExchangeActivity all forward to this CouponPresenter injector.
   */
  private MembersInjector<MvpActivity<CouponPresenter>> mvpActivityMembersInjector38;
  
  private MembersInjector<PYCouponActivity> pYCouponActivityMembersInjector;
  
  private MembersInjector<CouponActivity> couponActivityMembersInjector;
  
  private MembersInjector<CouponExchangeActivity> couponExchangeActivityMembersInjector;
  
  private Provider<NoticePresenter> noticePresenterProvider;
  
  private MembersInjector<MvpActivity<NoticePresenter>> mvpActivityMembersInjector39;
  
  private MembersInjector<BusinessNoticeActivity> businessNoticeActivityMembersInjector;
  
  private Provider<CheckstandPresenter> checkstandPresenterProvider;
  
  private MembersInjector<MvpActivity<CheckstandPresenter>> mvpActivityMembersInjector40;
  
  private MembersInjector<CheckstandActivity> checkstandActivityMembersInjector;
  
  private Provider<CouponUrlPresenter> couponUrlPresenterProvider;
  
  private MembersInjector<MvpActivity<CouponUrlPresenter>> mvpActivityMembersInjector41;
  
  /**
   * PaySuccessActivity is fed by the CouponUrlPresenter injector, so it receives a
   * CouponUrlPresenter.
   */
  private MembersInjector<PaySuccessActivity> paySuccessActivityMembersInjector;
  
  private Provider<PayHistoryPresenter> payHistoryPresenterProvider;
  
  /**
   * Feeds both PayHistoryActivity and TransferSuccActivity, so both receive a PayHistoryPresenter.
   */
  private MembersInjector<MvpActivity<PayHistoryPresenter>> mvpActivityMembersInjector42;
  
  private MembersInjector<PayHistoryActivity> payHistoryActivityMembersInjector;
  
  private MembersInjector<TransferSuccActivity> transferSuccActivityMembersInjector;
  
  private Provider<TuifeiPresenter> tuifeiPresenterProvider;
  
  private MembersInjector<MvpActivity<TuifeiPresenter>> mvpActivityMembersInjector43;
  
  private MembersInjector<TuifeiActivity> tuifeiActivityMembersInjector;
  
  private Provider<TuiifeiReasonPersenter> tuiifeiReasonPersenterProvider;
  
  private MembersInjector<MvpActivity<TuiifeiReasonPersenter>> mvpActivityMembersInjector44;
  
  /**
   * An extra delegating layer between TuifeiReasonActivity and mvpActivityMembersInjector44. It
   * adds no injection of its own but matches the class chain BaseMVPRecycleviewActivity over
   * MvpActivity.
   */
  private MembersInjector<BaseMVPRecycleviewActivity<TuiifeiReasonPersenter>> baseMVPRecycleviewActivityMembersInjector;
  
  private MembersInjector<TuifeiReasonActivity> tuifeiReasonActivityMembersInjector;
  
  private Provider<TuifeiProgressPresenter> tuifeiProgressPresenterProvider;
  
  private MembersInjector<MvpActivity<TuifeiProgressPresenter>> mvpActivityMembersInjector45;
  
  private MembersInjector<TuifeiProgressActivity> tuifeiProgressActivityMembersInjector;
  
  /**
   * Has no presenter provider of its own. initialize2 points it at mvpActivityMembersInjector4, so
   * it depends on initialize having run first.
   */
  private MembersInjector<CityActivity> cityActivityMembersInjector;
  
  private Provider<TuifeiRegisterPresenter> tuifeiRegisterPresenterProvider;
  
  private MembersInjector<MvpActivity<TuifeiRegisterPresenter>> mvpActivityMembersInjector46;
  
  private MembersInjector<TuifeiRegisterDetailActivity> tuifeiRegisterDetailActivityMembersInjector;
  
  private Provider<SelectCityPresenter> selectCityPresenterProvider;
  
  private MembersInjector<MvpActivity<SelectCityPresenter>> mvpActivityMembersInjector47;
  
  private MembersInjector<SelectCityActivity> selectCityActivityMembersInjector;
  
  /**
   * The three initialize passes must run in this order. initialize sets retrofitHelperProvider and
   * mvpActivityMembersInjector4, and the later passes read both. Running them out of order would
   * hand factories a null provider. The assert only fires when assertions are enabled, and the
   * private constructor means Builder.build is the only caller.
   */
  private DaggerActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
    initialize1(builder);
    initialize2(builder);
  }
  
  /**
   * Each call returns a fresh Builder with both inputs unset. build then fails unless
   * activityModule and appComponent have both been given.
   */
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * First wiring pass. The raw MembersInjector casts on the no-op parent injectors are why
   * unchecked warnings are suppressed. Every presenter factory here is given a no-op injector, so
   * a built presenter gets nothing injected into its fields by this component. Only its API
   * constructor input comes from here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // ScopedProvider memoises the module factory. The first getActivity call reaches
    // ActivityModule, and later calls return the stored value for the life of this component.
    this.provideActivityProvider = ScopedProvider.create(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    // Bridges the app-level API into this graph. Each get call asks appComponent.retrofitHelper
    // again instead of caching, so whatever scoping that method applies decides whether presenters
    // share one API object.
    this.retrofitHelperProvider = new Factory<API>(){
      // Copied from the builder when the component is built. Setting a new AppComponent on the
      // builder afterwards does not affect this component.
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public API get() {  
        // One call per presenter creation. Injecting LoginActivity and then LoginNaviActivity
        // triggers two calls, one for each new LoginOnlyPresenter.
        API provided = appComponent.retrofitHelper();
        // A null API is rejected here with a NullPointerException, so a presenter is never built
        // with a missing API. The failure surfaces during injection, not during build.
        if (provided == null) {  
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The noOp argument means no field injection happens on the StartPresenter itself.
    // retrofitHelperProvider is its only supplied dependency.
    this.startPresenterProvider = StartPresenter_Factory.create(MembersInjectors.<StartPresenter>noOp(), retrofitHelperProvider);
    // The no-op parent injector is cast to raw MembersInjector to satisfy the generic parameter.
    // Nothing above MvpActivity in the class chain is injected by this component.
    this.mvpActivityMembersInjector = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), startPresenterProvider);
    // delegatingTo lets a subclass injector reuse the MvpActivity one, since StartActivity adds no
    // injectable fields.
    this.startActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector);
    this.loginOnlyPresenterProvider = LoginOnlyPresenter_Factory.create(MembersInjectors.<LoginOnlyPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector1 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), loginOnlyPresenterProvider);
    // Both login screens reuse mvpActivityMembersInjector1, so one presenter type,
    // LoginOnlyPresenter, serves both.
    this.loginNaviActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector1);
    // Same delegate as the line above. Giving LoginActivity its own presenter would need a new
    // provider and a new MvpActivity injector.
    this.loginActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector1);
    this.gradePresenterProvider = GradePresenter_Factory.create(MembersInjectors.<GradePresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector2 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), gradePresenterProvider);
    this.gradActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector2);
    this.completePresenterProvider = CompletePresenter_Factory.create(MembersInjectors.<CompletePresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector3 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), completePresenterProvider);
    this.completeActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector3);
    this.cityPresenterProvider = CityPresenter_Factory.create(MembersInjectors.<CityPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector4 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), cityPresenterProvider);
    // Only CompleteCityActivity is linked to the CityPresenter injector in this pass. CityActivity
    // is linked to the same injector later, in initialize2.
    this.completeCityActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector4);
    this.registerPresenterProvider = RegisterPresenter_Factory.create(MembersInjectors.<RegisterPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector5 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), registerPresenterProvider);
    // No forgetPassword presenter exists, so the RegisterPresenter chain is reused.
    this.forgetPasswordActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector5);
    this.changePasswordPresenterProvider = ChangePasswordPresenter_Factory.create(MembersInjectors.<ChangePasswordPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector6 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), changePasswordPresenterProvider);
    this.changePasswordActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector6);
    this.mySettingPresenterProvider = MySettingPresenter_Factory.create(MembersInjectors.<MySettingPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector7 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), mySettingPresenterProvider);
    this.mySettingActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector7);
    this.changeCellphonePresenterProvider = ChangeCellphonePresenter_Factory.create(MembersInjectors.<ChangeCellphonePresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector8 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), changeCellphonePresenterProvider);
    this.changeCellphoneActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector8);
    this.studentCardPresenterProvider = StudentCardPresenter_Factory.create(MembersInjectors.<StudentCardPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector9 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), studentCardPresenterProvider);
    this.studentCardActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector9);
    this.pYStudentInfoPresenterProvider = PYStudentInfoPresenter_Factory.create(MembersInjectors.<PYStudentInfoPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector10 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), pYStudentInfoPresenterProvider);
    this.pYStudentInfoActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector10);
    this.clipPresenterProvider = ClipPresenter_Factory.create(MembersInjectors.<ClipPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector11 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), clipPresenterProvider);
    this.clipActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector11);
    this.currentSchoolPresenterProvider = CurrentSchoolPresenter_Factory.create(MembersInjectors.<CurrentSchoolPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector12 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), currentSchoolPresenterProvider);
    this.currentSchoolActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector12);
    this.areaPresenterProvider = AreaPresenter_Factory.create(MembersInjectors.<AreaPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector13 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), areaPresenterProvider);
    // AreaActivity and ABCActivity, on this line and the next, share mvpActivityMembersInjector13
    // and so both get an AreaPresenter.
    this.areaActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector13);
    this.aBCActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector13);
    // Points back at mvpActivityMembersInjector12, created a few lines earlier for
    // CurrentSchoolActivity. This line must stay after that assignment in the pass, or it would
    // capture null.
    this.targetSchoolActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector12);
    this.addStudentPresenterProvider = AddStudentPresenter_Factory.create(MembersInjectors.<AddStudentPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector14 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), addStudentPresenterProvider);
    this.addStudentActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector14);
    this.selectCoursePresenterProvider = SelectCoursePresenter_Factory.create(MembersInjectors.<SelectCoursePresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector15 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), selectCoursePresenterProvider);
    this.selectCourseListActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector15);
    this.adjustClassPresenterProvider = AdjustClassPresenter_Factory.create(MembersInjectors.<AdjustClassPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector16 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), adjustClassPresenterProvider);
    this.adjustClassActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector16);
  }
  
  /**
   * Second wiring pass, split from the first only to keep each method smaller. It relies on
   * retrofitHelperProvider already being set by initialize.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(final Builder builder) {  
    this.selecteAdjustClassPresenterProvider = SelecteAdjustClassPresenter_Factory.create(MembersInjectors.<SelecteAdjustClassPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector17 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), selecteAdjustClassPresenterProvider);
    this.selecteAdjustClassActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector17);
    this.targetAdjustClassPresenterProvider = TargetAdjustClassPresenter_Factory.create(MembersInjectors.<TargetAdjustClassPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector18 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), targetAdjustClassPresenterProvider);
    this.targetAdjustClassActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector18);
    this.teacherInfoPresenterProvider = TeacherInfoPresenter_Factory.create(MembersInjectors.<TeacherInfoPresenter>noOp(), retrofitHelperProvider);
    // Uses the full-screen base injector. TeacherDetailActivity therefore gets its presenter
    // through FullScreenMvpActivity rather than MvpActivity.
    this.fullScreenMvpActivityMembersInjector = FullScreenMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), teacherInfoPresenterProvider);
    this.teacherDetailActivityMembersInjector = MembersInjectors.delegatingTo(fullScreenMvpActivityMembersInjector);
    this.appWebviewPresenterProvider = AppWebviewPresenter_Factory.create(MembersInjectors.<AppWebviewPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector19 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), appWebviewPresenterProvider);
    this.appWebViewActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector19);
    this.serviceCenterDetialPresenterProvider = ServiceCenterDetialPresenter_Factory.create(MembersInjectors.<ServiceCenterDetialPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector20 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), serviceCenterDetialPresenterProvider);
    // TeacherListActivity takes ServiceCenterDetialPresenter. Renaming or replacing that presenter
    // changes what this list screen receives.
    this.teacherListActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector20);
    this.targetTransferFilterPresenterProvider = TargetTransferFilterPresenter_Factory.create(MembersInjectors.<TargetTransferFilterPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector21 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), targetTransferFilterPresenterProvider);
    this.targetTransferActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector21);
    this.transferRecordsPresenterProvider = TransferRecordsPresenter_Factory.create(MembersInjectors.<TransferRecordsPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector22 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), transferRecordsPresenterProvider);
    this.transferRecordsActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector22);
    this.crossActivityPresenterProvider = CrossActivityPresenter_Factory.create(MembersInjectors.<CrossActivityPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector23 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), crossActivityPresenterProvider);
    this.crossReportActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector23);
    this.myConcernPresenterProvider = MyConcernPresenter_Factory.create(MembersInjectors.<MyConcernPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector24 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), myConcernPresenterProvider);
    this.myConcernClassActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector24);
    this.pYCourcePresenterProvider = PYCourcePresenter_Factory.create(MembersInjectors.<PYCourcePresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector25 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), pYCourcePresenterProvider);
    this.basePYCourceDetialActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector25);
    this.pYRegistPresenterProvider = PYRegistPresenter_Factory.create(MembersInjectors.<PYRegistPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector26 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), pYRegistPresenterProvider);
    this.registPluginActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector26);
    this.emailPresenterProvider = EmailPresenter_Factory.create(MembersInjectors.<EmailPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector27 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), emailPresenterProvider);
    this.emailActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector27);
    this.unbindCellphonePresenterProvider = UnbindCellphonePresenter_Factory.create(MembersInjectors.<UnbindCellphonePresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector28 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), unbindCellphonePresenterProvider);
    this.unbindCellphoneActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector28);
    this.courseSchedulePresenterProvider = CourseSchedulePresenter_Factory.create(MembersInjectors.<CourseSchedulePresenter>noOp(), retrofitHelperProvider);
    // Second full-screen base injector, which gives ClassScheduleActivity a
    // CourseSchedulePresenter.
    this.fullScreenMvpActivityMembersInjector1 = FullScreenMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), courseSchedulePresenterProvider);
    this.classScheduleActivityMembersInjector = MembersInjectors.delegatingTo(fullScreenMvpActivityMembersInjector1);
    this.shoppingRecommendPresenterProvider = ShoppingRecommendPresenter_Factory.create(MembersInjectors.<ShoppingRecommendPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector29 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), shoppingRecommendPresenterProvider);
    this.shoppingRecommendActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector29);
    this.messagePresenterProvider = MessagePresenter_Factory.create(MembersInjectors.<MessagePresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector30 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), messagePresenterProvider);
    this.messageActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector30);
    this.studentCompletePresenterProvider = StudentCompletePresenter_Factory.create(MembersInjectors.<StudentCompletePresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector31 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), studentCompletePresenterProvider);
    this.studentCompleteActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector31);
    this.pYComfirmOrderPresenterProvider = PYComfirmOrderPresenter_Factory.create(MembersInjectors.<PYComfirmOrderPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector32 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), pYComfirmOrderPresenterProvider);
    this.pYComfirmOrderActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector32);
    this.addressPresenterProvider = AddressPresenter_Factory.create(MembersInjectors.<AddressPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector33 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), addressPresenterProvider);
    // Both address screens, on this line and the next, forward to mvpActivityMembersInjector33.
    // Each injection builds its own AddressPresenter through the unscoped factory.
    this.addressSelectActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector33);
    this.addressAddActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector33);
    this.orderPresenterProvider = OrderPresenter_Factory.create(MembersInjectors.<OrderPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector34 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), orderPresenterProvider);
    this.orderPayActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector34);
  }
  
  /**
   * Third wiring pass. Besides retrofitHelperProvider, it reads mvpActivityMembersInjector4 from
   * the first pass for CityActivity, so it must run last.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {  
    this.dynamicPresenterProvider = DynamicPresenter_Factory.create(MembersInjectors.<DynamicPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector35 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), dynamicPresenterProvider);
    this.dynamicActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector35);
    this.classAppraisePresenterProvider = ClassAppraisePresenter_Factory.create(MembersInjectors.<ClassAppraisePresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector36 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), classAppraisePresenterProvider);
    this.classAppraiseActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector36);
    this.courseDetailPresenterProvider = CourseDetailPresenter_Factory.create(MembersInjectors.<CourseDetailPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector37 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), courseDetailPresenterProvider);
    this.courseDetailAcivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector37);
    this.couponPresenterProvider = CouponPresenter_Factory.create(MembersInjectors.<CouponPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector38 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), couponPresenterProvider);
    // Three coupon screens, on this line and the next two, all forward to
    // mvpActivityMembersInjector38, each receiving its own CouponPresenter per injection.
    this.pYCouponActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector38);
    this.couponActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector38);
    this.couponExchangeActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector38);
    this.noticePresenterProvider = NoticePresenter_Factory.create(MembersInjectors.<NoticePresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector39 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), noticePresenterProvider);
    this.businessNoticeActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector39);
    this.checkstandPresenterProvider = CheckstandPresenter_Factory.create(MembersInjectors.<CheckstandPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector40 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), checkstandPresenterProvider);
    this.checkstandActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector40);
    this.couponUrlPresenterProvider = CouponUrlPresenter_Factory.create(MembersInjectors.<CouponUrlPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector41 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), couponUrlPresenterProvider);
    // PaySuccessActivity gets the CouponUrlPresenter chain, not a payment presenter.
    this.paySuccessActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector41);
    this.payHistoryPresenterProvider = PayHistoryPresenter_Factory.create(MembersInjectors.<PayHistoryPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector42 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), payHistoryPresenterProvider);
    this.payHistoryActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector42);
    // TransferSuccActivity reuses mvpActivityMembersInjector42 from the line before, so it
    // receives a PayHistoryPresenter.
    this.transferSuccActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector42);
    this.tuifeiPresenterProvider = TuifeiPresenter_Factory.create(MembersInjectors.<TuifeiPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector43 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), tuifeiPresenterProvider);
    this.tuifeiActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector43);
    this.tuiifeiReasonPersenterProvider = TuiifeiReasonPersenter_Factory.create(MembersInjectors.<TuiifeiReasonPersenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector44 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), tuiifeiReasonPersenterProvider);
    // Adds the recycler-view base level over mvpActivityMembersInjector44. The presenter still
    // lands in the MvpActivity part, since this layer only forwards.
    this.baseMVPRecycleviewActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector44);
    // Two delegation hops. Injecting TuifeiReasonActivity goes to
    // baseMVPRecycleviewActivityMembersInjector, then to mvpActivityMembersInjector44, which asks
    // tuiifeiReasonPersenterProvider for a TuiifeiReasonPersenter.
    this.tuifeiReasonActivityMembersInjector = MembersInjectors.delegatingTo(baseMVPRecycleviewActivityMembersInjector);
    this.tuifeiProgressPresenterProvider = TuifeiProgressPresenter_Factory.create(MembersInjectors.<TuifeiProgressPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector45 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), tuifeiProgressPresenterProvider);
    this.tuifeiProgressActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector45);
    // Reuses the CityPresenter injector from the first pass. Trace for inject(CityActivity):
    // cityActivityMembersInjector, then mvpActivityMembersInjector4, then cityPresenterProvider,
    // which pulls one API from retrofitHelperProvider and therefore one
    // appComponent.retrofitHelper call.
    this.cityActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector4);
    this.tuifeiRegisterPresenterProvider = TuifeiRegisterPresenter_Factory.create(MembersInjectors.<TuifeiRegisterPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector46 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), tuifeiRegisterPresenterProvider);
    this.tuifeiRegisterDetailActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector46);
    this.selectCityPresenterProvider = SelectCityPresenter_Factory.create(MembersInjectors.<SelectCityPresenter>noOp(), retrofitHelperProvider);
    this.mvpActivityMembersInjector47 = MvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), selectCityPresenterProvider);
    this.selectCityActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector47);
  }
  
  /**
   * The first call invokes the module factory through ScopedProvider, and every later call on the
   * same component returns that stored Activity.
   */
  public Activity getActivity() {  
    return provideActivityProvider.get();
  }
  
  /**
   * Each inject overload forwards to the injector wired for its parameter type. Java overload
   * resolution picks the method from the static type, so the caller must pass the concrete
   * activity type listed here.
   */
  public void inject(StartActivity startActivity) {  
    startActivityMembersInjector.injectMembers(startActivity);
  }
  
  /**
   * Shares its chain with inject(LoginActivity), both ending at mvpActivityMembersInjector1 and a
   * LoginOnlyPresenter.
   */
  public void inject(LoginNaviActivity loginNaviActivity) {  
    loginNaviActivityMembersInjector.injectMembers(loginNaviActivity);
  }
  
  public void inject(LoginActivity loginActivity) {  
    loginActivityMembersInjector.injectMembers(loginActivity);
  }
  
  public void inject(GradActivity gradActivity) {  
    gradActivityMembersInjector.injectMembers(gradActivity);
  }
  
  public void inject(CompleteActivity completeActivity) {  
    completeActivityMembersInjector.injectMembers(completeActivity);
  }
  
  /**
   * Reaches the same CityPresenter base injector as inject(CityActivity) further down.
   */
  public void inject(CompleteCityActivity completeCityActivity) {  
    completeCityActivityMembersInjector.injectMembers(completeCityActivity);
  }
  
  /**
   * Supplies a RegisterPresenter, since this screen's injector forwards to
   * mvpActivityMembersInjector5.
   */
  public void inject(ForgetPasswordActivity forgetPasswordActivity) {  
    forgetPasswordActivityMembersInjector.injectMembers(forgetPasswordActivity);
  }
  
  public void inject(ChangePasswordActivity changePasswordActivity) {  
    changePasswordActivityMembersInjector.injectMembers(changePasswordActivity);
  }
  
  public void inject(MySettingActivity mySettingActivity) {  
    mySettingActivityMembersInjector.injectMembers(mySettingActivity);
  }
  
  public void inject(ChangeCellphoneActivity changeCellphoneActivity) {  
    changeCellphoneActivityMembersInjector.injectMembers(changeCellphoneActivity);
  }
  
  public void inject(StudentCardActivity studentCardActivity) {  
    studentCardActivityMembersInjector.injectMembers(studentCardActivity);
  }
  
  public void inject(PYStudentInfoActivity pyStudentInfoActivity) {  
    pYStudentInfoActivityMembersInjector.injectMembers(pyStudentInfoActivity);
  }
  
  public void inject(ClipActivity clipActivity) {  
    clipActivityMembersInjector.injectMembers(clipActivity);
  }
  
  public void inject(CurrentSchoolActivity currentSchoolActivity) {  
    currentSchoolActivityMembersInjector.injectMembers(currentSchoolActivity);
  }
  
  public void inject(AreaActivity areaActivity) {  
    areaActivityMembersInjector.injectMembers(areaActivity);
  }
  
  /**
   * Gives ABCActivity an AreaPresenter through the injector it shares with AreaActivity.
   */
  public void inject(ABCActivity abcActivity) {  
    aBCActivityMembersInjector.injectMembers(abcActivity);
  }
  
  /**
   * Gives TargetSchoolActivity a CurrentSchoolPresenter via mvpActivityMembersInjector12.
   */
  public void inject(TargetSchoolActivity targetSchoolActivity) {  
    targetSchoolActivityMembersInjector.injectMembers(targetSchoolActivity);
  }
  
  public void inject(AddStudentActivity addStudentActivity) {  
    addStudentActivityMembersInjector.injectMembers(addStudentActivity);
  }
  
  public void inject(SelectCourseListActivity selectCourseListActivity) {  
    selectCourseListActivityMembersInjector.injectMembers(selectCourseListActivity);
  }
  
  public void inject(AdjustClassActivity adjustClassActivity) {  
    adjustClassActivityMembersInjector.injectMembers(adjustClassActivity);
  }
  
  public void inject(SelecteAdjustClassActivity selecteAdjustClassActivity) {  
    selecteAdjustClassActivityMembersInjector.injectMembers(selecteAdjustClassActivity);
  }
  
  public void inject(TargetAdjustClassActivity targetAdjustClassActivity) {  
    targetAdjustClassActivityMembersInjector.injectMembers(targetAdjustClassActivity);
  }
  
  /**
   * The presenter is placed through FullScreenMvpActivity_MembersInjector, so it targets the
   * full-screen base class.
   */
  public void inject(TeacherDetailActivity teacherDetailActivity) {  
    teacherDetailActivityMembersInjector.injectMembers(teacherDetailActivity);
  }
  
  public void inject(AppWebViewActivity appWebViewActivity) {  
    appWebViewActivityMembersInjector.injectMembers(appWebViewActivity);
  }
  
  /**
   * Injects a ServiceCenterDetialPresenter into the teacher list screen.
   */
  public void inject(TeacherListActivity teacherListActivity) {  
    teacherListActivityMembersInjector.injectMembers(teacherListActivity);
  }
  
  public void inject(TargetTransferActivity targetTransferActivity) {  
    targetTransferActivityMembersInjector.injectMembers(targetTransferActivity);
  }
  
  public void inject(TransferRecordsActivity transferRecordsActivity) {  
    transferRecordsActivityMembersInjector.injectMembers(transferRecordsActivity);
  }
  
  public void inject(CrossReportActivity crossReportActivity) {  
    crossReportActivityMembersInjector.injectMembers(crossReportActivity);
  }
  
  public void inject(MyConcernClassActivity myConcernClassActivity) {  
    myConcernClassActivityMembersInjector.injectMembers(myConcernClassActivity);
  }
  
  public void inject(BasePYCourceDetialActivity basePYCourceDetialActivity) {  
    basePYCourceDetialActivityMembersInjector.injectMembers(basePYCourceDetialActivity);
  }
  
  public void inject(RegistPluginActivity registPluginActivity) {  
    registPluginActivityMembersInjector.injectMembers(registPluginActivity);
  }
  
  public void inject(EmailActivity emailActivity) {  
    emailActivityMembersInjector.injectMembers(emailActivity);
  }
  
  public void inject(UnbindCellphoneActivity unbindCellphoneActivity) {  
    unbindCellphoneActivityMembersInjector.injectMembers(unbindCellphoneActivity);
  }
  
  /**
   * Second of the two full-screen injections, supplying a CourseSchedulePresenter.
   */
  public void inject(ClassScheduleActivity classScheduleActivity) {  
    classScheduleActivityMembersInjector.injectMembers(classScheduleActivity);
  }
  
  public void inject(ShoppingRecommendActivity shoppingRecommendActivity) {  
    shoppingRecommendActivityMembersInjector.injectMembers(shoppingRecommendActivity);
  }
  
  public void inject(MessageActivity messageActivity) {  
    messageActivityMembersInjector.injectMembers(messageActivity);
  }
  
  public void inject(StudentCompleteActivity studentCompleteActivity) {  
    studentCompleteActivityMembersInjector.injectMembers(studentCompleteActivity);
  }
  
  public void inject(PYComfirmOrderActivity pyComfirmOrderActivity) {  
    pYComfirmOrderActivityMembersInjector.injectMembers(pyComfirmOrderActivity);
  }
  
  /**
   * This and inject(AddressAddActivity) reach the same base injector,
   * mvpActivityMembersInjector33.
   */
  public void inject(AddressSelectActivity addressSelectActivity) {  
    addressSelectActivityMembersInjector.injectMembers(addressSelectActivity);
  }
  
  public void inject(AddressAddActivity addressAddActivity) {  
    addressAddActivityMembersInjector.injectMembers(addressAddActivity);
  }
  
  public void inject(OrderPayActivity orderPayActivity) {  
    orderPayActivityMembersInjector.injectMembers(orderPayActivity);
  }
  
  public void inject(DynamicActivity dmicActivity) {  
    dynamicActivityMembersInjector.injectMembers(dmicActivity);
  }
  
  public void inject(ClassAppraiseActivity classAppraiseActivity) {  
    classAppraiseActivityMembersInjector.injectMembers(classAppraiseActivity);
  }
  
  public void inject(CourseDetailAcivity courseDetailAcivity) {  
    courseDetailAcivityMembersInjector.injectMembers(courseDetailAcivity);
  }
  
  /**
   * One of three coupon entry points that all end at mvpActivityMembersInjector38.
   */
  public void inject(PYCouponActivity pyCouponActivity) {  
    pYCouponActivityMembersInjector.injectMembers(pyCouponActivity);
  }
  
  public void inject(CouponActivity couponActivity) {  
    couponActivityMembersInjector.injectMembers(couponActivity);
  }
  
  public void inject(CouponExchangeActivity couponExchativity) {  
    couponExchangeActivityMembersInjector.injectMembers(couponExchativity);
  }
  
  public void inject(BusinessNoticeActivity businessNoticeActivity) {  
    businessNoticeActivityMembersInjector.injectMembers(businessNoticeActivity);
  }
  
  public void inject(CheckstandActivity checkstandActivity) {  
    checkstandActivityMembersInjector.injectMembers(checkstandActivity);
  }
  
  /**
   * Supplies a CouponUrlPresenter.
   */
  public void inject(PaySuccessActivity paySuccessActivity) {  
    paySuccessActivityMembersInjector.injectMembers(paySuccessActivity);
  }
  
  public void inject(PayHistoryActivity payHistoryActivity) {  
    payHistoryActivityMembersInjector.injectMembers(payHistoryActivity);
  }
  
  /**
   * Supplies a PayHistoryPresenter via mvpActivityMembersInjector42.
   */
  public void inject(TransferSuccActivity transferSuccActivity) {  
    transferSuccActivityMembersInjector.injectMembers(transferSuccActivity);
  }
  
  public void inject(TuifeiActivity tuifeiActivity) {  
    tuifeiActivityMembersInjector.injectMembers(tuifeiActivity);
  }
  
  /**
   * Goes through the extra recycler-view base injector before reaching
   * mvpActivityMembersInjector44.
   */
  public void inject(TuifeiReasonActivity tuifeiReasonActivity) {  
    tuifeiReasonActivityMembersInjector.injectMembers(tuifeiReasonActivity);
  }
  
  public void inject(TuifeiProgressActivity tuifeiProgressActivity) {  
    tuifeiProgressActivityMembersInjector.injectMembers(tuifeiProgressActivity);
  }
  
  /**
   * Works only because initialize ran before initialize2 and set mvpActivityMembersInjector4,
   * which this chain forwards to.
   */
  public void inject(CityActivity cityActivity) {  
    cityActivityMembersInjector.injectMembers(cityActivity);
  }
  
  public void inject(TuifeiRegisterDetailActivity tuifeiRegisterDetailActivity) {  
    tuifeiRegisterDetailActivityMembersInjector.injectMembers(tuifeiRegisterDetailActivity);
  }
  
  public void inject(SelectCityActivity selectCityActivity) {  
    selectCityActivityMembersInjector.injectMembers(selectCityActivity);
  }
  
  /**
   * Collects the two required inputs. Setters check for null immediately, and build checks that
   * both were given. A builder may be reused, and each build call creates a new component from its
   * current values.
   */
  public static final class Builder {
    private AppComponent appComponent;
    
    private ActivityModule activityModule;
    
    private Builder() {  
    }
    
    /**
     * The checks run in a fixed order, so with neither input set the error names activityModule.
     * Each successful call returns a separate component with its own cached Activity provider.
     */
    public ActivityComponent build() {  
      if (activityModule == null) {  
        throw new IllegalStateException("activityModule must be set");
      }
      // Without an AppComponent, no API could be supplied, and every presenter factory would fail
      // on first injection. Failing here surfaces the problem at build time instead.
      if (appComponent == null) {  
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }
    
    /**
     * Rejects null at once with a NullPointerException naming the argument. A second call replaces
     * the earlier module for later builds only.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      if (activityModule == null) {  
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
    
    /**
     * Same null rule as activityModule. The stored reference is copied into the API bridge when
     * build creates the component.
     */
    public Builder appComponent(AppComponent appComponent) {  
      if (appComponent == null) {  
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
