/*
 * Shows a list of AdjustClassBean rows to choose a class to adjust into, filling name, time,
 * address, main teacher and tutor and hiding any line whose data is empty. During each bind the
 * class_type code is mapped into mCurrentClaType. That mapping decides whether address and tutor
 * appear and which code the adjust button reports. The list and the IAdjustClass callback come in
 * through setters. Tapping a row opens the class detail screen through IntentUtil, while tapping
 * the adjust button hands the position and a code to the callback.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.List;
import java.util.Objects;

public class TargetClassAdapter extends RecyclerView.Adapter<TargetClassAdapter.AdjustViewHolder> {
    private Context mContext;
    private List<AdjustClassBean> mAdjustClassBeans;
    private AdjustClassBean mOriginClass;
    private String mLeftTime;

    /**
     * class_type codes matched in onBindViewHolder; only PY_ONLINE changes which lines are shown
     * and what the adjust button reports.
     */
    public static final String PY_ONLINE = "1";
    public static final String PY_DOUBLE = "2";//双师
    public static final String PY_FACE = "4";//面授

    public void setmOriginClass(AdjustClassBean mOriginClass) {
        this.mOriginClass = mOriginClass;
    }

    public void setmLeftTime(String mLeftTime) {
        this.mLeftTime = mLeftTime;
    }

    private IAdjustClass mIAdjustClass;


    /**
     * Receives the bound position and 0 for online classes, or -1 for every other type.
     */
    public interface IAdjustClass {
        void click(int position, int c_type);
    }

    public void setmIAdjustClass(IAdjustClass mIAdjustClass) {
        this.mIAdjustClass = mIAdjustClass;
    }

    public TargetClassAdapter(Context context) {
        mContext = context;
    }

    @Override
    public AdjustViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_target_class, parent, false);
        return new AdjustViewHolder(root);
    }

    @Override
    public void onBindViewHolder(AdjustViewHolder holder, final int position) {
        holder.mClassName.setText(mAdjustClassBeans.get(position).class_name);


        //课程时间
        if (TextUtils.isEmpty(mAdjustClassBeans.get(position).date) && TextUtils.isEmpty(mAdjustClassBeans.get(position).class_time)) {
            holder.mClassTime.setVisibility(View.GONE);
        } else {
            // With both fields present the text is class_time, a space, then date, e.g.
            // "19:00-21:00" and "Mon" give "19:00-21:00 Mon"; with only one present, that one is
            // shown alone.
            holder.mClassTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mAdjustClassBeans.get(position).class_time)
                    && !TextUtils.isEmpty(mAdjustClassBeans.get(position).date)) {
                holder.mClassTime.setText(mAdjustClassBeans.get(position).class_time + " " + mAdjustClassBeans.get(position).date);
            } else {
                // The outer check already ruled out both being empty, so exactly one of these two
                // setText calls runs.
                if (!TextUtils.isEmpty(mAdjustClassBeans.get(position).class_time)) {
                    holder.mClassTime.setText(mAdjustClassBeans.get(position).class_time);
                }

                if (!TextUtils.isEmpty(mAdjustClassBeans.get(position).date)) {
                    holder.mClassTime.setText(mAdjustClassBeans.get(position).date);
                }
            }
        }
        String claBizType = mAdjustClassBeans.get(position).bizType;
        String claType = mAdjustClassBeans.get(position).class_type;
        // Reset on every bind: "2" for double-teacher classes, "1" for online ones (the adjust
        // button then asks for the teacher), "4" for face-to-face classes only when bizType is
        // "0", and empty for anything else.
        mCurrentClaType = "";
        // A switch on a String throws NullPointerException when class_type is null, so every bean
        // needs a non-null class_type.
        switch (claType) {
            case PY_DOUBLE:
                mCurrentClaType = PY_DOUBLE;
                break;
            case PY_ONLINE:
                mCurrentClaType = PY_ONLINE;
                break;
            case PY_FACE:
                // Objects.equals lets a null bizType pass without throwing; a face-to-face class
                // whose bizType is not "0" keeps an empty type.
                if (Objects.equals("0",claBizType)) {
                    mCurrentClaType = PY_FACE;
                }
                break;
            default:
                break;
        }
        //上课地址
        if (TextUtils.isEmpty(mAdjustClassBeans.get(position).area) || "1".equals(mCurrentClaType)) {
            // Online classes never show an address, even when area is filled.
            holder.mClassAddress.setVisibility(View.GONE);
        } else {
            holder.mClassAddress.setVisibility(View.VISIBLE);
            holder.mClassAddress.setText(mAdjustClassBeans.get(position).area);
        }
        //讲课老师
        if (TextUtils.isEmpty(mAdjustClassBeans.get(position).teacher_name)) {
            holder.mClassMajorTeacher.setVisibility(View.GONE);
        } else {
            holder.mClassMajorTeacher.setVisibility(View.VISIBLE);
            // The resource label is joined directly to the name, with no separator added.
            holder.mClassMajorTeacher.setText(mContext.getString(R.string.hk_full_zhujiang) + mAdjustClassBeans.get(position).teacher_name);
        }
        if (TextUtils.isEmpty(mAdjustClassBeans.get(position).tutor_name)) {
            holder.mTvTutor.setVisibility(View.GONE);
        } else if ("1".equals(mCurrentClaType)) {
            // The tutor is hidden for online classes, the same as the address.
            holder.mTvTutor.setVisibility(View.GONE);
        } else {
            holder.mTvTutor.setVisibility(View.VISIBLE);
            holder.mTvTutor.setText(mContext.getString(R.string.hk_fudao_teacher) + mAdjustClassBeans.get(position).tutor_name);
        }

        holder.mLlRoot.setOnClickListener(v -> {

            AdjustClassBean adjustClassBean = mAdjustClassBeans.get(position);
            if (adjustClassBean != null) {
                // class_type goes through Integer.parseInt, which throws NumberFormatException
                // unless it is a decimal integer string; the raw code is passed, so a face-to-face
                // class with a non-zero bizType still opens with type 4.
                IntentUtil.toPYDetial(mContext, mAdjustClassBeans.get(position).class_id, mAdjustClassBeans.get(position).courseId,
                        Integer.parseInt(mAdjustClassBeans.get(position).class_type), "", true, "调课列表");


            }
        });

        final String boundClaType = mCurrentClaType;
        // mIAdjustClass is called with no null check, so setmIAdjustClass must be called before
        // the first tap.
        holder.mBtnAdjust.setOnClickListener(v -> {
            if("1".equals(boundClaType)){
                mIAdjustClass.click(position, 0);
            }else{
                mIAdjustClass.click(position, -1);
            }

        });
    }


    /**
     * Holds the type from the most recent bind; the adjust button keeps the value from its own
     * bind.
     */
    private String mCurrentClaType;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setmAdjustClassBeans.
        return mAdjustClassBeans == null ? 0 : mAdjustClassBeans.size();
    }

    /**
     * Only stores the reference; callers refresh the RecyclerView themselves, for example with
     * notifyDataSetChanged.
     */
    public void setmAdjustClassBeans(List<AdjustClassBean> mAdjustClassBeans) {
        this.mAdjustClassBeans = mAdjustClassBeans;
    }

    /**
     * Looks up each row view once at creation so binding does not repeat findViewById.
     */
    class AdjustViewHolder extends RecyclerView.ViewHolder {

        TextView mClassName;
        TextView mClassTime;
        TextView mClassAddress;
        TextView mClassMajorTeacher;
        LinearLayout mLlRoot;
        TextView mBtnAdjust;
        TextView mTvTutor;

        AdjustViewHolder(View itemView) {
            super(itemView);
            mClassName = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_name);
            mClassTime = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_time);
            mClassAddress = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_adress);
            mClassMajorTeacher = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_major_teacher);
            mLlRoot = (LinearLayout) itemView.findViewById(R.id.layout_maincontent);
            mBtnAdjust = (TextView) itemView.findViewById(R.id.adjust_to_class);
            mTvTutor = (TextView) itemView.findViewById(R.id.tutor_teacher);
        }
    }
}
