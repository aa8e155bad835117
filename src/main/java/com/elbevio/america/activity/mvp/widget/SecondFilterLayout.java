/*
 * Builds a class-filter side panel from a filter response and keeps the user's edits in one shared
 * SecondFilterALLReqBean, reporting each edit to an OnSelectChangeListener. fillDataToView (or
 * reSetData with a non-null response) must run first: it creates the bean, chooses the class-type
 * chip, fills the time grid, creates the location, teacher and tutor dialogs, and syncs every view
 * from the bean through resetState. Chip clicks, time clicks and dialog picks then write into that
 * bean and call back. The type-chip and reset clicks change only the bean; currentType and the
 * visible rows change only when chenageClassType or reSetData runs again. OK confirms the bean and
 * closes the right-hand drawer of a DrawerLayout bound through bindDrawerLayout.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.Switch;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.MultiItemTypeAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.selectcourse.dialog.SearchFilterLocationDialog;
import com.elbevio.america.activity.mvp.selectcourse.dialog.SearchFilterSimpleListDialog;
import com.elbevio.america.activity.mvp.selectcourse.model.FilterItem;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSecondFilterRequestParam;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.SecondFilterALLReqBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 二级过滤控件，有数据修饰过滤条件
 */
@NBSInstrumented
public class SecondFilterLayout extends LinearLayout implements View.OnClickListener {

    /**
     * fillDataToView compares its start mode with this value and, on a match, sets the top title
     * to the course-type string.
     */
    public static final String FILTER_START_TYPE_SEARCHCLASS = "FILTER_START_TYPE_SEARCHCLASS";
    public static final String FILTER_STRAR_TYPE_SWITCH = "FILTER_STRAR_TYPE_SWITCH";
    public static final String FILTER_CLASS_LOCATION = "FILTER_CLASS_LOCATION";
    public static final String FILTER_CLASS_MAJOR = "FILTER_CLASS_MAJOR";
    public static final String FILTER_CLASS_TIME = "FILTER_CLASS_TIME";

    public static final String FILTER_CLASS_TYPE = "FILTER_CLASS_TYPE";
    public static final String FILTER_CLASS_TOTUR = "FILTER_CLASS_TOTUR";
    public static final String FILTER_LEVEL = "FILTER_LEVEL";
    public static final String FILTRE_IS_FULL = "FILTER_IS_FULL";
    /**
     * Each class type is a pair of claCourseType and bizType codes: face is ("4", "0"), double is
     * ("2", "0") and online is ("2", "32"). Double and online share "2" and are told apart only by
     * bizType.
     */
    private static final String CLA_TYPE_OFFLINE = "4";
    private static final String CLA_TYPE_ONLINE_DOUBLE = "2";
    private static final String OFF_LINE_OR_DOUBLE = "0";
    private static final String ON_LINE = "32";

    /**
     * Kept from the constructor and used for the string lookups of the "unlimited" label and the
     * title.
     */
    private Context mContext;
    /**
     * 选课页面布局
     */
    View rootView;
    private Drawable leftDuiGouDrawable;
    private LinearLayout class_type_linear;
    /**
     * 班课类型：面授
     */
    private LinearLayout ll_class_type_face;
    private TextView rb_first_filter_item_face;
    /**
     * 班课类型：双师
     */
    private LinearLayout ll_class_type_double;
    private TextView rb_first_filter_item_double;

    /**
     * 班课类型：直播
     */
    private LinearLayout ll_class_type_online;
    private TextView rb_first_filter_item_online;

    /**
     * 上课时间筛选区域
     */
    private LinearLayout rl_classtime;
    private RelativeLayout rl_classlocation;
    private RelativeLayout rl_classmajor;
    private Button bt_reset;
    private Button bt_ok;
    private TextView tv_location;
    private TextView tv_top_name;
    private TextView tv_major;
    private RecyclerView recylerView_class_time;
    private FilterInnnerAdapter filterTimeAdapter;

    private RelativeLayout rl_classtotur;
    private TextView tv_totur;
    private RelativeLayout rl_isfull;
    private Switch is_full_class_yes;
    private View view_full_class_line;
    private View view_full;
    private View view_totor;
    private ProgressBar mLoadingPb;
    private Bundle bundle;
    /**
     * Common request parameters handed in by the host; setRequestParam pushes them into
     * allReqBean, while fillDataToView only stores them.
     */
    private PYSecondFilterRequestParam requestParam;

