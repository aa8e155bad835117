/*
 * Fills one class-summary row, with its type badge, name, time, address, price and teachers, from
 * any of nine class or order models. Both constructors inflate the layout and bind the view
 * fields, so the fields are ready before any bindData call. bindData(Object) sends the object to
 * the typed overload for its runtime type, and each typed overload writes its text and then the
 * currency sign. Most overloads call showLabel, which chooses the badge background and shows or
 * hides the address and teacher rows. Visibility is only ever changed, never reset, so a reused
 * row keeps whatever an earlier bind hid unless the new bind sets it again.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialOnlineResponseBean;
import com.elbevio.america.activity.mvp.selectcourse.model.BrowseHistoryInfoResult;
import com.elbevio.america.activity.mvp.selectcourse.model.ClassinfoZhuanbanBean;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderRefundResult;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderWaitResult;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.usercenter.model.ClassInfoBean;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;

import java.util.List;
import java.util.Objects;

public class PYClassInfoViewSelectList extends LinearLayout {
    /**
     * 班级类型  在线班
     */
    public static final int CLASSTYPE_ONLINE = 1;
    /**
     * 班级类型 双师班
     */
    public static final int CLASSTYPE_SHUANGSHI = 2;
    /**
     * 班级类型 面授班
     */
    public static final int CLASSTYPE_FACE = 4;
    /**
     * Holds the constructor's context; it is used only to read string resources.
     */
    private Context mContext;
    /**
     * Currency sign read once in init and written to mTvMoneySigle at the end of every typed
     * bindData overload.
     */
    private String money;

    /**
     * Used when the view is created in code; init runs after super so the children exist before
     * any bind.
     */
    public PYClassInfoViewSelectList(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * Used when the view is inflated from XML; it takes the same init path as the code
     * constructor.
     */
    public PYClassInfoViewSelectList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * inflate with a non-null root attaches the layout's children to this view and returns that
     * root, so rootview is this view itself.
     */
    View rootview;
    @BindView(R.id.tv_select_course_list_class_type)
    TextView mClassType;
    @BindView(R.id.tv_select_course_list_class_name)
    TextView mClassName;
    @BindView(R.id.tv_select_course_list_class_time)
    TextView mClassTime;
    @BindView(R.id.tv_select_course_list_class_adress)
    TextView mClassAddress;
    @BindView(R.id.tv_select_course_list_class_major_teacher)
    TextView mClassMajorTeacher;
    @BindView(R.id.tv_select_course_list_class_major_tutor)
    TextView mClassMajorTutor;
    @BindView(R.id.tv_select_course_list_class_price_shopping)
    TextView mClassPrice;
    @BindView(R.id.shopping_price_layout)
    LinearLayout mShoppingPriceLayout;

    public void init() {
        rootview = LayoutInflater.from(getContext()).inflate(R.layout.include_item_select_cource_maincontent, this);
        // Fills the @BindView fields from the inflated children; it must follow inflate, because
        // the required-view lookups throw when an id is not found.
        ButterKnife.bind(this, rootview);
        money = mContext.getString(R.string.money);
        money = mContext.getString(R.string.money);
    }

    /**
     * Checks the types in a fixed order and casts, so the compile-time overload for that type
     * runs; null or an unlisted type matches no branch and leaves the row unchanged.
     */
    public void bindData(Object object) {
        if(object instanceof ClassInfoBean){
            bindData((ClassInfoBean) object);
        }else if(object instanceof OrderRefundResult){
            bindData((OrderRefundResult) object);
        }else if(object instanceof PYListDataResponse.PYLessonInfo){
            bindData((PYListDataResponse.PYLessonInfo) object);
        } else if(object instanceof CreateOrderResult.PromotGroupsBean.ClassesBean){//待付款详情课程信息
            bindData((CreateOrderResult.PromotGroupsBean.ClassesBean)object);
        }else if(object instanceof OrderWaitResult.ClassInfosBean){//待付款订单列表
            bindData((OrderWaitResult.ClassInfosBean)object);
        } else if (object instanceof PYCourceDetialOnlineResponseBean) {//在线课班详情
            bindData((PYCourceDetialOnlineResponseBean) object);
        } else if (object instanceof PYCourceDetialFaceResponseBean) {//面授课班
            bindData((PYCourceDetialFaceResponseBean) object);
        } else if (object instanceof ClassinfoZhuanbanBean) {
            bindData((ClassinfoZhuanbanBean) object);
        } else if (object instanceof BrowseHistoryInfoResult.BrowseHistory) {
            bindData((BrowseHistoryInfoResult.BrowseHistory) object);
        }
    }

    /**
     * Online class detail: the badge is chosen with CLASSTYPE_ONLINE fixed rather than read from
     * the data, and the time reads "times,date", so "A" and "B" give "A,B".
     */
    public void bindData(PYCourceDetialOnlineResponseBean basebean) {
        PYCourceDetialOnlineResponseBean.ClassBean base = basebean.getBase();
        showLabel(CLASSTYPE_ONLINE, base.claBizType, mClassType);
        mClassName.setText(base.getName());
        mClassTime.setText(base.getCla_class_times() + "," + base.getCla_class_date());
        mClassMajorTeacher.setText(getContext().getString(R.string.hk_full_zhujiang) + base.getTeacher());
        // The leading space separates the price from the currency sign view that sits next to it.
        mClassPrice.setText(" " + base.getPrice());

        mTvMoneySigle.setText(money);
    }

    /**
     * Face-to-face detail: the class type string goes through Integer.parseInt with no catch, so a
     * non-numeric value throws out of this method before any text is set.
     */
    public void bindData(PYCourceDetialFaceResponseBean basebean) {
        showLabel(Integer.parseInt(basebean.getCla_class_type()), basebean.cla_biz_type, mClassType);

        mClassName.setText(basebean.getCla_name());
        // Dashes inside each date become slashes before the two dates are joined, so the "-"
        // between start and end survives; names "N", start "x-y" and end "p-q" give "N,x/y-p/q".
        mClassTime.setText(basebean.getCla_classtime_names() + "," + basebean.getCla_start_date().replaceAll("-", "/") + "-" + basebean.getCla_end_date().replaceAll("-", "/"));
        StringBuffer stringBuffer = new StringBuffer();
        // The space is added only together with the area, so area plus venue gives "area venue",
        // area alone gives "area " and neither gives empty text.
        if (!TextUtils.isEmpty(basebean.getCla_area_name())) {
            stringBuffer.append(basebean.getCla_area_name());
            stringBuffer.append(" ");
        }
        if (!TextUtils.isEmpty(basebean.getCla_venue_name())) {
            stringBuffer.append(basebean.getCla_venue_name());
        }
        mClassAddress.setText(stringBuffer);
        mClassPrice.setText(" " + basebean.getCla_price());
        mClassMajorTeacher.setText(getContext().getString(R.string.hk_full_zhujiang) + basebean.getCla_teacher_names());

        mTvMoneySigle.setText(money);
    }

    /**
     * Shopping-cart lesson: it hides the price block, and when no business type is present it
     * falls back to showLabel with the numeric class type.
     */
    public void bindData(PYListDataResponse.PYLessonInfo basebean) {
        mShoppingPriceLayout.setVisibility(GONE);//购物车不要显示价格布局

        String bz_classType = basebean.getClaBizType();
        if(TextUtils.isEmpty(bz_classType)){//为空则按班级类型显示标签（兼容没有bizType字段的）
            showLabel(basebean.getCla_class_type(), basebean.getBiz_type(), mClassType);
        }else{
            // Business type "1" gets the second-classroom text on the online background; any other
            // non-empty value hides the badge. Both cases hide the address and teacher rows,
            // although their text is still set below.
            if("1".equals(bz_classType)){
                mClassType.setText(getContext().getString(R.string.second_classroom));
                mClassType.setBackgroundResource(R.drawable.sobot_py_label_online);
                mClassAddress.setVisibility(GONE);
                mClassMajorTeacher.setVisibility(GONE);
            }else{
                mClassType.setVisibility(GONE);
                mClassAddress.setVisibility(GONE);
                mClassMajorTeacher.setVisibility(GONE);
            }
        }
        mClassName.setText(basebean.getCla_name());
        mClassTime.setText(basebean.getCla_classtime_names() + "," + basebean.getCla_start_date().replaceAll("-", "/") + "-" + basebean.getCla_end_date().replaceAll("-", "/"));
        mClassAddress.setText(basebean.getD_name() + " " + basebean.getCla_venue_name());
        mClassPrice.setText(" " + basebean.getCla_price());
        mClassMajorTeacher.setText(getContext().getString(R.string.hk_full_zhujiang) + basebean.getCla_teacher_names());

        mTvMoneySigle.setText(money);
    }

    /**
     * Class-transfer entry, filled the same way as the face-to-face detail, including the uncaught
     * parse of the class type and the area-then-venue address.
     */
    public void bindData(ClassinfoZhuanbanBean basebean) {
        showLabel(Integer.parseInt(basebean.getCla_class_type()), basebean.cla_biz_type, mClassType);

        mClassName.setText(basebean.getCla_name());
        mClassTime.setText(basebean.getCla_classtime_names() + "," + basebean.getCla_start_date().replaceAll("-", "/") + "-" + basebean.getCla_end_date().replaceAll("-", "/"));
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(basebean.getCla_area_name())) {
            stringBuffer.append(basebean.getCla_area_name());
            stringBuffer.append(" ");
        }
        if (!TextUtils.isEmpty(basebean.getCla_venue_name())) {
            stringBuffer.append(basebean.getCla_venue_name());
        }
        mClassAddress.setText(stringBuffer);
        mClassPrice.setText(" " + basebean.getCla_price());
        mClassMajorTeacher.setText(getContext().getString(R.string.hk_full_zhujiang) + basebean.getCla_teacher_names());

        mTvMoneySigle.setText(money);
    }

    /**
     * A browse-history entry. A class type that is not a number falls back to 0, which matches no
     * label.
     */
    public void bindData(BrowseHistoryInfoResult.BrowseHistory basebean) {
        int classType = 0;
        try {
            // Integer.parseInt also throws NumberFormatException for null, so a missing class type
            // falls back to 0 as well.
            classType = Integer.parseInt(basebean.class_type);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        showLabel(classType, basebean.claBizType, mClassType);

        mClassName.setText(basebean.class_name);
        mClassTime.setText(basebean.class_date);
        mClassAddress.setText(basebean.location);
        mClassPrice.setText(" " + basebean.price);
        mClassMajorTeacher.setText(getContext().getString(R.string.hk_full_zhujiang) + basebean.teacher);

        mTvMoneySigle.setText(money);
    }

    /**
     * Class-info entry: the price is shown without the leading space, and the teacher text is
     * assembled into a multi-line string shown in the separate shopping view.
     */
    public void bindData(ClassInfoBean basebean) {
        showLabel(basebean.classTypeCode,basebean.claBizType, mClassType);

        mClassName.setText(basebean.className);
        mClassTime.setText(basebean.classTimeNames);
        // The area, service-centre and venue names are joined with no separator.
        mClassAddress.setText( basebean.areaName + basebean.serviceCenterName + basebean.venueName);
        mClassPrice.setText(basebean.price);
        mClassMajorTeacher.setText(getContext().getString(R.string.hk_full_zhujiang));

        mTvMoneySigle.setText(money);

        // For teachers "A,B" on an online class with tutor "C", the result is the lead label + " A
        // B", a newline, then the tutor label + " C".
        StringBuilder teacherBuilder = new StringBuilder(getContext().getString(R.string.hk_full_zhujiang));
        if (!TextUtils.isEmpty(basebean.teacherNames)) {
            String[] teacherNames = basebean.teacherNames.split(",");
            for (String name : teacherNames) {
                teacherBuilder.append(" ").append(name);
            }
        }
        // Only online classes add the tutor line; other types show the lead-teacher line alone.
        if (basebean.classTypeCode == CLASSTYPE_ONLINE) {
            teacherBuilder.append("\n");
            teacherBuilder.append(getContext().getString(R.string.hk_fudao_teacher));
            String[] tutorNames = basebean.tutorRealName.split(",");
            for (String name : tutorNames) {
                teacherBuilder.append(" ").append(name);
            }
        }
        showTeacherWithIcon(teacherBuilder.toString());
    }

    @BindView(R.id.tv_select_course_list_class_adress_forshopping)
    TextView  tv_select_course_list_class_adress_forshopping ;

    //老师信息显示
    private void showTeacherWithIcon(String teacherName){
        tv_select_course_list_class_adress_forshopping.setText(teacherName);
        tv_select_course_list_class_adress_forshopping.setVisibility(View.VISIBLE);
        mClassMajorTeacher.setVisibility(GONE);


    }



    /**
     * Refund entry: any exception while parsing the type falls back to class type 0.
     */
    public void bindData(OrderRefundResult basebean) {
        try {
            showLabel(Integer.parseInt(basebean.getType()),basebean.claBizType, mClassType);
        } catch (Exception e) {
            // Class type 0 matches no case in either switch of showLabel, so this call only hides
            // the price block and leaves the badge and row visibility as they were.
            showLabel(0, basebean.claBizType,mClassAddress);
            e.printStackTrace();
        }

        mClassName.setText(basebean.getTitle());
        mClassTime.setText(basebean.getTime());
        mClassAddress.setText(basebean.getLocation());
        mClassPrice.setText(" " + basebean.getTotal_price());
        mClassMajorTeacher.setText(getContext().getString(R.string.hk_full_zhujiang) + basebean.getTeacher_name());

        mTvMoneySigle.setText(money);
    }


    /**
     * 待付款详情课程信息
     * @param classesBean
     */
    public void bindData(CreateOrderResult.PromotGroupsBean.ClassesBean classesBean){
        // Pending-payment detail: the badge comes from the numeric class type, and the teacher
        // names are added to the label set just below.
        showLabel(classesBean.getClassType(),classesBean.claBizType, mClassType);

        mClassName.setText(classesBean.getClassName());
        mClassTime.setText(classesBean.getClassTimeNames());
        mClassAddress.setText(classesBean.getAreaName() +classesBean.getServicecenterName()+ classesBean.getVenueName());
        mClassPrice.setText(" " + classesBean.getActualPrice());
        // setText must come before the loop below, because append adds to whatever text is already
        // there.
        mClassMajorTeacher.setText(getContext().getString(R.string.hk_full_zhujiang));

        mTvMoneySigle.setText(money);
        // A null or empty teacher list leaves only the lead-teacher label.
        if(!ListUtils.isEmpty(classesBean.getTeachers())){
            List<CreateOrderResult.PromotGroupsBean.ClassesBean.TeachersBean> teachers=classesBean.getTeachers();
            for(int i=0;i<teachers.size();i++){
                mClassMajorTeacher.append(" "+teachers.get(i).getTeacherName());
            }
        }
    }
    /**
     * Pending-order list entry: it never calls showLabel, so the price block keeps its visibility,
     * and the badge text and background come from the switch at the end.
     */
    public void bindData(OrderWaitResult.ClassInfosBean classInfosBean){
        mClassName.setText(classInfosBean.getClassName());
        mClassTime.setText(classInfosBean.getClassTimeNames());
        mClassAddress.setText(classInfosBean.getAreaName() +classInfosBean.getServicecenterName()+ classInfosBean.getVenueName());
        mClassPrice.setText(" " + classInfosBean.getActualPrice());
        mClassMajorTeacher.setText(getContext().getString(R.string.hk_full_zhujiang));

        mTvMoneySigle.setText(money);
        if(!ListUtils.isEmpty(classInfosBean.getTeachers())){
            List<OrderWaitResult.ClassInfosBean.TeachersBean> teachers=classInfosBean.getTeachers();
            for(int i=0;i<teachers.size();i++){
                mClassMajorTeacher.append(" "+teachers.get(i).getTeacherName());
            }
        }
        // Each known class type sets badge text, background and both row visibilities; any other
        // value leaves all of them as a previous bind left them.
        switch (classInfosBean.getClassType()){
            case CLASSTYPE_ONLINE:
                mClassType.setText(R.string.py_cource_online);
                mClassType.setBackgroundResource(R.drawable.sobot_py_label_online);
                mClassAddress.setVisibility(GONE);
                mClassMajorTeacher.setVisibility(VISIBLE);
                break;
            case CLASSTYPE_SHUANGSHI:
                mClassType.setText(R.string.py_cource_shuangshi);
                mClassType.setBackgroundResource(R.drawable.sobot_py_label_shuangshi);
                mClassAddress.setVisibility(VISIBLE);
                mClassMajorTeacher.setVisibility(VISIBLE);
                break;
            case CLASSTYPE_FACE:
                mClassType.setText(R.string.class_type_mianshou);
                mClassType.setBackgroundResource(R.drawable.sobot_py_label_face_blue);
                mClassAddress.setVisibility(VISIBLE);
                mClassMajorTeacher.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 显示对应课程类型的标签
     * @param classtype  班级类型
     * @param bizType 业务类型，可能为空；"0" 或 "32" 时按业务类型显示标签
     * @param tv 显示标签的控件
     */
    private void showLabel(int classtype,String bizType, TextView tv) {
        // Every call hides the price block, so each overload that calls this hides it too.
        mShoppingPriceLayout.setVisibility(GONE);//购物车不要显示价格布局

        //bizType 不为空时按业务类型判断，为空时只按班级类型显示
        if(!TextUtils.isEmpty(bizType)){
            // With a business type present, online (1) sets nothing, and double-teacher (2) reacts
            // only to "0" or "32". Face-to-face (4) reacts only to "0", which shows the address
            // and hides the teacher row.
            switch (classtype) {
                case CLASSTYPE_SHUANGSHI:
                    if(Objects.equals("0", bizType)){
                        tv.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                        mClassAddress.setVisibility(VISIBLE);
                        mClassMajorTeacher.setVisibility(VISIBLE);
                    } else if(Objects.equals("32", bizType)){
                        tv.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                        mClassAddress.setVisibility(VISIBLE);
                        mClassMajorTeacher.setVisibility(VISIBLE);
                    }
                    break;
                case CLASSTYPE_FACE:
                    if(Objects.equals("0", bizType)){
                        tv.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                        mClassAddress.setVisibility(VISIBLE);
                        mClassMajorTeacher.setVisibility(GONE);
                    }
                    break;
                default:
                    break;
            }
        }else{
            // Without a business type, each of the three class types sets a badge. Online hides
            // both rows, double-teacher shows both, and face-to-face shows the address and hides
            // the teacher.
            switch (classtype) {
                case CLASSTYPE_ONLINE:
                    tv.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                    mClassAddress.setVisibility(GONE);
                    mClassMajorTeacher.setVisibility(GONE);
                    break;
                case CLASSTYPE_SHUANGSHI:
                    tv.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                    mClassAddress.setVisibility(VISIBLE);
                    mClassMajorTeacher.setVisibility(VISIBLE);
                    break;
                case CLASSTYPE_FACE:
                    tv.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                    mClassAddress.setVisibility(VISIBLE);
                    mClassMajorTeacher.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Exposes the price view so callers can restyle it or read its text.
     */
    public TextView getmTvSelectCourseListClassPriceShopping() {
        return mClassPrice;
    }

    /**
     * Replaces the field, so later bindData calls write their price into the given view instead of
     * the inflated one.
     */
    public void setmTvSelectCourseListClassPriceShopping(TextView mTvSelectCourseListClassPriceShopping) {
        this.mClassPrice = mTvSelectCourseListClassPriceShopping;
    }

    @BindView(R.id.money_sigle)
    TextView mTvMoneySigle;

    /**
     * Exposes the currency-sign view that every typed bindData writes to.
     */
    public TextView getmTvMoneySigle() {
        return mTvMoneySigle;
    }

    /**
     * Replaces the currency-sign target used by later bindData calls.
     */
    public void setmTvMoneySigle(TextView mTvMoneySigle) {
        this.mTvMoneySigle = mTvMoneySigle;
    }

    @BindView(R.id.layoutall)
    RelativeLayout mLayoutall;

    @BindView(R.id.layout_maincontent)
    LinearLayout mLayoutMaincontent;
}
