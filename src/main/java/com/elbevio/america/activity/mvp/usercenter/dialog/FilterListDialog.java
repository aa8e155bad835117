/*
 * Builds a filter panel that sits in a right-side drawer and lets the user narrow results by
 * level, class time, location, main teacher and tutor. The constructors run initView, which
 * inflates the layout and wires the click handlers. initViewWithData must then be called with the
 * server's options and the current selection; it copies that selection into mFilterBean,
 * preselects the two grid adapters and labels the three picker rows. Each pick edits mFilterBean
 * and passes it to OnSelectChangeListener.OnConditionChange. Reset clears the bean and calls
 * OnReset, OK hands the bean to OnFilterConfirm, and show opens the drawer once bindDrawerLayout
 * has supplied one.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.baseadapter.MultiItemTypeAdapter;
import com.elbevio.america.activity.mvp.selectcourse.dialog.SearchFilterLocationDialog;
import com.elbevio.america.activity.mvp.selectcourse.dialog.SearchFilterSimpleListDialog;
import com.elbevio.america.activity.mvp.selectcourse.model.FilterItem;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.usercenter.adapter.LevelAdapter;
import com.elbevio.america.activity.mvp.usercenter.adapter.TimeFilterAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.FilterBean;
import com.elbevio.america.activity.mvp.widget.GridVHSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FilterListDialog extends RelativeLayout implements View.OnClickListener {

    /**
     * Codes compared with mResponseData.getTyope(): PY_ONLINE hides the location, main teacher and
     * tutor rows together with their divider views, and PY_FACE hides only the tutor row.
     */
    public static final String PY_ONLINE = "1";
    public static final String PY_DOUBLE = "2";
    public static final String PY_FACE = "4";

    private Context mContext;
    private LinearLayout rl_classtime;
    private Button bt_reset;
    private Button bt_ok;
    private RecyclerView mRvClassType;
    private RelativeLayout rl_classlocation;
    private RelativeLayout rl_classmajor;
    private RelativeLayout rl_classtotur;
    private RecyclerView recylerView_class_time;
    private TextView tv_location;
    private TextView tv_major;
    private TextView tv_totur;
    private TextView tv_top_name;
    private OnSelectChangeListener onSelectChangeListener;
    private SearchFilterLocationDialog locationDiglog;
    private SearchFilterSimpleListDialog majorDialog;
    private SearchFilterSimpleListDialog toturDialog;
    private TimeFilterAdapter filterTimeAdapter;
    private ProgressBar mLoadingPb;
    /**
     * Checkmark image shared by both grid adapters; its bounds are set once in initView.
     */
    private Drawable leftDuiGouDrawable;
    /**
     * Drawer supplied through bindDrawerLayout; while it is null, show does nothing.
     */
    DrawerLayout mDrawerLayout;
    /**
     * Working selection created by initViewWithData; every item listener, reset and OK act on this
     * one instance, so the listener always receives the same object.
     */
    private FilterBean mFilterBean;
    /**
     * Last non-null response passed to initViewWithData; a later call with null reuses it.
     */
    private PYSencondFilterResponse mResponseData;
    private LevelAdapter levelAdapter;
    private View locationView;
    private View majorView;
    private View tutorView;
    private RelativeLayout leftLayout;

    /**
     * All three constructors finish in initView, so the views are ready whichever one the
     * framework or layout inflation uses.
     */
    public FilterListDialog(Context context) {
        super(context);
        initView(context);
    }

    public FilterListDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterListDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only finds views, sets up grids and attaches listeners; no data is shown until
     * initViewWithData runs.
     */
    public void initView(Context context) {
        mContext = context;
        // Inflating with a null parent ignores the root layout params in the XML, and addView then
        // gives the root default params inside this RelativeLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_adjust_filter, null);
        addView(rootView);
        rl_classtime = (LinearLayout) rootView.findViewById(R.id.class_filter_time_rl);
        this.rl_classlocation = (RelativeLayout) rootView.findViewById(R.id.class_filter_location_rl);
        this.rl_classmajor = (RelativeLayout) rootView.findViewById(R.id.class_filter_major_teacher_rl);
        this.rl_classtotur = (RelativeLayout) rootView.findViewById(R.id.class_filter_tutor_teacher_rl);
        this.recylerView_class_time = (RecyclerView) rootView.findViewById(R.id.recylerView_class_time);
        this.tv_location = (TextView) rootView.findViewById(R.id.class_filter_location_value);
        this.tv_major = (TextView) rootView.findViewById(R.id.class_filter_major_teacher_value);
        this.tv_totur = (TextView) rootView.findViewById(R.id.class_filter_tutor_teacher_value);
        this.bt_reset = (Button) rootView.findViewById(R.id.class_filter_reset);
        this.bt_ok = (Button) rootView.findViewById(R.id.class_filter_ok);
        this.mRvClassType = (RecyclerView) rootView.findViewById(R.id.class_type);
        this.tv_top_name = (TextView) rootView.findViewById(R.id.filter_top_name);
        locationView = rootView.findViewById(R.id.location_view);
        majorView = rootView.findViewById(R.id.major_view);
        tutorView = rootView.findViewById(R.id.tutorView);
        leftLayout = (RelativeLayout) rootView.findViewById(R.id.left_layout);
        leftDuiGouDrawable = mContext.getResources().getDrawable(R.mipmap.left_duigou);
        // A drawable with empty bounds draws nothing, so it is given its minimum size here once
        // for every adapter that uses it.
        leftDuiGouDrawable.setBounds(0, 0, leftDuiGouDrawable.getMinimumWidth(), leftDuiGouDrawable.getMinimumHeight());

        rl_classtime.setOnClickListener(this);

        // Time options use a 4-column grid and levels a 3-column grid; each spacing decoration is
        // given the same column count as its layout manager, with 10dp gaps.
        recylerView_class_time.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recylerView_class_time.addItemDecoration(new GridVHSpaceItemDecoration(ScreenUtil.dip2px(XesAPP.getInstance(), 10), 4));
        mRvClassType.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvClassType.addItemDecoration(new GridVHSpaceItemDecoration(ScreenUtil.dip2px(XesAPP.getInstance(), 10), 3));

        this.rl_classlocation.setOnClickListener(this);
        this.rl_classmajor.setOnClickListener(this);
        this.rl_classtotur.setOnClickListener(this);
        this.bt_reset.setOnClickListener(this);
        this.bt_ok.setOnClickListener(this);


        // Looked up on this view after addView, so it searches the inflated tree; if the layout
        // has no such id it stays null and toogleLoading does nothing.
        mLoadingPb = (ProgressBar) findViewById(R.id.pb_content_loading);
    }

    /**
     * Shows or removes the progress bar; GONE also frees its layout space.
     */
    public void toogleLoading(boolean isShow) {
        if (mLoadingPb != null) {
            if (isShow) {
                mLoadingPb.setVisibility(View.VISIBLE);
            } else {
                mLoadingPb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 页面初始化加载数据
     */
    public void initViewWithData(PYSencondFilterResponse filterResponse, FilterBean filterBean) {
        List<PYSencondFilterResponse.Level> classList;

        // A null response keeps the previous one, so the first call must pass real data, because
        // the code below reads mResponseData without a null check.
        if (filterResponse != null) {
            mResponseData = filterResponse;
        }

        try {
            // Works on a copy, so picks change mFilterBean and not the caller's object. If
            // filterBean is null the copy stops at the first field, the exception is swallowed,
            // and mFilterBean stays a fresh bean holding only the token.
            mFilterBean = new FilterBean();
            mFilterBean.setToken(PreferenceUtil.getStr("token"));
            mFilterBean.tutorId = filterBean.tutorId;
            mFilterBean.teacherId = filterBean.teacherId;
            mFilterBean.venueId = filterBean.venueId;
            mFilterBean.timeTypeId = filterBean.timeTypeId;
            mFilterBean.levelDegree = filterBean.levelDegree;
            mFilterBean.teacherName = filterBean.teacherName;
            mFilterBean.tutorName = filterBean.tutorName;
            mFilterBean.addressName = filterBean.addressName;
            mFilterBean.classType = filterBean.classType;
            mFilterBean.classId = filterBean.classId;
            mFilterBean.curriculumId = filterBean.curriculumId;
            mFilterBean.bizType = filterBean.bizType;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For online classes the divider views of the three picker rows are hidden here, and each
        // row is hidden again in its own block further down.
        if (PY_ONLINE.equals(mResponseData.getTyope())) {
            locationView.setVisibility(View.GONE);
            majorView.setVisibility(View.GONE);
            tutorView.setVisibility(View.GONE);
        }

        // A missing level list becomes an empty list, so the adapter never gets null data.
        if (mResponseData.getLevel() != null) {
            classList = mResponseData.getLevel();
        } else {
            classList = new ArrayList<>();
        }
        levelAdapter = new LevelAdapter(mContext, R.layout.item_filter_item, classList, leftDuiGouDrawable);

        // A saved levelDegree is restored by id; with none, position 0 is marked, so the first
        // level appears chosen even though the bean's levelDegree stays empty.
        if (!TextUtils.isEmpty(mFilterBean.levelDegree)) {
            levelAdapter.setSelectedId(mFilterBean.levelDegree);
        } else {
            levelAdapter.setSelectedPosition(0);
        }
        levelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // An item whose id is empty acts as the clear choice and stores "" instead of an
                // id. The bean is changed only when a listener is set, so
                // setOnSelectChangeListener must be called before the user taps, or the pick is
                // not recorded.
                PYSencondFilterResponse.Level filterItem = (PYSencondFilterResponse.Level) levelAdapter.getDatas().get(position);
                if (!TextUtils.isEmpty(filterItem.id)) {
                    if (onSelectChangeListener != null) {
                        mFilterBean.levelDegree = filterItem.id;
                        onSelectChangeListener.OnConditionChange(mFilterBean);
                    }
                } else {
                    //清空数据
                    if (onSelectChangeListener != null) {
                        mFilterBean.levelDegree = "";
                        onSelectChangeListener.OnConditionChange(mFilterBean);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRvClassType.setAdapter(levelAdapter);

        List<FilterItem> timeList ;
        // Only the first time group's timeType list is shown; an absent or empty group list gives
        // an empty grid.
        if (mResponseData.getTime() != null && !mResponseData.getTime().isEmpty()) {
            timeList = mResponseData.getTime().get(0).getTimeType();
        } else {
            timeList = new ArrayList<>();
        }
        filterTimeAdapter = new TimeFilterAdapter(mContext, R.layout.item_first_filter_inner_little, timeList, leftDuiGouDrawable);

        // Unlike the level grid, nothing is preselected when no timeTypeId was saved.
        if (!TextUtils.isEmpty(mFilterBean.timeTypeId)) {
            filterTimeAdapter.setSelectedId(mFilterBean.timeTypeId);
        }
        filterTimeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same rule as the level grid: an empty id clears timeTypeId, and the bean changes
                // only if a listener exists.
                FilterItem filterItem = (FilterItem) filterTimeAdapter.getDatas().get(position);
                if (!TextUtils.isEmpty(filterItem.id)) {
                    if (onSelectChangeListener != null) {
                        mFilterBean.timeTypeId = filterItem.id;
                        onSelectChangeListener.OnConditionChange(mFilterBean);
                    }
                } else {
                    //清空数据
                    if (onSelectChangeListener != null) {
                        mFilterBean.timeTypeId = "";
                        onSelectChangeListener.OnConditionChange(mFilterBean);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recylerView_class_time.setAdapter(filterTimeAdapter);


        // The location row shows only when addresses exist and the type is not online; its label
        // is the saved address name or the "unlimited" string.
        if ((mResponseData.getAddress() == null) || (mResponseData.getAddress().size() == 0)) {
            rl_classlocation.setVisibility(View.GONE);
        } else {
            if (PY_ONLINE.equals(mResponseData.getTyope())) {
                rl_classlocation.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(mFilterBean.addressName)) {
                    tv_location.setText(mFilterBean.addressName);
                } else {
                    tv_location.setText(mContext.getResources().getString(R.string.hk_unlimit));
                }
                locationDiglog = new SearchFilterLocationDialog(mContext);
                List<PYSencondFilterResponse.AddressBean> addressListbean = mResponseData.getAddress();
                if (addressListbean == null ) {
                    addressListbean = new ArrayList<>();
                }
                // When a venue was chosen before, its id is passed so the location dialog can open
                // with that venue marked.
                if (TextUtils.isEmpty(mFilterBean.venueId)) {
                    locationDiglog.setData(addressListbean);
                } else {
                    locationDiglog.setData(addressListbean, mFilterBean.venueId);
                }
                // addressName is stored on every pick, but venueId only when a listener is set.
                // The label turns gray when the "unlimited" entry is picked and blue otherwise.
                locationDiglog.setOnSelectListener(menuItem -> {
                    mFilterBean.addressName = menuItem.getText();
                    if (mContext.getResources().getString(R.string.hk_unlimit).equals(menuItem.getText())) {
                        tv_location.setTextColor(getContext().getResources().getColor(R.color.COLOR_666666));
                    } else {
                        tv_location.setTextColor(getContext().getResources().getColor(R.color.COLOR_4CAFFD));
                    }
                    if (onSelectChangeListener != null) {
                        mFilterBean.venueId = menuItem.getId();
                        onSelectChangeListener.OnConditionChange(mFilterBean);
                    }

                });
            }
        }

        // The main teacher row follows the same rules as the location row: it is hidden when there
        // is no teacher list or the type is online.
        if ((mResponseData.getTeacher() == null) || (mResponseData.getTeacher().size() == 0)) {
            rl_classmajor.setVisibility(View.GONE);
        } else {
            if (PY_ONLINE.equals(mResponseData.getTyope())) {
                rl_classmajor.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(mFilterBean.teacherName)) {
                    tv_major.setText(mFilterBean.teacherName);
                } else {
                    tv_major.setText(mContext.getResources().getString(R.string.hk_unlimit));
                }
                rl_classmajor.setVisibility(View.VISIBLE);
                majorDialog = new SearchFilterSimpleListDialog(mContext, R.style.fullScreendialogStyle, 0);
                List<PYSencondFilterResponse.TeacherBean> teacherlistbean = mResponseData.getTeacher();
                if (teacherlistbean == null) {
                    teacherlistbean = new ArrayList<>();
                }
                majorDialog.setData(teacherlistbean);
                // Stores the picked teacher's name and id and copies tea_emp_no from the caller's
                // original filterBean, not from the pick; the label color follows the same
                // gray/blue rule as location.
                majorDialog.setOnTeacherSelectListener(filterTeacher -> {
                    if (mContext.getResources().getString(R.string.hk_unlimit).equals(filterTeacher.name)) {
                        tv_major.setTextColor(getContext().getResources().getColor(R.color.COLOR_666666));
                    } else {
                        tv_major.setTextColor(getContext().getResources().getColor(R.color.COLOR_4CAFFD));
                    }
                    mFilterBean.teacherName = filterTeacher.name;
                    mFilterBean.teacherId = filterTeacher.id;
                    if (filterBean != null) {
                        mFilterBean.tea_emp_no = filterBean.tea_emp_no;
                    }
                    if (onSelectChangeListener != null) {
                        onSelectChangeListener.OnConditionChange(mFilterBean);
                    }
                });
            }
        }


        // The tutor row is hidden when there are no tutors and also for both online and
        // face-to-face types, so it appears only for other type codes.
        if ((mResponseData.getTutor() == null) || (mResponseData.getTutor().size() == 0)) {
            rl_classtotur.setVisibility(View.GONE);
        } else {
            if (PY_ONLINE.equals(mResponseData.getTyope())) {
                rl_classtotur.setVisibility(View.GONE);
            } else if (PY_FACE.equals(mResponseData.getTyope())) {
                rl_classtotur.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(mFilterBean.tutorName)) {
                    tv_totur.setText(mFilterBean.tutorName);
                } else {
                    tv_totur.setText(mContext.getResources().getString(R.string.hk_unlimit));
                }
                rl_classtotur.setVisibility(View.VISIBLE);
                toturDialog = new SearchFilterSimpleListDialog(mContext, R.style.fullScreendialogStyle, 1);
                List<PYSencondFilterResponse.TeacherBean> teacherlistbean = mResponseData.getTutor();
                if (teacherlistbean == null) {
                    teacherlistbean = new ArrayList<>();
                }
                toturDialog.setData(teacherlistbean);
                // Same steps as the teacher pick, except tutor_tea_emp_no is also filled from the
                // caller's tea_emp_no.
                toturDialog.setOnTeacherSelectListener(filterTeacher -> {
                    if (mContext.getResources().getString(R.string.hk_unlimit).equals(filterTeacher.name)) {
                        tv_totur.setTextColor(getContext().getResources().getColor(R.color.COLOR_666666));
                    } else {
                        tv_totur.setTextColor(getContext().getResources().getColor(R.color.COLOR_4CAFFD));
                    }
                    mFilterBean.tutorName = filterTeacher.name;
                    mFilterBean.tutorId = filterTeacher.id;
                    if (filterBean != null) {
                        mFilterBean.tutor_tea_emp_no = filterBean.tea_emp_no;
                    }
                    if (onSelectChangeListener != null) {
                        onSelectChangeListener.OnConditionChange(mFilterBean);
                    }
                });
            }
        }

        // Tapping the area to the left of the panel does not close the drawer itself; it asks the
        // listener to dismiss.
        leftLayout.setOnClickListener(view -> {
            if (onSelectChangeListener != null) {
                onSelectChangeListener.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole switch, so every click path
        // passes both.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Each picker dialog exists only if initViewWithData built its row, so taps on a
            // hidden or unbuilt row are ignored.
            case R.id.class_filter_location_rl:
                if (locationDiglog != null) {
                    locationDiglog.show();
                }
                break;
            case R.id.class_filter_major_teacher_rl:
                if (majorDialog != null) {
                    // The current id is passed in so the dialog rebuilds its list with the
                    // existing choice marked before it is shown.
                    majorDialog.fillDataAndAdapter(mFilterBean.teacherId);
                    majorDialog.show();
                }
                break;
            case R.id.class_filter_tutor_teacher_rl:
                if (toturDialog != null) {
                    toturDialog.fillDataAndAdapter(mFilterBean.tutorId);
                    toturDialog.show();
                }
                break;
            // Clears the ids and names chosen in this panel but leaves classType, classId,
            // curriculumId, bizType and the token as they are. The grid adapters' marks are not
            // reset here, and OnReset is given no bean.
            case R.id.class_filter_reset:
                mFilterBean.levelDegree = "";
                mFilterBean.timeTypeId = "";
                mFilterBean.venueId = "";
                mFilterBean.teacherId = "";
                mFilterBean.tutorId = "";
                mFilterBean.teacherName = "";
                mFilterBean.tutorName = "";
                mFilterBean.addressName = "";
                tv_location.setTextColor(getContext().getResources().getColor(R.color.COLOR_666666));
                tv_major.setTextColor(getContext().getResources().getColor(R.color.COLOR_666666));
                tv_totur.setTextColor(getContext().getResources().getColor(R.color.COLOR_666666));
                tv_major.setText(mContext.getResources().getString(R.string.hk_unlimit));
                tv_major.setTag("");
                tv_totur.setText(mContext.getResources().getString(R.string.hk_unlimit));
                tv_totur.setTag("");
                tv_location.setText(mContext.getResources().getString(R.string.hk_unlimit));
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.OnReset();
                }
                break;
            // Passes the working bean as it stands; nothing is sent to the listener until OK
            // unless an individual pick fired OnConditionChange earlier.
            case R.id.class_filter_ok:
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.OnFilterConfirm(mFilterBean);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    /**
     * Must be called before show; the drawer is only stored here.
     */
    public void bindDrawerLayout(DrawerLayout drawerLayout) {
        this.mDrawerLayout = drawerLayout;
    }

    public void show() {
        if (mDrawerLayout != null) {
            // Opens the drawer from the right edge, where this panel is expected to sit.
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * 筛选数据选择监听回调
     */
    public interface OnSelectChangeListener {

        /**
         * Called after each single pick with the updated working bean.
         */
        void OnConditionChange(FilterBean bean);

        /**
         * Called when OK is pressed, with the final selection.
         */
        void OnFilterConfirm(FilterBean bean);

        /**
         * Called after the reset button has cleared the fields and labels.
         */
        void OnReset();

        /**
         * Called when the area left of the panel is tapped.
         */
        void dismiss();
    }


}
