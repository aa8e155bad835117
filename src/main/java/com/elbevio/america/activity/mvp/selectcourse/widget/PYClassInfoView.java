/*
 * Fills one class-summary row, inflated into this LinearLayout, from whichever class model the
 * caller holds. A family of bindData overloads each copies name, time, address, teacher, price and
 * pay-type fields from one bean type into the same set of ButterKnife-bound TextViews. The
 * constructors inflate and bind the views and load the currency string before any bind can run.
 * Most overloads choose the class-type label icon and the address visibility through the shared
 * showLabel helper, using a numeric class type and an optional business-type string. The order,
 * cart and pending-payment overloads repeat that choice inline, each with its own teacher and
 * tutor handling. Each overload sets only the views it names, so a reused row keeps whatever
 * earlier binds left on the other views.
 */
package com.elbevio.america.activity.mvp.selectcourse.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.xes.app.common.utils.DateUtil;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PriceUtils;
import com.garrora.xes.app.common.utils.StringUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.mvp.selectcourse.model.AllOrderInfoResult;
import com.elbevio.america.activity.mvp.selectcourse.model.BrowseHistoryInfoResult;
import com.elbevio.america.activity.mvp.selectcourse.model.ClassinfoZhuanbanBean;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderRefundResult;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderWaitResult;
import com.elbevio.america.activity.mvp.selectcourse.model.PayHistoryOrderItemBean;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiV2StagesBean;
import com.elbevio.america.activity.mvp.selectcourse.model.XubaoBean;
import com.elbevio.america.activity.mvp.usercenter.model.ClassInfoBean;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.utils.ValueMap;

import java.util.List;
import java.util.Objects;

/**
 * 进行新课展示
 *
 */
public class PYClassInfoView extends LinearLayout {

    /**
     * Root returned by inflating the row layout with this view as parent and attaching it, so it
     * refers to this same LinearLayout; ButterKnife resolves the bound views under it.
     */
    View rootview;
    /**
     * Numeric class-type codes that the binds compare against parsed or bean-supplied values. 0 is
     * also what the string parses in this class fall back to when the type is null or not a
     * number, and in showLabel that reaches the default branch and hides the label.
     */
    public static final int CLASSTYPE_ONLINE = 1;// 在线直播
    public static final int CLASSTYPE_SHUANGSHI = 2;// 双师
    public static final int CLASSTYPE_FACE = 4;// 面授
    public static final int CLASSTYPE_GONE = 0;// 无班
    /**
     * Currency text read from resources in init; several binds copy it into mTvMoneySigle even
     * when they also hide that view.
     */
    private String  money;
    @BindView(R.id.iv_refund_class)  ImageView          ivRefundClass;
    /**
     * Small label whose background image marks the class kind. Only the browse-history bind sets
     * its text. Its visibility is changed by showLabel and by the inline label code in the
     * AllOrderInfoResult bind.
     */
    @BindView(R.id.tv_select_course_list_class_type)  TextView           mClassType;
    @BindView(R.id.tv_select_course_list_class_name)  TextView           mClassName;
    @BindView(R.id.tv_select_course_list_class_time)  TextView           mClassTime;
    @BindView(R.id.tv_select_course_list_class_major_teacher)  TextView           mClassMajorTeacher;
    @BindView(R.id.tv_select_course_list_class_tutor_teacher)  TextView           mTutorTeachers;
    /**
     * Address line; showLabel and the inline type switches also show or hide it by class type, so
     * the order of those calls against the bind's own visibility calls decides the final state.
     */
    @BindView(R.id.tv_select_course_list_class_adress)  TextView           mClassAddress;
    /**
     * Pay-type note. It is shown only when a bean supplies a non-empty buy type, and for
     * ClassInfoBean only when the class is also online.
     */
    @BindView(R.id.tv_select_course_list_class_online_pay)  TextView           onlinePayDes;
    /**
     * Price text; most binds hide it, and it is also exposed through the getter and setter at the
     * end of the class.
     */
    @BindView(R.id.tv_select_course_list_class_price_shopping)  TextView           mClassPrice;
    @BindView(R.id.shopping_price_layout)LinearLayout mShoppingPriceLayout;
    /**
     * Teacher line used by the order, cart and pending-payment binds in place of
     * mClassMajorTeacher, which those binds hide.
     */
    @BindView(R.id.tv_select_course_list_class_adress_forshopping)  TextView tv_select_course_list_class_adress_forshopping;
    @BindView(R.id.layout_maincontent)RelativeLayout mLayoutMaincontent;
    @BindView(R.id.layoutall)RelativeLayout mLayoutall;
    /**
     * Start-end date range. Only the ClassInfoBean, OrderRefundResult and
     * TuifeiV2StagesBean.ClassBean binds write it, and they make it visible; no shown code hides
     * it again.
     */
    @BindView(R.id.tv_class_time_range) TextView tvClassTimeRange;
    /**
     * Order status label, touched only by the AllOrderInfoResult bind.
     */
    @BindView(R.id.tv_order_status)TextView tvOrderStatus;
    @BindView(R.id.money_sigle)TextView mTvMoneySigle;
    /**
     * Context passed to the constructor; init reads the currency string from it, so it must be
     * assigned before init runs.
     */
    private Context mContext;

