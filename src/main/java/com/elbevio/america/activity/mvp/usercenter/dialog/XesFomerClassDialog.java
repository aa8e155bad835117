/*
 * Bottom-anchored dialog that shows one course's details: a title with an optional class-type
 * icon, schedule, location, lead teacher and date range. setCourseInfoBean must be called before
 * initView, because initView fills every view from that bean through mListInit. The close icon and
 * the acknowledge text share one listener that dismisses the dialog.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.ClassInfoEntity;
import com.elbevio.america.activity.mvp.usercenter.model.CourseInfoBean;
import com.elbevio.america.activity.mvp.widget.CenterImageSpan;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class XesFomerClassDialog extends BaseDialog {


    @BindView(R.id.xes_summer_konwn)
    TextView mLlIKnown;
    @BindView(R.id.xes_origin_title)
    TextView mTvTitle;
    @BindView(R.id.xes_origin_time)
    TextView mTvTime;
    @BindView(R.id.xes_origin_address)
    TextView mTvAddress;
    @BindView(R.id.xes_oringin_teachers)
    TextView mTvTeacher;
    private Context mContext;
    private CourseInfoBean courseInfoBean;
    @BindView(R.id.cross_from_close)
    ImageView mIvClose;
    @BindView(R.id.xes_origin_start_end_time)
    TextView mTvStartEndTime;

    public XesFomerClassDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_former_class;
    }

    @Override
    public int getLayoutWidth() {
        return 1;
    }

    @Override
    public int getLayoutHeight() {
        return 0;
    }

    @Override
    public int getLayoutPosition() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimations() {
        return R.style.bottomMenuAnimation;
    }


    @Override
    public void initView() {

        mLlIKnown.setOnClickListener(mDismissListener);
        mIvClose.setOnClickListener(mDismissListener);
        mListInit();
    }


    private void mListInit() {

        // The two leading spaces give the icon a slot: the image span replaces index 0 and the
        // second space separates it from the name, e.g. "Math" becomes "  Math" with the icon over
        // the first space.
        SpannableString sp = new SpannableString("  " + courseInfoBean.getCla_name());
        Drawable drawable = null;
        String claBizType = courseInfoBean.bizType;
        // With a biz type, the icon depends on the class type and biz type together; without one,
        // on the class type alone. Example: type "2" with biz type "32" gets the online symbol,
        // while type "4" with biz type "32" gets no icon.
        if (!TextUtils.isEmpty(claBizType)) {

            // cla_class_type must be non-null here, because a switch on a null String throws
            // NullPointerException; types other than the listed ones leave drawable null.
            switch (courseInfoBean.cla_class_type) {
                case "1":// 传统班

                    break;
                case "2": //2-天使班  32--python在线服务欧美
                    if (Objects.equals("0", claBizType)) {
                        drawable = getContext().getResources().getDrawable(R.mipmap.cross_shuangshi);
                    } else if (Objects.equals("32", claBizType)) {
                        drawable = getContext().getResources().getDrawable(R.mipmap.ic_py_symbol_online);
                    }
                    break;
                case "4":   //4-外教班
                    if (Objects.equals("0", claBizType)) {
                        drawable = getContext().getResources().getDrawable(R.mipmap.ic_py_symbol_face);
                    }
                    break;
                case "8":// 动画班

                    break;
            }


        } else {
            // The three checks compare against different values, so at most one of them sets the
            // drawable.
            if ("1".equals(courseInfoBean.cla_class_type)) //传统班
            {
                drawable = getContext().getResources().getDrawable(R.mipmap.ic_py_symbol_online);
            }
            if ("2".equals(courseInfoBean.cla_class_type)) //天使班
            {
                drawable = getContext().getResources().getDrawable(R.mipmap.cross_shuangshi);
            }
            if ("4".equals(courseInfoBean.cla_class_type))// 外教班
            {
                drawable = getContext().getResources().getDrawable(R.mipmap.ic_py_symbol_online);
            }
        }
        // only class types with a known symbol get an icon in front of the title
        if (drawable != null) {
            // A drawable with no bounds draws nothing, so its intrinsic minimum size is applied
            // before wrapping it in a span.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenterImageSpan imageSpan = new CenterImageSpan(drawable);
            // The span covers only index 0, the first of the two padding spaces.
            sp.setSpan(imageSpan, 0, 1, 1);
        }

        mTvTitle.setText(sp);
        // Plain concatenation turns a null part into "null"; e.g. times "Sat", start "a", end "b"
        // give "Sat a-b".
        mTvTime.setText(courseInfoBean.getCla_classtime_names() + " " + courseInfoBean.getCla_start_date() + "-" + courseInfoBean.getCla_end_date());
        // Area and classroom names are joined with no separator.
        mTvAddress.setText(courseInfoBean.getCla_area_name() + courseInfoBean.getCla_classroom_name());
        mTvTeacher.setText(getContext().getString(R.string.hk_full_zhujiang) + courseInfoBean.getTea_teacher_name());
        mTvStartEndTime.setText(courseInfoBean.getCla_start_date() + "-" + courseInfoBean.getCla_end_date());
        List<ClassInfoEntity.Avator> avators = new ArrayList<>();
        if (courseInfoBean.getTea_picture_url() != null) {
            // The i < 1 bound stops after the first comma-separated picture, so "a.png,b.png"
            // yields one avatar whose URL is the domain followed by "a.png".
            for (int i = 0; i < courseInfoBean.getTea_picture_url().split(",").length && i < 1; i++) {
                avators.add(new ClassInfoEntity.Avator(courseInfoBean.getTea_teacher_name(), courseInfoBean.getDomain() + courseInfoBean.getTea_picture_url().split(",")[i]));
            }
        }
    }

    /**
     * Shared by the close icon and the acknowledge text, so both simply dismiss.
     */
    private View.OnClickListener mDismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    /**
     * Only stores the bean; the views read it when initView runs, so it must be set before that.
     */
    public void setCourseInfoBean(CourseInfoBean courseInfoBean) {
        this.courseInfoBean = courseInfoBean;
    }
}
