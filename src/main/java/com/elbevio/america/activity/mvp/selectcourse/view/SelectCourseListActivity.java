/*
 * Shows a paged list of classes that the user narrows with filters, in one of three modes picked
 * by the START_TYPE extra: class search (also the default when the extra is missing), extra
 * purchase, and exclusive class. The static start methods pack the caller's choices into intent
 * extras. initEventAndData reads those extras into the selected* fields, wires the views and
 * popups for the chosen mode, and asks the presenter for filter options and the first page. The
 * presenter answers through the onGet* callbacks, which fill the filter widgets, update the shared
 * selections and request or append list pages. Every list request is built by getListData from the
 * selected* fields, secondFilterRequestParam and the paging flags, so those must be current before
 * any refresh.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.statusbar.StatusBarCompat;
import com.garrora.xes.app.resource.utils.RecyclerTrackHelper;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.exception.ERROR;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.common.prefs.SelectCouesePrefUtils;
import com.elbevio.america.activity.mvp.selectcourse.adapter.SelectCourseListAdapter;
import com.elbevio.america.activity.mvp.selectcourse.adapter.SingleFilterAdapter;
import com.elbevio.america.activity.mvp.selectcourse.model.AddressFilterBean;
import com.elbevio.america.activity.mvp.selectcourse.model.CashReductionSiftClassLevels;
import com.elbevio.america.activity.mvp.selectcourse.model.CourseListSubs;
import com.elbevio.america.activity.mvp.selectcourse.model.CrossReportSubscrib;
import com.elbevio.america.activity.mvp.selectcourse.model.FilterBean;
import com.elbevio.america.activity.mvp.selectcourse.model.FilterItem;
import com.elbevio.america.activity.mvp.selectcourse.model.PYFirstFilterResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSecondFilterRequestParam;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PeiYouGradeItem;
import com.elbevio.america.activity.mvp.selectcourse.model.SecondFilterALLReqBean;
import com.elbevio.america.activity.mvp.selectcourse.presenter.SelectCourseContract;
import com.elbevio.america.activity.mvp.selectcourse.presenter.SelectCoursePresenter;
import com.elbevio.america.activity.mvp.selectcourse.widget.ClassFirstFilterLayout;
import com.elbevio.america.activity.mvp.selectcourse.widget.ExtraPuchaseClassFirstFilterLayout;
import com.elbevio.america.activity.mvp.usercenter.view.CurrentSchoolActivity;
import com.elbevio.america.activity.mvp.widget.AppLoadMoreFooter;
import com.elbevio.america.activity.mvp.widget.SecondFilterLayout;
import com.elbevio.america.activity.mvp.widget.dialog.EasyPopup;
import com.elbevio.america.activity.mvp.widget.secondarylist.MenuItem;
import com.elbevio.america.activity.mvp.widget.secondarylist.SecondaryListLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Route(path = "/xes/app/SelectCourseListActivity")
@NBSInstrumented
public class SelectCourseListActivity extends MvpActivity<SelectCoursePresenter> implements View.OnClickListener, SelectCourseContract.View {

    /**
     * Clicking this bar opens the first-level filter popup. It stays hidden while the
     * extra-purchase or exclusive parameters load, and onGetExtraPuchaseRequestInfo shows it
     * again.
     */
    @BindView(R.id.ll_top_first_filter)
    LinearLayout mLlTopFilterLayout;
    /**
     * Host for the right-side drawer. Its width is set to 85% of the screen, and the second-level
     * filter layout is added to it once the first non-null second-filter response arrives.
     */
    @BindView(R.id.layout_right_drawer)
    RelativeLayout mDrawerLayoutRight;
    /**
     * Created only in search and extra-purchase modes, each with its own content layout. It stays
     * null in exclusive mode, which is why onClick and switchRetryListener do not use it there.
     */
    private EasyPopup mFirstFilterPop;
    /**
     * Non-null only in search mode. The extra-purchase mode uses extra_classFirstFilterLayout
     * instead.
     */
    private ClassFirstFilterLayout classFirstFilterLayout;
    private ExtraPuchaseClassFirstFilterLayout extra_classFirstFilterLayout;
    /**
     * Grade picker popup shown under the toolbar when the title is tapped. It exists only in
     * search mode.
     */
    private EasyPopup mGradeSelectePop;
    private SecondaryListLayout mGradeListLayout;
    @BindView(R.id.recylerView_class_info)
    XRecyclerView mRecyclerViewClassInfos;
    @BindView(R.id.ll_select_class_roo_view)
    LinearLayout mLlSelecteClassRootView;
    private SelectCourseListAdapter mSelectCourseListAdapter;
    /**
     * Built lazily from the first non-null second-filter response. It is dropped again if a later
     * automatic load returns nothing, and it is reused after that.
     */
    private SecondFilterLayout mSecondFilterDialog;

    /**
     * Holds the current grade. It comes from the intent, from the saved preference for the
     * entrance type, or from a later picker or filter choice. It is sent as gradeId on every list
     * and filter request.
     */
    @Autowired
    String selectedGradeName = "";
    @Autowired
    String selectedGradeId = "";
    /**
     * Term id of the first-level filter. In search mode it is empty when the intent has none, and
     * the empty value is sent to the server as is.
     */
    @Autowired
    String selectedTerm = "";
    @Autowired
    String termName = "";
    @Autowired
    String subjectName = "";
    /**
     * Subject id or ids. It is set by the first-level filter in search mode, the third column in
     * extra-purchase mode, or the single-filter subject list in exclusive mode.
     */
    @Autowired
    String selectedSubjcet = "";
    /**
     * Level id from the first-level filter. It goes out as lev_degree in non-exclusive list
     * requests.
     */
    private String selectedLevel = "";
    private String selectedLevelName = "";
    /**
     * Set only by dealExtraPurchaseFirstFilterResult from the part of a term id before '&'. It is
     * sent as "year" in every non-exclusive list request, so it is an empty string in search mode.
     */
    private String selectedYear = "";

    /**
     * Used in exclusive mode only. Its expected form is "year&termId", and getListData splits it
     * into the year and cla_term_id parameters.
     */
    private String selectedYearTermId = "";
    private String selectedYearTermName = "";
    /**
     * Set from the school list. After every school-list response or failure it becomes "9999".
     */
    private String selectedSchoolId = "";
    private String selectedSchoolName = "";
    /**
     * Parent entry of the chosen school. It is sent as districtId in exclusive-mode list requests.
     */
    private String selectedCampusId = "";
    private String selectedCampusName = "";

    /**
     * Comma-joined child level ids gathered from a filter bean's attached object. Only the
     * extra-purchase and exclusive paths fill it and send it.
     */
    private String classLevelIds = "";
    /**
     * True while a load-more request is in flight and false after any refresh.
     * onGetLessonListDataSucc reads it when the response data is null, to know which completion
     * call to make on the list.
     */
    private boolean isLoadMore = false;
    /**
     * Next page to request. A refresh resets it to 1, a non-empty first page sets it to 2, and
     * each non-empty extra page adds one.
     */
    private int currentPage = 1;
    /**
     * Decides whether stateLoading covers the screen for a page-1 request. A pull-to-refresh
     * passes false so only the list's own header animates.
     */
    private boolean showLoading = true;

    /**
     * The single-filter header that last opened the dropdown. updateSingleFilterUi compares it so
     * a second tap on the same header closes the list instead of reopening it.
     */
    private TextView currentFilterTv;
    /**
     * Becomes true after the first confirmation in the drawer. After that,
     * clearSencondFilterCondition resets the course type to "0" instead of to the launch class
     * type.
     */
    private boolean isChangeCourseType = false;
    private boolean isSearchResultActivity = false;
    private String search_keywords = "";
    private String search_keywords_from = "";
    private boolean isFilterOpened = false;
    /**
     * The first non-null first-filter response calls setData on the layout. Later responses call
     * resetInnerData. The flag also decides whether the popup's progress bar is hidden on a null
     * response.
     */
    private boolean isFirstLoadFilter = true;
    private LinearLayout mFirstFilterErrorView;
    private ProgressBar mFirstFilterPb;
    @BindView(R.id.btn_finish)
    ImageView btnFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    private String mStartMode;
    /**
     * Class type from the launch intent, or from a numeric "courseType" extra parsed in
     * buildBasicSecondFilterRequestParams. It is used as the default claCourseType and passed to
     * the adapter and drawer.
     */
    private int mStartClassType = NO_TYPE;
    /* 跟踪页面类型*/
    private String mTrackFromType;

    @BindView(R.id.toolbar_top)
    ViewGroup mToolbar;
    @BindView(R.id.status_layout)
    MultipleStatusLayout mMultipleStatuslayout;
    @BindView(R.id.tl_activity_toolbar)
    RelativeLayout layoutActivityToolbar;
    @BindView(R.id.layout_single_filter)
    LinearLayout layoutSingleFilter;
    @BindView(R.id.tv_header_filter_term)
    TextView mtvHeaderFilter;
    @BindView(R.id.rv_single_item_filter)
    RecyclerView rvSingleFilter;
    private SingleFilterAdapter singleFilterAdapter;
    @BindView(R.id.v_single_filter_bg)
    View vSingleFilterBg;
    @BindView(R.id.tv_filter_left)
    TextView mTvFilterLeft;
    @BindView(R.id.tv_filter_middle)
    TextView mTvFilterMiddle;
    @BindView(R.id.tv_filter_right)
    TextView mTvFilterRight;
    @BindView(R.id.drawerlayout)
    DrawerLayout mDrawerlayout;
    @BindView(R.id.secondary_list_school_layout)
    SecondaryListLayout mSchoolListLayout;
    private List<AddressFilterBean> mAddress;
    /**
     * Request code used by the two keyword-search launchers, which start this screen for a result.
     */
    public static final int REQUESTCODE_SEARCH = 100;

    private Drawable textDrawable;
    private Drawable drawableUp;
    private Drawable drawableDown;

    /**
     * Copy of the drawer's last request params, passed back to the drawer when it is reset with
     * new data. clearSencondFilterCondition sets it to null.
     */
    private SecondFilterALLReqBean currentFilterReqBean;
    /**
     * Request bean behind the search-mode list query and the second-filter request. Confirming in
     * the drawer copies the drawer's choices into it, and buildBasicSecondFilterRequestParams
     * replaces it with a new instance.
     */
    private SecondFilterALLReqBean secondFilterRequestParam;

    public static final String INTENTN_KEY_SEARCHACTIVITY = "ISSEARCHRESULTACTIVITY";
    public static final String INTENTN_KEY_KEYWORDS = "KEYWORDS";
    public static final String INTENTN_KEY_KEYWORDS_FROM = "KEYWORDSFROM";

    /**
     * 启动类型信息
     */
    public static final String START_TYPE = "START_TYPE";
    /**
     * Values for START_TYPE. initEventAndData compares mStartMode against them, and any other
     * non-empty value matches no branch.
     */
    public static final String START_TYPE_SEARCHCLASS = "START_TYPE_SEARCHCLASS";
    public static final String START_TYPE_EXTRA_PURCHASE = "START_TYPE_EXTRA_PURCHASE";
    public static final String START_TYPE_EXCLUSIVE_CLASS = "START_TYPE_EXCLUSIVE_CLASS";
    public static final String START_CLASS_TYPE = "START_CLASS_TYPE";

    /**
     * Extra that chooses which preference pair stores the remembered grade:
     * ENTRANCE_FROM_HOMEPAGE, ENTRANCE_FROM_COLACLASS, or the default pair for anything else, null
     * included.
     */
    public static final String ENTRANCE_FROM_TYPE = "ENTRANCE_FROM_TYPE"; // 类型来源
    public static final String ENTRANCE_FROM_HOMEPAGE = "1";
    public static final String ENTRANCE_FROM_COLACLASS = "2";
    /**
     * Class type sent when the caller gives none. It becomes the claCourseType string "0".
     */
    public static final int NO_TYPE = 0;
    private String mEntranceFromType;


    /**
     * Opens search mode with no preset filters, so the grade falls back to the saved default
     * preferences.
     */
    public static void startSearchClassPage(Context mContext) {
        Intent intent = new Intent(mContext, SelectCourseListActivity.class);
        intent.putExtra(START_TYPE, START_TYPE_SEARCHCLASS);
        intent.putExtra(START_CLASS_TYPE, NO_TYPE);
        mContext.startActivity(intent);
    }

    /**
     * Same as the plain search launch, with a "track_from" tag. The tag reaches the first-level
     * filter layout and the list adapter and is checked by refreshCross.
     */
    public static void startSearchClassPage(Context mContext, String from) {
        Intent intent = new Intent(mContext, SelectCourseListActivity.class);
        intent.putExtra(START_TYPE, START_TYPE_SEARCHCLASS);
        intent.putExtra(START_CLASS_TYPE, NO_TYPE);
        intent.putExtra("track_from", from);
        mContext.startActivity(intent);
    }

    /**
     * Search launch with a preset class type and no entrance type, so the default grade
     * preferences are used.
     */
    public static void startSearchClassPage(Context mContext, int classType) {
        startSearchClassPage(mContext, classType, null);
    }

    /**
     * The entrance type is always put, even when null. A null value makes initEventAndData use the
     * default grade preferences.
     */
    public static void startSearchClassPage(Context mContext, int classType, String entranceFromType) {
        Intent intent = new Intent(mContext, SelectCourseListActivity.class);
        intent.putExtra(START_TYPE, START_TYPE_SEARCHCLASS);
        intent.putExtra(START_CLASS_TYPE, classType);
        intent.putExtra(ENTRANCE_FROM_TYPE, entranceFromType);
        mContext.startActivity(intent);
    }

    public static void startSearchClassPage(Context mContext, int classType, String subjectId, String subjectName) {
        startSearchClassPage(mContext, classType, subjectId, subjectName, null);
    }

    /**
     * Empty subject values are left out, so the screen treats them as absent and keeps the empty
     * subject selection.
     */
    public static void startSearchClassPage(Context mContext, int classType, String subjectId, String subjectName, String entranceFromType) {
        Intent intent = new Intent(mContext, SelectCourseListActivity.class);
        intent.putExtra(START_TYPE, START_TYPE_SEARCHCLASS);
        intent.putExtra(START_CLASS_TYPE, classType);
        if (!TextUtils.isEmpty(subjectId)) {
            intent.putExtra("subjectId", subjectId);
        }
        if (!TextUtils.isEmpty(subjectName)) {
            intent.putExtra("subjectName", subjectName);
        }
        intent.putExtra(ENTRANCE_FROM_TYPE, entranceFromType);
        mContext.startActivity(intent);

    }

    public static void startSearchClassPage(Context mContext, HashMap<String, String> map) {
        startSearchClassPage(mContext, map, null);
    }

    /**
     * Builds the same intent as the map-based startSearchClassPage with an entrance type and
     * starts it the same way.
     */
    public static void startOldSelectClassPage(Context mContext, HashMap<String, String> map, String entranceFromType) {
        Intent intent = new Intent(mContext, SelectCourseListActivity.class);
        intent.putExtra(START_TYPE, START_TYPE_SEARCHCLASS);
        intent = parseMapToIntent(map, intent);
        intent.putExtra(ENTRANCE_FROM_TYPE, entranceFromType);
        intent.putExtra(START_CLASS_TYPE, NO_TYPE);
        mContext.startActivity(intent);
    }

    /**
     * parseMapToIntent runs before the class type is put, so START_CLASS_TYPE is always NO_TYPE
     * here. A "courseType" entry in the map can still change the class type later in
     * buildBasicSecondFilterRequestParams.
     */
    public static void startSearchClassPage(Context mContext, HashMap<String, String> map, String entranceFromType) {
        Intent intent = new Intent(mContext, SelectCourseListActivity.class);
        intent.putExtra(START_TYPE, START_TYPE_SEARCHCLASS);
        intent = parseMapToIntent(map, intent);
        intent.putExtra(ENTRANCE_FROM_TYPE, entranceFromType);
        intent.putExtra(START_CLASS_TYPE, NO_TYPE);
        mContext.startActivity(intent);
    }

    /**
     * Copies each non-empty map value into the extra name the screen reads, renaming some keys on
     * the way: gradeID becomes grade_id, subjectID becomes subjectId, termID becomes termId,
     * teaEmpNo becomes tea_emp_no and tutorEmpNo becomes tutor_emp_no. It returns the same intent.
     * If the map is null the intent comes back unchanged, and if the intent is null the result is
     * null.
     */
    public static Intent parseMapToIntent(HashMap<String, String> map, Intent intent) {
        if (map != null && intent != null) {
            if (!TextUtils.isEmpty(map.get("gradeID"))) {
                intent.putExtra("grade_id", map.get("gradeID"));
            }
            if (!TextUtils.isEmpty(map.get("gradeName"))) {
                intent.putExtra("gradeName", map.get("gradeName"));
            }
            if (!TextUtils.isEmpty(map.get("subjectID"))) {
                intent.putExtra("subjectId", map.get("subjectID"));
            }
            if (!TextUtils.isEmpty(map.get("subjectName"))) {
                intent.putExtra("subjectName", map.get("subjectName"));
            }
            if (!TextUtils.isEmpty(map.get("termID"))) {
                intent.putExtra("termId", map.get("termID"));
            }
            if (!TextUtils.isEmpty(map.get("termName"))) {
                intent.putExtra("termName", map.get("termName"));
            }
            if (!TextUtils.isEmpty(map.get("claBizType"))) {
                intent.putExtra("claBizType", map.get("claBizType"));
            }
            if (!TextUtils.isEmpty(map.get("levelID"))) {
                intent.putExtra("levelID", map.get("levelID"));
            }
            if (!TextUtils.isEmpty(map.get("levelName"))) {
                intent.putExtra("levelName", map.get("levelName"));
            }


            if (!TextUtils.isEmpty(map.get("courseType"))) {
                intent.putExtra("courseType", map.get("courseType"));
            }
            if (!TextUtils.isEmpty(map.get("courseTypeName"))) {
                intent.putExtra("courseTypeName", map.get("courseTypeName"));
            }
            if (!TextUtils.isEmpty(map.get("time"))) {
                intent.putExtra("time", map.get("time"));
            }
            if (!TextUtils.isEmpty(map.get("venueID"))) {
                intent.putExtra("venueID", map.get("venueID"));
            }
            if (!TextUtils.isEmpty(map.get("venueName"))) {
                intent.putExtra("venueName", map.get("venueName"));
            }
            if (!TextUtils.isEmpty(map.get("teacherID"))) {
                intent.putExtra("teacherID", map.get("teacherID"));
            }
            if (!TextUtils.isEmpty(map.get("teacherName"))) {
                intent.putExtra("teacherName", map.get("teacherName"));
            }
            if (!TextUtils.isEmpty(map.get("tutorID"))) {
                intent.putExtra("tutorID", map.get("tutorID"));
            }
            if (!TextUtils.isEmpty(map.get("tutorName"))) {
                intent.putExtra("tutorName", map.get("tutorName"));
            }
            if (!TextUtils.isEmpty(map.get("teaEmpNo"))) {
                intent.putExtra("tea_emp_no", map.get("teaEmpNo"));
            }
            if (!TextUtils.isEmpty(map.get("tutorEmpNo"))) {
                intent.putExtra("tutor_emp_no", map.get("tutorEmpNo"));
            }
            if (!TextUtils.isEmpty(map.get("business_type"))) {
                intent.putExtra("business_type", map.get("business_type"));
            }
            if (!TextUtils.isEmpty(map.get("web"))) {
                // Side effect beyond filling the intent: a non-empty "web" entry posts a
                // CourseListSubs event on the Otto bus with the raw grade, subject, term and grade
                // name values, which may be null.
                OttoManager.getInstance().post(new CourseListSubs(map.get("gradeID"), map.get("subjectID"), map.get("termID"), map.get("gradeName")));
            }
        }
        return intent;
    }


    /**
     * Opens extra-purchase mode. activityId is used to load the filter options, activity_desc
     * becomes the toolbar title (a default string is used when it is empty), and activity_name is
     * shown in the purchase banner.
     */
    public static void startExtraPurchasePage(Context mContext, String gradeId, String gradeName, String activityId,
                                              String activity_desc, String activity_name, String stringExtra) {
        Intent intent = new Intent(mContext, SelectCourseListActivity.class);
        intent.putExtra(START_TYPE, START_TYPE_EXTRA_PURCHASE);
        intent.putExtra("track_from", stringExtra);
        intent.putExtra("grade_id", gradeId);
        intent.putExtra("gradeName", gradeName);
        intent.putExtra("activityId", activityId);
        intent.putExtra("activity_desc", activity_desc);
        intent.putExtra("activity_name", activity_name);
        mContext.startActivity(intent);

    }

    /**
     * Exclusive mode needs only the activity id. Term, grade and subject defaults come from the
     * first entries of the options loaded for it.
     */
    public static void startExclusiveClassPage(Context mContext, String activityId) {
        Intent intent = new Intent(mContext, SelectCourseListActivity.class);
        intent.putExtra(START_TYPE, START_TYPE_EXCLUSIVE_CLASS);
        intent.putExtra("activityId", activityId);
        mContext.startActivity(intent);
    }

    /**
     * Launches search mode with grade, term and subject already fixed. No START_CLASS_TYPE is put,
     * so the class type falls back to NO_TYPE.
     */
    public static void startFromCrossClassPage(Context mContext, String gradeId, String gradeName, String termId, String termName, String subjectId, String subjectName, String stringExtra) {
        Intent intent = new Intent(mContext, SelectCourseListActivity.class);
        intent.putExtra(START_TYPE, START_TYPE_SEARCHCLASS);
        intent.putExtra("track_from", stringExtra);
        intent.putExtra("grade_id", gradeId);
        intent.putExtra("gradeName", gradeName);
        intent.putExtra("termId", termId);
        intent.putExtra("termName", termName);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("subjectName", subjectName);
        mContext.startActivity(intent);
    }


    /**
     * Keyword search that keeps the caller's filter map. It sets the search flag and the keyword
     * extras that every presenter call forwards, and starts the screen for a result under
     * REQUESTCODE_SEARCH.
     */
    public static void startSearchKeywordsPageFromSc(Activity mContext, String keywords, String fromPage, HashMap<String, String> map) {
        Intent intent = new Intent(mContext, SelectCourseListActivity.class);
        intent.putExtra(START_TYPE, START_TYPE_SEARCHCLASS);
        intent.putExtra(START_CLASS_TYPE, NO_TYPE);
        intent.putExtra(INTENTN_KEY_SEARCHACTIVITY, true);
        intent.putExtra(INTENTN_KEY_KEYWORDS, keywords);
        intent.putExtra(INTENTN_KEY_KEYWORDS_FROM, fromPage);
        intent = parseMapToIntent(map, intent);
        mContext.startActivityForResult(intent, REQUESTCODE_SEARCH);
    }


    /**
     * Keyword search without preset filters, started for a result like the map-based variant.
     */
    public static void startSearchKeywordsPage(Activity mContext, String keywords, String fromPage) {
        Intent intent = new Intent(mContext, SelectCourseListActivity.class);
        intent.putExtra(START_TYPE, START_TYPE_SEARCHCLASS);
        intent.putExtra(START_CLASS_TYPE, NO_TYPE);
        intent.putExtra(INTENTN_KEY_SEARCHACTIVITY, true);
        intent.putExtra(INTENTN_KEY_KEYWORDS, keywords);
        intent.putExtra(INTENTN_KEY_KEYWORDS_FROM, fromPage);
        mContext.startActivityForResult(intent, REQUESTCODE_SEARCH);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_course_list_drawer;
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @BindView(R.id.tv_course_activity_title_name)
    TextView tvActivityTitle;
    @BindView(R.id.img_activity_finish)
    ImageView btnActivityFinish;

    /**
     * Runs the shared setup first, then one of three mode branches. The list, footer and load
     * listeners are attached after the branch, so they are set for every mode.
     */
    @Override
    protected void initEventAndData() {
        setHasToolBar(false);
        setFullScreen(true);
        drawableDown = getResources().getDrawable(R.mipmap.toolbar_dropdown);
        // 这一步必须要做，否则不会显示。
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        drawableUp = getResources().getDrawable(R.mipmap.toolbar_dropup);
        // 这一步必须要做，否则不会显示。
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        // The root sits below the status bar because the screen runs full screen. Without this
        // margin the filter bar would be drawn under the status bar.
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) mLlSelecteClassRootView.getLayoutParams();
        layoutParams.topMargin = StatusBarCompat.getStatusBarHeight(this);
        // The drawer takes 85% of the screen width. On a 1080 px wide screen that is 918 px after
        // the int cast.
        mDrawerLayoutRight.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(this) * 0.85);
        Intent intent = getIntent();
        isSearchResultActivity = intent.getBooleanExtra(INTENTN_KEY_SEARCHACTIVITY, false);
        search_keywords = intent.getStringExtra(INTENTN_KEY_KEYWORDS);
        search_keywords_from = intent.getStringExtra(INTENTN_KEY_KEYWORDS_FROM);
        mStartMode = intent.getStringExtra(START_TYPE);
        mTrackFromType = intent.getStringExtra("track_from");
        mEntranceFromType = intent.getStringExtra(ENTRANCE_FROM_TYPE);

        // A launch with no START_TYPE behaves like a class search. That keeps mStartMode non-null,
        // which the equals calls here, in onResume and in onClick depend on.
        if (TextUtils.isEmpty(mStartMode)) {
            mStartMode = START_TYPE_SEARCHCLASS;
        }

        // 第一步过滤
        mLlTopFilterLayout.setOnClickListener(this);

        /** 不管是什么启动类型都要显示 */
        showToolbar();
        // Runs before the mode branch, so the choose button's click handler exists in every mode.
        // Only its visibility depends on the mode.
        showFilterChoose();


        /* 选课模式*/
        if (mStartMode.equals(START_TYPE_SEARCHCLASS)) {
            mToolbar.setVisibility(View.VISIBLE);
            layoutActivityToolbar.setVisibility(View.GONE);
            // Only search mode reads START_CLASS_TYPE. The other modes keep NO_TYPE.
            mStartClassType = intent.getIntExtra(START_CLASS_TYPE, NO_TYPE);
            mTvExtraPurchase.setVisibility(View.GONE);

            textDrawable =mContext.getResources().getDrawable(R.mipmap.ic_arrow_bottom);
            // 这一步必须要做，否则不会显示。
            textDrawable.setBounds(0, 0, textDrawable.getMinimumWidth(), textDrawable.getMinimumHeight());

            /** 年级信息的获取，intent 里没有时从本地缓存读取
             *
             * xes GJ进入页面的时候标题不显示箭头
             * */
            selectedGradeId = intent.getStringExtra("grade_id");
            selectedGradeName = intent.getStringExtra("gradeName");
            // Outside the claBizType "2" entry, the title gets an arrow and opens the grade
            // picker. In that entry the grade comes only from the intent, and the title cannot be
            // tapped.
            if (!isXesGJ()) {
                tvTitle.setCompoundDrawables(null, null, textDrawable, null);
                tvTitle.setOnClickListener(this);
                // Fallback order is intent, then the preference pair for the entrance type, then
                // "". For example, a home-page entrance with no grade_id extra uses the NotCola
                // preference.
                if (TextUtils.isEmpty(selectedGradeId)) {
                    if (ENTRANCE_FROM_HOMEPAGE.equals(mEntranceFromType)) {
                        selectedGradeId = SelectCouesePrefUtils.getPYSelectcourceGradeidNotCola();
                    } else if (ENTRANCE_FROM_COLACLASS.equals(mEntranceFromType)) {
                        selectedGradeId = SelectCouesePrefUtils.getPYSelectcourceGradeidCola();
                    } else {
                        selectedGradeId = SelectCouesePrefUtils.getPYSelectcourceGradeid();
                    }
                }
                if (TextUtils.isEmpty(selectedGradeId)) {
                    selectedGradeId = "";
                }
                if (TextUtils.isEmpty(selectedGradeName)) {
                    if (ENTRANCE_FROM_HOMEPAGE.equals(mEntranceFromType)) {
                        selectedGradeName = SelectCouesePrefUtils.getPYSelectcourceGradeNameNotCola();
                    } else if (ENTRANCE_FROM_COLACLASS.equals(mEntranceFromType)) {
                        selectedGradeName = SelectCouesePrefUtils.getPYSelectcourceGradeNameCola();
                    } else {
                        selectedGradeName = SelectCouesePrefUtils.getPYSelectcourceGradeName();
                    }
                }
            } else {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
            // 学期信息的获取
            selectedTerm = intent.getStringExtra("termId");
            if (TextUtils.isEmpty(selectedTerm)) {
                selectedTerm = "";
            }
            // 科目信息的获取
            selectedSubjcet = intent.getStringExtra("subjectId");
            if (TextUtils.isEmpty(selectedSubjcet)) {
                selectedSubjcet = "";
            }
            termName = intent.getStringExtra("termName");
            subjectName = intent.getStringExtra("subjectName");
            // 阶段信息的获取
            selectedLevel = intent.getStringExtra("levelID");
            if (TextUtils.isEmpty(selectedLevel)) {
                selectedLevel = "";
            }
            selectedLevelName = intent.getStringExtra("levelName");
            // Filter labels change only when a name was passed, so the layout's default texts stay
            // otherwise. The grade name goes into the title just below.
            if (!TextUtils.isEmpty(termName)) {
                mTvFilterMiddle.setText(termName);
            }
            if (!TextUtils.isEmpty(subjectName)) {
                mTvFilterLeft.setText(subjectName);
            }
            if (!TextUtils.isEmpty(selectedLevelName)) {
                mTvFilterRight.setText(selectedLevelName);
            }

            setTitle(selectedGradeName);

            // Must run before the grade listener or any list refresh, because both read
            // secondFilterRequestParam.
            buildBasicSecondFilterRequestParams();

            /** 初始化年级选择pop */
            mGradeSelectePop = new EasyPopup(this)
                    .setContentView(R.layout.xes_grade_select_pop, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundDimEnable(true)
                    .setFocusAndOutsideEnable(true)
                    .setDimView(mMultipleStatuslayout)
                    .createPopup();

            // Choosing a grade saves it to the preference pair for the entrance type and clears
            // the first- and second-level selections. It then refreshes the list and fetches fresh
            // filter options for the new grade.
            mGradeListLayout = (SecondaryListLayout) mGradeSelectePop.getView(R.id.secondary_list_grade_layout);
            mGradeListLayout.setOnSelectListener(new SecondaryListLayout.OnSelectListener() {
                public void getValue(MenuItem menuItem) {
                    selectedGradeId = menuItem.getId();
                    String gradeName = menuItem.getText();
                    setTitle(gradeName);
                    mGradeSelectePop.dismiss();
                    if (ENTRANCE_FROM_HOMEPAGE.equals(mEntranceFromType)) {
                        SelectCouesePrefUtils.setPySelectCourceGradeIdNotCola(selectedGradeId);
                        SelectCouesePrefUtils.setPySelectCourceGradeNameNotCola(gradeName);
                    } else if (ENTRANCE_FROM_COLACLASS.equals(mEntranceFromType)) {
                        SelectCouesePrefUtils.setPySelectCourceGradeIdCola(selectedGradeId);
                        SelectCouesePrefUtils.setPySelectCourceGradeNameCola(gradeName);
                    } else {
                        SelectCouesePrefUtils.setPYSelectcourceGradeId(selectedGradeId);
                        SelectCouesePrefUtils.setPYSelectcourceGradeName(gradeName);
                    }
                    // The new grade goes into the request bean before the resets, so the list
                    // refresh below asks for the new grade with the filters cleared.
                    secondFilterRequestParam.setGradeId(selectedGradeId);
                    reSetFirstFilterCondition();
                    clearSencondFilterCondition(true);
                    refreshListDataWithLoading(true);
                    // 筛选条件重置，这里重新请求一下数据
                    getFirstFilterInfo();
                    getSecondFilterData(true);
                }
            });

            /** 一级过滤*/
            mFirstFilterPop = new EasyPopup(this)
                    .setContentView(R.layout.xes_first_filter_select_pop, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundDimEnable(true)
                    .setFocusAndOutsideEnable(true)
                    .setDimView(mMultipleStatuslayout)
                    .createPopup();
            classFirstFilterLayout = (ClassFirstFilterLayout) mFirstFilterPop.getView(R.id.class_first_filter_layout);
            classFirstFilterLayout.setTrackFromPage(mTrackFromType);
            mFirstFilterPb = (ProgressBar) mFirstFilterPop.getView(R.id.pb_content_loading);
            mFirstFilterErrorView = (LinearLayout) mFirstFilterPop.getView(R.id.ll_load_error);
            // Each callback of the first-level filter runs against the current grade, and the
            // claBizType "2" entry is always passed on.
            classFirstFilterLayout.setFilterLayoutClickListener(new ClassFirstFilterLayout.FilterLayoutClickListener() {
                @Override
                public void onCancelBtnClick() {
                    // Cancel asks again for options with term, subject and level empty. The answer
                    // reaches onGetFirstFilterInfoSucc, which resets the layout's options to that
                    // unfiltered set.
                    mFirstFilterPb.setVisibility(View.VISIBLE);
                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("token", PreferenceUtil.getStr("token"));
                    paramMap.put("gradeId", selectedGradeId);
                    paramMap.put("term", "");
                    paramMap.put("subject", "");
                    paramMap.put("level", "");
                    // 课程业务类型固定
                    if (isXesGJ()) {
                        paramMap.put("claBizType", "2");
                    }
                    mPresenter.getFirstFilterInfo(paramMap, search_keywords);


                }

                // Confirming writes the chosen subject, term and level into the request bean, then
                // clears the drawer filters. The course type resets to "0" once the drawer has
                // been confirmed before, and to the launch class type otherwise.
                @Override
                public void OnOkBtnClick(List<FilterBean> filterConditon) {
                    isFilterOpened = true;
                    mFirstFilterPop.dismiss();
                    dealFirstFilterResult(filterConditon);
                    secondFilterRequestParam.setTerm(selectedTerm);
                    secondFilterRequestParam.setSubjectIds(selectedSubjcet);
                    secondFilterRequestParam.setLevelIds(selectedLevel);
                    clearSencondFilterCondition(isChangeCourseType);

                    // 筛选条件重置，这里重新请求一下数据
                    refreshListDataWithLoading(true);

                    getSecondFilterData(true);
                }

                // Each change in one column reloads the options for the other columns, based on
                // the partial selection, while the progress bar shows.
                @Override
                public void OnFilterChangeListener(String subject, String term, String level) {
                    mFirstFilterPb.setVisibility(View.VISIBLE);
                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("token", PreferenceUtil.getStr("token"));
                    paramMap.put("gradeId", selectedGradeId);
                    paramMap.put("term", term);
                    paramMap.put("subject", subject);
                    paramMap.put("level", level);
                    if (isXesGJ()) {
                        paramMap.put("claBizType", "2");
                    }
                    mPresenter.getFirstFilterInfo(paramMap, search_keywords);
                }
            });

            // Initial load: first-level options, the grade tree for the picker, page 1 of the
            // list, and the drawer data as an automatic load, so the drawer is built but not
            // opened.
            getFirstFilterInfo();
            mPresenter.getGradeListInfo(mEntranceFromType);
            refreshListDataWithLoading(true);

            getSecondFilterData(true);
        }
        /* 加购模式*/
        else if (mStartMode.equals(START_TYPE_EXTRA_PURCHASE)) {
            mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            layoutActivityToolbar.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.GONE);
            String activity_desc = intent.getStringExtra("activity_desc");
            if (!TextUtils.isEmpty(activity_desc)) {
                tvActivityTitle.setText(activity_desc);
            } else {
                tvActivityTitle.setText(getResources().getString(R.string.extra_purchase_text));
            }
            mTvExtraPurchase.setVisibility(View.VISIBLE);
            selectedGradeId = intent.getStringExtra("grade_id");
            selectedGradeName = intent.getStringExtra("gradeName");
            mTvExtraPurchase.setText(intent.getStringExtra("activity_name"));

            // Fixed popup height of 374.5 dp, converted to pixels with the screen density.
            mFirstFilterPop = new EasyPopup(this)
                    .setContentView(R.layout.xes_extra_purchase_first_filter_select_pop, ViewGroup.LayoutParams.MATCH_PARENT,
                            ScreenUtil.dip2px(mContext, 374.5f))
                    .setBackgroundDimEnable(true)
                    .setFocusAndOutsideEnable(true)
                    .setDimView(mMultipleStatuslayout)
                    .createPopup();
            extra_classFirstFilterLayout = (ExtraPuchaseClassFirstFilterLayout) mFirstFilterPop.getView(R.id.class_first_filter_layout);

            mFirstFilterPb = (ProgressBar) mFirstFilterPop.getView(R.id.pb_content_loading);
            mFirstFilterErrorView = (LinearLayout) mFirstFilterPop.getView(R.id.ll_load_error);
            extra_classFirstFilterLayout.setFilterLayoutClickListener(new ExtraPuchaseClassFirstFilterLayout.FilterLayoutClickListener() {
                @Override
                public void onCancelBtnClick() {
                    // Cancel only resets the popup's inner positions to zero. It sends no request
                    // and leaves the current selections alone.
                    extra_classFirstFilterLayout.reSetInnnerData(0, 0, 0);
                }

                @Override
                public void OnOkBtnClick(List<FilterBean> filterConditonList) {
                    isFilterOpened = true;
                    mFirstFilterPop.dismiss();
                    dealExtraPurchaseFirstFilterResult(filterConditonList);
                    // The request bean is rebuilt from intent extras and the new selections, and
                    // the list is then refreshed with year, term and classLevelIds from
                    // dealExtraPurchaseFirstFilterResult.
                    buildBasicSecondFilterRequestParams();
                    refreshListDataWithLoading(true);

                }
            });
            // The list is not requested here. onGetExtraPuchaseRequestInfo applies the default
            // filters and then triggers the first refresh.
            stateLoading();
            mPresenter.getRequestParamsInfo(selectedGradeId, intent.getStringExtra("activityId"));
        }/* 专属班模式*/
        else if (mStartMode.equals(START_TYPE_EXCLUSIVE_CLASS)) {
            layoutActivityToolbar.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.GONE);
            tvActivityTitle.setText(R.string.exclusive_class);
            mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // 设置预填充数据
            mTvFilterLeft.setText(selectedGradeName);
            mTvFilterMiddle.setText(subjectName);
            mTvFilterRight.setText(selectedSchoolName);
            mTvFilterChoose.setVisibility(View.GONE);
            llExclusiveInfo.setVisibility(View.VISIBLE);
            mTvExtraPurchase.setVisibility(View.GONE);
            // Leads to the school setup screen. onResume then picks up the stored school name and
            // refreshes the list if it changed.
            tvExclusiveAction.setOnClickListener(v -> {
                startActivity(new Intent(this, CurrentSchoolActivity.class));

            });
            rvSingleFilter.setLayoutManager(new LinearLayoutManager(this));
            singleFilterAdapter = new SingleFilterAdapter(this);
            rvSingleFilter.setAdapter(singleFilterAdapter);
            mtvHeaderFilter.setVisibility(View.VISIBLE);

            // The single adapter is shared by the three headers. currentSingleFilterType records
            // which column it is showing, so the item click knows which selection to update.
            mtvHeaderFilter.setOnClickListener(v -> {
                currentSingleFilterType = 1;
                if (null != firstData) {
                    singleFilterAdapter.setItems(firstData);
                    singleFilterAdapter.notifyDataSetChanged();
                    updateSingleFilterUi(mtvHeaderFilter);
                }

            });
            // The grade options are keyed by the position of the chosen term.
            mTvFilterLeft.setOnClickListener(v -> {
                currentSingleFilterType = 2;
                if (null != secondData) {
                    List<FilterBean> gradeList = secondData.get(currentTermIndex);
                    if (null != gradeList) {
                        singleFilterAdapter.setItems(gradeList);
                        singleFilterAdapter.notifyDataSetChanged();
                        updateSingleFilterUi(mTvFilterLeft);
                    }
                }
            });
            // The subject list is looked up under the chosen term, then the list entry at the
            // grade position, then the sparse-array key equal to the grade position.
            mTvFilterMiddle.setOnClickListener(v -> {
                currentSingleFilterType = 3;
                if (null != thirdData) {
                    List<SparseArray<List<FilterBean>>> listSparseArray = thirdData.get(currentTermIndex);
                    if (null != listSparseArray) {
                        SparseArray<List<FilterBean>> subjectsByGrade = listSparseArray.get(currentGradeIndex);
                        if (null != subjectsByGrade) {
                            List<FilterBean> subjectList = subjectsByGrade.get(currentGradeIndex);
                            if (null != subjectList) {
                                singleFilterAdapter.setItems(subjectList);
                                singleFilterAdapter.notifyDataSetChanged();
                                updateSingleFilterUi(mTvFilterMiddle);
                            }


                        }
                    }
                }

            });

            // Tapping an option stores it for the active column, closes the dropdown, reloads the
            // school list for the grade and subject, and refreshes the list. The position is kept
            // as an index into the nested option data.
            singleFilterAdapter.setOnItemClickListener((position, item) -> {
                switch (currentSingleFilterType) {
                    case 1:
                        //选中的

                        currentTermIndex = position;
                        selectedYearTermId = item.getId();
                        selectedYearTermName = item.getName();
                        mtvHeaderFilter.setText(selectedYearTermName);

                        break;
                    case 2:
                        currentGradeIndex = position;
                        selectedGradeId = item.getId();
                        selectedGradeName = item.getName();
                        mTvFilterLeft.setText(selectedGradeName);


                        break;
                    case 3:
                        currentSubjectIndex = position;
                        selectedSubjcet = item.getId();
                        subjectName = item.getName();
                        mTvFilterMiddle.setText(subjectName);

                        break;
                }
                // Runs for every column, so a term change also reloads schools, even though the
                // grade and subject have not changed.
                layoutSingleFilter.setVisibility(View.GONE);
                JsonObject object = new JsonObject();
                object.addProperty("gradeId", selectedGradeId);
                object.addProperty("subjectId",selectedSubjcet);
                mPresenter.getSchoolList(object);
                refreshListDataWithLoading(true);

            });
            // The right label shows the generic school text when neither id is set, the campus
            // name when only the campus is set, and otherwise the school name. A school id of
            // "9999" also falls back to the generic text.
            mSchoolListLayout.setOnSelectListener(new SecondaryListLayout.OnSelectListener() {
                @Override
                public void getValue(MenuItem menuItem) {
                    selectedSchoolId = menuItem.getId();
                    selectedSchoolName = menuItem.getText();
                    selectedCampusId = menuItem.getParentId();
                    selectedCampusName = menuItem.getParentText();
                    if (TextUtils.isEmpty(selectedSchoolId) && TextUtils.isEmpty(selectedCampusId)) {
                        mTvFilterRight.setText(getResources().getString(R.string.school));
                    } else {
                        if (TextUtils.isEmpty(selectedSchoolId)) {
                            mTvFilterRight.setText(selectedCampusName);
                        } else {
                            if (TextUtils.isEmpty(selectedSchoolId) || selectedSchoolId.equals("9999")) {
                                selectedSchoolName = getResources().getString(R.string.school);
                            }
                            mTvFilterRight.setText(selectedSchoolName);
                        }
                    }
                    mSchoolListLayout.setVisibility(View.GONE);
                    refreshListDataWithLoading(true);
                }
            });
            // Toggles the school list, closes any open single-column dropdown, and flips only this
            // header's arrow to up when the list opens.
            mTvFilterRight.setOnClickListener(v -> {
                Rect r = new Rect();
                mLlTopFilterLayout.getGlobalVisibleRect(r);
                resetDrop();
                if (mSchoolListLayout.getVisibility() == View.GONE) {
                    mSchoolListLayout.setVisibility(View.VISIBLE);
                    mTvFilterRight.setCompoundDrawables(null, null, drawableUp, null);

                } else {
                    mSchoolListLayout.setVisibility(View.GONE);
                }
                layoutSingleFilter.setVisibility(View.GONE);

            });
            // Loads the option data with an empty grade. onGetExtraPuchaseRequestInfo then picks
            // the first entries as defaults, requests schools and refreshes the list.
            mPresenter.getRequestParamsInfo("", intent.getStringExtra("activityId"));

        }


        mRecyclerViewClassInfos.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewClassInfos.setFootView(new AppLoadMoreFooter(this));
        mRecyclerViewClassInfos.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshListDataWithLoading(false);
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                showLoading = false;
                getListData(true, currentPage);
            }
        });

        // The loop checks each reported visible position against the adapter's list and stops at
        // the first one that is out of range, null or has no class id.
        RecyclerTrackHelper.addRecyclerShowListener(mRecyclerViewClassInfos, needTrackPositions -> {
            for (Integer needTrackPosition : needTrackPositions) {
                if (needTrackPosition < 0 || mSelectCourseListAdapter == null
                        || ListUtils.isEmpty(mSelectCourseListAdapter.getmList())
                        || needTrackPosition >= mSelectCourseListAdapter.getmList().size()
                        || mSelectCourseListAdapter.getmList().get(needTrackPosition) == null
                        || TextUtils.isEmpty(((PYListDataResponse.PYLessonInfo) mSelectCourseListAdapter.getmList()
                        .get(needTrackPosition)).getCla_id())) {
                    break;
                }
            }
        });
    }

    /**
     * The list wraps its content (-2 is WRAP_CONTENT) up to five items, then caps at 220 dp.
     * Re-tapping the open header closes the dropdown. Tapping a different header always opens it
     * with that header's arrow pointing up.
     */
    private void updateSingleFilterUi(TextView tv) {
        int rvHeight=-2;
        if(singleFilterAdapter.getItemCount()>5){
            rvHeight= ScreenUtil.dip2px(this,220);
        }
        rvSingleFilter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rvHeight));
        resetDrop();
        if (currentFilterTv == tv) {
            if (layoutSingleFilter.getVisibility() == View.GONE) {
                layoutSingleFilter.setVisibility(View.VISIBLE);
                tv.setCompoundDrawables(null, null, drawableUp, null);
            } else {
                layoutSingleFilter.setVisibility(View.GONE);
            }
        } else {
            layoutSingleFilter.setVisibility(View.VISIBLE);
            tv.setCompoundDrawables(null, null, drawableUp, null);
        }

        mSchoolListLayout.setVisibility(View.GONE);
        currentFilterTv = tv;
    }

    /**
     * Sets every header arrow back to down. Callers then set the arrow of the header they opened.
     */
    private void resetDrop() {
        mtvHeaderFilter.setCompoundDrawables(null, null, drawableDown, null);
        mTvFilterLeft.setCompoundDrawables(null, null, drawableDown, null);
        mTvFilterMiddle.setCompoundDrawables(null, null, drawableDown, null);
        mTvFilterRight.setCompoundDrawables(null, null, drawableDown, null);
    }

    /**
     * Jumps to the top so the reloaded first page is visible. showLoading is stored before the
     * request because getListData reads it to decide on the full-screen loading state.
     */
    public void refreshListDataWithLoading(boolean isShowLoading) {
        mRecyclerViewClassInfos.scrollToPosition(0);
        this.showLoading = isShowLoading;
        refreshListData();
    }

    /**
     * Feeds three unlimited entries with empty ids through dealFirstFilterResult. That clears
     * subject, term and level and sets the "all" labels. The popup is then reset with the cleared
     * ids, so it must run after that call.
     */
    private void reSetFirstFilterCondition() {
        secondFilterRequestParam.setLevelIds("");
        secondFilterRequestParam.setSubjectIds("");
        secondFilterRequestParam.setTerm("");
        List<FilterBean> filterConditionList = new ArrayList<>();
        filterConditionList.add(new FilterBean(getResources().getString(R.string.hk_unlimit), ""));
        filterConditionList.add(new FilterBean(getResources().getString(R.string.hk_unlimit), ""));
        filterConditionList.add(new FilterBean(getResources().getString(R.string.hk_unlimit), ""));
        dealFirstFilterResult(filterConditionList);
        classFirstFilterLayout.resetInnerData(selectedSubjcet, selectedTerm, selectedLevel);
    }

    /**
     * Resets the drawer's choices in the request bean. The course type becomes "0" after a drawer
     * confirmation and the launch class type before one. Nulling currentFilterReqBean makes the
     * next drawer update start from a new bean.
     */
    private void clearSencondFilterCondition(boolean ischangeCourseType) {
        if (ischangeCourseType) {
            secondFilterRequestParam.setClaCourseType("0");
        } else {
            secondFilterRequestParam.setClaCourseType(mStartClassType + "");
        }
        secondFilterRequestParam.setIsHiddenFull(0);
        secondFilterRequestParam.setTimeType("0");
        secondFilterRequestParam.setTeaId("");
        secondFilterRequestParam.setVenueId("");
        secondFilterRequestParam.setTutorTeaId("");
        secondFilterRequestParam.setTutorTeaId("");
        secondFilterRequestParam.setTutorTeaName("");
        secondFilterRequestParam.setTeaName("");
        secondFilterRequestParam.setVenueName("");
        currentFilterReqBean = null;
    }

    /**
     * In exclusive mode this keeps the school banner in sync with the stored school name. The
     * first resume only records the name. Later resumes refresh the list when a non-empty name
     * differs from the recorded one. It needs mStartMode set by initEventAndData.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (mStartMode.equals(START_TYPE_EXCLUSIVE_CLASS)) {
            if (readSchoolName == null) {
                readSchoolName = PreferenceUtil.getStr("read_school_name");
            } else {
                String name = PreferenceUtil.getStr("read_school_name");
                if (!TextUtils.isEmpty(name) && !name.equals(readSchoolName)) {
                    refreshListDataWithLoading(true);
                    readSchoolName = name;
                }
            }
            // An empty name asks the user to add a school and hides the name. Otherwise the banner
            // offers to change the school and shows its name.
            if (TextUtils.isEmpty(readSchoolName)) {
                tvExclusiveInfo.setText(getResources().getString(R.string.to_complete_school_msg));
                tvExclusiveAction.setText(getResources().getString(R.string.to_complete_school));
                tvExclusiveName.setText("");
                tvExclusiveName.setVisibility(View.GONE);
            } else {
                tvExclusiveInfo.setText(getResources().getString(R.string.to_change_school_msg));
                tvExclusiveAction.setText(getResources().getString(R.string.to_change_school));
                tvExclusiveName.setText(readSchoolName);
                tvExclusiveName.setVisibility(View.VISIBLE);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Always restarts from page 1 and re-enables load-more, which a short earlier result may have
     * turned off.
     */
    public void refreshListData() {
        currentPage = 1;
        isLoadMore = false;
        mRecyclerViewClassInfos.setLoadingMoreEnabled(true);
        getListData(false, currentPage);
    }


    /**
     * The presenter's answer arrives in onGetSecondFilterInfo. isAutoLoad false makes that
     * callback open the drawer once it is built.
     */
    private void getSecondFilterData(boolean isAutoLoad) {
        mPresenter.getSecondFilterInfo(secondFilterRequestParam, isAutoLoad, search_keywords);
    }

    /**
     * Creates a new request bean from the current selections and the intent extras. The claBizType
     * "2" entry forces that business type. A numeric courseType extra overrides mStartClassType,
     * while a non-numeric one is logged and ignored. A missing time extra becomes "0".
     */
    private void buildBasicSecondFilterRequestParams() {
        secondFilterRequestParam = new SecondFilterALLReqBean();
        secondFilterRequestParam.setGradeId(selectedGradeId);
        secondFilterRequestParam.setToken(PreferenceUtil.getStr("token"));
        secondFilterRequestParam.setTerm(selectedTerm);
        secondFilterRequestParam.setSubjectIds(selectedSubjcet);
        secondFilterRequestParam.setLevelIds(selectedLevel);
        Intent intent = getIntent();
        String courseType = intent.getStringExtra("courseType");
        String time = intent.getStringExtra("time");
        String venueID = intent.getStringExtra("venueID");
        String venueName = intent.getStringExtra("venueName");
        String teacherID = intent.getStringExtra("teacherID");
        String teacherName = intent.getStringExtra("teacherName");
        String tutorID = intent.getStringExtra("tutorID");
        String tutorName = intent.getStringExtra("tutorName");
        String teaEmpNo = intent.getStringExtra("tea_emp_no");
        String tutorEmpNo = intent.getStringExtra("tutor_emp_no");
        if (isXesGJ()) {
            secondFilterRequestParam.setClaBizType("2");
        } else {
            secondFilterRequestParam.setClaBizType("");
        }

        if (!TextUtils.isEmpty(courseType)) {
            try {
                mStartClassType = Integer.parseInt(courseType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        secondFilterRequestParam.setClaCourseType(mStartClassType + "");

        try {
            secondFilterRequestParam.setTimeType(time == null ? "0" : time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        secondFilterRequestParam.setTeaId(teacherID);
        secondFilterRequestParam.setTeaName(teacherName);
        secondFilterRequestParam.setVenueId(venueID);
        secondFilterRequestParam.setVenueName(venueName);
        secondFilterRequestParam.setTutorTeaId(tutorID);
        secondFilterRequestParam.setTutorTeaName(tutorName);
        secondFilterRequestParam.tutor_emp_no = tutorEmpNo;
        secondFilterRequestParam.tea_emp_no = teaEmpNo;
    }

    /**
     * Asks for first-level options narrowed by the current grade, term, subject and level. The
     * answer is handled in onGetFirstFilterInfoSucc.
     */
    private void getFirstFilterInfo() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", PreferenceUtil.getStr("token"));
        paramMap.put("gradeId", selectedGradeId);
        paramMap.put("term", selectedTerm);
        paramMap.put("subject", selectedSubjcet);
        paramMap.put("level", selectedLevel);
        if (isXesGJ()) {
            paramMap.put("claBizType", "2");
        }
        mPresenter.getFirstFilterInfo(paramMap, search_keywords);
    }

    /**
     * Common fields for every list page: token, device, page number as a string and grade, plus
     * claBizType "2" in that entry.
     */
    @NonNull
    private Map<String, String> getBasicParamsMap(int page) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", PreferenceUtil.getStr("token"));
        paramsMap.put("device", "android");
        paramsMap.put("page", page + "");
        paramsMap.put("gradeId", selectedGradeId);
        if (isXesGJ()) {
            paramsMap.put("claBizType", "2");
        }
        return paramsMap;
    }

    /**
     * Page requests come in two shapes. Exclusive mode sends year and term, school, district,
     * subject, the stored reading school and district, omoFlag "1" and level ids. The other modes
     * copy the request bean's fields and add the year.
     */
    private void getListData(boolean isMore, int requestPage) {
        Map<String, String> paramMap = getBasicParamsMap(requestPage);
        if (mStartMode.equals(START_TYPE_EXCLUSIVE_CLASS)) {
            if (!TextUtils.isEmpty(selectedYearTermId)) {
                // "a&b" sends year "a" and cla_term_id "b". Any id without exactly one '&' sends
                // neither parameter.
                String strs[] = selectedYearTermId.split("&");
                String year, termId;
                if (null != strs && strs.length == 2) {
                    year = strs[0];
                    termId = strs[1];
                    paramMap.put("year", year);
                    paramMap.put("cla_term_id", termId);
                }
            }
            paramMap.put("token", PreferenceUtil.getStr("token"));
            paramMap.put("gradeId", selectedGradeId);
            paramMap.put("schoolId", selectedSchoolId);
            paramMap.put("districtId", selectedCampusId);
            paramMap.put("subjectIds", selectedSubjcet);
            paramMap.put("omoFlag", "1");
            paramMap.put("readingSchoolId", PreferenceUtil.getStr("read_school_id"));
            paramMap.put("readingDistrictId", PreferenceUtil.getStr("read_district_id"));
            // Looks up the chosen subject's bean in the nested option data. A missing level
            // throws, the exception is logged, and the request goes out without classLevelIds.
            try {
                FilterBean filterBean = thirdData.get(currentTermIndex).get(currentGradeIndex).get(currentGradeIndex).get(currentSubjectIndex);
                if (null != filterBean) {
                    classLevelIds = "";
                    List<CashReductionSiftClassLevels> mCashReductionSiftClassLevels = (List<CashReductionSiftClassLevels>) filterBean.getObject();
                    if (mCashReductionSiftClassLevels != null) {
                        if (mCashReductionSiftClassLevels.size() > 0) {
                            // Joins the child ids of every level group with commas. For groups
                            // whose children are A,B and C, the result is "A,B,C".
                            for (int j = 0; j < mCashReductionSiftClassLevels.size(); j++) {
                                CashReductionSiftClassLevels classLevels = mCashReductionSiftClassLevels.get(j);
                                List<CashReductionSiftClassLevels.CashReductionSiftClassLevelsInner> mChildList = classLevels.childList;
                                if (mChildList != null) {
                                    if (mChildList.size() > 0) {
                                        for (CashReductionSiftClassLevels.CashReductionSiftClassLevelsInner cashReductionSiftClassLevelsInner : mChildList) {
                                            if (!TextUtils.isEmpty(classLevelIds)) {
                                                classLevelIds += ",";
                                            }
                                            if (cashReductionSiftClassLevelsInner != null) {
                                                if (!TextUtils.isEmpty(cashReductionSiftClassLevelsInner.id)) {
                                                    classLevelIds += cashReductionSiftClassLevelsInner.id;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    paramMap.put("classLevelIds", classLevelIds);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null request bean leaves these keys out entirely. The year is still sent.
            if (null != secondFilterRequestParam) {
                paramMap.put("cla_term_id", secondFilterRequestParam.getTerm());
                paramMap.put("subjectIds", secondFilterRequestParam.getSubjectIds());
                paramMap.put("lev_degree", secondFilterRequestParam.getLevelIds());
                paramMap.put("claCourseType", secondFilterRequestParam.getClaCourseType());
                paramMap.put("timeType", secondFilterRequestParam.getTimeType() + "");
                paramMap.put("isHiddenFull", secondFilterRequestParam.getIsHiddenFull() + "");
                paramMap.put("venueId", secondFilterRequestParam.getVenueId());
                paramMap.put("teaId", secondFilterRequestParam.getTeaId());
                paramMap.put("tea_emp_no", secondFilterRequestParam.tea_emp_no);
                paramMap.put("tutor_emp_no", secondFilterRequestParam.tutor_emp_no);
                paramMap.put("tutorTeaId", secondFilterRequestParam.getTutorTeaId());
                paramMap.put("bizType", secondFilterRequestParam.bizType);
            }

            paramMap.put("year", selectedYear);
            // Only extra-purchase mode adds level ids here, and only when at least one was
            // collected.
            if (START_TYPE_EXTRA_PURCHASE.equals(mStartMode)) {
                if (!TextUtils.isEmpty(classLevelIds)) {
                    paramMap.put("classLevelIds", classLevelIds);
                }
            }
        }

        // The loading state covers the screen only for page 1 and only when showLoading is set, so
        // load-more and pull-to-refresh keep the list visible.
        if (requestPage == 1 && showLoading) {
            stateLoading();
        }
        mPresenter.getLessonListData(isMore, paramMap, search_keywords, search_keywords_from);
    }

    /**
     * In exclusive mode, tapping the dimmed backdrop or the toolbar closes both dropdowns and
     * resets every arrow.
     */
    @Override
    protected void setListener() {
        if (mStartMode.equals(START_TYPE_EXCLUSIVE_CLASS)) {
            vSingleFilterBg.setOnClickListener(v -> {
                layoutSingleFilter.setVisibility(View.GONE);
                mSchoolListLayout.setVisibility(View.GONE);
                resetDrop();
            });
            layoutActivityToolbar.setOnClickListener(v -> {
                layoutSingleFilter.setVisibility(View.GONE);
                mSchoolListLayout.setVisibility(View.GONE);
                resetDrop();
            });
        }

    }

    /**
     * Reads the list by position: 0 is subject, 1 is term, 2 is level. A null entry counts as
     * unlimited. An unlimited name shows the matching "all" label, and its id (empty for the
     * unlimited entries built here) still replaces the selection. Entries past index 2 are
     * ignored.
     */
    private void dealFirstFilterResult(List<FilterBean> filterConditon) {
        if (filterConditon != null && filterConditon.size() > 0) {
            for (int i = 0; i < filterConditon.size(); i++) {
                FilterBean filterBean = filterConditon.get(i);
                if (filterBean == null) {
                    filterBean = new FilterBean(getResources().getString(R.string.hk_unlimit), "");
                }
                String condition = filterBean.getName();
                if (i == 0) {
                    // The name is compared with equals, so a bean with a null name would throw
                    // here. Beans created in this class always carry the unlimited text.
                    if (condition.equals(getResources().getString(R.string.hk_unlimit))) {
                        mTvFilterLeft.setText(getString(R.string.hk_all_subject));
                    } else {
                        mTvFilterLeft.setText(condition);
                    }
                    selectedSubjcet = filterBean.getId();
                } else if (i == 1) {
                    if (condition.equals(getResources().getString(R.string.hk_unlimit))) {
                        mTvFilterMiddle.setText(getString(R.string.hk_all_term));
                    } else {
                        mTvFilterMiddle.setText(condition);
                    }
                    selectedTerm = filterBean.getId();
                } else if (i == 2) {
                    if (condition.equals(getResources().getString(R.string.hk_unlimit))) {
                        mTvFilterRight.setText(getString(R.string.hk_all_class_times));
                    } else {
                        mTvFilterRight.setText(condition);
                    }
                    selectedLevel = filterBean.getId();
                }

            }
        }
    }

    /**
     * Reads the list by position: 0 is year and term, 1 is grade, 2 is subject. For entry 2, the
     * child level ids from its attached object are also collected into classLevelIds before the
     * label is set.
     */
    private void dealExtraPurchaseFirstFilterResult(List<FilterBean> filterConditon) {
        if (filterConditon != null && filterConditon.size() > 0) {
            for (int i = 0; i < filterConditon.size(); i++) {
                FilterBean filterBean = filterConditon.get(i);
                if (filterBean == null) {
                    filterBean = new FilterBean(getResources().getString(R.string.hk_unlimit), "");
                }
                if (i == 2) {
                    classLevelIds = "";
                    List<CashReductionSiftClassLevels> mCashReductionSiftClassLevels = (List<CashReductionSiftClassLevels>) filterBean.getObject();
                    if (mCashReductionSiftClassLevels != null) {
                        if (mCashReductionSiftClassLevels.size() > 0) {
                            for (int j = 0; j < mCashReductionSiftClassLevels.size(); j++) {
                                CashReductionSiftClassLevels classLevels = mCashReductionSiftClassLevels.get(j);
                                List<CashReductionSiftClassLevels.CashReductionSiftClassLevelsInner> mChildList = classLevels.childList;
                                if (mChildList != null) {
                                    if (mChildList.size() > 0) {
                                        for (CashReductionSiftClassLevels.CashReductionSiftClassLevelsInner cashReductionSiftClassLevelsInner : mChildList) {
                                            if (!TextUtils.isEmpty(classLevelIds)) {
                                                classLevelIds += ",";
                                            }
                                            if (cashReductionSiftClassLevelsInner != null) {
                                                if (!TextUtils.isEmpty(cashReductionSiftClassLevelsInner.id)) {
                                                    classLevelIds += cashReductionSiftClassLevelsInner.id;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String condition = filterBean.getName();
                if (i == 0) {
                    if (condition.equals(getResources().getString(R.string.hk_unlimit))) {
                        mTvFilterLeft.setText(getString(R.string.hk_all_term));
                    } else {
                        mTvFilterLeft.setText(condition);
                    }
                    // Id "x&y" sets year "x" and term "y". An id without '&' sets only the year to
                    // the whole id and keeps the previous term.
                    String[] split = filterBean.getId().split("&");
                    selectedYear = split[0];
                    if (split.length == 2) {
                        selectedTerm = split[1];
                    }
                } else if (i == 1) {
                    if (condition.equals(getResources().getString(R.string.hk_unlimit))) {
                        mTvFilterMiddle.setText(getString(R.string.hk_grade));
                    } else {
                        mTvFilterMiddle.setText(condition);
                    }
                    selectedGradeId = filterBean.getId();
                } else if (i == 2) {
                    if (condition.equals(getResources().getString(R.string.hk_unlimit))) {
                        mTvFilterRight.setText(getString(R.string.hk_all_subject));
                    } else {
                        mTvFilterRight.setText(condition);
                    }
                    selectedSubjcet = filterBean.getId();
                }

            }
        }
    }

    /**
     * Does nothing in exclusive mode, where the headers have their own lambdas. The NBS enter and
     * exit calls wrap every click either way.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (!mStartMode.equals(START_TYPE_EXCLUSIVE_CLASS)) {
            switch (v.getId()) {
                case R.id.tv_title_name:
                    mGradeSelectePop.showAsDropDown(mToolbar);
                    mGradeListLayout.fillDataToView();
                    break;
                case R.id.ll_top_first_filter:
                    mFirstFilterPop.showAsDropDown(mLlTopFilterLayout);
                    break;
                // Opens the existing drawer directly, or requests the drawer data with isAutoLoad
                // false so the drawer opens when the response builds it.
                case R.id.tv_top_bar_right_text:
                    if (mSecondFilterDialog != null) {
                        mSecondFilterDialog.show();
                    } else {
                        getSecondFilterData(false);
                    }
                    break;

                default:
                    break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds the grade picker's two levels: each group becomes a top item, and its grades are
     * stored under that group's position. For example, two groups with three and four grades give
     * keys 0 and 1. The picker then preselects the current grade id.
     */
    @Override
    public void onGetGradeListInfo(BaseResponse<List<PeiYouGradeItem>> results) {
        if (null != results && null != results.getData() && results.getData().size() > 0) {
            List<PeiYouGradeItem> gradeInfos = results.getData();
            List<MenuItem> departmentList = new ArrayList<>();
            SparseArray<List<MenuItem>> grdaeInfoGroupByDepartment = new SparseArray<>();
            if (gradeInfos != null && gradeInfos.size() > 0) {

                for (int i = 0; i < gradeInfos.size(); i++) {
                    PeiYouGradeItem peiYouGradeInfo = gradeInfos.get(i);
                    departmentList.add(new MenuItem(peiYouGradeInfo.getId() + "", peiYouGradeInfo.getName()));
                    List<PeiYouGradeItem.DataBean> data = peiYouGradeInfo.getData();
                    LinkedList<MenuItem> gradeNameList = new LinkedList<>();
                    // A group whose inner data list is null would throw here. Empty inner lists
                    // just add no grades.
                    for (int j = 0; j < data.size(); j++) {
                        PeiYouGradeItem.DataBean dataBean = data.get(j);
                        MenuItem menuItem = new MenuItem(dataBean.getGrd_id(), dataBean.getGrd_name());
                        gradeNameList.add(menuItem);
                    }
                    grdaeInfoGroupByDepartment.put(i, gradeNameList);
                }
            }

            mGradeListLayout.setData(departmentList, grdaeInfoGroupByDepartment);
            mGradeListLayout.setDefaultPosition(selectedGradeId);
            mGradeListLayout.fillDataToView();
        }
    }

    @Override
    public void onGetGradeListFailed(int errorCode) {
    }

    /**
     * Hides the filter bar and shows an error with a retry. A connection error and any other error
     * differ only in text and icon. Retry reloads the options with the current grade and the
     * intent's activity id.
     */
    @Override
    public void onGetExtraPurchaseRequestFailed(int errorCode) {
        mLlTopFilterLayout.setVisibility(View.GONE);
        if (errorCode == ERROR.NETWORK_CONNECT_ERROR) {

            stateError(getString(R.string.network_connect_error), R.drawable.ic_common_no_result, getString(R.string.retry_again), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    stateLoading();
                    mPresenter.getRequestParamsInfo(selectedGradeId, getIntent().getStringExtra("activityId"));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            stateError(getString(R.string.network_service_error), R.mipmap.teacher_class_empty, getString(R.string.retry_again), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    stateLoading();
                    mPresenter.getRequestParamsInfo(selectedGradeId, getIntent().getStringExtra("activityId"));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }


    }

    /**
     * Each new school list resets both ids to "9999" and the label to the generic school text.
     * Campuses become top items, and their schools sit under the campus position. An empty or null
     * list shows a single unlimited entry with id "9999".
     */
    @Override
    public void onGetSchoolsSucc(List<AddressFilterBean> address) {
        selectedSchoolId = "9999";
        selectedCampusId = "9999";

        mTvFilterRight.setText(R.string.school);
        mAddress = address;
        List<MenuItem> campus = new ArrayList<>();
        SparseArray<List<MenuItem>> schools = new SparseArray<>();
        AddressFilterBean campusItem;
        FilterItem filterItem;
        MenuItem campusMenuItem, menuItem;
        if (null != address && address.size() > 0) {
            for (int i = 0; i < address.size(); i++) {
                campusItem = address.get(i);
                campusMenuItem = new MenuItem(campusItem.id, campusItem.name);
                campus.add(campusMenuItem);
                List<FilterItem> school = campusItem.school;
                List<MenuItem> schoolMenus = new ArrayList<>();
                // A campus with a null school list would throw here.
                for (int j = 0; j < school.size(); j++) {
                    filterItem = school.get(j);
                    menuItem = new MenuItem(filterItem.id, filterItem.name);
                    schoolMenus.add(menuItem);
                }
                schools.put(i, schoolMenus);
            }
        }else {
            campus.add(new MenuItem("9999", getResources().getString(R.string.hk_unlimit)));
            List<MenuItem> defaultSchools = new ArrayList<>();
            defaultSchools.add(new MenuItem("9999", getResources().getString(R.string.hk_unlimit)));
            schools.put(0, defaultSchools);
        }
        mSchoolListLayout.setData(campus, schools);
        mSchoolListLayout.fillDataToView();

    }

    /**
     * On failure the selection and the list fall back to the same single unlimited entry used for
     * an empty response.
     */
    @Override
    public void onGetSchoolsFail(int code, String msg) {
        selectedSchoolId = "9999";
        selectedCampusId = "9999";
        mAddress = null;
        mTvFilterRight.setText(R.string.school);
        List<MenuItem> campus = new ArrayList<>();
        SparseArray<List<MenuItem>> schools = new SparseArray<>();
        campus.add(new MenuItem("9999", getResources().getString(R.string.hk_unlimit)));
        List<MenuItem> defaultSchools = new ArrayList<>();
        defaultSchools.add(new MenuItem("9999", getResources().getString(R.string.hk_unlimit)));
        schools.put(0, defaultSchools);
        mSchoolListLayout.setData(campus, schools);
        mSchoolListLayout.fillDataToView();
    }

    @BindView(R.id.layout_exclusive_info)
    LinearLayout llExclusiveInfo;
    @BindView(R.id.tv_school_info)
    TextView tvExclusiveInfo;
    @BindView(R.id.tv_school_name)
    TextView tvExclusiveName;
    @BindView(R.id.tv_school_action)
    TextView tvExclusiveAction;
    @BindView(R.id.tv_filter_choose)
    TextView mTvFilterChoose;

    /* 读取的学校名称*/
    private String readSchoolName;
    @BindView(R.id.tv_extra_purchase)
    TextView mTvExtraPurchase;

    /**
     * 1 is term, 2 is grade, 3 is subject. The dropdown's item click reads it to decide which
     * selection to update.
     */
    private int currentSingleFilterType;
    /**
     * Option data kept for exclusive mode. Terms form a flat list, grades are keyed by term
     * position, and subjects sit under term, then grade list entry, then sparse key.
     */
    private List<FilterBean> firstData;
    private SparseArray<List<FilterBean>> secondData;
    private SparseArray<List<SparseArray<List<FilterBean>>>> thirdData;
    /**
     * Positions of the current choices within the nested option data. They start at 0, matching
     * the first-entry defaults set in onGetExtraPuchaseRequestInfo.
     */
    private int currentSubjectIndex;
    private int currentGradeIndex;
    private int currentTermIndex;

    /**
     * The first non-null response builds the drawer, attaches it, fills it and hooks its
     * listeners. Later non-null responses refresh it with currentFilterReqBean. A null automatic
     * response removes the drawer, and a null manual one only stops its spinner. The loading
     * dialog is hidden in every case.
     */
    @Override
    public void onGetSecondFilterInfo(PYSencondFilterResponse secondFilterInfos, PYSecondFilterRequestParam params, boolean isAutoLoad) {
        hideLoadingDialog();
        if (secondFilterInfos != null) {
            if (mSecondFilterDialog == null) {
                mSecondFilterDialog = new SecondFilterLayout(this);
                mDrawerLayoutRight.addView(mSecondFilterDialog);
                mSecondFilterDialog.bindDrawerLayout(mDrawerlayout);
                // The drawer gets the live request bean secondFilterRequestParam, not a copy,
                // together with the params used for this response.
                mSecondFilterDialog.fillDataToView("FILTER_START_TYPE_SEARCHCLASS", mStartClassType, secondFilterRequestParam, secondFilterInfos, params);
                mSecondFilterDialog.setOnSelectChangeListener(new SecondFilterLayout.OnSelectChangeListener() {
                    @Override
                    public void onClassTypeChange(int mCurrentSelectClasstype, PYSecondFilterRequestParam secondFilterRequestParam) {
                        if (mSecondFilterDialog != null) {
                            mSecondFilterDialog.toogleLoading(true);
                            mPresenter.getSecondFilterInfo(secondFilterRequestParam, false, search_keywords);
                        }
                    }

                    @Override
                    public void OnConditionChange(int classType, PYSecondFilterRequestParam secondFilterRequestParam) {
                        if (mSecondFilterDialog != null) {
                            mSecondFilterDialog.toogleLoading(true);
                            mPresenter.getSecondFilterInfo(secondFilterRequestParam, false, search_keywords);
                        }
                    }

                    @Override
                    public void OnFilterConfirm(PYSecondFilterRequestParam filterBean) {
                        if (!isChangeCourseType) {
                            isChangeCourseType = true;
                        }
                        ObjectCopy(params, currentFilterReqBean);
                        ObjectCopy(filterBean, secondFilterRequestParam);
                        refreshListDataWithLoading(true);
                    }
                });
                if (!isAutoLoad) {
                    mSecondFilterDialog.show();
                }
            } else {
                if (mSecondFilterDialog != null) {
                    // Creates the holder if it is null, so the params behind this response can be
                    // handed back to the drawer with the new options.
                    if (currentFilterReqBean == null) {
                        currentFilterReqBean = new SecondFilterALLReqBean();
                    }
                    ObjectCopy(params, currentFilterReqBean);
                    mSecondFilterDialog.reSetData(secondFilterInfos, currentFilterReqBean);
                    mSecondFilterDialog.toogleLoading(false);
                }
            }
        } else {
            if (isAutoLoad) {
                if (mSecondFilterDialog != null) {
                    mDrawerLayoutRight.removeView(mSecondFilterDialog);
                    mSecondFilterDialog = null;
                }
            } else {
                if (mSecondFilterDialog != null) {
                    mSecondFilterDialog.toogleLoading(false);
                }
                if (currentFilterReqBean == null) {
                    currentFilterReqBean = new SecondFilterALLReqBean();
                    ObjectCopy(params, currentFilterReqBean);
                }
                if (mSecondFilterDialog != null) {
                    mSecondFilterDialog.reSetData(secondFilterInfos, currentFilterReqBean);
                    mSecondFilterDialog.toogleLoading(false);
                }
            }
        }
    }

    /**
     * Copies course type, teacher, tutor, time, venue, grade, visibility flag, level, subject,
     * term, token, groups, both employee numbers and business type into the target. Nothing is
     * copied unless the source is a SecondFilterALLReqBean.
     */
    private void ObjectCopy(PYSecondFilterRequestParam fromFilterBean, SecondFilterALLReqBean toFilterBean) {
        if (toFilterBean == null) {
            toFilterBean = new SecondFilterALLReqBean();
        }
        if (fromFilterBean instanceof SecondFilterALLReqBean) {
            SecondFilterALLReqBean filterALLReqBean = (SecondFilterALLReqBean) fromFilterBean;
            toFilterBean.setClaCourseType(filterALLReqBean.getClaCourseType());
            toFilterBean.setTeaId(filterALLReqBean.getTeaId());
            toFilterBean.setTeaName(filterALLReqBean.getTeaName());
            toFilterBean.setTimeType(filterALLReqBean.getTimeType());
            toFilterBean.setTutorTeaId(filterALLReqBean.getTutorTeaId());
            toFilterBean.setTutorTeaName(filterALLReqBean.getTutorTeaName());
            toFilterBean.setVenueId(filterALLReqBean.getVenueId());
            toFilterBean.setVenueName(filterALLReqBean.getVenueName());
            toFilterBean.setGradeId(filterALLReqBean.getGradeId());
            toFilterBean.setIsHiddenFull(filterALLReqBean.getIsHiddenFull());
            toFilterBean.setLevelIds(filterALLReqBean.getLevelIds());
            toFilterBean.setSubjectIds(filterALLReqBean.getSubjectIds());
            toFilterBean.setTerm(filterALLReqBean.getTerm());
            toFilterBean.setToken(filterALLReqBean.getToken());
            toFilterBean.setGroups(filterALLReqBean.getGroups());
            toFilterBean.tea_emp_no = filterALLReqBean.tea_emp_no;
            toFilterBean.tutor_emp_no = filterALLReqBean.tutor_emp_no;
            toFilterBean.bizType = filterALLReqBean.bizType;
        }
    }

    /**
     * With isMore false it replaces the adapter data, or creates the adapter. With isMore true it
     * appends. When data is null, the isLoadMore flag picks which list completion call to make.
     */
    @Override
    public void onGetLessonListDataSucc(boolean isMore, PYListDataResponse data) {
        if (data != null) {
            List<PYListDataResponse.PYLessonInfo> mList = data.getQueryData();
            if (!ListUtils.isEmpty(mList)) {
                String cla_id = "";
                String location_id = "";
                for (int k = 0; k < mList.size(); k++) {
                    cla_id += mList.get(k).getCla_id() + ",";
                    if (mSelectCourseListAdapter == null) {
                        location_id += "," + (k + 1);
                    } else {
                        location_id += "," + (mSelectCourseListAdapter.getItemCount() + k + 1);
                    }
                }
            }
            // An empty first page shows the empty or error state, and the adapter is still given
            // an empty list so the old rows disappear.
            if (!isMore) {
                if (mList == null || mList.size() == 0) {
                    switchRetryListener(1);
                    mList = new ArrayList<>();
                }

                if (mSelectCourseListAdapter == null) {
                    mSelectCourseListAdapter = new SelectCourseListAdapter(this, mList);
                    mSelectCourseListAdapter.mStartClassType = mStartClassType;
                    mSelectCourseListAdapter.mTrackFromType = mTrackFromType;
                    mRecyclerViewClassInfos.setAdapter(mSelectCourseListAdapter);
                } else {
                    mSelectCourseListAdapter.reSetData(mList);
                    mSelectCourseListAdapter.notifyDataSetChanged();
                }

                mRecyclerViewClassInfos.refreshComplete();
                // After a non-empty first page the next request is page 2. Load-more turns off
                // once the adapter holds at least the server's total count. For example, 10 rows
                // against a total of 10 turns it off, and 10 against 25 leaves it on.
                if (mList.size() != 0) {
                    currentPage = 2;
                    stateMain();
                    if (mSelectCourseListAdapter.getmList().size() >= data.getQueryCount()) {
                        mRecyclerViewClassInfos.setLoadingMoreEnabled(false);
                    }
                }
            } else {
                // An empty extra page marks the list as having no more rows. A non-empty one is
                // appended and moves the page counter up by one.
                mRecyclerViewClassInfos.loadMoreComplete();
                if (mList != null && mList.size() > 0) {
                    mSelectCourseListAdapter.addAll(mList);
                    mSelectCourseListAdapter.notifyDataSetChanged();
                    currentPage++;
                } else {
                    mRecyclerViewClassInfos.setNoMore(true);
                }
            }
        } else {
            if (!isLoadMore) {
                mRecyclerViewClassInfos.refreshComplete();
                switchRetryListener(1);
            } else {
                mRecyclerViewClassInfos.loadMoreComplete();
            }
        }
    }

    /**
     * The first non-null answer fills the popup with the three "all" labels and the current
     * selections. Later answers only reset its options to the ones the request asked about, read
     * back from paramMap.
     */
    @Override
    public void onGetFirstFilterInfoSucc(PYFirstFilterResponse data, Map<String, String> paramMap) {
        if (data != null) {
            if (isFirstLoadFilter) {
                isFirstLoadFilter = false;
                if (mFirstFilterPb != null && mFirstFilterPb.getVisibility() == View.VISIBLE) {
                    mFirstFilterPb.setVisibility(View.GONE);
                }
                List<String> conditionData = new ArrayList<>();
                conditionData.add(getResources().getString(R.string.hk_all_subject));
                conditionData.add(getResources().getString(R.string.hk_all_term));
                conditionData.add(getResources().getString(R.string.hk_all_class_times));
                classFirstFilterLayout.setData(conditionData, data
                        , selectedSubjcet, selectedTerm, selectedLevel);
            } else {
                // In this branch the progress bar is hidden and the popup layout is used
                // unconditionally, so both are expected to exist here. That holds in search mode,
                // the only mode that makes these requests in the shown code.
                mFirstFilterPb.setVisibility(View.GONE);
                classFirstFilterLayout.resetInnerData(data, paramMap.get("subject"), paramMap.get("term"), paramMap.get("level"));
            }
        } else {
            if (!isFirstLoadFilter) {
                mFirstFilterPb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In exclusive mode it stores the nested options, selects the first term, grade and subject,
     * updates the headers and loads schools. In other modes it fills the popup and applies the
     * first entries as defaults. Each step that finds no data is logged and skipped, or falls back
     * to an unlimited entry. Both paths end with a page-1 refresh.
     */
    @Override
    public void onGetExtraPuchaseRequestInfo(List<FilterBean> firstData, SparseArray<List<FilterBean>> secondData, SparseArray<List<SparseArray<List<FilterBean>>>> thirdData) {
        mLlTopFilterLayout.setVisibility(View.VISIBLE);
        if (mStartMode.equals(START_TYPE_EXCLUSIVE_CLASS)) {
            this.firstData = firstData;
            this.secondData = secondData;
            this.thirdData = thirdData;
            try {
                // Each default is taken in its own try block, so missing term data does not stop
                // the grade or subject defaults from being set.
                FilterBean firstDef = firstData.get(0);
                firstDef.setSelected(true);
                selectedYearTermId = firstDef.getId();
                selectedYearTermName = firstDef.getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                FilterBean secondDef = secondData.get(0).get(0);
                secondDef.setSelected(true);
                selectedGradeId = secondDef.getId();
                selectedGradeName = secondDef.getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                FilterBean thirdDef = thirdData.get(0).get(0).get(0).get(0);
                thirdDef.setSelected(true);
                selectedSubjcet = thirdDef.getId();
                subjectName = thirdDef.getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mtvHeaderFilter.setText(selectedYearTermName);
            mTvFilterLeft.setText(selectedGradeName);
            mTvFilterMiddle.setText(subjectName);
            JsonObject object = new JsonObject();
            object.addProperty("gradeId", selectedGradeId);
            object.addProperty("subjectId",selectedSubjcet);
            mPresenter.getSchoolList(object);
        } else {
            List<String> conditionData = new ArrayList<>();
            conditionData.add(getResources().getString(R.string.hk_all_term));
            conditionData.add(getResources().getString(R.string.hk_grade));
            conditionData.add(getResources().getString(R.string.hk_all_subject));
            extra_classFirstFilterLayout.setData(conditionData, firstData, secondData, thirdData);
            FilterBean filterBean, secondFilterBean, thirdfilterBean;
            try {
                filterBean = firstData.get(0);
            } catch (Exception e) {
                e.printStackTrace();
                filterBean = new FilterBean(getResources().getString(R.string.hk_unlimit), "");
            }
            try {
                secondFilterBean = secondData.get(0).get(0);
            } catch (Exception e) {
                e.printStackTrace();
                secondFilterBean = new FilterBean(getResources().getString(R.string.hk_unlimit), "");
            }
            try {
                thirdfilterBean = thirdData.get(0).get(0).get(0).get(0);
            } catch (Exception e) {
                e.printStackTrace();
                thirdfilterBean = new FilterBean(getResources().getString(R.string.hk_unlimit), "");
            }
            List<FilterBean> defaultFilter = new ArrayList<>();
            defaultFilter.add(filterBean);
            defaultFilter.add(secondFilterBean);
            defaultFilter.add(thirdfilterBean);
            // The defaults go through the same handler as a confirm in the popup, so year, term,
            // grade, subject and classLevelIds are set before the request bean is rebuilt and the
            // list refreshes.
            dealExtraPurchaseFirstFilterResult(defaultFilter);
            buildBasicSecondFilterRequestParams();
        }
        refreshListDataWithLoading(true);
    }

    /**
     * Exclusive mode leaves visibility to initEventAndData, which hides the button. The click
     * opens the drawer if it exists, or shows a loading dialog and requests the data, and the
     * drawer then opens when built.
     */
    private void showFilterChoose() {
        if (mStartMode.equals(START_TYPE_SEARCHCLASS)) {
            mTvFilterChoose.setVisibility(View.VISIBLE);
        } else if (mStartMode.equals(START_TYPE_EXTRA_PURCHASE)) {
            mTvFilterChoose.setVisibility(View.GONE);
        }
        mTvFilterChoose.setOnClickListener(v -> {
            if (mSecondFilterDialog != null) {
                mSecondFilterDialog.show();
            } else {
                showLoadingDialog();
                getSecondFilterData(false);
            }
        });
    }

    /**
     * The toolbar back button also notifies the cross-report page. The activity-toolbar back
     * button only finishes.
     */
    private void showToolbar() {
        btnFinish.setOnClickListener(v -> {
            finish();
            refreshCross();

        });
        btnActivityFinish.setOnClickListener(v -> {
            finish();

        });

    }

    @Override
    public MultipleStatusLayout getMultipleStatusLayout() {
        return mMultipleStatuslayout;
    }


    /**
     * 是否是 XesGJ进入的
     */
    private boolean isXesGJ() {
        Intent intent = getIntent();
        if (intent != null) {
            String claBizType = intent.getStringExtra("claBizType");
            if (!TextUtils.isEmpty(claBizType)) {
                if ("2".equals(claBizType)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Error type 0 makes the retry reload the list. Any other value shows an empty state in
     * exclusive mode, or an error whose action reopens the first-level filter in the other modes.
     */
    @Override
    public void switchRetryListener(int errorType) {
        if (errorType == 0) {
            contentView.setRetryListener(v -> mRecyclerViewClassInfos.refresh());
        } else {
            if (mStartMode.equals(START_TYPE_EXCLUSIVE_CLASS)) {
                stateEmpty(getString(R.string.no_your_class), R.mipmap.ic_common_no_love);
            } else {
                stateError(getString(R.string.no_your_class), R.drawable.ic_common_no_result, getString(R.string.no_your_class_change),
                        v -> mFirstFilterPop.showAsDropDown(mLlTopFilterLayout));
            }

        }
    }

    /**
     * Back closes the right drawer first when it is open. Otherwise it leaves and posts the
     * cross-report refresh.
     */
    @Override
    public void onBackPressed() {
        boolean drawerOpen = mDrawerlayout.isDrawerOpen(Gravity.RIGHT);
        if (drawerOpen) {
            mDrawerlayout.closeDrawers();
        } else {
            super.onBackPressed();
            refreshCross();
        }
    }

    /**
     * Posts a CrossReportSubscrib event on the Otto bus only when the launch tag equals the
     * hk_kuabao_clickto_yuxuan string.
     */
    private void refreshCross() {
        if (!TextUtils.isEmpty(mTrackFromType) && mTrackFromType.equals(getString(R.string.hk_kuabao_clickto_yuxuan)))
            OttoManager.getInstance().post(new CrossReportSubscrib());
    }

    /**
     * The lifecycle overrides from here down wrap the normal calls with NBS trace and state hooks
     * and add no screen logic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 跟踪代码，请勿修改
     **/
    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