    /**
     * Code-created instance: stores the context first because init needs it, then inflates and
     * binds the views.
     */
    public PYClassInfoView(Context context) {
        super(context);
        this.mContext = context;
        init();

    }
    /**
     * Layout-inflated instance; same order as the single-argument constructor, so the bound views
     * exist before any bind call.
     */
    public PYClassInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }
    public void init() {
        // Inflating with this as root attaches the row layout as this view's children.
        rootview = LayoutInflater.from(getContext()).inflate(R.layout.include_classinfo_item, this);
        // Fills every @BindView field; until this runs they are null and any bind would fail.
        ButterKnife.bind(this, rootview);
        money = mContext.getString(R.string.money);
    }

    /**
     * Runtime dispatch for callers holding an untyped item. It routes ClassInfoBean,
     * OrderRefundResult, the cart ClassesBean, the pending-payment ClassInfosBean and
     * ClassinfoZhuanbanBean to their overloads. Any other object, including null and the other
     * bean types this class can bind, leaves the view unchanged.
     */
    public void bindData(Object object){
        if(object instanceof ClassInfoBean){
            bindData((ClassInfoBean)object);
        }else if(object instanceof OrderRefundResult){
            bindData((OrderRefundResult) object);
        }else if(object instanceof CreateOrderResult.PromotGroupsBean.ClassesBean){
            bindData((CreateOrderResult.PromotGroupsBean.ClassesBean) object);
        }else if(object instanceof OrderWaitResult.ClassInfosBean){
            bindData((OrderWaitResult.ClassInfosBean) object);
        }else if(object instanceof ClassinfoZhuanbanBean){
            bindData((ClassinfoZhuanbanBean)object);
        }
    }

    /**
     * 进行转班查看班级信息显示
     * @param basebean
     *
     */
    public void bindData(ClassinfoZhuanbanBean basebean) {

        // Falls back to 0 when the class-type string is missing or not numeric; showLabel then
        // hides the label unless the bean marks a second classroom.
        int classType = 0;
        try {
            classType = Integer.parseInt(basebean.getCla_class_type());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets the label icon and the address visibility before the address text is written below.
        showLabel(classType,basebean.cla_biz_type,mClassType,basebean.isSecondClassRoom());
        mClassName.setText(basebean.getCla_name());
        mClassTime.setText(basebean.getCla_classtime_names());
        // Area and venue names are joined with no separator.
        mClassAddress.setText(basebean.getCla_area_name() + basebean.getCla_venue_name());
        mClassPrice.setText(basebean.getCla_price());
        // Forced visible because other binds hide this line.
        mClassMajorTeacher.setVisibility(VISIBLE);
        // Teacher prefix comes from the application instance's resources and is followed by a
        // full-width colon.
        mClassMajorTeacher.setText(XesAPP.getInstance().getString(R.string.hk_main) + "：" + basebean.getCla_teacher_names());

        // Tutor line appears only with a non-empty name; hk_fudao_teacher is the whole prefix,
        // with no colon added.
        if (!TextUtils.isEmpty( basebean.getCla_tutor_real_name())) {
            mTutorTeachers.setVisibility(VISIBLE);
            mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + basebean.getCla_tutor_real_name());
        } else {
            mTutorTeachers.setVisibility(GONE);
        }

        // Currency text is written, but its visibility is left as earlier binds set it.
        mTvMoneySigle.setText(money);
    }

    /**
     * 进行历史浏览记录显示
     * @param basebean
     */
    public void bindData(BrowseHistoryInfoResult.BrowseHistory basebean) {

        // A null item leaves every view as it was.
        if (basebean != null) {

            // Type 1 takes the numeric class-type label from class_type. Any other type gets a
            // text label built from the subject, and the major-teacher line is hidden here but may
            // be shown again below.
            if (basebean.type == 1) {
                //class_type：1-> 纯网课 class_type：2-> 双师 class_type： 4  -> 面授
                int classType = 0;
                try {
                    // A non-numeric class_type leaves 0, which hides the label in showLabel.
                    classType = Integer.parseInt(basebean.class_type);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                showLabel(classType,basebean.claBizType,mClassType,basebean.isSecondClassRoom());
            } else {//精品
                //精品课名字
                mClassType.setText(TextUtils.isEmpty(basebean.subject) ? "" : basebean.subject.substring(0, 1));
                // Label text is the first character of subject, or empty when subject is empty;
                // this fixed background replaces any icon showLabel chose for an earlier item.
                mClassType.setBackgroundResource(R.drawable.sobot_py_label_zhikang);
                mClassMajorTeacher.setVisibility(GONE);
            }
            mTvMoneySigle.setText(money);
            mClassName.setText(basebean.class_name);

            // 上课时间
            mClassTime.setText(basebean.class_date);
            // 上课地点
            if (TextUtils.isEmpty(basebean.location)) {
                // An empty or null location hides the address line, overriding what showLabel set
                // for type 1 items.
                mClassAddress.setVisibility(GONE);
            } else {
                mClassAddress.setVisibility(VISIBLE);
                mClassAddress.setText(basebean.location);
            }

            //主讲老师
            if (!TextUtils.isEmpty(basebean.teacher)) {
                // The teacher line shows for any item with a non-empty teacher, regardless of
                // type.
                mClassMajorTeacher.setVisibility(VISIBLE);
                if (basebean.type == 1 && "1".equals(basebean.class_type)) {
                    mClassMajorTeacher.setText(getContext().getString(R.string.hk_full_zhujiang) + basebean.teacher);
                } else {
                    mClassMajorTeacher.setText(getContext().getString(R.string.hk_full_zhujiang) + basebean.teacher);
                }
            } else {
                mClassMajorTeacher.setVisibility(GONE);
            }

            //辅导老师 非纯网课并且是双师课。
            if (!TextUtils.isEmpty(basebean.tutor) && (basebean.type == 1 && "2".equals(basebean.class_type))) {
                // The tutor line needs a non-empty tutor, type 1, and class_type "2", the same
                // code as CLASSTYPE_SHUANGSHI. For example, type 1 with class_type "1" hides it
                // even when a tutor is given.
                mTutorTeachers.setVisibility(VISIBLE);
                mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + basebean.tutor);
            } else {
                mTutorTeachers.setVisibility(GONE);
            }

            //精品课
            if (basebean.type != 1 && ValueMap.ZKClassType.isJingPinClass(basebean.class_type)){
                // The price row is hidden only for items that are not type 1 and whose class_type
                // ValueMap.ZKClassType.isJingPinClass accepts; type 1 items always show it.
                mShoppingPriceLayout.setVisibility(GONE);
            }else{
                //非精品课
                mShoppingPriceLayout.setVisibility(VISIBLE);
                //原价
                double originalPrice = 0.00d;
                try {
                    // A price such as "12.5" parses to 12.5 and is formatted by PriceUtils; a null
                    // or non-numeric price falls back to 0.0 instead of failing.
                    originalPrice = Double.parseDouble(basebean.price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mClassPrice.setText(PriceUtils.formatDoublePrice(originalPrice));
            }
        }
    }

    /**
     * 进行续报网课显示
     * @param basebean
     *
     */
    public void bindData(XubaoBean basebean) {

        // Passing 0 as the class type means showLabel reaches its default branch whether or not
        // claBizType is empty. The label is therefore hidden unless isSecondClassRoom is true.
        showLabel(0,basebean.claBizType,mClassType,basebean.isSecondClassRoom());
        mClassName.setText(basebean.getCla_name());
        // Time names and date name are separated by two spaces.
        mClassTime.setText(basebean.getCla_classtime_names() + "  " + basebean.getCla_classdate_name());
        mClassAddress.setText(basebean.getVn_name());
        // Price and currency are hidden, though the currency text is still written a few lines
        // down.
        mClassPrice.setVisibility(GONE);
        mTvMoneySigle.setVisibility(GONE);
        mClassMajorTeacher.setVisibility(VISIBLE);
        mTvMoneySigle.setText(money);
        mClassMajorTeacher.setText(XesAPP.getInstance().getString(R.string.hk_main)+ "：" + basebean.getTea_teacher_name());

        if (!TextUtils.isEmpty(basebean.getCla_tutor_real_name())) {
            mTutorTeachers.setVisibility(VISIBLE);
            // The tutor prefix here is hk_assist with a full-width colon, unlike the
            // hk_fudao_teacher prefix that other binds use.
            mTutorTeachers.setText(XesAPP.getInstance().getString(R.string.hk_assist)+ "：" + basebean.getCla_tutor_real_name());
        } else {
            mTutorTeachers.setVisibility(GONE);
        }
    }

    /**
     *  进行首页课程显示
     *
     * @param basebean
     *
     */
    public void bindData(ClassInfoBean basebean) {

        // classTypeCode is already numeric, so no parse or fallback is needed.
        showLabel(basebean.classTypeCode,basebean.claBizType,mClassType,basebean.isSecondClassRoom());
        mClassName.setText(basebean.className);

        // If DateUtil.formatTime throws for either date, the catch only rewrites the class time
        // names and the range text is not written.
        try {
            mClassTime.setText(basebean.classTimeNames);
            tvClassTimeRange.setVisibility(VISIBLE );
            // The range is the start and end dates, each formatted with DateUtil.dateTimeformat2
            // and joined by a hyphen.
            tvClassTimeRange.setText(DateUtil.formatTime(basebean.classStartDate,DateUtil.dateTimeformat2)+"-"+DateUtil.formatTime(basebean.classEndDate,DateUtil.dateTimeformat2));
        } catch (Exception e) {
            mClassTime.setText(basebean.classTimeNames);
        }

        // Address is the area, service center and venue names joined with no separator.
        mClassAddress.setText(basebean.areaName + basebean.serviceCenterName + basebean.venueName);
        mClassPrice.setVisibility(GONE);
        mTvMoneySigle.setVisibility(GONE);
        mTvMoneySigle.setText(money);

        //主讲老师
        if (!TextUtils.isEmpty(basebean.teacherNames)) {
            // teacherNames is comma separated. For example, "A,B" becomes the hk_main text, a
            // colon, then " A" and " B", giving one space before each name.
            StringBuilder sb = new StringBuilder(getResources().getString(R.string.hk_main) +":");
            String[] teacherNameArray = basebean.teacherNames.split(",");
            for (String value : teacherNameArray
                    ) {
                sb.append(" ").append(value);
            }
            mClassMajorTeacher.setVisibility(VISIBLE);
            mClassMajorTeacher.setText(sb.toString());
        } else {
            mClassMajorTeacher.setVisibility(GONE);
        }

        //辅导老师(面授课不显示辅导老师)
        if (!TextUtils.isEmpty(basebean.tutorRealName)&& basebean.classTypeCode != CLASSTYPE_FACE) {
            StringBuilder sb = new StringBuilder(getResources().getString(R.string.hk_assist)+":");
            // Tutor names are split on commas and joined the same way as the teacher names above.
            String[] tutorArray = basebean.tutorRealName.split(",");
            for (String value : tutorArray
                    ) {
                sb.append(" ").append(value);
            }
            mTutorTeachers.setVisibility(VISIBLE);
            mTutorTeachers.setText(sb.toString());
        } else {
            mTutorTeachers.setVisibility(GONE);
        }


        // The buy-type note shows only for CLASSTYPE_ONLINE classes with a non-empty buyType;
        // every other case hides it.
        if(basebean.classTypeCode == CLASSTYPE_ONLINE &&!StringUtil.isEmpty(basebean.buyType)){
            onlinePayDes.setVisibility(VISIBLE);
            onlinePayDes.setText(basebean.buyType);
        }else{
            onlinePayDes.setVisibility(GONE);
        }
    }


    /**
     *  支付历史订单显示
     *
     */
    public void bindData(PayHistoryOrderItemBean bean) {

        // A failed parse leaves 0, and the label is hidden.
        int classType = 0;
        try {
            classType = Integer.parseInt(bean.xesclassType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null business type sends showLabel to its plain class-type switch. Passing false means
        // the second-classroom icon is never used for these items.
        showLabel(classType,null,mClassType,false);
        mClassName.setText(bean.xesclassName);
        mClassTime.setText(bean.classTime);
        // The visibility set here overrides the one showLabel chose, so an empty place hides the
        // address for every class type.
        if (TextUtils.isEmpty(bean.classPlace)) {
            mClassAddress.setVisibility(GONE);
        } else {
            mClassAddress.setText(bean.classPlace);
            mClassAddress.setVisibility(VISIBLE);
        }

        // Price is hidden; mTvMoneySigle is hidden at the end without its text being set.
        mClassPrice.setVisibility(GONE);

        // The teacher line always shows, with the prefix alone when teacherNames is empty.
        mClassMajorTeacher.setVisibility(VISIBLE);
        mClassMajorTeacher.setText(XesAPP.getInstance().getString(R.string.hk_main) + "：" + bean.teacherNames);

        if (!TextUtils.isEmpty(bean.tutorName)) {
            mTutorTeachers.setVisibility(VISIBLE);
            mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + bean.tutorName);
        } else {
            mTutorTeachers.setVisibility(GONE);
        }
        mTvMoneySigle.setVisibility(GONE);
    }

    /**
     * 进行退费
     */
    public void bindData(OrderRefundResult basebean) {
        // The type string is parsed the same way, with 0 on failure.
        int classType = 0;
        try {
            classType = Integer.parseInt(basebean.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLabel(classType,basebean.claBizType,mClassType,basebean.isSecondClassRoom());
        // The range is written only when both dates are present, as "start-end" with the raw
        // strings; otherwise the range view keeps its earlier state.
        if(basebean.getStart_date() != null && basebean.getEnd_date()!= null) {
            tvClassTimeRange.setVisibility(VISIBLE);
            tvClassTimeRange.setText(String.format("%s-%s", basebean.getStart_date(), basebean.getEnd_date()));
        }
        mClassName.setText(basebean.getTitle());
        mClassTime.setText(basebean.getTime());
        mClassAddress.setText(basebean.getLocation());

        // The total price text is kept in the view even though the view is hidden.
        mClassPrice.setText(basebean.getTotal_price());
        mClassPrice.setVisibility(GONE);
        mTvMoneySigle.setVisibility(GONE);
        mClassMajorTeacher.setVisibility(VISIBLE);
        mTvMoneySigle.setText(money);
        mClassMajorTeacher.setText(XesAPP.getInstance().getString(R.string.hk_main) + "：" + basebean.getTeacher_name());
        //辅导老师
        mTutorTeachers.setVisibility(GONE);
        // In this bind the buy-type note does not depend on class type.
        if(!StringUtil.isEmpty(basebean.buy_type)){
            onlinePayDes.setVisibility(VISIBLE);
            onlinePayDes.setText(basebean.buy_type);
        }else{
            onlinePayDes.setVisibility(GONE);
        }

        // The tutor line, hidden above, comes back only when a tutor name exists and the parsed
        // type is CLASSTYPE_ONLINE or CLASSTYPE_SHUANGSHI. A CLASSTYPE_FACE class with a tutor
        // still shows none.
        if (!TextUtils.isEmpty(basebean.getClass_tutorRealName())) {
            if(classType == CLASSTYPE_ONLINE||classType == CLASSTYPE_SHUANGSHI){
                mTutorTeachers.setVisibility(VISIBLE);
                mTutorTeachers.setText(XesAPP.getInstance().getString(R.string.hk_assist) + ": " + basebean.getClass_tutorRealName());
            }
        }
    }

    /**
     * 进行理由退费的bean适配器
     *
     * @param basebean
     */
    public void bindData(TuifeiV2StagesBean.ClassBean basebean) {
        // Same parse-with-fallback as the other binds.
        int classType = 0;
        try {
            classType = Integer.parseInt(basebean.classType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLabel(classType,basebean.claBizType,mClassType,basebean.isSecondClassRoom());
        // The range is written only when both raw dates are non-null, as "start-end".
        if(basebean.start_date != null && basebean.end_date!= null) {
            tvClassTimeRange.setVisibility(VISIBLE);
            try {
                tvClassTimeRange.setText(String.format("%s-%s", basebean.start_date, basebean.end_date,DateUtil.dateTimeformat2));
            } catch (Exception mE) {
                mE.printStackTrace();
            }
        }

        mClassName.setText(basebean.className);
        mClassTime.setText(basebean.time);
        mClassAddress.setText(basebean.location);

        mClassPrice.setVisibility(GONE);
        mTvMoneySigle.setVisibility(GONE);
        mClassMajorTeacher.setVisibility(VISIBLE);
        mTvMoneySigle.setText(money);
        // A missing teacher object leaves an empty name, so the line shows the prefix alone.
        String te="";
        if(basebean.teacher!=null){
             te=basebean.teacher.teacherName;
        }
        mClassMajorTeacher.setText(XesAPP.getInstance().getString(R.string.hk_main) + "：" + (te));

        // The buy-type note is independent of class type, as in the refund bind above.
        if(!StringUtil.isEmpty(basebean.buy_type)){
            onlinePayDes.setVisibility(VISIBLE);
            onlinePayDes.setText(basebean.buy_type);
        }else{
            onlinePayDes.setVisibility(GONE);
        }

        //辅导老师
        mTutorTeachers.setVisibility(GONE);
        // Tutor names come from teaTutorList only for CLASSTYPE_ONLINE and CLASSTYPE_SHUANGSHI.
        // Each name is followed by a space, so tutors A and B give "A B ". Otherwise the line
        // stays hidden.
        if (!ListUtils.isEmpty(basebean.teaTutorList)) {
            if(classType == CLASSTYPE_ONLINE||classType == CLASSTYPE_SHUANGSHI){
                mTutorTeachers.setVisibility(VISIBLE);
            String str="";
            for (TuifeiV2StagesBean.ClassBean.TeaTutorListBean mBean : basebean.teaTutorList) {
                str = str + mBean.tutorName + " ";
            }
            mTutorTeachers.setText(XesAPP.getInstance().getString(R.string.hk_assist) + ": " + (str));
        }}
    }

    /**
     * 订单适配器
     *
     * @param classInfo
     */
    public void bindData(AllOrderInfoResult.ClassInfo classInfo,int class_status) {


        //界面还原
        mClassMajorTeacher.setVisibility(GONE);
        // Resets the price row and shows the status label before the status code decides its text.
        mShoppingPriceLayout.setVisibility(GONE);
        tvOrderStatus.setVisibility(VISIBLE);

        // class_status 1, 2 and 3 each pick a status string; any other value, such as 0, hides the
        // status label.
        if(class_status==1){
            tvOrderStatus.setText(R.string.hk_order_status_return);
        }else if(class_status==2){
            tvOrderStatus.setText(R.string.haved_pay);
        }else if(class_status==3){
            tvOrderStatus.setText(R.string.wait_pay);
        }else{
            tvOrderStatus.setVisibility(GONE);
        }


        mClassName.setText(classInfo.className);
        // An empty time hides that line; otherwise the line is filled and shown. The location
        // below follows the same rule.
        if (TextUtils.isEmpty(classInfo.classTime)) {
            mClassTime.setVisibility(GONE);
        } else {
            mClassTime.setText(classInfo.classTime);
            mClassTime.setVisibility(VISIBLE);

        }

        if (TextUtils.isEmpty(classInfo.location)) {
            mClassAddress.setVisibility(GONE);
        }else{
            mClassAddress.setText(classInfo.location);
            mClassAddress.setVisibility(VISIBLE);

        }

        double originalPrice = 0.00d;
        try {
            originalPrice = Double.parseDouble(classInfo.classPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The teacher line's visibility depends only on teacherName. Its text is set inside the
        // branches below, and a branch that sets none leaves earlier text in place.
        if (TextUtils.isEmpty(classInfo.teacherName)) {
            tv_select_course_list_class_adress_forshopping.setVisibility(GONE);
        } else {
            tv_select_course_list_class_adress_forshopping.setVisibility(VISIBLE);
        }

        // bussionId 1 gets a class-type label and tutor handling; every other value hides the
        // label and tutor line and writes only the teacher name.
        if (classInfo.bussionId == 1) {
            int classType = 0;
            try {
                // A non-numeric classType leaves 0, which reaches the default case in either
                // switch and hides the label.
                classType = Integer.parseInt(classInfo.classType);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String claBizType = classInfo.claBizType;

            // With a business type, only CLASSTYPE_SHUANGSHI with "0" or "32" and CLASSTYPE_FACE
            // with "0" set an icon. Other codes on those two types, for example type 2 with "5",
            // change nothing, while any other class type hides the label.
            if(!TextUtils.isEmpty(claBizType)){
                switch(classType){
                    case CLASSTYPE_SHUANGSHI:
                        if(Objects.equals("0", claBizType)){
                            mClassType.setVisibility(VISIBLE);
                            mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                            tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + classInfo.teacherName);
                            // The tutor line shows only with a non-empty tutorName.
                            if (!TextUtils.isEmpty(classInfo.tutorName)) {
                                mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + classInfo.tutorName);
                                mTutorTeachers.setVisibility(VISIBLE);
                            }else{
                                mTutorTeachers.setVisibility(GONE);
                            }
                        }else if(Objects.equals("32", claBizType)){
                            // Business type "32" on a CLASSTYPE_SHUANGSHI class uses the online
                            // icon rather than the dual-teacher one.
                            mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                            mClassType.setVisibility(VISIBLE);
                            tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + classInfo.teacherName);
                            if (!TextUtils.isEmpty(classInfo.tutorName)) {
                                mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + classInfo.tutorName);
                                mTutorTeachers.setVisibility(VISIBLE);
                            }else{
                                mTutorTeachers.setVisibility(GONE);
                            }
                        }
                        break;
                    case CLASSTYPE_FACE:
                        //面授个性化
                        if(Objects.equals("0", claBizType)){
                            // This combination shows the address and never a tutor.
                            mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                            mClassType.setVisibility(VISIBLE);
                            mClassAddress.setVisibility(VISIBLE);
                            mTutorTeachers.setVisibility(GONE);
                            tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + classInfo.teacherName);
                        }
                        break;
                    default:
                        mClassType.setVisibility(GONE);

                }
            }else{
                // Without a business type the icon follows the class type alone. Online hides the
                // address and tutor, dual-teacher shows the tutor when named, and face-to-face
                // hides the tutor.
                switch (classType){
                    case CLASSTYPE_ONLINE:
                        mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                        mClassType.setVisibility(VISIBLE);
                        mClassAddress.setVisibility(GONE);
                        mTutorTeachers.setVisibility(GONE);
                        tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + classInfo.teacherName);
                        break;
                    case CLASSTYPE_SHUANGSHI:
                        mClassType.setVisibility(VISIBLE);
                        mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                        tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + classInfo.teacherName);
                        if (!TextUtils.isEmpty(classInfo.tutorName)) {
                            mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + classInfo.tutorName);
                            mTutorTeachers.setVisibility(VISIBLE);
                        }else{
                            mTutorTeachers.setVisibility(GONE);
                        }
                        break;

                    case CLASSTYPE_FACE:
                        mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                        mClassType.setVisibility(VISIBLE);
                        mTutorTeachers.setVisibility(GONE);
                        tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + classInfo.teacherName);
                        break;
                    default:
                        mClassType.setVisibility(GONE);
                        break;
                }
            }

            // The second-classroom icon is applied last and overrides the choice above; unlike
            // showLabel, this does not make a hidden label visible.
            if(classInfo.isSecondClassRoom()){
                mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_secondclass);
            }
        } else {
            mClassType.setVisibility(GONE);
            mTutorTeachers.setVisibility(GONE);
            // Teacher text is written only when a name exists; the line's visibility was already
            // decided from the same field above.
            if (!TextUtils.isEmpty(classInfo.teacherName)) {
                tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + classInfo.teacherName);
            }
        }
    }

    /**
     * 进入购物车适配器
     *
     * @param classesBean
     */
    @SuppressLint("DefaultLocale")
    public void bindData(CreateOrderResult.PromotGroupsBean.ClassesBean classesBean) {
        //隐藏主讲老师的显示
        mClassMajorTeacher.setVisibility(GONE);

        // Text fields are written before the type switch; the switch below only changes icons,
        // visibilities and the teacher and tutor lines.
        mClassName.setText(classesBean.getClassName());
        mClassTime.setText(classesBean.getClassTimeNames() + "  " + classesBean.getClassDateName());
        // Area, service center and venue names are joined with no separator.
        mClassAddress.setText(classesBean.getAreaName() + classesBean.getServicecenterName() + classesBean.getVenueName());

        try {
            // The should-pay price is shown with two decimals, so "99.5" becomes "99.50"; a null
            // or unparsable value throws, is caught, and leaves the earlier text.
            mClassPrice.setText(String.format("%.2f",Double.parseDouble(classesBean.getShouldPrice())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Price and currency are hidden after being filled.
        mClassPrice.setVisibility(GONE);
        mTvMoneySigle.setVisibility(GONE);
        mTvMoneySigle.setText(money);
        // The buy-type note does not depend on class type here.
        if(!StringUtil.isEmpty(classesBean.buyType)){
            onlinePayDes.setVisibility(VISIBLE);
            onlinePayDes.setText(classesBean.buyType);
        }else{
            onlinePayDes.setVisibility(GONE);
        }



        // Each teacher name gets a leading space, so teachers A and B give " A B". With no
        // teachers the builder stays empty and the teacher line shows the prefix alone.
        StringBuilder teacherName = new StringBuilder();
        if (!ListUtils.isEmpty(classesBean.getTeachers())) {
            List<CreateOrderResult.PromotGroupsBean.ClassesBean.TeachersBean> teachersBeanList = classesBean.getTeachers();
            for (int i = 0; i < teachersBeanList.size(); i++) {
                teacherName.append(" " + teachersBeanList.get(i).getTeacherName());
            }
        }

        // This switch mirrors the one in the order bind, but it never changes the label's
        // visibility. It shows the tutor line whenever getTutorRealName is non-null, even for an
        // empty string.
        String claBizType = classesBean.claBizType;
        int claType = classesBean.getClassType();

        if(!TextUtils.isEmpty(claBizType)){
            switch(claType){
                case CLASSTYPE_SHUANGSHI:
                    if(Objects.equals("0", claBizType)){
                        mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                        mClassAddress.setVisibility(VISIBLE);
                        tv_select_course_list_class_adress_forshopping.setVisibility(VISIBLE);
                        tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + teacherName);
                        if(classesBean.getTutorRealName()!=null){
                            mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + classesBean.getTutorRealName());
                            mTutorTeachers.setVisibility(VISIBLE);
                        }
                        else {
                            mTutorTeachers.setVisibility(GONE);
                        }

                    }else if(Objects.equals("32", claBizType)){
                        mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                        mClassAddress.setVisibility(VISIBLE);
                        tv_select_course_list_class_adress_forshopping.setVisibility(VISIBLE);
                        tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + teacherName);
                        if(classesBean.getTutorRealName()!=null){
                            mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + classesBean.getTutorRealName());
                            mTutorTeachers.setVisibility(VISIBLE);
                        }
                        else {
                            mTutorTeachers.setVisibility(GONE);
                        }
                    }
                    break;
                // With business type "0", a face-to-face class hides the tutor; other business
                // types on type 4 change nothing.
                case CLASSTYPE_FACE:
                    //面授个性化
                    if(Objects.equals("0", claBizType)){
                        mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                        mClassAddress.setVisibility(VISIBLE);
                        tv_select_course_list_class_adress_forshopping.setVisibility(VISIBLE);
                        tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + teacherName);
                        mTutorTeachers.setVisibility(GONE);
                    }
                    break;
                default:
                    // Unknown class types with a business type keep the previous icon and
                    // visibilities.
                    break;

            }
        }else{
            // Without a business type, CLASSTYPE_ONLINE hides the address but, unlike the order
            // bind, still shows a named tutor.
            switch (claType) {
                case CLASSTYPE_ONLINE:
                    mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                    mClassAddress.setVisibility(GONE);
                    tv_select_course_list_class_adress_forshopping.setVisibility(VISIBLE);
                    tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + teacherName);
                    if(classesBean.getTutorRealName()!=null){
                        mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + classesBean.getTutorRealName());
                        mTutorTeachers.setVisibility(VISIBLE);
                    }
                    else {
                        mTutorTeachers.setVisibility(GONE);
                    }
                    break;
                case CLASSTYPE_SHUANGSHI:

                    mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                    mClassAddress.setVisibility(VISIBLE);
                    tv_select_course_list_class_adress_forshopping.setVisibility(VISIBLE);
                    tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + teacherName);
                    if(classesBean.getTutorRealName()!=null){
                        mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + classesBean.getTutorRealName());
                        mTutorTeachers.setVisibility(VISIBLE);
                    }
                    else {
                        mTutorTeachers.setVisibility(GONE);
                    }
                    break;
                // Face-to-face shows the address and teacher and always hides the tutor.
                case CLASSTYPE_FACE:
                    //面授个性化
                     mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                        mClassAddress.setVisibility(VISIBLE);
                        tv_select_course_list_class_adress_forshopping.setVisibility(VISIBLE);
                         tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + teacherName);
                        mTutorTeachers.setVisibility(GONE);
                    break;
                default:
                    // Unknown class types keep the previous icon and visibilities.
                    break;
            }

        }

       // The second-classroom flag replaces the icon chosen above without changing the label's
       // visibility.
       if(classesBean.isSecondClassRoom()){
           mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_secondclass);
       }

    }

    /**
     * 待支付
     *
     * @param classInfosBean
     */
    public void bindData(OrderWaitResult.ClassInfosBean classInfosBean) {

        // Same field layout as the cart bind, read through the ClassInfosBean getters.
        mClassMajorTeacher.setVisibility(GONE);
        mClassName.setText(classInfosBean.getClassName());
        mClassTime.setText(classInfosBean.getClassTimeNames() + "  " + classInfosBean.getClassDateName());
        mClassAddress.setText(classInfosBean.getAreaName() + classInfosBean.getServicecenterName() + classInfosBean.getVenueName());

        // The original price text is kept in the hidden price view.
        mClassPrice.setText(classInfosBean.getOriginalPrice());
        mClassPrice.setVisibility(GONE);
        mTvMoneySigle.setVisibility(GONE);
        mTvMoneySigle.setText(money);
        if(!StringUtil.isEmpty(classInfosBean.buyType)){
            onlinePayDes.setVisibility(VISIBLE);
            onlinePayDes.setText(classInfosBean.buyType);
        }else{
            onlinePayDes.setVisibility(GONE);
        }

        /**
         * 获取主讲名字
         */
        String teacherAdress1;
        // Teacher names are collected skipping null and empty ones, each followed by a space;
        // teachers A, "" and B give "A B ". An empty result hides the teacher line in each branch
        // that handles it.
        StringBuilder stringBuffer = new StringBuilder();
        if (!ListUtils.isEmpty(classInfosBean.getTeachers())) {
            List<OrderWaitResult.ClassInfosBean.TeachersBean> mlistteacher = classInfosBean.getTeachers();
            for (int i = 0; i < mlistteacher.size(); i++) {
                if (mlistteacher.get(i).getTeacherName() != null && !mlistteacher.get(i).getTeacherName().equals("")){
                    stringBuffer.append(mlistteacher.get(i).getTeacherName()).append(" " );
                }
            }
        }

        // Neither switch below has a default case, so an unhandled class type leaves the label
        // icon, address, teacher and tutor lines as they were.
        String claBizType = classInfosBean.claBizType;
        int claType = classInfosBean.getClassType();

        if(!TextUtils.isEmpty(claBizType)){
            switch(claType){
                case CLASSTYPE_SHUANGSHI:
                    if(Objects.equals("0", claBizType)){
                        mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                        mClassAddress.setVisibility(VISIBLE);
                        teacherAdress1 = stringBuffer.toString();
                        if (teacherAdress1.equals("")) {
                            tv_select_course_list_class_adress_forshopping.setVisibility(GONE);
                        } else {
                            tv_select_course_list_class_adress_forshopping.setVisibility(VISIBLE);
                        tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + stringBuffer );
                        }
                        //判断辅导老师存在情况
                        if (classInfosBean.getTutorRealName() != null && !classInfosBean.getTutorRealName().equals("")) {
                            // The tutor line needs a non-null, non-empty name here, a stricter
                            // test than the cart bind's null check.
                            mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + classInfosBean.getTutorRealName());
                            mTutorTeachers.setVisibility(VISIBLE);
                        } else {
                            mTutorTeachers.setVisibility(GONE);
                        }
                    }else if(Objects.equals("32", claBizType)){
                        mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                        mClassAddress.setVisibility(VISIBLE);
                        teacherAdress1 = stringBuffer.toString();
                        if (teacherAdress1.equals("")) {
                            tv_select_course_list_class_adress_forshopping.setVisibility(GONE);
                        } else {
                            tv_select_course_list_class_adress_forshopping.setVisibility(VISIBLE);
                            tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + stringBuffer );
                        }
                        //判断辅导老师存在情况
                        if (classInfosBean.getTutorRealName() != null && !classInfosBean.getTutorRealName().equals("")) {
                            mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + classInfosBean.getTutorRealName());
                            mTutorTeachers.setVisibility(VISIBLE);
                        } else {
                            mTutorTeachers.setVisibility(GONE);
                        }
                    }
                    break;
                case CLASSTYPE_FACE:
                    //面授个性化
                    if(Objects.equals("0", claBizType)){
                        // This combination hides the tutor and shows the address and the teacher
                        // line when names exist.
                        mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                        mTutorTeachers.setVisibility(GONE);
                        mClassAddress.setVisibility(VISIBLE);
                        // 获取老师姓名
                        teacherAdress1 = stringBuffer.toString();
                        if (teacherAdress1.equals("")) {
                            tv_select_course_list_class_adress_forshopping.setVisibility(GONE);
                        } else {
                            tv_select_course_list_class_adress_forshopping.setVisibility(VISIBLE);
                            tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + stringBuffer);
                        }
                    }
                    break;

            }
        }else{
            switch (classInfosBean.getClassType()) {
                case CLASSTYPE_ONLINE:
                    // CLASSTYPE_ONLINE hides the address and first hides the tutor line, then
                    // shows it again when a tutor name exists.
                    mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                    mClassAddress.setVisibility(GONE);
                    mTutorTeachers.setVisibility(GONE);
                    // 获取老师姓名
                    teacherAdress1 = stringBuffer.toString();
                    if (teacherAdress1.equals("")) {
                        tv_select_course_list_class_adress_forshopping.setVisibility(GONE);
                    } else {
                        tv_select_course_list_class_adress_forshopping.setVisibility(VISIBLE);
                        tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + stringBuffer);
                    }

                    //判断辅导老师存在情况
                    if (classInfosBean.getTutorRealName() != null && !classInfosBean.getTutorRealName().equals("")) {
                        mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + classInfosBean.getTutorRealName());
                        mTutorTeachers.setVisibility(VISIBLE);
                    } else {
                        mTutorTeachers.setVisibility(GONE);
                    }
                    break;
                case CLASSTYPE_SHUANGSHI:
                    // Dual-teacher shows the address, the collected teacher names and, when named,
                    // the tutor.
                    mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                    mClassAddress.setVisibility(VISIBLE);
                    //获取老师姓名
                    teacherAdress1 = stringBuffer.toString();
                    if (teacherAdress1.equals("")) {
                        tv_select_course_list_class_adress_forshopping.setVisibility(GONE);
                    } else {
                        tv_select_course_list_class_adress_forshopping.setVisibility(VISIBLE);
                        tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + stringBuffer);
                    }
                    //判断辅导老师存在情况
                    if (classInfosBean.getTutorRealName() != null && !classInfosBean.getTutorRealName().equals("")) {
                        mTutorTeachers.setText(getContext().getString(R.string.hk_fudao_teacher) + classInfosBean.getTutorRealName());
                        mTutorTeachers.setVisibility(VISIBLE);
                    } else {
                        mTutorTeachers.setVisibility(GONE);
                    }
                    break;
                case CLASSTYPE_FACE:
                    // Face-to-face always hides the tutor line.
                    mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                    mTutorTeachers.setVisibility(GONE);
                    mClassAddress.setVisibility(VISIBLE);
                    // 获取老师姓名
                    teacherAdress1 = stringBuffer.toString();
                    if (teacherAdress1.equals("")) {
                        tv_select_course_list_class_adress_forshopping.setVisibility(GONE);
                    } else {
                        tv_select_course_list_class_adress_forshopping.setVisibility(VISIBLE);
                        tv_select_course_list_class_adress_forshopping.setText(getContext().getString(R.string.hk_full_zhujiang) + stringBuffer);
                    }
                    break;
            }
        }

        // The second-classroom flag replaces the icon chosen above without changing visibility.
        if(classInfosBean.isSecondClassRoom()){
            mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_secondclass);
        }

    }

    /**
     * Chooses the class label icon and the address visibility. With a non-empty claBizType, type 2
     * plus "0" gives the dual-teacher icon, type 2 plus "32" the online icon, and type 4 plus "0"
     * the face icon, each with the address shown. Other types hide the label, while other codes on
     * types 2 and 4 change nothing. With no business type, type 1 gets the online icon with the
     * address hidden, types 2 and 4 get their icons with the address shown, and others hide the
     * label.
     */
    private void showLabel(int classType,String claBizType,TextView textView,boolean isSecondClassRoom){
        if(!TextUtils.isEmpty(claBizType)){
            switch(classType){
                case CLASSTYPE_SHUANGSHI:
                    if(Objects.equals("0", claBizType)){
                        textView.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                        mClassAddress.setVisibility(VISIBLE);
                    }else if(Objects.equals("32", claBizType)){
                        textView.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                        mClassAddress.setVisibility(VISIBLE);
                    }
                    break;
                case CLASSTYPE_FACE:
                    //面授个性化
                    if(Objects.equals("0", claBizType)){
                        textView.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                        mClassAddress.setVisibility(VISIBLE);
                    }
                    break;
                default:
                    textView.setVisibility(GONE);
                    break;

            }
        }else {
            switch (classType) {
                case CLASSTYPE_ONLINE:
                    textView.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                    mClassAddress.setVisibility(GONE);
                    break;
                case CLASSTYPE_SHUANGSHI:
                    textView.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                    mClassAddress.setVisibility(VISIBLE);
                    break;
                case CLASSTYPE_FACE:
                    textView.setBackgroundResource(R.mipmap.ic_py_symbol_face);
		    mClassAddress.setVisibility(VISIBLE);
                    break;
                default:
                    textView.setVisibility(GONE);
                    break;
            }
        }

        // Runs after both switches, so the second-classroom icon wins and the label is made
        // visible. For example, type 1 with no business type and the flag set ends with the
        // second-classroom icon and the address hidden.
        if(isSecondClassRoom){
            textView.setVisibility(VISIBLE);
            textView.setBackgroundResource(R.mipmap.ic_py_symbol_secondclass);
        }
    }

    /**
     * Returns the bound price view, which most binds leave hidden.
     */
    public TextView getmTvSelectCourseListClassPriceShopping() {
        return mClassPrice;
    }

    /**
     * Only replaces the field; later binds write to the given view, which this method does not add
     * to the layout.
     */
    public void setmTvSelectCourseListClassPriceShopping(TextView mTvSelectCourseListClassPriceShopping) {
        this.mClassPrice = mTvSelectCourseListClassPriceShopping;
    }

    /**
     * Returns the bound currency view that several binds hide.
     */
    public TextView getmTvMoneySigle() {
        return mTvMoneySigle;
    }

    /**
     * Only replaces the field; later binds write the currency text to the given view instead of
     * the inflated one.
     */
    public void setmTvMoneySigle(TextView mTvMoneySigle) {
        this.mTvMoneySigle = mTvMoneySigle;
    }
}
