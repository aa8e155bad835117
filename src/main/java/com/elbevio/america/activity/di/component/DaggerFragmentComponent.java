/*
 * Wires presenters into the app's MVP fragments and exposes the host Activity. A Builder collects
 * a FragmentModule and an AppComponent, and the private constructor runs initialize once to build
 * every provider and members injector. Each injectF overload then hands its fragment to the
 * matching injector. Every presenter provider gets its API from the AppComponent through
 * retrofitHelperProvider, and the Activity is the one value wrapped for caching here. All fields
 * are assigned during construction and only read afterwards, so one component instance can inject
 * any number of fragments.
 */
package com.elbevio.america.activity.di.component;

import android.app.Activity;

import com.elbevio.america.activity.base.BaseMVPRecycleviewFragment;
import com.elbevio.america.activity.base.MvpFragment;
import com.elbevio.america.activity.base.MvpFragment_MembersInjector;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.di.module.FragmentModule;
import com.elbevio.america.activity.di.module.FragmentModule_ProvideActivityFactory;
import com.elbevio.america.activity.mvp.courcedetail.presenter.CourceDetialCommentListPresenter;
import com.elbevio.america.activity.mvp.courcedetail.presenter.CourceDetialCommentListPresenter_Factory;
import com.elbevio.america.activity.mvp.courcedetail.presenter.CourceDetialOutlineListPresenter;
import com.elbevio.america.activity.mvp.courcedetail.presenter.CourceDetialOutlineListPresenter_Factory;
import com.elbevio.america.activity.mvp.courcedetail.presenter.CourceDetialScheluderListPresenter;
import com.elbevio.america.activity.mvp.courcedetail.presenter.CourceDetialScheluderListPresenter_Factory;
import com.elbevio.america.activity.mvp.courcedetail.view.BasePYCourceDetialActivity;
import com.elbevio.america.activity.mvp.courcedetail.view.CommentCourceDetialFragment;
import com.elbevio.america.activity.mvp.courcedetail.view.OutlineCourceDetialFragment;
import com.elbevio.america.activity.mvp.courcedetail.view.SchedulerCourceDetialFragment;
import com.elbevio.america.activity.mvp.navigator.presenter.HomePresenter;
import com.elbevio.america.activity.mvp.navigator.presenter.HomePresenter_Factory;
import com.elbevio.america.activity.mvp.navigator.presenter.MyPresenter;
import com.elbevio.america.activity.mvp.navigator.presenter.MyPresenter_Factory;
import com.elbevio.america.activity.mvp.navigator.view.HomePageFragment;
import com.elbevio.america.activity.mvp.navigator.view.UserCenterFragment;
import com.elbevio.america.activity.mvp.selectcourse.presenter.TeacherInfoPresenter;
import com.elbevio.america.activity.mvp.selectcourse.presenter.TeacherInfoPresenter_Factory;
import com.elbevio.america.activity.mvp.selectcourse.presenter.TeacherListPresenter;
import com.elbevio.america.activity.mvp.selectcourse.presenter.TeacherListPresenter_Factory;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherCourseFragment;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherInfoFragment;
import com.elbevio.america.activity.mvp.servicecenter.presenter.ServiceCenterPresenter;
import com.elbevio.america.activity.mvp.servicecenter.presenter.ServiceCenterPresenter_Factory;
import com.elbevio.america.activity.mvp.servicecenter.view.ServiceCenterListFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.AddHaveStudentFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.AddNewStudentFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.CouponFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.CrossClassFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.TargetAdjustClassFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.TeacherListFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.TransferClassFragment;
import com.elbevio.america.activity.mvp.usercenter.fragement.TransferClassFragment_MembersInjector;
import com.elbevio.america.activity.mvp.usercenter.presenter.AddStudentPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.AddStudentPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.ClassTransferLogicPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.ClassTransferLogicPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.CrossReportPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.CrossReportPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.TargetAdjustClassPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.TargetAdjustClassPresenter_Factory;
import com.elbevio.america.activity.mvp.usercenter.presenter.TransferClassPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.TransferClassPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build, because the constructor is private and build checks both
 * dependencies first.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Wrapped in ScopedProvider, so the first get() runs the FragmentModule factory and later calls
   * on this component return that same Activity.
   */
  private Provider<Activity> provideActivityProvider;
  /**
   * Asks the AppComponent for the API on every get(); every presenter factory in this class shares
   * this one provider.
   */
  private Provider<API> retrofitHelperProvider;
  private Provider<HomePresenter> homePresenterProvider;
  /**
   * Each mvpFragmentMembersInjectorN pairs MvpFragment with the presenter provider declared just
   * above it, and the fragment-specific injectors that follow reuse it.
   */
  private MembersInjector<MvpFragment<HomePresenter>> mvpFragmentMembersInjector;
  private MembersInjector<HomePageFragment> homePageFragmentMembersInjector;
  private Provider<MyPresenter> myPresenterProvider;
  private MembersInjector<MvpFragment<MyPresenter>> mvpFragmentMembersInjector1;
  private MembersInjector<UserCenterFragment> userCenterFragmentMembersInjector;
  private Provider<AddStudentPresenter> addStudentPresenterProvider;
  private MembersInjector<MvpFragment<AddStudentPresenter>> mvpFragmentMembersInjector2;
  private MembersInjector<AddHaveStudentFragment> addHaveStudentFragmentMembersInjector;
  private MembersInjector<AddNewStudentFragment> addNewStudentFragmentMembersInjector;
  private Provider<TargetAdjustClassPresenter> targetAdjustClassPresenterProvider;
  private MembersInjector<MvpFragment<TargetAdjustClassPresenter>> mvpFragmentMembersInjector3;
  private MembersInjector<TargetAdjustClassFragment> targetAdjustClassFragmentMembersInjector;
  private Provider<TeacherInfoPresenter> teacherInfoPresenterProvider;
  private MembersInjector<MvpFragment<TeacherInfoPresenter>> mvpFragmentMembersInjector4;
  private MembersInjector<TeacherCourseFragment> teacherCourseFragmentMembersInjector;
  private Provider<ServiceCenterPresenter> serviceCenterPresenterProvider;
  private MembersInjector<MvpFragment<ServiceCenterPresenter>> mvpFragmentMembersInjector5;
  private MembersInjector<ServiceCenterListFragment> serviceCenterListFragmentMembersInjector;
  private Provider<TeacherListPresenter> teacherListPresenterProvider;
  private MembersInjector<MvpFragment<TeacherListPresenter>> mvpFragmentMembersInjector6;
  /**
   * BaseMVPRecycleviewFragment adds nothing to inject, so these injectors only forward to the
   * MvpFragment injector with the same presenter type.
   */
  private MembersInjector<BaseMVPRecycleviewFragment<TeacherListPresenter>>
      baseMVPRecycleviewFragmentMembersInjector;
  private MembersInjector<TeacherListFragment> teacherListFragmentMembersInjector;
  private Provider<TransferClassPresenter> transferClassPresenterProvider;
  private MembersInjector<MvpFragment<TransferClassPresenter>> mvpFragmentMembersInjector7;
  private Provider<ClassTransferLogicPresenter> classTransferLogicPresenterProvider;
  /**
   * This TeacherListPresenter comes from the usercenter package and is distinct from the
   * selectcourse one in teacherListPresenterProvider; TransferClassFragment is the only user of
   * this one.
   */
  private Provider<com.elbevio.america.activity.mvp.usercenter.presenter.TeacherListPresenter>
      teacherListPresenterProvider1;
  private MembersInjector<TransferClassFragment> transferClassFragmentMembersInjector;
  private Provider<CrossReportPresenter> crossReportPresenterProvider;
  private MembersInjector<MvpFragment<CrossReportPresenter>> mvpFragmentMembersInjector8;
  private MembersInjector<CrossClassFragment> crossClassFragmentMembersInjector;
  private Provider<CourceDetialScheluderListPresenter> courceDetialScheluderListPresenterProvider;
  private MembersInjector<MvpFragment<CourceDetialScheluderListPresenter>>
      mvpFragmentMembersInjector9;
  private MembersInjector<BaseMVPRecycleviewFragment<CourceDetialScheluderListPresenter>>
      baseMVPRecycleviewFragmentMembersInjector1;
  private MembersInjector<SchedulerCourceDetialFragment> schedulerCourceDetialFragmentMembersInjector;
  private Provider<CourceDetialOutlineListPresenter> courceDetialOutlineListPresenterProvider;
  private MembersInjector<MvpFragment<CourceDetialOutlineListPresenter>>
      mvpFragmentMembersInjector10;
  private MembersInjector<BaseMVPRecycleviewFragment<CourceDetialOutlineListPresenter>>
      baseMVPRecycleviewFragmentMembersInjector2;
  private MembersInjector<OutlineCourceDetialFragment> outlineCourceDetialFragmentMembersInjector;
  private Provider<CourceDetialCommentListPresenter> courceDetialCommentListPresenterProvider;
  private MembersInjector<MvpFragment<CourceDetialCommentListPresenter>>
      mvpFragmentMembersInjector11;
  private MembersInjector<BaseMVPRecycleviewFragment<CourceDetialCommentListPresenter>>
      baseMVPRecycleviewFragmentMembersInjector3;
  private MembersInjector<CommentCourceDetialFragment> commentCourceDetialFragmentMembersInjector;
  /**
   * No provider of its own: it reuses the scheduler-list injector chain of
   * SchedulerCourceDetialFragment.
   */
  private MembersInjector<BasePYCourceDetialActivity.SecondClassSchedulerFragment>
      secondClassSchedulerFragmentMembersInjector;
  private Provider<CouponPresenter> couponPresenterProvider;
  private MembersInjector<MvpFragment<CouponPresenter>> mvpFragmentMembersInjector12;
  private MembersInjector<CouponFragment> couponFragmentMembersInjector;

  /**
   * The assert runs only when assertions are enabled; build has already rejected a missing module
   * or AppComponent.
   */
  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each field is built from fields assigned above it, so moving a provider below
   * an injector that uses it would pass null into that injector's factory. retrofitHelperProvider
   * must be set before any presenter factory, and each presenter provider before its MvpFragment
   * injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The ScopedProvider is created per component instance, so two components built separately
    // each hold their own Activity.
    this.provideActivityProvider =
        ScopedProvider.create(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));

    // Calls retrofitHelper() on each get() and adds no caching of its own, so whether the API is
    // shared depends on the AppComponent.
    this.retrofitHelperProvider =
        new Factory<API>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public API get() {
            API provided = appComponent.retrofitHelper();
            // The component method is not marked @Nullable, so a null API stops here with a
            // NullPointerException instead of reaching a presenter.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The no-op injector means nothing is set on the presenter after it is built; the factory only
    // draws on retrofitHelperProvider.
    this.homePresenterProvider =
        HomePresenter_Factory.create(MembersInjectors.<HomePresenter>noOp(), retrofitHelperProvider);

    // The no-op first argument stands for MvpFragment's own supertype, which has nothing to
    // inject; this injector then supplies a HomePresenter from homePresenterProvider.
    this.mvpFragmentMembersInjector =
        MvpFragment_MembersInjector.create(
            MembersInjectors.<MvpFragment<HomePresenter>>noOp(), homePresenterProvider);

    // HomePageFragment adds no injectable members, so its injector is the
    // MvpFragment<HomePresenter> injector retyped.
    this.homePageFragmentMembersInjector = MembersInjectors.delegatingTo(mvpFragmentMembersInjector);

    this.myPresenterProvider =
        MyPresenter_Factory.create(MembersInjectors.<MyPresenter>noOp(), retrofitHelperProvider);

    this.mvpFragmentMembersInjector1 =
        MvpFragment_MembersInjector.create(
            MembersInjectors.<MvpFragment<MyPresenter>>noOp(), myPresenterProvider);

    this.userCenterFragmentMembersInjector =
        MembersInjectors.delegatingTo(mvpFragmentMembersInjector1);

    this.addStudentPresenterProvider =
        AddStudentPresenter_Factory.create(
            MembersInjectors.<AddStudentPresenter>noOp(), retrofitHelperProvider);

    this.mvpFragmentMembersInjector2 =
        MvpFragment_MembersInjector.create(
            MembersInjectors.<MvpFragment<AddStudentPresenter>>noOp(), addStudentPresenterProvider);

    // AddHaveStudentFragment and AddNewStudentFragment share one injector, so both draw their
    // AddStudentPresenter from the same provider.
    this.addHaveStudentFragmentMembersInjector =
        MembersInjectors.delegatingTo(mvpFragmentMembersInjector2);

    this.addNewStudentFragmentMembersInjector =
        MembersInjectors.delegatingTo(mvpFragmentMembersInjector2);

    this.targetAdjustClassPresenterProvider =
        TargetAdjustClassPresenter_Factory.create(
            MembersInjectors.<TargetAdjustClassPresenter>noOp(), retrofitHelperProvider);

    this.mvpFragmentMembersInjector3 =
        MvpFragment_MembersInjector.create(
            MembersInjectors.<MvpFragment<TargetAdjustClassPresenter>>noOp(),
            targetAdjustClassPresenterProvider);

    this.targetAdjustClassFragmentMembersInjector =
        MembersInjectors.delegatingTo(mvpFragmentMembersInjector3);

    this.teacherInfoPresenterProvider =
        TeacherInfoPresenter_Factory.create(
            MembersInjectors.<TeacherInfoPresenter>noOp(), retrofitHelperProvider);

    this.mvpFragmentMembersInjector4 =
        MvpFragment_MembersInjector.create(
            MembersInjectors.<MvpFragment<TeacherInfoPresenter>>noOp(), teacherInfoPresenterProvider);

    // TeacherCourseFragment is served by the TeacherInfoPresenter chain, so it receives a
    // TeacherInfoPresenter.
    this.teacherCourseFragmentMembersInjector =
        MembersInjectors.delegatingTo(mvpFragmentMembersInjector4);

    this.serviceCenterPresenterProvider =
        ServiceCenterPresenter_Factory.create(
            MembersInjectors.<ServiceCenterPresenter>noOp(), retrofitHelperProvider);

    this.mvpFragmentMembersInjector5 =
        MvpFragment_MembersInjector.create(
            MembersInjectors.<MvpFragment<ServiceCenterPresenter>>noOp(), serviceCenterPresenterProvider);

    this.serviceCenterListFragmentMembersInjector =
        MembersInjectors.delegatingTo(mvpFragmentMembersInjector5);

    this.teacherListPresenterProvider =
        TeacherListPresenter_Factory.create(
            MembersInjectors.<TeacherListPresenter>noOp(), retrofitHelperProvider);

    this.mvpFragmentMembersInjector6 =
        MvpFragment_MembersInjector.create(
            MembersInjectors.<MvpFragment<TeacherListPresenter>>noOp(), teacherListPresenterProvider);

    // Two-step chain: TeacherListFragment forwards to BaseMVPRecycleviewFragment, which forwards
    // to MvpFragment with the selectcourse TeacherListPresenter.
    this.baseMVPRecycleviewFragmentMembersInjector =
        MembersInjectors.delegatingTo(mvpFragmentMembersInjector6);

    this.teacherListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseMVPRecycleviewFragmentMembersInjector);

    this.transferClassPresenterProvider =
        TransferClassPresenter_Factory.create(
            MembersInjectors.<TransferClassPresenter>noOp(), retrofitHelperProvider);

    this.mvpFragmentMembersInjector7 =
        MvpFragment_MembersInjector.create(
            MembersInjectors.<MvpFragment<TransferClassPresenter>>noOp(), transferClassPresenterProvider);

    // This provider and the next feed TransferClassFragment's own members rather than a base-class
    // presenter.
    this.classTransferLogicPresenterProvider =
        ClassTransferLogicPresenter_Factory.create(
            MembersInjectors.<ClassTransferLogicPresenter>noOp(), retrofitHelperProvider);

    this.teacherListPresenterProvider1 =
        com.elbevio.america.activity.mvp.usercenter.presenter.TeacherListPresenter_Factory.create(
            MembersInjectors
                .<com.elbevio.america.activity.mvp.usercenter.presenter.TeacherListPresenter>noOp(),
            retrofitHelperProvider);

    // TransferClassFragment is the one fragment here with members of its own: its injector takes
    // the MvpFragment<TransferClassPresenter> injector for the inherited presenter plus the
    // class-transfer and usercenter teacher-list providers for its own fields.
    this.transferClassFragmentMembersInjector =
        TransferClassFragment_MembersInjector.create(
            mvpFragmentMembersInjector7,
            classTransferLogicPresenterProvider,
            teacherListPresenterProvider1);

    this.crossReportPresenterProvider =
        CrossReportPresenter_Factory.create(
            MembersInjectors.<CrossReportPresenter>noOp(), retrofitHelperProvider);

    this.mvpFragmentMembersInjector8 =
        MvpFragment_MembersInjector.create(
            MembersInjectors.<MvpFragment<CrossReportPresenter>>noOp(), crossReportPresenterProvider);

    this.crossClassFragmentMembersInjector =
        MembersInjectors.delegatingTo(mvpFragmentMembersInjector8);

    this.courceDetialScheluderListPresenterProvider =
        CourceDetialScheluderListPresenter_Factory.create(
            MembersInjectors.<CourceDetialScheluderListPresenter>noOp(), retrofitHelperProvider);

    this.mvpFragmentMembersInjector9 =
        MvpFragment_MembersInjector.create(
            MembersInjectors.<MvpFragment<CourceDetialScheluderListPresenter>>noOp(),
            courceDetialScheluderListPresenterProvider);

    // Also reused for SecondClassSchedulerFragment, so this chain must stay typed on
    // CourceDetialScheluderListPresenter.
    this.baseMVPRecycleviewFragmentMembersInjector1 =
        MembersInjectors.delegatingTo(mvpFragmentMembersInjector9);

    this.schedulerCourceDetialFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseMVPRecycleviewFragmentMembersInjector1);

    this.courceDetialOutlineListPresenterProvider =
        CourceDetialOutlineListPresenter_Factory.create(
            MembersInjectors.<CourceDetialOutlineListPresenter>noOp(), retrofitHelperProvider);

    this.mvpFragmentMembersInjector10 =
        MvpFragment_MembersInjector.create(
            MembersInjectors.<MvpFragment<CourceDetialOutlineListPresenter>>noOp(),
            courceDetialOutlineListPresenterProvider);

    this.baseMVPRecycleviewFragmentMembersInjector2 =
        MembersInjectors.delegatingTo(mvpFragmentMembersInjector10);

    this.outlineCourceDetialFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseMVPRecycleviewFragmentMembersInjector2);

    this.courceDetialCommentListPresenterProvider =
        CourceDetialCommentListPresenter_Factory.create(
            MembersInjectors.<CourceDetialCommentListPresenter>noOp(), retrofitHelperProvider);

    this.mvpFragmentMembersInjector11 =
        MvpFragment_MembersInjector.create(
            MembersInjectors.<MvpFragment<CourceDetialCommentListPresenter>>noOp(),
            courceDetialCommentListPresenterProvider);

    this.baseMVPRecycleviewFragmentMembersInjector3 =
        MembersInjectors.delegatingTo(mvpFragmentMembersInjector11);

    this.commentCourceDetialFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseMVPRecycleviewFragmentMembersInjector3);

    // Both scheduler fragments draw CourceDetialScheluderListPresenter from the same provider.
    this.secondClassSchedulerFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseMVPRecycleviewFragmentMembersInjector1);

    this.couponPresenterProvider =
        CouponPresenter_Factory.create(MembersInjectors.<CouponPresenter>noOp(), retrofitHelperProvider);

    this.mvpFragmentMembersInjector12 =
        MvpFragment_MembersInjector.create(
            MembersInjectors.<MvpFragment<CouponPresenter>>noOp(), couponPresenterProvider);

    this.couponFragmentMembersInjector = MembersInjectors.delegatingTo(mvpFragmentMembersInjector12);
  }

  /**
   * The first call creates the Activity through FragmentModule and later calls return the cached
   * one.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * The overload is picked at compile time by the argument's declared type, so a fragment passed
   * as a parent type goes to the parent's injector and its own members are not set.
   */
  @Override
  public void injectF(HomePageFragment homePageFragment) {
    homePageFragmentMembersInjector.injectMembers(homePageFragment);
  }

  @Override
  public void injectF(UserCenterFragment userCenterFragment) {
    userCenterFragmentMembersInjector.injectMembers(userCenterFragment);
  }

  @Override
  public void injectF(AddHaveStudentFragment addHaveStudentFragment) {
    addHaveStudentFragmentMembersInjector.injectMembers(addHaveStudentFragment);
  }

  @Override
  public void injectF(AddNewStudentFragment addNewStudentFragment) {
    addNewStudentFragmentMembersInjector.injectMembers(addNewStudentFragment);
  }

  @Override
  public void injectF(TargetAdjustClassFragment targetAdjustClassFragment) {
    targetAdjustClassFragmentMembersInjector.injectMembers(targetAdjustClassFragment);
  }

  @Override
  public void injectF(TeacherCourseFragment addNewStudentFragment) {
    teacherCourseFragmentMembersInjector.injectMembers(addNewStudentFragment);
  }

  /**
   * The no-op injector sets nothing, so any fields of TeacherInfoFragment keep the values they had
   * before this call.
   */
  @Override
  public void injectF(TeacherInfoFragment addNewStudentFragment) {
    MembersInjectors.<TeacherInfoFragment>noOp().injectMembers(addNewStudentFragment);
  }

  @Override
  public void injectF(ServiceCenterListFragment serviceCenterListFragment) {
    serviceCenterListFragmentMembersInjector.injectMembers(serviceCenterListFragment);
  }

  /**
   * TeacherListFragment is in the usercenter package but receives the selectcourse
   * TeacherListPresenter through its base-class chain.
   */
  @Override
  public void injectF(TeacherListFragment teacherListFragment) {
    teacherListFragmentMembersInjector.injectMembers(teacherListFragment);
  }

  /**
   * Sets the TransferClassPresenter plus the ClassTransferLogicPresenter and usercenter
   * TeacherListPresenter members in one call.
   */
  @Override
  public void injectF(TransferClassFragment transferClassFragment) {
    transferClassFragmentMembersInjector.injectMembers(transferClassFragment);
  }

  @Override
  public void injectF(CrossClassFragment crossClassFragment) {
    crossClassFragmentMembersInjector.injectMembers(crossClassFragment);
  }

  @Override
  public void injectF(SchedulerCourceDetialFragment schedulerCourceDetialFragment) {
    schedulerCourceDetialFragmentMembersInjector.injectMembers(schedulerCourceDetialFragment);
  }

  @Override
  public void injectF(OutlineCourceDetialFragment outlineCourceDetialFragment) {
    outlineCourceDetialFragmentMembersInjector.injectMembers(outlineCourceDetialFragment);
  }

  @Override
  public void injectF(CommentCourceDetialFragment commentCourceDetialFragment) {
    commentCourceDetialFragmentMembersInjector.injectMembers(commentCourceDetialFragment);
  }

  /**
   * SecondClassSchedulerFragment is nested in BasePYCourceDetialActivity and shares the
   * scheduler-list chain.
   */
  @Override
  public void injectF(BasePYCourceDetialActivity.SecondClassSchedulerFragment
      secondClassSchedulerFragment) {
    secondClassSchedulerFragmentMembersInjector.injectMembers(secondClassSchedulerFragment);
  }

  @Override
  public void injectF(CouponFragment couponFragment) {
    couponFragmentMembersInjector.injectMembers(couponFragment);
  }

  /**
   * Setters reject null immediately with NullPointerException, and build throws
   * IllegalStateException for any dependency still unset, so a component never exists without
   * both.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each call builds a new component with its own wiring and its own Activity cache, even from
     * the same Builder.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Returns this for chaining; calling it again replaces the module set earlier.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    /**
     * Returns this for chaining; the AppComponent is what retrofitHelperProvider reads the API
     * from.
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
