/*
 * Shows a bottom dialog that sets an origin class beside a target class, then reports the user's
 * choice through IAdjustClass. The constructor stores both AdjustClassBean objects and the
 * remaining-time text. initView fills the two columns from them: it picks type badges, hides empty
 * time, address, teacher and tutor lines, and wires the buttons. An online target needs
 * setPyChooseTeacherBean before initView runs, and setmIAdjustClass must be called before any
 * button tap, since those code paths read these fields.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;

import java.util.Objects;

public class AdjustToClassDialog extends BaseDialog {
    /**
     * Tapping this top area closes the dialog without calling IAdjustClass.
     */
    @BindView(R.id.linear_layout_top)
    LinearLayout mLlTop;
    //选课列表
    @BindView(R.id.tv_select_course_list_class_type)
    TextView mTvWaitType;
    @BindView(R.id.tv_select_course_list_class_name)
    TextView mTvWaitName;
    @BindView(R.id.tv_select_course_list_class_time)
    TextView mTvWaitTime;
    @BindView(R.id.tv_select_course_list_class_adress)
    TextView mTvWaitAdress;
    @BindView(R.id.tv_select_course_list_class_major_teacher)
    TextView mTvWaitTeacher;
    @BindView(R.id.origin_tutor_teacher)
    TextView mOriginTutor;

    //选中的班级
    @BindView(R.id.xes_new_class_type)
    TextView mTvTargetType;
    @BindView(R.id.xes_new_class_name)
    TextView mTvTargetName;
    @BindView(R.id.xes_new_class_time)
    TextView mTvTargetTime;
    @BindView(R.id.xes_new_class_adress)
    TextView mTvTargetAddress;
    @BindView(R.id.xes_new_class_major_teacher)
    TextView mTvTargetTeacher;
    @BindView(R.id.target_tutor_teacher)
    TextView mTargetTutor;

    @BindView(R.id.adjust_left_time)
    TextView mTvLeftTime;
    @BindView(R.id.give_up_adjust)
    TextView mTvGiveUp;
    @BindView(R.id.sure_adjust)
    TextView mTvSure;
    /**
     * Receives the confirm and cancel taps, so it must be set before the user taps either button.
     */
    private IAdjustClass mIAdjustClass;
    private AdjustClassBean originClass;
    private AdjustClassBean targetClass;
    /**
     * Supplies the tutor name shown for an online target class in place of targetClass.tutor_name.
     */
    private PYChooseTeacherBean pyChooseTeacherBean;
    /**
     *  班级类型
     */
    public static final String PY_ONLINE = "1";
    public static final String PY_DOUBLE = "2";
    public static final String PY_FACE = "4";
    /**
     * Text placed in front of the adjust-class tips string in mTvLeftTime.
     */
    private String mLeftTime;

    public AdjustToClassDialog(@NonNull Context context, AdjustClassBean moriginClass, AdjustClassBean mtargetClass,String leftTime) {
        super(context, R.style.dialogStyle);
        originClass = moriginClass;
        targetClass = mtargetClass;
        mLeftTime = leftTime;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_adjust_to_class;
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
        return 0;
    }

    @Override
    public void initView() {
        mLlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A non-empty bizType sends the badge through setClaTypeLabel; otherwise class_type alone
        // picks it, so type "1" gets the online badge here but no badge from setClaTypeLabel.
        // Example: class_type "2" with bizType "32" shows the online badge, while the same type
        // with an empty bizType shows ic_py_symbol_dt.
        String originClaBizType = originClass.bizType;
        if (!TextUtils.isEmpty(originClaBizType)) {
            setClaTypeLabel(originClass, mTvWaitType);
        } else {
            // An unknown or null class_type matches none of the three checks and leaves the
            // background unchanged.
            if (PY_ONLINE.equals(originClass.class_type)) {
                mTvWaitType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
            }
            if (PY_DOUBLE.equals(originClass.class_type)) {
                mTvWaitType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
            }
            if (PY_FACE.equals(originClass.class_type)) {
                mTvWaitType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
            }
        }

        mTvWaitName.setText(originClass.class_name);
        if (TextUtils.isEmpty(originClass.date)) {
            mTvWaitTime.setVisibility(View.GONE);
        } else {
            mTvWaitTime.setVisibility(View.VISIBLE);
            mTvWaitTime.setText(originClass.date);
        }
        // The address shows only when area is non-empty and the class is not online type "1".
        if (TextUtils.isEmpty(originClass.area)) {
            mTvWaitAdress.setVisibility(View.GONE);
        } else {
            if (PY_ONLINE.equals(originClass.class_type)) {
                mTvWaitAdress.setVisibility(View.GONE);
            } else {
                mTvWaitAdress.setVisibility(View.VISIBLE);
                mTvWaitAdress.setText(originClass.area);
            }
        }
        if (TextUtils.isEmpty(originClass.teacher_name)) {
            mTvWaitTeacher.setVisibility(View.GONE);
        } else {
            mTvWaitTeacher.setVisibility(View.VISIBLE);
            // Teacher and tutor lines put a string-resource label in front of the name.
            mTvWaitTeacher.setText(context.getString(R.string.hk_full_zhujiang) + originClass.teacher_name);
        }
        if (TextUtils.isEmpty(originClass.tutor_name)){
            mOriginTutor.setVisibility(View.GONE);
        }else {
            mOriginTutor.setVisibility(View.VISIBLE);
            mOriginTutor.setText(context.getString(R.string.hk_fudao_teacher) + originClass.tutor_name);
        }

        // The target column follows the same rules as the origin column, except for the tutor line
        // below.
        String targetClaBizType = targetClass.bizType;
        if (!TextUtils.isEmpty(targetClaBizType)){
            setClaTypeLabel(targetClass, mTvTargetType);
        }else {
            if (PY_ONLINE.equals(targetClass.class_type)) {
                mTvTargetType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
            }
            if (PY_DOUBLE.equals(targetClass.class_type)) {
                mTvTargetType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
            }
            if (PY_FACE.equals(targetClass.class_type)) {
                mTvTargetType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
            }
        }
        mTvTargetName.setText(targetClass.class_name);
        if (TextUtils.isEmpty(targetClass.date)) {
            mTvTargetTime.setVisibility(View.GONE);
        } else {
            mTvTargetTime.setVisibility(View.VISIBLE);
            mTvTargetTime.setText(targetClass.date);
        }
        if (TextUtils.isEmpty(targetClass.area)) {
            mTvTargetAddress.setVisibility(View.GONE);
        } else {
            if (PY_ONLINE.equals(targetClass.class_type)) {
                mTvTargetAddress.setVisibility(View.GONE);
            } else {
                mTvTargetAddress.setVisibility(View.VISIBLE);
                mTvTargetAddress.setText(targetClass.area);
            }
        }
        if (TextUtils.isEmpty(targetClass.teacher_name)) {
            mTvTargetTeacher.setVisibility(View.GONE);
        } else {
            mTvTargetTeacher.setVisibility(View.VISIBLE);
            mTvTargetTeacher.setText(context.getString(R.string.hk_full_zhujiang) + targetClass.teacher_name);
        }
        // For an online target the tutor comes from pyChooseTeacherBean.getTeacher(), so that bean
        // must be set before initView; other types use targetClass.tutor_name.
        if (PY_ONLINE.equals(targetClass.class_type)){
            //如果老师字段为空就隐藏栏位
            if (TextUtils.isEmpty(pyChooseTeacherBean.getTeacher())){
                mTargetTutor.setVisibility(View.GONE);
            }else {
                mTargetTutor.setVisibility(View.VISIBLE);
                mTargetTutor.setText(context.getString(R.string.hk_fudao_teacher) + pyChooseTeacherBean.getTeacher());
            }
        }else {
            if (TextUtils.isEmpty(targetClass.tutor_name)){
                mTargetTutor.setVisibility(View.GONE);
            }else {
                mTargetTutor.setVisibility(View.VISIBLE);
                mTargetTutor.setText(context.getString(R.string.hk_fudao_teacher) + targetClass.tutor_name);
            }
        }

        // Without tips the text is mLeftTime, a space, then the tips resource; with tips it is the
        // tips, a newline, then mLeftTime joined to the resource with no space. Example: leftTime
        // "3" and tips "A" give "A", a newline, then "3" followed directly by the resource text.
        if (TextUtils.isEmpty(originClass.tips)) {
            mTvLeftTime.setText(mLeftTime + " " + context.getString(R.string.hk_adjustclass_tips));
        } else {
            mTvLeftTime.setText(originClass.tips + "\n" + mLeftTime + context.getString(R.string.hk_adjustclass_tips));
        }


        // Cancel dismisses before notifying, while confirm below notifies first and then
        // dismisses; the callback runs in both cases.
        mTvGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mIAdjustClass.clickCancel();
            }
        });

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIAdjustClass.click();
                dismiss();
            }
        });
    }

    /**
     * A null class_type is switched on as an empty string, which matches no case. Type "2" with
     * bizType "0" gets the ic_py_symbol_dt badge, and with "32" the online badge. Type "4" with
     * "0" gets the face badge. Type "1" and any other combination leave the background unchanged.
     */
    private void setClaTypeLabel(AdjustClassBean adjustClassBean, TextView textView) {
        switch (adjustClassBean.class_type == null ? "" : adjustClassBean.class_type) {
            case PY_DOUBLE:
                if (Objects.equals("0", adjustClassBean.bizType)) {
                    textView.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                } else if (Objects.equals("32", adjustClassBean.bizType)) {
                    textView.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                }
                break;
            case PY_FACE:
                if (Objects.equals("0", adjustClassBean.bizType)) {
                    textView.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Call this before the dialog is shown so both buttons have a receiver.
     */
    public void setmIAdjustClass(IAdjustClass mIAdjustClass) {
        this.mIAdjustClass = mIAdjustClass;
    }

    /**
     * Needed only when the target class_type is online ("1"); initView does not read it otherwise.
     */
    public void setPyChooseTeacherBean(PYChooseTeacherBean pyChooseTeacherBean) {
        this.pyChooseTeacherBean = pyChooseTeacherBean;
    }

    /**
     * Callback for the confirm button (click) and the give-up button (clickCancel); a tap on the
     * top area calls neither.
     */
    public interface IAdjustClass{
        void click();
        void clickCancel();
    }
}