    /**
     * All three constructors call initView, so the panel is inflated and wired however the view is
     * created.
     */
    public SecondFilterLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SecondFilterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SecondFilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * 当前过滤条件结构所选课程类型
     */
    private int currentType = 0;

    /**
     * Int codes for the selected class type, held in currentType. They differ from the string
     * codes: chenageClassType maps FACE 4 to "4" and both DOUBLE 2 and ONLINE 1 to "2". Because of
     * this, onClassTypeChange receives the parsed string code, so picking online reports 2, the
     * same value that picking double reports.
     */
    public static final int NO_TYPE =0;
    public static final int ONLINE =1;
    public static final int DOUBLE =2;
    public static final int FACE =4;
    private HashMap selectFilterHash = new HashMap();

    private OnSelectChangeListener onSelectChangeListener;
    /**
     * Set to null until initViewWithData creates these dialogs, so the row clicks in onClick check
     * them before showing. They are rebuilt on each data load.
     */
    private SearchFilterLocationDialog locationDiglog;

    private SearchFilterSimpleListDialog majorDialog;
    private SearchFilterSimpleListDialog toturDialog;
    private String mStartMode;
    /**
     * Field initializers run after the super constructor, so getResources already works here.
     * Holds the parent text of the last location picked and starts as the "unlimited" string.
     */
    private String sensorDistinctName = getResources().getString(R.string.hk_unlimit);
    /**
     * Name and id of the last time item clicked. Both stay empty until a click, and the reset
     * button does not clear them.
     */
    private String sensorTime = "";
    private String sensorTimeID = "";

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    /**
     * Inflating with a null parent drops the root element's layout_ attributes, so addView gives
     * the inflated panel this LinearLayout's default params.
     */
    public void initView(){
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.xes_second_filter_layout, null);
        addView(rootView);
        leftDuiGouDrawable = getResources().getDrawable(R.mipmap.left_duigou);
        // setCompoundDrawables draws a drawable only inside the bounds it already has, so the
        // bounds are set here to the drawable's minimum size.
        leftDuiGouDrawable.setBounds(0, 0, leftDuiGouDrawable.getMinimumWidth(), leftDuiGouDrawable.getMinimumHeight());

        class_type_linear = rootView.findViewById(R.id.class_type_linear);
        ll_class_type_face = rootView.findViewById(R.id.ll_class_type_face);
        // Each chip's label has the same id rb_first_filter_item, so it is looked up inside its
        // own chip container and not from rootView.
        rb_first_filter_item_face = ll_class_type_face.findViewById(R.id.rb_first_filter_item);

        ll_class_type_double = rootView.findViewById(R.id.ll_class_type_double);
        rb_first_filter_item_double = ll_class_type_double.findViewById(R.id.rb_first_filter_item);

        ll_class_type_online = rootView.findViewById(R.id.ll_class_type_online);
        rb_first_filter_item_online = ll_class_type_online.findViewById(R.id.rb_first_filter_item);
        tv_top_name = rootView.findViewById(R.id.filter_top_name);

        ll_class_type_face = rootView.findViewById(R.id.ll_class_type_face);
        ll_class_type_face.setOnClickListener(this);

        ll_class_type_double = rootView.findViewById(R.id.ll_class_type_double);
        ll_class_type_double.setOnClickListener(this);

        ll_class_type_online = rootView.findViewById(R.id.ll_class_type_online);
        ll_class_type_online.setOnClickListener(this);

        rl_classtime = rootView.findViewById(R.id.class_filter_time_rl);
        rl_classtime.setOnClickListener(this);
        recylerView_class_time = rootView.findViewById(R.id.recylerView_class_time);
        // The time items form a four-column grid. The item decoration is given the same span count
        // of 4 with 10dp spacing, so the two values must change together.
        recylerView_class_time.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recylerView_class_time.addItemDecoration(new GridVHSpaceItemDecoration(ScreenUtil.dip2px(XesAPP.getInstance(), 10), 4));

        rl_classlocation = rootView.findViewById(R.id.class_filter_location_rl);
        rl_classlocation.setOnClickListener(this);

        rl_classmajor = rootView.findViewById(R.id.class_filter_major_teacher_rl);
        rl_classmajor.setOnClickListener(this);

        rl_classtotur = rootView.findViewById(R.id.class_filter_tutor_teacher_rl);
        rl_classtotur.setOnClickListener(this);

        view_full = rootView.findViewById(R.id.view_full);
        view_totor = rootView.findViewById(R.id.view_totor);
        rl_isfull = rootView.findViewById(R.id.is_full_class_rl);

