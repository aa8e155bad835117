/*
 * Base screen for a class detail page. It reads the class ids and flags from the launching intent,
 * builds a tabbed pager from mFragmentList, and shows class info, the chosen teacher, promotions
 * and a bottom action bar. The presenter loads the data and reports back through the
 * PYCourceContract.View callbacks, which store resultFace, build the schedule and outline
 * fragments and set the bottom bar state. The cart, kuabao, preselect, follow and register actions
 * each build a join point and a closure, and a login-check aspect decides whether the matching
 * aroundBody method runs. Registration runs in RegistPluginActivity, its result comes back through
 * onActivityResult, and the cart and preselect badges are refetched on every resume.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.BaseMVPRecycleviewFragment;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.courcedetail.adapter.SchedulerAdapter;
import com.elbevio.america.activity.mvp.courcedetail.model.ActivityBean;
import com.elbevio.america.activity.mvp.courcedetail.model.CourceTableBean;
import com.elbevio.america.activity.mvp.courcedetail.model.EvauationUrl;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialOnlineResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYMixClassBean;
import com.elbevio.america.activity.mvp.courcedetail.model.RegisterParamForEvaluate;
import com.elbevio.america.activity.mvp.courcedetail.presenter.CourceDetialScheluderListPresenter;
import com.elbevio.america.activity.mvp.courcedetail.presenter.PYCourceContract;
import com.elbevio.america.activity.mvp.courcedetail.presenter.PYCourcePresenter;
import com.elbevio.america.activity.mvp.courcedetail.widget.PYActivityView;
import com.elbevio.america.activity.mvp.courcedetail.widget.PYClassinfoDetialView;
import com.elbevio.america.activity.mvp.courcedetail.widget.UnCancelableDialog;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLogin;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLoginAspect;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLoginWithResult;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLoginWithResultAspect;
import com.elbevio.america.activity.mvp.login.model.GuestBean;
import com.elbevio.america.activity.mvp.login.view.GradActivity;
import com.elbevio.america.activity.mvp.login.view.LoginActivity;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ListContract;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.web.SchemeManagerActivity;
import com.elbevio.america.activity.mvp.widget.GridSpacingItemDecoration;
import com.elbevio.america.activity.utils.AppPermissionUtil;
import com.elbevio.america.activity.utils.IntentUtil;
import com.elbevio.america.activity.utils.ServiceTelUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 课程详情
 */
public abstract class BasePYCourceDetialActivity extends MvpActivity<PYCourcePresenter> implements PYCourceContract.View {
    /**
     * Server error codes that onRegistInnerError maps to specific dialogs. Any code not listed
     * there falls through to a plain toast.
     */
    public static final int CODE_REG_FAIL_8 = 50308;
    public static final int CODE_REG_FAIL_9 = 50309;
    public static final int YUXUAN_CODE_FAIL_NO = 51905;
    public static final int YUXUAN_CODE_FAIL_RUXUE = 51907;
    public static final int CODE_REG_FAIL_10 = 50310;
    public static final int CODE_REG_FAIL_4 = 50304;
    public static final int CODE_REG_FAIL_5 = 50305;
    public static final int CODE_REG_FAIL_14 = 50314;
    public static final int CODE_REG_FAIL_15 = 50315;
    public static final int ATTENTION_CODE_FAIL_NO = 190001;
    public static final int RequestCode_APPLICATION_DETAILS_SETTINGS = 103;

    public static final int RequestCode_CALL_PHONE = 102;

    // 登录校验切面用到的连接点
    private static JoinPoint.StaticPart toShopCartStaticPart;
    private static JoinPoint.StaticPart toKuabaoStaticPart;
    private static JoinPoint.StaticPart toYuxuanStaticPart;
    private static JoinPoint.StaticPart toAttentionStaticPart;
    private static JoinPoint.StaticPart toRegistStaticPart;

    static {
        // The static parts must exist before any toX method runs, because each of those methods
        // builds its runtime join point from one of them.
        initStaticParts();
    }

