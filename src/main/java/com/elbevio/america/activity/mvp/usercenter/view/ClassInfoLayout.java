/*
 * Shows one class's details in a card inflated from item_class_info_layout: a type label, the
 * name, a time line, the address, the main teacher and the tutor. Callers pass a
 * TransferClassEntity to one of the bind methods, and each method sets the text and shows or hides
 * every row. The variants differ in whether the label is drawn, how the time line is built and
 * whether teacher names get a prefix. A row is hidden when its source string is empty; the address
 * is also hidden for class type 1 and the tutor for class type 4. setShowTarget separately toggles
 * a button whose clicks go to the ITarget set by setiTarget.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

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

import com.garrora.xes.app.common.utils.ScreenUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;

import java.util.Objects;

/**
 * 选中班级信息
 */
public class ClassInfoLayout extends LinearLayout {
    /**
     * Kept so setShowTarget can convert dp to px.
     */
    private Context context;
    @BindView(R.id.tv_select_course_list_class_type)
    TextView mTvClassType;
    @BindView(R.id.tv_select_course_list_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_select_course_list_class_time)
    TextView mTvClassTime;
    @BindView(R.id.tv_select_course_list_class_adress)
    TextView mTvClassAddress;
    @BindView(R.id.tv_select_course_list_class_major_teacher)
    TextView mTvClassMajorTeacher;
    @BindView(R.id.tv_select_course_list_class_tour_teacher)
    TextView mClassTourTeacher;
    @BindView(R.id.ll_address)
    LinearLayout mLlClassAdress;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.ll_major_teacher)
    LinearLayout mLlMajorTeacher;
    @BindView(R.id.ll_tour_teacher)
    LinearLayout mLlClassTourTeacher;
    @BindView(R.id.tv_transfer_target_btn)
    TextView targetClass;
    /**
     * Receives clicks on the target button; while it is null, clicks do nothing.
     */
    private ITarget iTarget;
    private View rootview;
    private boolean showTarget = false;

    public ClassInfoLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ClassInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init(){
        // Because this view is passed as the root, the layout's children are attached to this
        // LinearLayout and the returned root is this view itself, so the bind below searches this
        // view's own children.
        rootview = LayoutInflater.from(getContext()).inflate(R.layout.item_class_info_layout, this);
        // Fills the @BindView fields that every bind method reads; both constructors call this, so
        // the fields are set before any bind call.
        ButterKnife.bind(this, rootview);
    }

    /**
     * 绑定班级信息
     *
     * @param classInfo
     */
    public void bindClassData(Object classInfo) {
        // Anything other than a TransferClassEntity, including null, is ignored and leaves the
        // views as they were.
        if (classInfo instanceof TransferClassEntity) {
            TransferClassEntity transferClassEntity = (TransferClassEntity) classInfo;
            bindData(transferClassEntity);
        }
    }

    /**
     * 绑定班级信息
     *
     * @param classInfo
     * @param classType 为1时隐藏辅导老师
     */
    public void bindClassData(Object classInfo, int classType) {
        // Uses the same type filter as above; after the labelled bind, a classType of 1 also hides
        // the tutor row.
        if (classInfo instanceof TransferClassEntity) {
            TransferClassEntity transferClassEntity = (TransferClassEntity) classInfo;
            bindData(transferClassEntity, classType);
        }
    }

    private void bindData(TransferClassEntity classInfo, int classType) {
        if (classInfo instanceof TransferClassEntity) {
            TransferClassEntity transferClassEntity = classInfo;
            bindData(transferClassEntity);
            // This check uses the caller's classType, not the entity's own class type. Once GONE,
            // the row stays hidden until a later bind with a non-empty tutor name makes it visible
            // again.
            if (classType == 1) {
                mLlClassTourTeacher.setVisibility(View.GONE);
            }
        }
    }

    public void bindTargetTransferClassData(TransferClassEntity classInfo) {
        // A null argument fails this check, so nothing is bound.
        if (classInfo instanceof TransferClassEntity) {
            bindDataNoLable(classInfo);
        }
    }

    /**
     * 不带标签绑定数据
     *
     * @param classInfo
     */
    private void bindDataNoLable(TransferClassEntity classInfo) {
        // The label is always hidden here, while the other bind variants run showLabel.
        mTvClassType.setVisibility(View.GONE);
        mTvClassName.setText(classInfo.getClassName());
        // 1.上课时间
        String classTimeName = classInfo.getClassTimeName();
        if (TextUtils.isEmpty(classTimeName)) {
            mLlTime.setVisibility(View.GONE);
        } else {
            mLlTime.setVisibility(View.VISIBLE);
            String classDateName = classInfo.getClassDateName();
            if (TextUtils.isEmpty(classDateName)) {
                classDateName = "";
            }
            // Three spaces separate time and date. When the date is empty the text keeps those
            // trailing spaces, so "Mon" becomes "Mon   ".
            mTvClassTime.setText(classTimeName + "   " + classDateName);
        }
        // 2.上课地点
        String area = classInfo.getArea();
        if (TextUtils.isEmpty(area)) {
            mLlClassAdress.setVisibility(View.GONE);
        } else {
            // Class type 1 hides the address even when one is present.
            if (classInfo.getClassType() != 1) {
                mLlClassAdress.setVisibility(View.VISIBLE);
                mTvClassAddress.setText(area);
            } else {
                mLlClassAdress.setVisibility(View.GONE);
            }
        }
        // 3.主讲老师
        String teacherName = classInfo.getTeacherName();
        if (TextUtils.isEmpty(teacherName)) {
            mLlMajorTeacher.setVisibility(View.GONE);
            // The text is cleared as well as the row hidden, so no earlier name remains in the
            // hidden view.
            mTvClassMajorTeacher.setText("");
        } else {
            mLlMajorTeacher.setVisibility(View.VISIBLE);
            // The main teacher's name gets a prefix from the hk_full_zhujiang string resource.
            mTvClassMajorTeacher.setText(getContext().getString(R.string.hk_full_zhujiang) +teacherName);
        }
        // 4.辅导老师
        String tutorName = classInfo.getTutorName();
        if (TextUtils.isEmpty(tutorName)) {
            mLlClassTourTeacher.setVisibility(View.GONE);
        } else {
            // Class type 4 hides the tutor row even when a tutor name exists.
            if (classInfo.getClassType() != 4) {
                mLlClassTourTeacher.setVisibility(View.VISIBLE);
                mClassTourTeacher.setText(getContext().getString(R.string.hk_fudao_teacher) + tutorName);
            } else {
                mLlClassTourTeacher.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 绑定数据
     * 带标签
     *
     * @param classInfo
     */
    private void bindData(TransferClassEntity classInfo) {
        // 1.标签
        showLabel(classInfo.getClassType(), classInfo.getBizType(), mTvClassType);
        // 2.名称
        mTvClassName.setText(classInfo.getClassName());
        // 3.上课时间
        String classTimeName = classInfo.getClassTimeName();
        // In this labelled variant the time line is built piece by piece: the time, then the date
        // name if present, then the start and end dates if both are present, each after one space.
        // For example, time "Mon", date "T1", start "S" and end "E" give "Mon T1 S-E"; without an
        // end date the result is just "Mon T1".
        if (TextUtils.isEmpty(classTimeName)) {
            mLlTime.setVisibility(View.GONE);
        } else {
            mLlTime.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            buffer.append(classTimeName);
            String classDateName = classInfo.getClassDateName();
            if (!TextUtils.isEmpty(classDateName)) {
                buffer.append(" " + classDateName);
            }
            // 起止日期
            if (!TextUtils.isEmpty(classInfo.startDate) && !TextUtils.isEmpty(classInfo.endDate)) {
                buffer.append(" " + classInfo.startDate + "-" + classInfo.endDate);
            }
            mTvClassTime.setText(buffer.toString());
        }
        // 4.上课地点
        String area = classInfo.getArea();
        if (TextUtils.isEmpty(area)) {
            mLlClassAdress.setVisibility(View.GONE);
        } else {
            if (classInfo.getClassType() != 1) {
                mLlClassAdress.setVisibility(View.VISIBLE);
                mTvClassAddress.setText(area);
            } else {
                mLlClassAdress.setVisibility(View.GONE);
            }
        }
        // 5.主讲老师
        String teacherName = classInfo.getTeacherName();
        if (TextUtils.isEmpty(teacherName)) {
            mLlMajorTeacher.setVisibility(View.GONE);
            mTvClassMajorTeacher.setText("");
        } else {
            mLlMajorTeacher.setVisibility(View.VISIBLE);
            mTvClassMajorTeacher.setText(getContext().getString(R.string.hk_full_zhujiang) + teacherName);
        }
        // 6.辅导老师
        String tutorName = classInfo.getTutorName();
        if (TextUtils.isEmpty(tutorName)) {
            mLlClassTourTeacher.setVisibility(View.GONE);
        } else {
            if (classInfo.getClassType() != 4) {
                mLlClassTourTeacher.setVisibility(View.VISIBLE);
                // The tutor's name gets a prefix from the hk_fudao_teacher string resource.
                mClassTourTeacher.setText(getContext().getString(R.string.hk_fudao_teacher) + tutorName);
            } else {
                mLlClassTourTeacher.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定数据
     * 带标签，老师名称不带前缀
     *
     * @param classInfo
     * @param isShowTeacherLabel
     */
    public void bindData(TransferClassEntity classInfo, boolean isShowTeacherLabel) {
        // 1.标签
        showLabel(classInfo.getClassType(), classInfo.getBizType(), mTvClassType);
        // 2.名称
        mTvClassName.setText(classInfo.getClassName());
        // 3.上课时间
        String classTimeName = classInfo.getClassTimeName();
        // This public variant keeps the same label and row rules as the labelled bind, but the
        // time line uses the three-space format and teacher names appear without any prefix.
        if (TextUtils.isEmpty(classTimeName)) {
            mLlTime.setVisibility(View.GONE);
        } else {
            mLlTime.setVisibility(View.VISIBLE);
            String classDateName = classInfo.getClassDateName();
            if (TextUtils.isEmpty(classDateName)) {
                classDateName ="";
            }
            mTvClassTime.setText(classTimeName + "   " + classDateName);
        }
        // 4.上课地点
        String area = classInfo.getArea();
        if (TextUtils.isEmpty(area)) {
            mLlClassAdress.setVisibility(View.GONE);
        } else {
            if (classInfo.getClassType() != 1) {
                mLlClassAdress.setVisibility(View.VISIBLE);
                mTvClassAddress.setText(area);
            } else {
                mLlClassAdress.setVisibility(View.GONE);
            }
        }
        // 5.主讲老师
        String teacherName = classInfo.getTeacherName();
        if (TextUtils.isEmpty(teacherName)) {
            mLlMajorTeacher.setVisibility(View.GONE);
            mTvClassMajorTeacher.setText("");
        } else {
            mLlMajorTeacher.setVisibility(View.VISIBLE);
            // No prefix is added here, unlike in the other bind methods.
            mTvClassMajorTeacher.setText(teacherName);
        }
        // 6.辅导老师
        String tutorName = classInfo.getTutorName();
        if (TextUtils.isEmpty(tutorName)) {
            mLlClassTourTeacher.setVisibility(View.GONE);
        } else {
            if (classInfo.getClassType() != 4) {
                mLlClassTourTeacher.setVisibility(View.VISIBLE);
                mClassTourTeacher.setText(tutorName);
            } else {
                mLlClassTourTeacher.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示标签
     *
     * @param classtype
     * @param claBizType
     * @param textView
     */
    private void showLabel(int classtype, String claBizType, TextView textView) {
        // The label depends on both class type and biz type. With a non-empty biz type, type 2
        // with "0" or "32" and type 4 with "0" each pick a background. Other biz values for types
        // 2 and 4 leave the label's visibility and background as a previous bind set them, and any
        // other class type hides the label.
        if (!TextUtils.isEmpty(claBizType)) {
            switch (classtype) {
                case 2:
                    if (Objects.equals("0", claBizType)) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                    } else if (Objects.equals("32", claBizType)) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                    }
                    break;
                case 4:
                    if (Objects.equals("0", claBizType)) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                    }
                    break;
                default:
                    textView.setText("");
                    textView.setVisibility(View.GONE);
                    break;
            }
        } else {
            // With no biz type, the class type alone decides: 1, 2 and 4 each get a background,
            // and any other type hides the label and clears its text. Type 1 here uses the same
            // background as type 2 with biz "32".
            switch (classtype) {
                case 1:
                    textView.setVisibility(View.VISIBLE);
                    textView.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                    break;
                case 2:
                    textView.setVisibility(View.VISIBLE);
                    textView.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                    break;
                case 4:
                    textView.setVisibility(View.VISIBLE);
                    textView.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                    break;
                default:
                    textView.setText("");
                    textView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Callback invoked, with no arguments, when the shown target button is tapped.
     */
    public interface ITarget {
        void click();
    }

    public void setiTarget(ITarget iTarget) {
        this.iTarget = iTarget;
    }

    public void setShowTarget(boolean showTarget) {
        this.showTarget = showTarget;
        // Showing the button also repositions the teacher rows. Each row gets new RelativeLayout
        // params that place it below the row before it, with a 10dp top margin and a right margin
        // of 260 raw pixels, not dp. This requires the rows' parent in item_class_info_layout to
        // be a RelativeLayout.
        if (showTarget) {
            targetClass.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams teacher = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            teacher.setMargins(0, ScreenUtil.dip2px(context, 10.0F), 260, 0);
            teacher.addRule(RelativeLayout.BELOW, R.id.ll_address);
            mLlMajorTeacher.setLayoutParams(teacher);
            RelativeLayout.LayoutParams tutor = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tutor.setMargins(0, ScreenUtil.dip2px(context, 10.0F), 260, 0);
            tutor.addRule(RelativeLayout.BELOW, R.id.ll_major_teacher);
            mLlClassTourTeacher.setLayoutParams(tutor);
            // Each call sets a new listener that replaces any earlier one. It reads iTarget at
            // click time, so setiTarget may be called before or after this.
            targetClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iTarget != null) {
                        iTarget.click();
                    }
                }
            });
        } else {
            // Hiding only hides the button; the teacher rows keep the params set when it was last
            // shown.
            targetClass.setVisibility(View.GONE);
        }
    }
}