        is_full_class_yes = rootView.findViewById(R.id.is_full_class_yes);
        view_full_class_line = rootView.findViewById(R.id.view_full_class_line);
        // Checked means full classes are shown, stored as isHiddenFull 0; unchecked stores 1. The
        // lambda reads allReqBean at toggle time and ignores toggles made before
        // fillDataToView or reSetData has created the bean.
        is_full_class_yes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (allReqBean != null) {
                allReqBean.setIsHiddenFull(isChecked? 0 : 1);
            }
        });

        bt_reset = rootView.findViewById(R.id.class_filter_reset);
        bt_reset.setOnClickListener(this);
        bt_ok = rootView.findViewById(R.id.class_filter_ok);
        bt_ok.setOnClickListener(this);

        tv_location = rootView.findViewById(R.id.class_filter_location_value);
        tv_major = rootView.findViewById(R.id.class_filter_major_teacher_value);
        tv_totur = rootView.findViewById(R.id.class_filter_tutor_teacher_value);

        mLoadingPb = rootView.findViewById(R.id.pb_content_loading);

    }
    /**
     * Shows the progress bar with VISIBLE and removes it with GONE, so a hidden bar takes no
     * space. It does nothing if the layout has no pb_content_loading view.
     */
    public void toogleLoading(boolean isShow) {
        if (mLoadingPb != null) {
            if (isShow){
                mLoadingPb.setVisibility(VISIBLE);
            }else {
                mLoadingPb.setVisibility(GONE);
            }
        }

    }

    /**
     * 核心数据加载方法
     * @param startMode
     * @param classType
     * @param requestParam
     * @param secondFilterInfos
     * @param params
     */
    public void fillDataToView(String startMode, int classType,
                               PYSecondFilterRequestParam requestParam,
                               PYSencondFilterResponse secondFilterInfos,
                               PYSecondFilterRequestParam params) {
        // startMode must be non-null because equals is called on it. requestParam is only stored
        // here and does not reach allReqBean until setRequestParam runs.
        this.mStartMode = startMode;

        this.requestParam = requestParam;
        if (mStartMode.equals(FILTER_START_TYPE_SEARCHCLASS)) {
            tv_top_name.setText(mContext.getString(R.string.hk_course_type));
        }

        // A new bean replaces any earlier one, so selections from a previous load survive only if
        // params carries them. ObjectCopy copies fields only when params is a
        // SecondFilterALLReqBean; otherwise the bean keeps its defaults.
        allReqBean = new SecondFilterALLReqBean();
        ObjectCopy(params, allReqBean);

        // This raw value is overwritten at once by chenageClassType. For example, classType ONLINE
        // (1) first stores "1", and chenageClassType then stores "2".
        allReqBean.setClaCourseType(""+classType);

        chenageClassType(classType);

        // secondFilterInfos must be non-null, because initViewWithData calls its getters without a
        // check.
        initViewWithData(secondFilterInfos);

    }

    /**
     * 勿删
     * @param secondFilterInfos
     * @param currentFilterReqBean
     */
    public void reSetData(PYSencondFilterResponse secondFilterInfos, SecondFilterALLReqBean currentFilterReqBean) {
        // Rebuilds the state from a bean the host already holds. It copies that bean into
        // allReqBean, creating allReqBean first if no load has happened yet.
        if (allReqBean == null) {
            allReqBean = new SecondFilterALLReqBean();
        }
        ObjectCopy(currentFilterReqBean, allReqBean);
        String claCourseType = allReqBean.getClaCourseType();
        String bizType = allReqBean.bizType;
        if (!TextUtils.isEmpty(claCourseType) && !"0".equals(claCourseType)) {

            // Derives currentType from the code pair. For example, "2" with bizType "32" gives
            // ONLINE and "4" with "0" gives FACE. A pair that matches no case, such as "2" with
            // bizType "", leaves currentType at its previous value. An empty type or "0" gives
            // NO_TYPE.
            switch (claCourseType) {
                case CLA_TYPE_ONLINE_DOUBLE:

                    if (Objects.equals(OFF_LINE_OR_DOUBLE, bizType)) {
                        currentType = DOUBLE;
                    } else if (Objects.equals(ON_LINE, bizType)) {
                        currentType = ONLINE;
                    }
                    break;
                case CLA_TYPE_OFFLINE:
                    if (Objects.equals(OFF_LINE_OR_DOUBLE, bizType)) {
                        currentType = FACE;
                    }
                    break;
                default:
                    break;
            }
        } else {
            currentType = NO_TYPE;
        }

        // With a null response only the bean and currentType change; the chips, rows and dialogs
        // keep their current state.
        if (secondFilterInfos != null) {
            chenageClassType(currentType);
            initViewWithData(secondFilterInfos);
        }

    }


    /**
     * Copies field by field, and only when the source is the SecondFilterALLReqBean subtype; any
     * other source copies nothing. tea_emp_no, tutor_emp_no and the common request params are not
     * among the copied fields, so the target keeps its own values for them.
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
            toFilterBean.bizType = filterALLReqBean.bizType;
        }
    }
    /**
     * 把所有数据，修饰到控件上
     * @param secondFilterInfos
     */
    private void initViewWithData(PYSencondFilterResponse secondFilterInfos) {

        //初始化课程类型
        initClassTypeLayout(secondFilterInfos);

        // Only the first time group's timeType list feeds the grid. A null or empty time list
        // gives an empty grid and does not fail.
        List<FilterItem> timeList;
        if (!ListUtils.isEmpty(secondFilterInfos.getTime())){
            timeList = secondFilterInfos.getTime().get(0).getTimeType();

        }else {
            timeList = new ArrayList<>();
        }
        // A new adapter is built on each load, and its selection starts at -1 until resetState
        // calls setSelectedId.
        filterTimeAdapter = new FilterInnnerAdapter(getContext(), R.layout.xes_item_first_filter_inner_little, timeList);
        filterTimeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    // Stores the clicked item's id as timeType, records its name and id, and
                    // reports the change with the current type. The grid highlight is not changed
                    // here; it follows allReqBean the next time resetState runs setSelectedId.
                    FilterItem filterItem = filterTimeAdapter.getDatas().get(position);
                    allReqBean.setTimeType(filterItem.id);

                    sensorTime = filterItem.name;
                    sensorTimeID = filterItem.id;
                    if (SecondFilterLayout.this.onSelectChangeListener!=null){
                        onSelectChangeListener.OnConditionChange(currentType, allReqBean);
                    }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recylerView_class_time.setAdapter(filterTimeAdapter);

        // The location dialog is rebuilt and seeded with the venue id that the last resetState
        // stored as tv_location's tag. That tag is null on the first load.
        locationDiglog = new SearchFilterLocationDialog(getContext());

        List<PYSencondFilterResponse.AddressBean> address = secondFilterInfos.getAddress();
        if (address == null) {
            address = new ArrayList<>();
        }
        String tag = (String) tv_location.getTag();
        locationDiglog.setData(address, tag);

        //设置上课地址选择监听
        locationDiglog.setOnSelectListener(menuItem -> {
            allReqBean.setVenueId(menuItem.getId());
            allReqBean.setVenueName(menuItem.getText());
            sensorDistinctName = menuItem.getParentText();
            if (onSelectChangeListener != null)
                onSelectChangeListener.OnConditionChange(currentType, allReqBean);
        });

        // The teacher and tutor dialogs are built the same way except for the trailing argument, 0
        // here and 1 for the tutor dialog.
        majorDialog = new SearchFilterSimpleListDialog(getContext(), R.style.fullScreendialogStyle, 0);
        List<PYSencondFilterResponse.TeacherBean> teacher = secondFilterInfos.getTeacher();
        if (teacher == null) {
            teacher = new ArrayList<>();
        }
        majorDialog.setData(teacher);
        majorDialog.setOnTeacherSelectListener(filterTeacher -> {
            allReqBean.setTeaId(filterTeacher.id);
            allReqBean.setTeaName(filterTeacher.name);
            // The employee number is set only on a pick. It is not one of the fields ObjectCopy
            // carries over.
            allReqBean.tea_emp_no = filterTeacher.tea_emp_no;
            if (onSelectChangeListener != null) {
                onSelectChangeListener.OnConditionChange(currentType, allReqBean);
            }
        });

        toturDialog = new SearchFilterSimpleListDialog(getContext(), R.style.fullScreendialogStyle, 1);
        List<PYSencondFilterResponse.TeacherBean> tutor = secondFilterInfos.getTutor();

        if (tutor == null) {
            tutor = new ArrayList<>();
        }
        toturDialog.setData(tutor);
        toturDialog.setOnTeacherSelectListener(filterTeacher -> {
            allReqBean.setTutorTeaId(filterTeacher.id);
            allReqBean.setTutorTeaName(filterTeacher.name);
            allReqBean.tutor_emp_no = filterTeacher.tea_emp_no;
            if (onSelectChangeListener != null) {
                onSelectChangeListener.OnConditionChange(currentType, allReqBean);
            }
        });
        // Must run last, because resetState uses filterTimeAdapter without a null check and
        // reselects inside the dialogs created above.
        resetState();
    }

    /**
     * Hides all three chips and then shows each one the response lists, labeled with the item's
     * name. For example, an item with id "2" and biz_type "32" shows the online chip. Items with
     * other ids or biz types show nothing, and a null or empty list leaves all chips hidden.
     */
    private void initClassTypeLayout(PYSencondFilterResponse secondFilterInfos) {
        List<FilterItem> claCourseType = secondFilterInfos.getClaCourseType();
        if (claCourseType != null && claCourseType.size() > 0) {

            ll_class_type_face.setVisibility(GONE);
            ll_class_type_double.setVisibility(GONE);
            ll_class_type_online.setVisibility(GONE);

            for (int i=0;i<claCourseType.size();i++){
                FilterItem filterItem = claCourseType.get(i);
                switch (filterItem.id){
                    case CLA_TYPE_ONLINE_DOUBLE:
                        if (Objects.equals(OFF_LINE_OR_DOUBLE, filterItem.biz_type)){
                            ll_class_type_double.setVisibility(VISIBLE);
                            rb_first_filter_item_double.setText(filterItem.name);


                        }else if (Objects.equals(ON_LINE, filterItem.biz_type)){
                            ll_class_type_online.setVisibility(VISIBLE);
                            rb_first_filter_item_online.setText(filterItem.name);

                        }
                        break;
                    case CLA_TYPE_OFFLINE:
                        if (Objects.equals(OFF_LINE_OR_DOUBLE, filterItem.biz_type)){
                            ll_class_type_face.setVisibility(VISIBLE);
                            rb_first_filter_item_face.setText(filterItem.name);
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            ll_class_type_face.setVisibility(GONE);
            ll_class_type_online.setVisibility(GONE);
            ll_class_type_double.setVisibility(GONE);
        }
    }

    /**
     * Sets every chip to the gray border and gray text with no compound drawable, then highlights
     * only the chip for the given type. NO_TYPE or any other value leaves every chip
     * unhighlighted.
     */
    private void reSetClassTypeViewState(int type){
        ll_class_type_face.setBackgroundResource(R.drawable.xes_round_corner_gray_boder);
        ll_class_type_double.setBackgroundResource(R.drawable.xes_round_corner_gray_boder);
        ll_class_type_online.setBackgroundResource(R.drawable.xes_round_corner_gray_boder);


        rb_first_filter_item_face.setCompoundDrawables(null, null, null, null);
        rb_first_filter_item_double.setCompoundDrawables(null, null, null, null);
        rb_first_filter_item_online.setCompoundDrawables(null, null, null, null);

        rb_first_filter_item_face.setTextColor(getContext().getResources().getColor(R.color.COLOR_666666));
        rb_first_filter_item_double.setTextColor(getContext().getResources().getColor(R.color.COLOR_666666));
        rb_first_filter_item_online.setTextColor(getContext().getResources().getColor(R.color.COLOR_666666));

        if (type == FACE) {
            ll_class_type_face.setBackgroundResource(R.drawable.bg_radius_4_2567ff);
            rb_first_filter_item_face.setTextColor(getContext().getResources().getColor(R.color.white));
        } else if (type == DOUBLE) {
            ll_class_type_double.setBackgroundResource(R.drawable.bg_radius_4_2567ff);
            rb_first_filter_item_double.setTextColor(getContext().getResources().getColor(R.color.white));

        } else if (type == ONLINE) {
            ll_class_type_online.setBackgroundResource(R.drawable.bg_radius_4_2567ff);
            rb_first_filter_item_online.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }



    /**
     * The switch sits between the instrumentation enter and exit calls, and no branch returns
     * early, so every click reaches the exit call.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);

        switch (view.getId()) {
            // Before a dialog opens it is reset to the id that resetState stored as the row's tag,
            // so it shows the bean's current choice.
            case R.id.class_filter_location_rl:
                if (locationDiglog != null) {
                    locationDiglog.reset((String) tv_location.getTag());
                    locationDiglog.show();
                }
                break;

            case R.id.class_filter_major_teacher_rl:
                if (majorDialog != null) {
                    majorDialog.setSelectedId((String) tv_major.getTag());
                    majorDialog.show();
                }
                break;
            case R.id.class_filter_tutor_teacher_rl:
                if (toturDialog != null) {
                    toturDialog.setSelectedId((String) tv_totur.getTag());
                    toturDialog.show();
                }
                break;

            // Puts every criterion back to "unlimited": empty ids, the unlimited label, timeType
            // "0", full classes shown (isHiddenFull 0) and claCourseType "0". It reports NO_TYPE
            // but leaves currentType and the views as they are. Nothing happens without both a
            // listener and a bean.
            case R.id.class_filter_reset: {
                if (onSelectChangeListener != null && allReqBean != null) {

                    allReqBean.bizType = "";
                    allReqBean.setTeaId("");
                    allReqBean.setTeaName(mContext.getString(R.string.hk_unlimit));
                    allReqBean.setTimeType("0");
                    allReqBean.setVenueId("");
                    allReqBean.setVenueName(mContext.getString(R.string.hk_unlimit));

                    allReqBean.setTutorTeaId("");
                    allReqBean.setTutorTeaName(mContext.getString(R.string.hk_unlimit));

                    allReqBean.setIsHiddenFull(0);
                    allReqBean.setClaCourseType("0");


                    allReqBean.tutor_emp_no = "";
                    allReqBean.tea_emp_no = "";
                    onSelectChangeListener.OnConditionChange(NO_TYPE, allReqBean);

                }
            }
            break;
            // The drawer closes whether or not a listener is set.
            case R.id.class_filter_ok:
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.OnFilterConfirm(allReqBean);
                }
                if (null != mDrawerLayout) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
                break;
            // Each chip works as a toggle against currentType. For example, with currentType FACE
            // a click on face clears the type to "0" and reports 0. With any other type the click
            // stores ("4", "0") and reports 4. currentType itself is not changed here.
            case R.id.ll_class_type_face:
                if (onSelectChangeListener != null && allReqBean != null) {
                    if (currentType==FACE){
                        allReqBean.bizType = "";
                        allReqBean.setClaCourseType("0");
                    }else {
                        allReqBean.bizType = "0";
                        allReqBean.setClaCourseType(CLA_TYPE_OFFLINE);
                    }

                    onSelectChangeListener.onClassTypeChange(Integer.parseInt(allReqBean.getClaCourseType()), allReqBean);
                }
                break;
            case R.id.ll_class_type_double:
                if (onSelectChangeListener != null && allReqBean != null) {
                    if (currentType==DOUBLE){
                        allReqBean.bizType = "";
                        allReqBean.setClaCourseType("0");
                    }else {
                        allReqBean.bizType = "0";
                        allReqBean.setClaCourseType(CLA_TYPE_ONLINE_DOUBLE);
                    }
                    onSelectChangeListener.onClassTypeChange(Integer.parseInt(allReqBean.getClaCourseType()), allReqBean);
                }
                break;
            // Online shares claCourseType "2" with double, so "32" in bizType is the only thing
            // that marks the choice as online.
            case R.id.ll_class_type_online:
                if (onSelectChangeListener != null && allReqBean != null) {
                    if (currentType==ONLINE){
                        allReqBean.bizType = "";
                        allReqBean.setClaCourseType("0");
                    }else {
                        allReqBean.bizType = "32";
                        allReqBean.setClaCourseType(CLA_TYPE_ONLINE_DOUBLE);
                    }
                    onSelectChangeListener.onClassTypeChange(Integer.parseInt(allReqBean.getClaCourseType()), allReqBean);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();


    }

    /**
     * allReqBean must already exist. Any type other than NO_TYPE, FACE or DOUBLE, including
     * ONLINE, falls to "2". bizType is left untouched, so the caller must keep it consistent with
     * the chosen type.
     */
    @SuppressWarnings("ResourceType")
    public void chenageClassType(int type) {
        //选择班课类型
        currentType = type;
        if (currentType == NO_TYPE){
            allReqBean.setClaCourseType("0");

        }else if (currentType==FACE){
            allReqBean.setClaCourseType(CLA_TYPE_OFFLINE);

        }else if (currentType==DOUBLE){
            allReqBean.setClaCourseType(CLA_TYPE_ONLINE_DOUBLE);

        }else {
            allReqBean.setClaCourseType(CLA_TYPE_ONLINE_DOUBLE);
        }

        reSetClassTypeViewState(currentType);
        viewShow(currentType);
    }

    /**
     * The location row is GONE for every type. FACE also hides the tutor row and view_full. A type
     * outside the four constants leaves all visibilities unchanged.
     */
    private void viewShow(int type) {
        switch (type) {
            case NO_TYPE:
                rl_classtotur.setVisibility(VISIBLE);
                rl_classlocation.setVisibility(GONE);
                rl_classmajor.setVisibility(VISIBLE);
                rl_classtime.setVisibility(VISIBLE);
                rl_isfull.setVisibility(VISIBLE);
                view_full_class_line.setVisibility(VISIBLE);
                view_full.setVisibility(VISIBLE);
                view_totor.setVisibility(VISIBLE);
                break;
            case ONLINE:
                rl_classtotur.setVisibility(VISIBLE);
                rl_classlocation.setVisibility(GONE);
                rl_classmajor.setVisibility(VISIBLE);
                rl_classtime.setVisibility(VISIBLE);
                rl_isfull.setVisibility(VISIBLE);

                view_full.setVisibility(VISIBLE);
                view_full_class_line.setVisibility(VISIBLE);
                view_totor.setVisibility(VISIBLE);
                break;
            case DOUBLE:
                rl_classtotur.setVisibility(VISIBLE);
                rl_classlocation.setVisibility(GONE);
                rl_classmajor.setVisibility(VISIBLE);
                rl_isfull.setVisibility(VISIBLE);
                rl_classtime.setVisibility(VISIBLE);

                view_full.setVisibility(VISIBLE);
                view_full_class_line.setVisibility(VISIBLE);
                view_totor.setVisibility(VISIBLE);
                break;
            case FACE:
                rl_classtotur.setVisibility(GONE);
                rl_classlocation.setVisibility(GONE);
                rl_classmajor.setVisibility(VISIBLE);
                rl_isfull.setVisibility(VISIBLE);
                rl_classtime.setVisibility(VISIBLE);

                view_full.setVisibility(GONE);
                view_full_class_line.setVisibility(VISIBLE);
                view_totor.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * allReqBean must exist before this call, because refreshCommonParams dereferences it.
     */
    public void setRequestParam(PYSecondFilterRequestParam requestParam) {
        this.requestParam = requestParam;
        refreshCommonParams();
    }

    private void refreshCommonParams() {
        allReqBean.setmRequestParam(requestParam);
    }

    /**
     * For each of location, teacher and tutor, shows the bean's name, falling back to the
     * "unlimited" string. It colors the name gray when it is that string and blue otherwise. The
     * id is saved as the row's tag so onClick can preselect the dialog. For example, an empty
     * venueName displays "unlimited" in gray. Nothing happens when no bean exists.
     */
    private void resetState(){
        if (allReqBean!=null) {
            String venueName = allReqBean.getVenueName();
            if (TextUtils.isEmpty(venueName)){
                venueName = mContext.getString(R.string.hk_unlimit) ;
            }
            tv_location.setText(venueName);
            tv_location.setTag(allReqBean.getVenueId());
            if (!TextUtils.isEmpty(venueName) && mContext.getString(R.string.hk_unlimit).equals(venueName)) {
                tv_location.setTextColor(getContext().getResources().getColor(R.color.COLOR_666666));
            } else {
                tv_location.setTextColor(getContext().getResources().getColor(R.color.COLOR_2567FF));
            }


            String teaName = allReqBean.getTeaName();
            if (TextUtils.isEmpty(teaName)){
                teaName = mContext.getString(R.string.hk_unlimit) ;
            }
            tv_major.setText(teaName);
            tv_major.setTag(allReqBean.getTeaId());
            if (!TextUtils.isEmpty(teaName) && mContext.getString(R.string.hk_unlimit).equals(teaName)) {

                tv_major.setTextColor(getContext().getResources().getColor(R.color.COLOR_666666));
            } else {

                tv_major.setTextColor(getContext().getResources().getColor(R.color.COLOR_2567FF));
            }

            if (majorDialog!=null) {
                majorDialog.fillDataAndAdapter(allReqBean.getTeaId());
            }
            if (locationDiglog!=null) {
                locationDiglog.reset(allReqBean.getVenueId());
            }


            String tutorTeaName = allReqBean.getTutorTeaName();
            if (TextUtils.isEmpty(tutorTeaName)){
                tutorTeaName = mContext.getString(R.string.hk_unlimit) ;
            }
            tv_totur.setText(tutorTeaName);
            tv_totur.setTag(allReqBean.getTutorTeaId());
            if (!TextUtils.isEmpty(tutorTeaName) && mContext.getString(R.string.hk_unlimit).equals(tutorTeaName)) {

                tv_totur.setTextColor(getContext().getResources().getColor(R.color.COLOR_666666));
            } else {

                tv_totur.setTextColor(getContext().getResources().getColor(R.color.COLOR_2567FF));
            }
            if (toturDialog!=null) {
                toturDialog.fillDataAndAdapter(allReqBean.getTutorTeaId());
            }

            filterTimeAdapter.setSelectedId(allReqBean.getTimeType());
            // setChecked fires the listener set in initView, which writes the same isHiddenFull
            // value back into the bean, so the bean does not change.
            is_full_class_yes.setChecked(allReqBean.getIsHiddenFull()==0);
        }

    }

    /**
     * Values captured from the last location and time picks, for callers to read after the panel
     * closes.
     */
    public String getSensorDistinctName() {
        return sensorDistinctName;
    }

    public String getSensorTime() {
        return sensorTime;
    }

    public String getSensorTimeID() {
        return sensorTimeID;
    }

    /**
     * One bean is edited in place and the same instance is passed on every callback. It is
     * replaced only when fillDataToView runs.
     */
    private SecondFilterALLReqBean allReqBean;

    /**
     * OnConditionChange fires for time, location, teacher and tutor picks and for reset.
     * onClassTypeChange fires for chip clicks with the parsed claCourseType. OnFilterConfirm fires
     * on OK.
     */
    public interface OnSelectChangeListener {
        void OnConditionChange(int classType, PYSecondFilterRequestParam requestParam);

        void OnFilterConfirm(PYSecondFilterRequestParam requestParam);

        void onClassTypeChange(int classType, PYSecondFilterRequestParam requestParam);
    }

    /**
     * The adapter is an inner class so it can reach the outer view's resources and the
     * filterTimeAdapter field. selectedPos -1 means no item is highlighted.
     */
    public class FilterInnnerAdapter extends CommonAdapter<FilterItem> {
        private int selectedPos = -1;
        private String selectedText = "";

        public FilterInnnerAdapter(Context context, int layoutId, List<FilterItem> datas) {
            super(context, layoutId, datas);
        }

        public void setSelectedPos(int selectedPos) {
            this.selectedPos = selectedPos;
        }

        @Override
        protected void convert(final ViewHolder holder, final FilterItem item, final int position) {

            LinearLayout ll_rb = holder.getView(R.id.ll_rb);
            TextView rb_first_filter_item = holder.getView(R.id.rb_first_filter_item);
            rb_first_filter_item.setText(item.name);
            if (position != selectedPos) {
                ll_rb.setBackgroundResource(R.drawable.xes_round_corner_gray_boder);
                rb_first_filter_item.setTextColor(SecondFilterLayout.this.getContext().getResources().getColor(R.color.COLOR_666666));
            } else {
                ll_rb.setBackgroundResource(R.drawable.bg_radius_4_2567ff);
                rb_first_filter_item.setTextColor(SecondFilterLayout.this.getContext().getResources().getColor(R.color.white));
            }
        }

        /**
         * The index is accepted only when it is below the list size, and the list is then redrawn.
         * setSelectedPositionNoNotify does the same but leaves the redraw to the caller.
         */
        public void setSelectedPosition(int pos) {
            if (mDatas != null && pos < mDatas.size()) {
                selectedPos = pos;
                selectedText = mDatas.get(pos).name;
                notifyDataSetChanged();
            }
        }
        public void setSelectedPositionNoNotify(int pos) {
            if (mDatas != null && pos < mDatas.size()) {
                selectedPos = pos;
                selectedText = mDatas.get(pos).name;
            }
        }

        /**
         * Selects the first item whose id equals timeType, so item ids must be non-null. With no
         * match the previous selection stays. The redraw goes through the outer filterTimeAdapter
         * field, which is this adapter when resetState makes the call.
         */
        public void setSelectedId(String timeType) {
            if (mDatas != null) {
                for (int i=0;i<mDatas.size();i++){
                    FilterItem filterItem = mDatas.get(i);
                    if (filterItem.id.equals(timeType)){
                        selectedPos = i;
                        selectedText = filterItem.name;
                        break;
                    }
                }
                filterTimeAdapter.notifyDataSetChanged();
            }
        }
    }

    //activity实现此方法,传入DrawerLayout
    DrawerLayout mDrawerLayout;
    /**
     * Without a bound drawer, show does nothing and OK only reports the confirm.
     */
    public void bindDrawerLayout(DrawerLayout drawerLayout) {
        mDrawerLayout = drawerLayout;
    }

    /**
     * Opens the drawer on the right, the same edge the OK button closes.
     */
    public void show() {
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

}