    private static void initStaticParts() {
        // Each static part describes a method-execution join point for one no-argument void method
        // of this class, with empty parameter and exception lists, so the login aspects can
        // inspect which action is running.
        Factory factory = new Factory("BasePYCourceDetialActivity.java", BasePYCourceDetialActivity.class);
        toShopCartStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toShopCart",
                        "com.elbevio.america.activity.mvp.courcedetail.view.BasePYCourceDetialActivity", "", "", "", "void"), 508);
        toKuabaoStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toKuabao",
                        "com.elbevio.america.activity.mvp.courcedetail.view.BasePYCourceDetialActivity", "", "", "", "void"), 546);
        toYuxuanStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toYuxuan",
                        "com.elbevio.america.activity.mvp.courcedetail.view.BasePYCourceDetialActivity", "", "", "", "void"), 556);
        toAttentionStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toAttention",
                        "com.elbevio.america.activity.mvp.courcedetail.view.BasePYCourceDetialActivity", "", "", "", "void"), 561);
        toRegistStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toRegist",
                        "com.elbevio.america.activity.mvp.courcedetail.view.BasePYCourceDetialActivity", "", "", "", "void"), 569);
    }

    /**
     * The cart menu item and its badge stay null until onCreateOptionsMenu runs, which is why
     * updateTopAndBottomNo checks the badge for null.
     */
    MenuItem rightMenuitem;
    TextView tv_cart_no_top;

    /**
     * Taken from the appid of the first recommended course in onGetRecommendCourse. selectTab
     * passes it to reportRecommendShow, which adds it only when it is not empty.
     */
    protected String abtest;
    /**
     * 课程id
     */
    protected String courseId;
    /**
     * 班级id
     */
    protected String claId;
    /**
     * 原班级id
     */
    private String oriClassId;
    /**
     * 现班级类型
     */
    protected int classtype;

    /**
     * secondClassType comes from the intent. quota starts as the raw cla_quota_num of the loaded
     * class, and the face path may replace it with a display label, so quota is not always
     * numeric.
     */
    protected String secondClassType;
    protected String quota;

    protected boolean isCourseRecommend;
    /**
     * Weak references to open detail screens launched as course recommendations, oldest first.
     * onPrepareIntent keeps at most four of them and finishes the oldest when a fifth arrives. The
     * weak references do not keep finished screens in memory.
     */
    private static LinkedList<WeakReference<BasePYCourceDetialActivity>> activities = new LinkedList<>();
    /**
     * Bound by view id. Reading these fields before the layout is bound gives null.
     */
    @BindView(R.id.pyClassinfo)
    PYClassinfoDetialView pyClassinfo;
    @BindView(R.id.recylerView)
    RecyclerView mRvTeacher;
    @BindView(R.id.layout_activity)
    LinearLayout layout_activity;

    /**
     * The checked tab id maps to pager index 0 to 3 in the listener in initEventAndData. The
     * underline and colour come from selectTab, not from the checked state.
     */
    @BindView(R.id.tablayout)
    RadioGroup mTabLayout;
    @BindView(R.id.tab_1)
    RadioButton tab1;
    @BindView(R.id.tab_2)
    RadioButton tab2;
    @BindView(R.id.tab_3)
    RadioButton tab3;
    @BindView(R.id.tab_4)
    RadioButton tab4;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_connect_customer)
    ImageView tvConnectCustomer;
    @BindView(R.id.tv_connect_customer2)
    ImageView tvConnectCustomer2;

    /**
     * layout_baoming, layout_guanzhu and layout_yuxuan are only ever set to VISIBLE here, each by
     * the registration state in the updateTopAndBottomNo overloads.
     */
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.regist_status)
    TextView regist_status;

    @BindView(R.id.layout_baoming)
    LinearLayout layout_baoming;
    @BindView(R.id.layout_guanzhu)
    LinearLayout layout_guanzhu;
    @BindView(R.id.layout_yuxuan)
    LinearLayout layout_yuxuan;

    @BindView(R.id.btn_choose_teacher)
    LinearLayout btn_choose_teacher;

    @BindView(R.id.btn_toyuxuan)
    LinearLayout btn_toyuxuan;

    // 只显示不选课
    @BindView(R.id.layout_select_teacher)
    LinearLayout layout_select_teacher;

    /**
     * Values of class_regist_time_state that both bean overloads of updateTopAndBottomNo switch
     * on. Any other value leaves the status text empty and changes no layout.
     */
    private static final int Preselect = 1;
    private static final int Focus = 2;
    private static final int cancleFocus = 3;
    private static final int Signup = 4;
    @BindView(R.id.iv_bottom_full_icon)
    TextView iv_bottom_full_icon;
    @BindView(R.id.btn_bottom_yuanxuan_yuxuan)
    TextView btn_bottom_yuanxuan_yuxuan;
    @BindView(R.id.tv_bottombar_yuxuan_yuxuanno)
    TextView tv_bottombar_yuxuan_yuxuanno;
    @BindView(R.id.btn_bottom_guanzhu_guanzhu)
    TextView btn_bottom_guanzhu_guanzhu;
    @BindView(R.id.btn_bottom_guanzhu_guanzhucancel)
    TextView btn_bottom_guanzhu_guanzhucancel;
    @BindView(R.id.btn_bottom_baoming_baoming)
    TextView btn_bottom_baoming_baoming;
    /**
     * Holds the last error dialog so onDialogError can dismiss it. Each error case in
     * onRegistInnerError replaces it with a new one.
     */
    private CommonDialog dialog;

    @BindView(R.id.chooseteaher_avaster)
    ImageView mChooseteaherAvaster;
    @BindView(R.id.chooseteaher_name)
    TextView mChooseteaherName;
    @BindView(R.id.img_teacher_type)
    ImageView img_teacher_type;

    /**
     * Page titles indexed by pager position, read by getPageTitle. The four strings are resolved
     * through the application context while the instance is being built.
     */
    protected String[] mTitles = {
            XesAPP.getAppComponent().getContext().getResources().getString(R.string.title_class_schedule),
            XesAPP.getAppComponent().getContext().getResources().getString(R.string.hk_course_content),
            XesAPP.getAppComponent().getContext().getResources().getString(R.string.hk_course_evaluate),
            XesAPP.getAppComponent().getContext().getResources().getString(R.string.hk_course_recommend)
    };
    /**
     * Shared by the pager adapter and selectTab, in display order. onGetRecommendCourse appends
     * the recommend page at the end.
     */
    protected List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Short-mode and full-mode variants of the schedule and outline pages, rebuilt on each face
     * detail load. The short variants are built with the flag true, the Full ones with false.
     */
    protected Fragment mSchedulerCourceDetialFragment;
    protected Fragment mCommentCourceDetialFragment;
    protected Fragment mOutlineCourceDetialFragment;

    protected Fragment mFragmentSchedulerFull;
    protected Fragment mFragmentOutlineFull;

    /**
     * From the intent. When true, the bottom bar, teacher picker, cart menu item and promotion
     * block are hidden.
     */
    protected boolean isJustShow = false;
    private Drawable tabline;
    private Drawable tabline_transparent;


    /**
     * resultFace stays null until the face detail loads. Registration, promotions and the
     * diagnosis dialog all read it.
     */
    protected PYCourceDetialFaceResponseBean resultFace;
    protected PYCourceDetialOnlineResponseBean resultOnline;
    protected PYChooseTeacherBean mPYChooseTeacherBean;

    /**
     * mTrackFromType comes from the track_from extra. cart_no and yuxuan_no cache the badge counts
     * between callbacks.
     */
    private String mTrackFromType;
    private int cart_no;
    private int yuxuan_no;
    /**
     * Set when the recommend page is added and reset to zero in onPause. Zero means no timing is
     * running.
     */
    protected long recommendStartTime;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // Missing string extras leave these fields null. classtype defaults to 0 and isJustShow to
        // false.
        this.courseId = intent.getStringExtra("courseId");
        this.claId = intent.getStringExtra("claId");
        this.classtype = intent.getIntExtra("classtype", 0);
        this.isJustShow = intent.getBooleanExtra("isJustShow", false);

        secondClassType = intent.getStringExtra("secondClassType");
        // Only written when the extra is present, so without the extra the field keeps its current
        // value.
        if (intent.hasExtra("oriClassId")) {
            oriClassId = intent.getStringExtra("oriClassId");
        }

        this.mTrackFromType = intent.getStringExtra("track_from");
        this.isCourseRecommend = intent.getBooleanExtra("isCourseRecommend", false);
        // With fewer than four entries, this screen is simply appended. With exactly four, the
        // first (oldest) entry's activity is finished, its reference removed and this screen
        // appended, so the list stays at four. The list grows only here, so no other size can
        // occur.
        if (isCourseRecommend) {
            if (activities.size() < 4) {
                activities.add(new WeakReference<BasePYCourceDetialActivity>(this));
            } else if (activities.size() == 4) {
                WeakReference<BasePYCourceDetialActivity> item = activities.get(0);
                // A reference whose activity is already gone is still removed. Only a live
                // activity is finished.
                if (item != null) {
                    BasePYCourceDetialActivity activity = item.get();
                    if (activity != null)
                        activity.finish();
                    activities.remove(item);
                }
                activities.add(new WeakReference<BasePYCourceDetialActivity>(this));
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.py_cource_detial_coordinator;
    }

    /**
     * Puts all four tabs back to the unselected underline and grey text before selectTab
     * highlights one. It relies on tabline_transparent having been loaded in initEventAndData.
     */
    private void resetTab() {
        tab1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, tabline_transparent);
        tab2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, tabline_transparent);
        tab3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, tabline_transparent);
        tab4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, tabline_transparent);
        tab1.setTextColor(getResources().getColor(R.color.COLOR_A1A5BB));
        tab2.setTextColor(getResources().getColor(R.color.COLOR_A1A5BB));
        tab3.setTextColor(getResources().getColor(R.color.COLOR_A1A5BB));
        tab4.setTextColor(getResources().getColor(R.color.COLOR_A1A5BB));
    }

    @Override
    protected void initEventAndData() {
        mPresenter.setActivity(this);

        setTitle(getString(R.string.course_detail));

        // Both customer-service icons follow one preference. INVISIBLE keeps their space in the
        // layout, so nothing shifts when they are hidden.
        if (PreferenceUtil.getBoolTrue("hk_show_cs")) {
            tvConnectCustomer.setVisibility(View.VISIBLE);
            tvConnectCustomer2.setVisibility(View.VISIBLE);
        } else {
            tvConnectCustomer.setVisibility(View.INVISIBLE);
            tvConnectCustomer2.setVisibility(View.INVISIBLE);
        }
        // Both underline drawables must be loaded before selectTab runs, because resetTab and the
        // highlight use them.
        tabline = mContext.getResources().getDrawable(R.drawable.shape_tab);
        tabline_transparent = mContext.getResources().getDrawable(R.drawable.shape_tabunselected);
        // Runs before the adapter is attached below, so any pages it puts in mFragmentList are
        // there on the first layout.
        initTabAndPagerData();

        // Tab clicks only move the pager. The page listener below then styles the tabs, so
        // highlighting always goes tab, pager, selectTab. An id outside the four tabs does
        // nothing.
        mTabLayout.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.tab_1:
                    this.mViewPager.setCurrentItem(0);
                    break;
                case R.id.tab_2:
                    this.mViewPager.setCurrentItem(1);
                    break;
                case R.id.tab_3:
                    this.mViewPager.setCurrentItem(2);
                    break;
                case R.id.tab_4:
                    this.mViewPager.setCurrentItem(3);
                    break;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Also fires on swipes, so swiping and tapping share one highlight path. The tab
                // is chosen by fragment type, not by position.
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        this.mViewPager.setAdapter(mFragmentPagerAdapter);
        // Keeps two pages on each side alive. With four pages, being on page 1 or 2 holds all of
        // them, while page 0 holds pages 0 to 2.
        this.mViewPager.setOffscreenPageLimit(2);

        initEachView();
        initBottomBar();

        // The bottom listeners are already set by now, but hiding the bar makes them unreachable
        // in show-only mode.
        if (isJustShow) {
            layout_bottom.setVisibility(View.GONE);
            layout_select_teacher.setVisibility(View.GONE);
        }

        // check() fires the tab listener, which asks for page 0, but setting the page that is
        // already current reports no onPageSelected. selectTab(0) is therefore called directly so
        // the first tab gets its underline.
        mTabLayout.check(R.id.tab_1);
        tab1.setTextColor(getResources().getColor(R.color.COLOR_1082FF));
        selectTab(0);


        pyClassinfo.setRuXueListener(new PYClassinfoDetialView.RuXueListener() {
            @Override
            public void toRuXue(PYCourceDetialFaceResponseBean resultFace) {
                // Only a loaded class with diagnose data does anything. An empty skip_url is left
                // as it is.
                if (resultFace != null && resultFace.diagnose != null) {
                    String url = resultFace.diagnose.skip_url;
                    if (!TextUtils.isEmpty(url)) {
                        // Adds the fromcard parameter with & when the URL already has a query,
                        // otherwise starts the query with ?. For example, a.html?x=1 becomes
                        // a.html?x=1&fromcard=... .
                        if (url.contains("?")) {
                            url = url + "&fromcard=选课详情页";
                        } else {
                            url = url + "?fromcard=选课详情页";
                        }
                    }
                    // Acts only when if_current is "0". Index 1 opens guest login. Index 2 fetches
                    // an evaluation URL when current_flag is "0" and otherwise opens the marked
                    // URL in a web view. Index 3 hands the raw skip_url, without the marker, to
                    // the scheme handler. Login and web view come back under
                    // REQUEST_CODE_EVALUATE.
                    if ("1".equals(resultFace.diagnose.current_index) && "0".equals(resultFace.diagnose.if_current)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("login_user_type", GuestBean.TPYE_YOUKE);
                        mContext.startActivityForResult(intent, RegistPluginActivity.REQUEST_CODE_EVALUATE);
                    } else if ("2".equals(resultFace.diagnose.current_index) && "0".equals(resultFace.diagnose.if_current)) {
                        if ("0".equals(resultFace.diagnose.current_flag)) {
                            mPresenter.getEvaluationInfo(0, "");
                        }
                        else {
                            AppWebViewActivity.startWebViewForResult(BasePYCourceDetialActivity.this, "", url, resultFace.getCla_level_id(), RegistPluginActivity.REQUEST_CODE_EVALUATE);
                        }
                    } else if ("3".equals(resultFace.diagnose.current_index) && "0".equals(resultFace.diagnose.if_current)) {
                        SchemeManagerActivity.startScheme(BasePYCourceDetialActivity.this, resultFace.diagnose.skip_url);
                    }
                }
            }
        });

        // Each of these global-layout listeners removes itself on its first call and does nothing
        // else, so each runs once per registration.
        ViewTreeObserver vto = pyClassinfo.getmLlTopLyaout().getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                pyClassinfo.getmLlTopLyaout().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        ViewTreeObserver ViewReyclerVto = pyClassinfo.getFeature().getRvTeam().getViewTreeObserver();
        ViewReyclerVto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                pyClassinfo.getFeature().getRvTeam().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


    }

    protected abstract void initEachView();

    /**
     * Positions at or beyond the list size are ignored and leave the current styling. For a valid
     * position, all tabs are reset and then the one whose fragment class matches is highlighted.
     * The recommend page also calls reportRecommendShow with the current abtest.
     */
    private void selectTab(int position) {
        if (position < mFragmentList.size()) {
            resetTab();
            Fragment fragment = mFragmentList.get(position);
            if (fragment instanceof SchedulerCourceDetialFragment || fragment instanceof SecondClassSchedulerFragment) {
                tab1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, tabline);
                tab1.setTextColor(getResources().getColor(R.color.COLOR_1082FF));
            } else if (fragment instanceof OutlineCourceDetialFragment) {
                tab2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, tabline);
                tab2.setTextColor(getResources().getColor(R.color.COLOR_1082FF));
            } else if (fragment instanceof CommentCourceDetialFragment) {
                tab3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, tabline);
                tab3.setTextColor(getResources().getColor(R.color.COLOR_1082FF));
            } else if (fragment instanceof RecommendCourceDetialFragment) {
                tab4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, tabline);
                tab4.setTextColor(getResources().getColor(R.color.COLOR_1082FF));
                reportRecommendShow(this.abtest);
            }
        }
    }

    /**
     * Builds the tracking parameters for the recommend page. abtest_id is added only when abtest
     * is not empty.
     */
    protected void reportRecommendShow(String abtest) {
        Map<String, String> map = new HashMap<>();
        map.put("page_name", "课程详情");
        if (!TextUtils.isEmpty(abtest)) {
            map.put("abtest_id", abtest);
        }
    }

    /**
     * 支持联系客服
     */
    @Override
    protected void setListener() {
        // Both customer-service icons open the same service phone dialog.
        tvConnectCustomer.setOnClickListener(v -> {
            takePhone();
        });
        tvConnectCustomer2.setOnClickListener(v -> {
            takePhone();
        });
    }

    private void takePhone() {
        ServiceTelUtil.showServiceTelDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both counts are refetched on each resume, so returning from the cart or from
        // registration brings fresh badges. Both requests use the stored token.
        mPresenter.getShopingCartNumber(PreferenceUtil.getStr("token"));
        mPresenter.getYuxuanNumber(PreferenceUtil.getStr("token"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activities.size() > 0) {
            WeakReference<BasePYCourceDetialActivity> item = activities.get(activities.size() - 1);
            if (item != null && item.get() != null && item.get() == this) {
                activities.remove(item);
            }

        }
    }

    @Override
    public void onGetShopingCartNumber(int number) {
        // Both count callbacks share one redraw, so whichever arrives first, each redraw shows the
        // latest cached value of both counts.
        cart_no = number;
        updateTopAndBottomNo();
    }

    @Override
    public void onGetMyYuxuanNumber(int number) {
        yuxuan_no = number;
        updateTopAndBottomNo();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_courcedetial, menu);
        rightMenuitem = menu.findItem(R.id.menu_cart);
        // The badge view exists only after inflation. updateTopAndBottomNo skips the top badge
        // while this field is still null.
        tv_cart_no_top = (TextView) rightMenuitem.getActionView().findViewById(R.id.tv_cart_no_top);
        // Clicks on the custom action view go through the login-checked toShopCart. The item is
        // hidden entirely in show-only mode.
        rightMenuitem.getActionView().setOnClickListener(v -> {
            toShopCart();
        });
        rightMenuitem.setVisible(!isJustShow);
        return true;
    }


    /**
     * Reads mFragmentList on every call, so after a page is added, notifyDataSetChanged is enough.
     * Titles come from mTitles at the same index as the page.
     */
    protected FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    };


    /**
     * 将位图缩放到指定宽高
     */
    public static Bitmap getNewSizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Each axis gets its own factor, target size over source size. For example, scaling
        // 200x100 to 100x100 gives factors 0.5 and 1.0.
        float scaleWidth = (float) newWidth / bitmap.getWidth();
        float scaleHeight = (float) newHeight / bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // Uses the whole source rectangle with filtering. The result is a new bitmap of about
        // newWidth by newHeight.
        Bitmap bit1Scale = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);

        return bit1Scale;
    }

    /**
     * 获取该View的截图
     */
    private Bitmap getViewBitmap(View addViewContent) {
        // The height keeps an 851:1080 ratio to the screen width. For example, a width of 1080
        // gives 851, and a width of 720 gives 567, since 612720 / 1080 = 567.33 and integer
        // division truncates.
        int viewWidth = ScreenUtil.getScreenWidth(this);
        int viewHeight = 851 * viewWidth / 1080;
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        // Filled with white first, so any transparent parts of the view end up on white. The
        // canvas clips whatever does not fit the bitmap.
        bitmap.eraseColor(Color.parseColor("#FFFFFF"));
        Canvas canvas = new Canvas(bitmap);

        addViewContent.draw(canvas);

        return bitmap;
    }


    /************************************************底部点击跳转**************************************************/

    // 跳转到购物车
    @CheckLogin
    private void toShopCart() {
        // Builds this call's join point and gives CheckLoginAspect a closure holding the activity
        // and the join point. The aspect decides whether AjcClosure1 runs toShopCart_aroundBody0.
        // Any Throwable goes back out through rethrow unchanged, so checked exceptions are not
        // wrapped.
        try {
            JoinPoint point = Factory.makeJP(toShopCartStaticPart, this, this);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] state = {this, point};
            aspect.weaveJoinPoint(new BasePYCourceDetialActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The real cart navigation, reached through AjcClosure1 when the aspect proceeds.
     */
    static final void toShopCart_aroundBody0(BasePYCourceDetialActivity activity, JoinPoint point) {
        IntentUtil.toShoppingRecommend(activity);
    }

    private void initBottomBar() {

        // 立即报名
        btn_bottom_baoming_baoming.setOnClickListener(view -> {
            toRegist();
        });

        // Cancelling a follow first asks for confirmation. The confirm button calls the presenter
        // directly with type 1 rather than going through the login-checked toAttention.
        // onAttentionSucc treats any non-zero type as a cancel.
        btn_bottom_guanzhu_guanzhucancel.setOnClickListener(view -> {
            CommonDialog dialog = new CommonDialog(BasePYCourceDetialActivity.this);
            dialog.setTitle(getString(R.string.cancel_concern));
            dialog.setContent(getString(R.string.hk_cancel_attention_tip));
            dialog.setPositiveButton(getString(R.string.cancel_concern), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.toAttention(claId, PreferenceUtil.getStr("student_id"), 1);
                }
            });
            dialog.show();
        });

        // 关注
        btn_bottom_guanzhu_guanzhu.setOnClickListener(view -> {
            toAttention();
        });

        // btn_toyuxuan opens kuabao through the login-checked toKuabao. The preselect action is on
        // btn_bottom_yuanxuan_yuxuan below.
        btn_toyuxuan.setOnClickListener(view -> {
            toKuabao();
        });

        // 预选
        btn_bottom_yuanxuan_yuxuan.setOnClickListener(view -> {
            toYuxuan();
        });
    }

    // 跨堡
    @CheckLogin
    private void toKuabao() {
        // Same pattern as toShopCart: CheckLoginAspect receives the closure, and AjcClosure3 runs
        // toKuabao_aroundBody2 if the aspect proceeds.
        try {
            JoinPoint point = Factory.makeJP(toKuabaoStaticPart, this, this);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] state = {this, point};
            aspect.weaveJoinPoint(new BasePYCourceDetialActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void toKuabao_aroundBody2(BasePYCourceDetialActivity activity, JoinPoint point) {
        IntentUtil.tokuabao(activity);
    }


    /**
     * Always shows the assistant badge and the avatar. With a chosen teacher it shows the name and
     * loads the head image, using the default teacher icon as placeholder. Without one it clears
     * the name and shows the default icon. When torefresh is true and a teacher is set, it goes on
     * to the login-checked toRegist.
     */
    protected void updateChooseTeacher(boolean torefresh) {
        img_teacher_type.setImageResource(R.mipmap.py_list_ic_assisant);
        img_teacher_type.setVisibility(View.VISIBLE);
        if (mPYChooseTeacherBean != null) {
            mChooseteaherAvaster.setVisibility(View.VISIBLE);
            mChooseteaherName.setText("" + mPYChooseTeacherBean.getTeacher());
            ImageLoaderManager.getInstance().loadCircleBorderTopImage(mPYChooseTeacherBean.getHead(), R.mipmap.icon_default_teacher,
                    mChooseteaherAvaster, 1f, 0);
        } else {
            mChooseteaherName.setText("");
            mChooseteaherAvaster.setVisibility(View.VISIBLE);
            mChooseteaherAvaster.setImageResource(R.mipmap.icon_default_teacher);
        }
        if (torefresh && mPYChooseTeacherBean != null) {
            toRegist();
        }
    }

    @Override
    public void onGetTeacherListSucc(List<PYChooseTeacherBean> result, boolean istoOrder) {
    }

    /**
     * 预选
     */
    @CheckLoginWithResult
    private void toYuxuan() {
        // Uses the with-result login aspect, unlike toShopCart and toKuabao. AjcClosure5 runs the
        // body, which sends the preselect request for claId.
        try {
            JoinPoint point = Factory.makeJP(toYuxuanStaticPart, this, this);
            CheckLoginWithResultAspect aspect = CheckLoginWithResultAspect.aspectOf();
            Object[] state = {this, point};
            aspect.weaveJoinPoint(new BasePYCourceDetialActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void toYuxuan_aroundBody4(BasePYCourceDetialActivity activity, JoinPoint point) {
        activity.mPresenter.toYuxuan(activity.claId);
    }

    /**
     * 关注
     */
    @CheckLoginWithResult
    private void toAttention() {
        // Same with-result aspect as toYuxuan. AjcClosure7 runs toAttention_aroundBody6 if the
        // aspect proceeds.
        try {
            JoinPoint point = Factory.makeJP(toAttentionStaticPart, this, this);
            CheckLoginWithResultAspect aspect = CheckLoginWithResultAspect.aspectOf();
            Object[] state = {this, point};
            aspect.weaveJoinPoint(new BasePYCourceDetialActivity$AjcClosure7(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void toAttention_aroundBody6(BasePYCourceDetialActivity activity, JoinPoint point) {
        // Type 0 asks for a follow. onAttentionSucc uses the same 0 versus other split to swap the
        // follow buttons.
        activity.mPresenter.toAttention(activity.claId, PreferenceUtil.getStr("student_id"), 0);
    }

    /**
     * 报名
     */
    @CheckLoginWithResult
    private void toRegist() {
        // Same with-result aspect. AjcClosure9 runs toRegist_aroundBody8, which opens the
        // registration screen.
        try {
            JoinPoint point = Factory.makeJP(toRegistStaticPart, this, this);
            CheckLoginWithResultAspect aspect = CheckLoginWithResultAspect.aspectOf();
            Object[] state = {this, point};
            aspect.weaveJoinPoint(new BasePYCourceDetialActivity$AjcClosure9(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void toRegist_aroundBody8(BasePYCourceDetialActivity activity, JoinPoint point) {
        activity.toRegistPlugin();
    }

    public void toRegistPlugin() {
        // Registration without an OMO class: delegates with an empty id and name.
        toRegistPlugin("", "");
    }

    public void toRegistPlugin(String omoClassId, String omoClassName) {
        // classinfo is always put, even when resultFace is null. The evaluation parameters are
        // added only once the class has loaded, copied field by field from resultFace.
        Intent intent = new Intent(this, RegistPluginActivity.class);
        intent.putExtra("claId", claId);
        intent.putExtra("isSecondClass", false);
        intent.putExtra("classinfo", resultFace);
        if (resultFace != null) {
            RegisterParamForEvaluate registerParamForEvaluate = new RegisterParamForEvaluate();
            registerParamForEvaluate.gradeId = resultFace.getCla_grade_id();
            registerParamForEvaluate.gradeName = resultFace.getCla_grade_name();
            registerParamForEvaluate.levelId = resultFace.getCla_level_id();
            registerParamForEvaluate.subjectId = resultFace.getCla_subject_ids();
            registerParamForEvaluate.subjectName = resultFace.getCla_subject_names();
            registerParamForEvaluate.termId = resultFace.getCla_term_id();
            registerParamForEvaluate.termName = resultFace.getCla_term_name();
            registerParamForEvaluate.year = resultFace.getCla_year();
            intent.putExtra("paramForEvaluate", registerParamForEvaluate);
        }
        // The outcome comes back to onActivityResult under REQUEST_CODE_REGIST.
        startActivityForResult(intent, RegistPluginActivity.REQUEST_CODE_REGIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from registration is read. Status 0 counts as success and bumps the
        // cart badge. Status 1 passes the code as text to onRegistFail, with 0 when no code is
        // given. A missing status (-1) or any other value does nothing.
        if (requestCode == RegistPluginActivity.REQUEST_CODE_REGIST && resultCode == Activity.RESULT_OK) {
            int status = data.getIntExtra("status", -1);
            if (status == 0) {
                onRegistSucc();
            }
            if (status == 1) {
                int code = data.getIntExtra("code", 0);
                onRegistFail(String.valueOf(code));
            }
        }

        // Any RESULT_OK from login or from a web view started with REQUEST_CODE_EVALUATE calls
        // doRetry.
        if (requestCode == RegistPluginActivity.REQUEST_CODE_EVALUATE && resultCode == Activity.RESULT_OK) {
            doRetry();
        }
    }

    /**
     * Redraws both badges from the cached counts. Zero or a negative count hides a badge with
     * INVISIBLE, so the layout keeps its space, and the null checks cover calls made before the
     * views exist. For example, cart_no 3 shows "3", while yuxuan_no 0 hides the preselect badge.
     */
    private void updateTopAndBottomNo() {
        if (tv_cart_no_top != null) {
            if (cart_no <= 0) {
                tv_cart_no_top.setVisibility(View.INVISIBLE);
            } else {
                tv_cart_no_top.setVisibility(View.VISIBLE);
                tv_cart_no_top.setText(String.valueOf(cart_no));
            }
        }
        if (tv_bottombar_yuxuan_yuxuanno != null) {
            if (yuxuan_no > 0) {
                tv_bottombar_yuxuan_yuxuanno.setText(String.valueOf(yuxuan_no));
                tv_bottombar_yuxuan_yuxuanno.setVisibility(View.VISIBLE);
            } else {
                tv_bottombar_yuxuan_yuxuanno.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Online variant. The status text is the count followed by a state label, with a space only
     * before the Preselect label. The count is compared with "0" through equals to hide the status
     * line. The full tag is then hidden and shown again only when secondClassType is "1" and quota
     * is "0", in which case registration is also disabled.
     */
    private void updateTopAndBottomNo(PYCourceDetialOnlineResponseBean.ClassBean result) {
        int registStatus = result.getClass_regist_time_state();
        String registNumber = "";
        switch (registStatus) {
            case Preselect:// 已预选
                registNumber = result.getClass_course_num() + " " + getString(R.string.hk_aleardy_yuxuan);
                layout_yuxuan.setVisibility(View.VISIBLE);
                break;
            case Focus:
                registNumber = result.getClass_course_num() + getString(R.string.hk_guanzhu);
                layout_guanzhu.setVisibility(View.VISIBLE);
                btn_bottom_guanzhu_guanzhucancel.setVisibility(View.GONE);
                btn_bottom_guanzhu_guanzhu.setVisibility(View.VISIBLE);
                break;
            case cancleFocus:// 已关注
                registNumber = result.getClass_course_num() + getString(R.string.hk_guanzhu);
                layout_guanzhu.setVisibility(View.VISIBLE);
                btn_bottom_guanzhu_guanzhucancel.setVisibility(View.VISIBLE);
                btn_bottom_guanzhu_guanzhu.setVisibility(View.GONE);
                break;
            case Signup:// 已报名
                registNumber = result.getClass_course_num() + getString(R.string.hk_aleardy_regist);
                layout_baoming.setVisibility(View.VISIBLE);
                break;
        }

        regist_status.setText(registNumber);

        if ("0".equals(result.getClass_course_num())) {
            regist_status.setVisibility(View.GONE);
        } else {
            regist_status.setVisibility(View.VISIBLE);
        }

        iv_bottom_full_icon.setVisibility(View.GONE);
        if ("1".equals(secondClassType) && "0".equals(quota)) {
            iv_bottom_full_icon.setVisibility(View.VISIBLE);
            iv_bottom_full_icon.setText(R.string.hk_tag_yiman);
            iv_bottom_full_icon.setTextColor(getResources().getColor(R.color.COLOR_ABAEC2));
            iv_bottom_full_icon.setBackgroundResource(R.drawable.shape_full_tag_newui);
            btn_bottom_baoming_baoming.setEnabled(false);
            btn_bottom_baoming_baoming.setBackgroundResource(R.drawable.button_submit_unable);
        }
    }

    /**
     * Face variant. The status line is hidden when the count is 0 and always hidden after Signup.
     * In the Focus state, counts above 20 are replaced by the single string hk_attention_20more:
     * for example, 15 shows "15" plus the label, while 25 shows only that string.
     */
    private void updateTopAndBottomNo(PYCourceDetialFaceResponseBean result) {
        int registStatus = result.getClass_regist_time_state();
        String registNumber = "";

        if (result.getClass_course_num() == 0)
            regist_status.setVisibility(View.GONE);
        else
            regist_status.setVisibility(View.VISIBLE);
        switch (registStatus) {
            case Preselect:// 已预选
                registNumber = result.getClass_course_num() + " " + getString(R.string.hk_aleardy_yuxuan);
                layout_yuxuan.setVisibility(View.VISIBLE);
                break;
            case Focus:
                if (result.getClass_course_num() <= 20) {
                    registNumber = result.getClass_course_num() + getString(R.string.hk_guanzhu);
                } else {
                    registNumber = getString(R.string.hk_attention_20more);
                }
                layout_guanzhu.setVisibility(View.VISIBLE);
                btn_bottom_guanzhu_guanzhucancel.setVisibility(View.GONE);
                btn_bottom_guanzhu_guanzhu.setVisibility(View.VISIBLE);
                break;
            case cancleFocus:// 已关注
                registNumber = result.getClass_course_num() + getString(R.string.hk_guanzhu);
                layout_guanzhu.setVisibility(View.VISIBLE);
                btn_bottom_guanzhu_guanzhucancel.setVisibility(View.VISIBLE);
                btn_bottom_guanzhu_guanzhu.setVisibility(View.GONE);
                break;
            case Signup:// 已报名
                registNumber = result.getClass_course_num() + getString(R.string.hk_aleardy_regist);
                layout_baoming.setVisibility(View.VISIBLE);
                regist_status.setVisibility(View.GONE);
                break;
        }
        regist_status.setText(registNumber);

        // A non-empty quota other than "0" shows the tag. A numeric quota becomes "N " followed by
        // hk_tag_shengyu, so "3" becomes "3 ...". This text is stored back into quota, so a later
        // call sees text and skips the parsing. An empty or "0" quota leaves the tag's visibility
        // unchanged.
        if (!TextUtils.isEmpty(quota) && !"0".equalsIgnoreCase(quota)) {
            iv_bottom_full_icon.setVisibility(View.VISIBLE);
            if (ListUtils.isInteger(quota)) {
                quota = getTypeByQuota(Integer.parseInt(quota));
            }
            iv_bottom_full_icon.setText(quota);

            // The colour follows the tag text. Text equal to hk_tag_rebao gets COLOR_FA4250, text
            // equal to hk_tag_zengkai gets COLOR_1CB6C4, and anything else, including
            // remaining-seat text, gets COLOR_A1A5BB, each with its own shape.
            if (getString(R.string.hk_tag_rebao).equals(quota)) {
                iv_bottom_full_icon.setTextColor(getResources().getColor(R.color.COLOR_FA4250));
                iv_bottom_full_icon.setBackgroundResource(R.drawable.shape_hot_tag_newui);
            } else if (getString(R.string.hk_tag_zengkai).equals(quota)) {
                iv_bottom_full_icon.setTextColor(getResources().getColor(R.color.COLOR_1CB6C4));
                iv_bottom_full_icon.setBackgroundResource(R.drawable.shape_zengkai_tag_newui);
            } else {
                iv_bottom_full_icon.setTextColor(getResources().getColor(R.color.COLOR_A1A5BB));
                iv_bottom_full_icon.setBackgroundResource(R.drawable.shape_full_tag_newui);
            }
        }
    }

    @Override
    public void onLoadCourceDetialFaceUnsucc() {
    }

    @Override
    public void onLoadCourceDetialFaceSucc(PYCourceDetialFaceResponseBean result) {
        // stateMain is shown first, and stateEmpty then replaces it when the result is null.
        stateMain();
        if (result == null) {
            stateEmpty();
        } else {
            resultFace = result;
            // Flattens every stage's lesson list into one outline list, in stage order; a stage with
            // no list adds nothing.
            List<PYCourceDetialFaceResponseBean.ClaStageMsgBean.ClaDetailMsgBean> mClaDetailMsgBeanList = new ArrayList<>();
            if (result.getCla_satge_msg() != null) {
                for (int i = 0; i < result.getCla_satge_msg().size(); i++) {
                    PYCourceDetialFaceResponseBean.ClaStageMsgBean stage = (PYCourceDetialFaceResponseBean.ClaStageMsgBean) result.getCla_satge_msg().get(i);
                    if (stage.getList() != null) {
                        mClaDetailMsgBeanList.addAll(stage.getList());
                    }
                }
            }
            // The short and full schedule pages each get their own PYMixClassBean.fork of the
            // result. Both outline pages share the one flattened list built above.
            mSchedulerCourceDetialFragment = SchedulerCourceDetialFragment.newInstance(
                    result, PYMixClassBean.fork(result), true);
            mFragmentSchedulerFull = SchedulerCourceDetialFragment.newInstance(
                    result, PYMixClassBean.fork(result), false);
            mOutlineCourceDetialFragment = OutlineCourceDetialFragment.newInstance(
                    mClaDetailMsgBeanList, true);
            mFragmentOutlineFull = OutlineCourceDetialFragment.newInstance(
                    mClaDetailMsgBeanList, false);
            // resultFace is already set by this point, which onGetActivityListSucc needs when it
            // reads the grade id and name. updateClassinfo stores quota before drawing the bottom
            // bar.
            updateClassinfo(result);
            onGetActivityListSucc(result.promotion_list);
        }
    }

    @Override
    public void onGetRecommendCourse(List<PYListDataResponse.PYLessonInfo> result) {
        // Any non-null result, even an empty one, shows tab4 and appends one recommend page.
        // abtest is taken only when the list has a first item. recommendStartTime starts the timer
        // that onPause reads.
        if (result != null) {
            if (result.size() > 0) {
                this.abtest = result.get(0).appid;
            }
            tab4.setVisibility(View.VISIBLE);
            RecommendCourceDetialFragment fragment = new RecommendCourceDetialFragment();
            fragment.showCourse(result, claId);
            mFragmentList.add(fragment);
            mFragmentPagerAdapter.notifyDataSetChanged();
            this.recommendStartTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While a recommend timer is running, this computes whole seconds since it started: 12345
        // ms gives "12". It pairs that with the track_from page name, then resets the timer so a
        // later pause without a new start adds nothing.
        if (recommendStartTime != 0) {
            Map<String, String> map = new HashMap<>();
            map.put("page_name", mTrackFromType);
            map.put("event_duration", (System.currentTimeMillis() - recommendStartTime) / 1000 + "");
            recommendStartTime = 0;
        }
    }

    private void updateClassinfo(PYCourceDetialOnlineResponseBean.ClassBean result) {
        quota = result.getCla_quota_num();
        // claBizType is set on the passed bean itself before binding, so the info view sees
        // secondClassType. quota is set first because updateTopAndBottomNo reads it.
        result.claBizType = this.secondClassType;
        pyClassinfo.bindData(result);
        // 展示选中的老师
        updateChooseTeacher(false);

        updateTopAndBottomNo(result);
    }

    private void updateClassinfo(PYCourceDetialFaceResponseBean result) {
        // quota must be set before updateTopAndBottomNo, which reads it and may rewrite it as a
        // label.
        quota = result.getCla_quota_num();
        pyClassinfo.bindData(result);
        updateTopAndBottomNo(result);
    }

    private String getTypeByQuota(int leftNum) {
        // For example, 3 gives "3 " followed by the hk_tag_shengyu string.
        return leftNum + " " + getString(R.string.hk_tag_shengyu);
    }

    protected abstract void initTabAndPagerData();

    /**
     * 预选成功
     */
    @Override
    public void onYuxuanSucc() {
        CommonDialog dialog = new CommonDialog(BasePYCourceDetialActivity.this);
        dialog.setTitle(getString(R.string.hk_yuxuan_succ));
        dialog.setContent(getString(R.string.hk_yuxuan_succ_tip));
        dialog.setOneButton(getString(R.string.i_got_it), null);
        dialog.show();

        // The preselect count is raised locally instead of being refetched. The next onResume
        // loads the server's number.
        yuxuan_no++;
        updateTopAndBottomNo();
    }

    @Override
    public void onAttentionSucc(int type) {
        // Type 0 is a follow. It shows a dialog whose button asks non-guests for notification
        // permission, and swaps to the cancel button. Any other type is a cancel: it swaps back to
        // the follow button and shows a toast.
        if (type == 0) {
            CommonDialog dialog = new CommonDialog(BasePYCourceDetialActivity.this);
            dialog.setTitle(getString(R.string.hk_attention_succ));
            dialog.setContent(getString(R.string.hk_attention_succ_tip));
            dialog.setOneButton(getString(R.string.i_got_it), v -> {
                if (!GuestBean.isGuest()) {
                    AppPermissionUtil.getNotification(this, getString(R.string.hk_guanzhu_succ), null);
                }
            });

            dialog.show();
            btn_bottom_guanzhu_guanzhucancel.setVisibility(View.VISIBLE);
            btn_bottom_guanzhu_guanzhu.setVisibility(View.GONE);
        } else {
            btn_bottom_guanzhu_guanzhucancel.setVisibility(View.GONE);
            btn_bottom_guanzhu_guanzhu.setVisibility(View.VISIBLE);
            ToastUtil.show(this, getString(R.string.hk_cancel_guanzhui_succ));
        }
    }

    public void onRegistSucc() {
        // A local increment of the cart badge. The server count replaces it on the next onResume.
        cart_no++;
        updateTopAndBottomNo();
    }

    public void onRegistFail(String msg) {

    }

    public void onGetActivityListSucc(List<ActivityBean> result) {
        // An empty list or show-only mode hides the block. Otherwise one PYActivityView is added
        // per promotion without removing earlier views, so each call appends. resultFace's grade
        // id and name are read for every item.
        if (ListUtils.isEmpty(result) || isJustShow) {
            layout_activity.setVisibility(View.GONE);
        } else {
            layout_activity.setVisibility(View.VISIBLE);
            for (ActivityBean activityBean : result) {
                PYActivityView activityView = new PYActivityView(this);
                activityView.setJustShow(isJustShow);
                activityView.setClsid(claId);
                activityView.bindData(activityBean, resultFace.getCla_grade_id(),
                        resultFace.getCla_grade_name(), mTrackFromType, classtype);
                layout_activity.addView(activityView);
            }
        }
    }


    @Override
    public void onGetEvaluationUrlSucc(EvauationUrl evauationUrl) {
        // Uses REQUEST_CODE_EVALUATE so that an OK return calls doRetry. The level id falls back
        // to "" while no class is loaded.
        AppWebViewActivity.startWebViewForResult(this, "", evauationUrl.url, resultFace == null ? "" : resultFace.getCla_level_id(), RegistPluginActivity.REQUEST_CODE_EVALUATE);
    }

    // 报名、预选、关注失败时的弹窗
    @Override
    public void onRegistInnerError(int msgCode, String msg, String timeinfo, boolean isSecondClass, boolean isAttention) {
        // CODE_REG_FAIL_5 is handled only for second-class flows; for other flows this code leaves
        // everything as it is. Every other code first hides the loading dialog and then picks a
        // dialog. All of these are UnCancelableDialogs, so the user must press a button, and most
        // buttons end in onDialogError.
        if (msgCode == CODE_REG_FAIL_5) {
            if (isSecondClass) {
                hideLoadingDialog();
                dialog = new UnCancelableDialog(BasePYCourceDetialActivity.this);
                dialog.setContent(msg);
                dialog.setOneButton(getResources().getString(R.string.i_got_it), v -> {
                    onDialogError();
                });
                dialog.show();
            }
        } else {
            hideLoadingDialog();
            switch (msgCode) {
                // Offers to correct the grade: opens GradActivity with the saved grade id and
                // city, with save set to true and request code 16, then dismisses the dialog.
                case CODE_REG_FAIL_4:
                    dialog = new UnCancelableDialog(BasePYCourceDetialActivity.this);
                    dialog.setContent(msg);
                    dialog.setNegativeButton(getResources().getString(R.string.close), v -> {
                        onDialogError();
                    });
                    dialog.setPositiveButton(getResources().getString(R.string.hk_tocorrect), v -> {
                        Intent intent = new Intent(BasePYCourceDetialActivity.this, GradActivity.class);
                        intent.putExtra("selected", PreferenceUtil.getStr("user_grade_id"));
                        intent.putExtra("cityCode", PreferenceUtil.getStr("local_city"));
                        intent.putExtra("save", true);
                        startActivityForResult(intent, 16);
                        onDialogError();

                    });
                    dialog.show();
                    break;

                case CODE_REG_FAIL_8:
                    // The message is two resource strings with timeinfo between them, each part
                    // separated by a space.
                    String msgall = getResources().getString(R.string.hk_haimeidao) + " " + timeinfo + " " + getResources().getString(R.string.hk_to_regist);
                    dialog = new UnCancelableDialog(BasePYCourceDetialActivity.this);
                    dialog.setContent(msgall);
                    dialog.setOneButton(getResources().getString(R.string.i_got_it), v -> {
                        onDialogError();
                    });
                    dialog.show();
                    break;

                // Both codes offer a diagnosis. The button dismisses the dialog. With a loaded
                // class it sends its year, term, subject and grade to getEvaluationUrl, whose
                // answer opens in onGetEvaluationUrlSucc. Without a loaded class nothing further
                // happens.
                case YUXUAN_CODE_FAIL_RUXUE:
                case CODE_REG_FAIL_9:
                    dialog = new UnCancelableDialog(BasePYCourceDetialActivity.this);
                    dialog.setContent(msg);
                    dialog.setNegativeButton(getResources().getString(R.string.close), v -> {
                        onDialogError();
                    });
                    dialog.setPositiveButton(getResources().getString(R.string.hk_zhenduan), v -> {
                        dialog.dismiss();
                        if (resultFace == null)
                            return;

                        Map<String, String> params = new HashMap<>();
                        params.put("year", resultFace.getCla_year());
                        params.put("termId", resultFace.getCla_term_id());
                        params.put("termName", resultFace.getCla_term_name());
                        params.put("subjectId", resultFace.getCla_subject_ids());
                        params.put("subjectName", resultFace.getCla_subject_names());
                        params.put("gradeId", resultFace.getCla_grade_id());
                        params.put("gradeName", resultFace.getCla_grade_name());

                        mPresenter.getEvaluationUrl(params);
                    });
                    dialog.show();
                    break;

                // These three codes share a plain server message with a single button.
                case ATTENTION_CODE_FAIL_NO:
                case YUXUAN_CODE_FAIL_NO:
                case CODE_REG_FAIL_10:
                    dialog = new UnCancelableDialog(BasePYCourceDetialActivity.this);
                    dialog.setContent(msg);
                    dialog.setOneButton(getResources().getString(R.string.i_got_it), v -> {
                        onDialogError();
                    });
                    dialog.show();
                    break;

                // 报名截止
                case CODE_REG_FAIL_14:
                    // timeinfo is appended straight after the resource string, with no space
                    // between.
                    String msgend = XesAPP.getInstance().getString(R.string.registration_ended_at) + timeinfo;
                    dialog = new UnCancelableDialog(BasePYCourceDetialActivity.this);
                    dialog.setContent(msgend);
                    dialog.setOneButton(getResources().getString(R.string.i_got_it), v -> {
                        onDialogError();
                    });
                    dialog.show();
                    break;
                case CODE_REG_FAIL_15:
                    // timeinfo sits between two resource strings, again with no spaces added.
                    String msgclass = XesAPP.getInstance().getString(R.string.hk_time_regist_yi) + timeinfo + XesAPP.getInstance().getString(R.string.hk_end_class_jie);
                    dialog = new UnCancelableDialog(BasePYCourceDetialActivity.this);
                    dialog.setContent(msgclass);
                    dialog.setOneButton(getResources().getString(R.string.i_got_it), v -> {
                        onDialogError();
                    });
                    dialog.show();
                    break;

                default:
                    // Any unlisted code shows the server message as a toast and dismisses an
                    // earlier dialog, if there is one.
                    ToastUtil.show(this, msg);
                    onDialogError();
                    break;
            }
        }
    }

    @Override
    public void onDialogError() {
        // Hides loading and dismisses the stored dialog if one has been created. The field keeps
        // its reference afterwards.
        hideLoadingDialog();
        if (dialog != null)
            dialog.dismiss();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original Throwable, checked or not, is
        // thrown as it is. The declared RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    /**
     * Schedule page for second-class courses. It shows the lesson table in a grid of up to four
     * columns; in short mode it can trim to the first four lessons with a see-more button, and in
     * full mode it adds a mixed online schedule block.
     */
    public static class SecondClassSchedulerFragment extends BaseMVPRecycleviewFragment<CourceDetialScheluderListPresenter>
            implements ListContract.View {
        @BindView(R.id.descBuyAndZeng)
        TextView mDescBuyAndZeng;
        @BindView(R.id.recylerViewBuyAndZeng)
        RecyclerView mRecylerViewBuyAndZeng;
        @BindView(R.id.layoutBuyAndZeng)
        LinearLayout mLayoutBuyAndZeng;
        @BindView(R.id.btn_see_more_outline)
        TextView mBtnSeeMoreOutline;
        @BindView(R.id.tvtitle)
        TextView mTvtitle;
        @BindView(R.id.nestedScrollView)
        NestedScrollView mNestedScrollView;
        static final int GRID_SIZE = 4;
        private List<CourceTableBean> mCourceTableBeanList;
        private boolean isShortMode = false;
        private PYMixClassBean mPYMixClassBean;

        public static SecondClassSchedulerFragment newInstance(List<CourceTableBean> courceTableBeanList,
                                                               PYMixClassBean pyMixClassBean, boolean isShortmode) {
            Bundle args = new Bundle();
            // The list must already be Serializable, for example an ArrayList, because it is cast
            // before being put. shortMode is stored as a Serializable Boolean and read back with
            // getBoolean.
            args.putSerializable("list", (Serializable) courceTableBeanList);
            args.putSerializable("mPYMixClassBean", pyMixClassBean);
            args.putSerializable("shortMode", isShortmode);
            SecondClassSchedulerFragment fragment = new SecondClassSchedulerFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                // Unchecked cast back to the list type put by newInstance. Without arguments, all
                // three fields keep their defaults.
                mCourceTableBeanList = (List<CourceTableBean>) getArguments().getSerializable("list");
                mPYMixClassBean = (PYMixClassBean) getArguments().getSerializable("mPYMixClassBean");
                isShortMode = getArguments().getBoolean("shortMode");
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.secondclass_scheduler_cource_detial_fragment;
        }

        @Override
        protected void initEventAndData() {
            // The order matters here. The full list is loaded first, the column count is then
            // chosen from mList, and short mode may then trim the shown items to four. The mix
            // block appears only in full mode, and the scroll reset is posted so it runs after
            // layout.
            super.initEventAndData();
            onDataLoaded(true, mCourceTableBeanList);
            changeLayoutManager();
            setShortMode();
            if (!isShortMode)
                setMixClass();
            // 滚动到顶部
            mNestedScrollView.post(() -> mNestedScrollView.scrollTo(0, 0));
        }

        private void changeLayoutManager() {
            // Fewer than four items get one column per item, so 3 items give 3 columns. An empty
            // list falls back to four columns, because GridLayoutManager rejects a span count
            // below 1.
            if (mList.size() < GRID_SIZE) {
                GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), mList.size() == 0 ? GRID_SIZE : mList.size());
                mRecyclerView.setLayoutManager(mLayoutManager);
            } else {
                GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), GRID_SIZE);
                mRecyclerView.setLayoutManager(mLayoutManager);
            }
        }

        /**
         * 处理新的课表里面的 混合模式
         */
        private void setMixClass() {
            // Each mixed online entry is converted and numbered from 1 in list order. The column
            // count follows the same rule as changeLayoutManager.
            if (mPYMixClassBean != null && mPYMixClassBean.isPYMixClass()) {
                mLayoutBuyAndZeng.setVisibility(View.VISIBLE);
                mDescBuyAndZeng.setText(mPYMixClassBean.mixed_online_schedule_tip);
                List<CourceTableBean> courceTableBeanList = new ArrayList<CourceTableBean>();
                if (mPYMixClassBean.mixed_online_schedule != null) {
                    for (int i = 0; i < mPYMixClassBean.mixed_online_schedule.size(); i++) {
                        CourceTableBean courceTableBean = mPYMixClassBean.mixed_online_schedule.get(i).convertTocourceTable();
                        courceTableBean.setDisplayOrder(i + 1);
                        courceTableBeanList.add(courceTableBean);
                    }
                }
                if (courceTableBeanList.size() < GRID_SIZE) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(),
                            courceTableBeanList.size() == 0 ? GRID_SIZE : courceTableBeanList.size());
                    mRecylerViewBuyAndZeng.setLayoutManager(mLayoutManager);
                } else {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), GRID_SIZE);
                    mRecylerViewBuyAndZeng.setLayoutManager(mLayoutManager);
                }

                SchedulerAdapter mAdapter = new SchedulerAdapter(getActivity(), courceTableBeanList);
                mRecylerViewBuyAndZeng.setAdapter(mAdapter);
            }
        }

        public void setShortMode() {
            // The title shows only in short mode. Trimming happens only when hasShortMode is true:
            // 7 lessons show lessons 1 to 4 with the see-more button, while 3 lessons in a mix
            // class keep all three and still get the button.
            if (!ListUtils.isEmpty(mCourceTableBeanList)) {
                mTvtitle.setVisibility(isShortMode ? View.VISIBLE : View.GONE);
                if (isShortMode && hasShortMode()) {
                    mList.clear();
                    if (mCourceTableBeanList.size() > 4)
                        mList.addAll(mCourceTableBeanList.subList(0, 4));
                    else
                        mList.addAll(mCourceTableBeanList);
                    mAdapter.notifyDataSetChanged();
                    mBtnSeeMoreOutline.setVisibility(View.VISIBLE);
                    mBtnSeeMoreOutline.setOnClickListener(v -> {
                        // The button casts the host to PYCourceDetialActivity to open the full
                        // schedule. Any other host makes the cast fail, which is caught and only
                        // printed.
                        try {
                            if (getActivity() != null)
                                ((PYCourceDetialActivity) getActivity()).showFullScheder();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        }

        /**
         * True for a non-empty list with more than four lessons, or for any non-empty list in a
         * mix class. An empty or null list always gives false.
         */
        public boolean hasShortMode() {
            if(!ListUtils.isEmpty(mCourceTableBeanList)){
                if(mCourceTableBeanList.size() > 4){
                    return true;
                }else if (mPYMixClassBean!= null && mPYMixClassBean.isPYMixClass()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected RecyclerView.LayoutManager getLayoutManager() {
            // Four columns by default. changeLayoutManager replaces this manager once the data is
            // loaded.
            return new GridLayoutManager(getActivity(), GRID_SIZE);
        }

        @Override
        protected int initRecycleviewId() {
            return R.id.recylerView;
        }


        @Override
        protected RecyclerView.Adapter getAdapter(List tList) {
            return new SchedulerAdapter(getActivity(), tList);
        }

        @Override
        protected RecyclerView.ItemDecoration getItemDecoration() {
            // Four columns with 1 dp of spacing, converted to pixels for the current screen.
            return new GridSpacingItemDecoration(GRID_SIZE, ScreenUtil.dip2px(mContext, 1), false);
        }

        @Override
        protected void initInject() {
            getFragmentComponent().injectF(this);
        }

    }
}
