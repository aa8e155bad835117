/*
 * Course list row that inflates include_item_select_cource_maincontent_newui into itself and fills
 * it from one PYListDataResponse.PYLessonInfo. init converts two right margins from dp to pixels
 * and records the address view's initial visibility. bindData then chooses address and teacher
 * visibility and the name margin by claBizType, and writes the name, time, date range, address and
 * school. For ordinary courses it also consults showLabel, which adjusts the rows by class type.
 * The row keeps no lesson data between calls, so a reused row is fully redrawn by the next
 * bindData.
 */
package com.elbevio.america.activity.mvp.selectcourse.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.xes.app.common.utils.ScreenUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.widget.ClassSymbolImageView;
import com.elbevio.america.activity.mvp.widget.CourseLableTextView;

import java.util.Objects;

/**
 * 通用课程列表UI
 */

public class PYClassInfoViewSelectListNewUI extends LinearLayout {

    /**
     * Values compared with getCla_class_type in showLabel; only 2 and 4 change row visibility
     * there, and 1 falls to the default branch.
     */
    public static final int CLASSTYPE_ONLINE = 1;
    public static final int CLASSTYPE_SHUANGSHI = 2;
    public static final int CLASSTYPE_FACE = 4;


    @BindView(R.id.tv_select_course_list_class_type)
    ClassSymbolImageView mClassType;
    @BindView(R.id.tv_select_course_list_class_name)
    CourseLableTextView mClassName;
    @BindView(R.id.tv_select_course_list_class_time)
    TextView mClassTime;
    @BindView(R.id.tv_select_course_list_class_adress)
    TextView mClassAddress;
    @BindView(R.id.tv_select_course_list_class_major_teacher)
    TextView mClassMajorTeacher;
    @BindView(R.id.tv_select_course_list_class_school)
    TextView mSchool;
    @BindView(R.id.tv_class_time_range)
    TextView tvClassTimeRange;

    View rootview;

    /**
     * Right margins for the class name, in pixels, computed once in init: 60dp when claBizType is
     * "1", 38dp otherwise.
     */
    private int mNormlaMarght = 0;
    private int mSecondClassMarght = 0;
    /**
     * The address view's visibility as set by the layout, captured so an ordinary course can
     * restore it after an earlier bind set it to GONE.
     */
    private int mDefaultAddressVisibility = VISIBLE;

    public PYClassInfoViewSelectListNewUI(Context context) {
        super(context);
        init();
    }

    public PYClassInfoViewSelectListNewUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        mNormlaMarght = ScreenUtil.dip2px(getContext(), 38);
        mSecondClassMarght = ScreenUtil.dip2px(getContext(), 60);
        rootview = LayoutInflater.from(getContext()).inflate(R.layout.include_item_select_cource_maincontent_newui, this);
        ButterKnife.bind(this, rootview);
        // Must come after bind, since mClassAddress is null before it.
        mDefaultAddressVisibility = mClassAddress.getVisibility();
    }

    public void bindData(PYListDataResponse.PYLessonInfo basebean) {
        String claBizType = basebean.getClaBizType();
        // Both null and "" take the ordinary-course path.
        if (TextUtils.isEmpty(claBizType)) {
            // 正常课程
            mClassAddress.setVisibility(mDefaultAddressVisibility);
            showLabel(basebean.getCla_class_type(), basebean.getBiz_type(), null);
        } else if ("1".equals(claBizType)) {
            mClassAddress.setVisibility(GONE);
            mClassMajorTeacher.setVisibility(GONE);
        } else {
            mClassAddress.setVisibility(GONE);
            mClassMajorTeacher.setVisibility(GONE);
        }

        mClassName.setLableType(basebean.getCla_name(), basebean.getCla_class_type(), basebean.getBiz_type());

        // The params object is changed in place; the cast requires the name view's parent to be a
        // LinearLayout.
        LayoutParams layoutParams = (LayoutParams) mClassName.getLayoutParams();
        if ("1".equals(claBizType)) {
            layoutParams.rightMargin = mSecondClassMarght;
        } else {
            layoutParams.rightMargin = mNormlaMarght;
        }

        mClassTime.setText(basebean.getCla_classtime_names() + " " + basebean.getTime_zone());
        // Every "-" in the start and end dates becomes ".", and the two dates are joined with a
        // single "-". A null date throws here.
        tvClassTimeRange.setText(basebean.getCla_start_date().replaceAll("-", ".") + "-" + basebean.getCla_end_date().replaceAll("-", "."));
        // District name and venue name joined by one space.
        mClassAddress.setText(basebean.getD_name() + " " + basebean.getCla_venue_name());
        mClassMajorTeacher.setVisibility(GONE);

        // The row is hidden only when both school_name and district_name are empty. Otherwise it
        // shows school_name, or district_name when school_name is empty.
        if (TextUtils.isEmpty(basebean.school_name) && TextUtils.isEmpty(basebean.district_name)) {
            mSchool.setVisibility(GONE);
        } else {
            mSchool.setVisibility(VISIBLE);
            if(!TextUtils.isEmpty(basebean.school_name)){
                mSchool.setText(basebean.school_name);
            }else {
                mSchool.setText(basebean.district_name);
            }
        }
    }


    /**
     * Called only for ordinary courses, after the address visibility was reset to its default.
     * Class types other than 2 and 4, and type 4 with a bizType other than "0", leave both rows
     * unchanged. Objects.equals treats a null bizType as unequal instead of throwing.
     */
    private void showLabel(int classtype, String bizType, TextView textView) {
        switch (classtype) {
            case CLASSTYPE_SHUANGSHI:
                mClassAddress.setVisibility(VISIBLE);
                mClassMajorTeacher.setVisibility(VISIBLE);
                break;
            case CLASSTYPE_FACE:
                if (Objects.equals("0", bizType)) {
                    //面授
                    mClassAddress.setVisibility(VISIBLE);
                    mClassMajorTeacher.setVisibility(GONE);

                }
                break;
            default:
                break;
        }
    }

}
