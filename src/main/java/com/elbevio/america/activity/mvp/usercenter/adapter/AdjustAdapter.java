/*
 * A RecyclerView adapter that shows a list of AdjustClassBean rows as either class cards or
 * end-of-course rows, chosen by each bean's isEnd flag. getItemViewType turns isEnd into an
 * ITEM_TYPE ordinal, onCreateViewHolder builds the matching holder, and onBindViewHolder first
 * resets and then fills its views. The list must be supplied through setmAdjustClassBeans, and
 * getItemCount reports zero while it is null. Tapping a card whose can_tune is "1" opens
 * SelecteAdjustClassActivity with that bean, and the end-course button passes its position to the
 * IEndCourse listener.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.mvp.usercenter.view.SelecteAdjustClassActivity;

import java.util.List;
import java.util.Objects;

public class AdjustAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * PY_ONLINE, PY_DOUBLE and PY_FACE are matched against class_type, but ZK_COURSE is matched
     * against the bean's type field, so its sharing the value "2" with PY_DOUBLE causes no clash.
     */
    public static final String PY_ONLINE = "1"; //线上
    public static final String PY_DOUBLE = "2"; //双师
    public static final String PY_FACE = "4"; //面授
    public static final String ZK_COURSE = "2"; //推荐课程

    /**
     * The ordinals serve as view-type ints: ITEM1 is 0 for class cards and ITEM2 is 1 for end
     * rows.
     */
    public enum ITEM_TYPE {
        ITEM1, ITEM2
    }


    private List<AdjustClassBean> mAdjustClassBeans;
    private Context mContext;
    /**
     * Starts true, so end rows show the button until setFirst(false) is called.
     */
    private boolean isFirst = true;

    public AdjustAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mAdjustView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adjust_class, parent, false);
        View mEndCourseView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adjust_item_list2, parent, false);
        // Any viewType other than ITEM1's ordinal gets an ItemViewHolder.
        return viewType == ITEM_TYPE.ITEM1.ordinal() ? new AdjustViewHolder(mAdjustView) : new ItemViewHolder(mEndCourseView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders are recycled, so the next steps reset the tip, the icon, the background and the
        // name colour first; otherwise a greyed-out row's look would carry over to the row that
        // reuses it.
        if (holder instanceof AdjustViewHolder) {
            AdjustViewHolder adjustViewHolder = (AdjustViewHolder) holder;
            ((AdjustViewHolder) holder).mTvTips.setVisibility(View.GONE);
            ((AdjustViewHolder) holder).mClassType.setVisibility(View.VISIBLE);
            ((AdjustViewHolder) holder).mClassType.setBackgroundResource(0);
            ((AdjustViewHolder) holder).mLlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_FFFFFF));
            ((AdjustViewHolder) holder).mClassName.setTextColor(mContext.getResources().getColor(R.color.COLOR_000000));
            ((AdjustViewHolder) holder).mClassName.setText(mAdjustClassBeans.get(position).class_name);

            // The tutor line is shown only when tour_name is non-empty, with the string resource
            // label put before it.
            if (TextUtils.isEmpty(mAdjustClassBeans.get(position).tour_name)) {
                ((AdjustViewHolder) holder).mTvTutor.setVisibility(View.GONE);
            } else {
                ((AdjustViewHolder) holder).mTvTutor.setVisibility(View.VISIBLE);
                ((AdjustViewHolder) holder).mTvTutor.setText(mContext.getResources().getString(R.string.hk_fudao_teacher)
                        + mAdjustClassBeans.get(position).tour_name);
            }

            // With both values, e.g. class_time "09:00" and class_date "Mon", the text is "09:00
            // Mon". If only one is non-empty, the else branch shows that one alone, and with
            // neither the view is hidden.
            if (TextUtils.isEmpty(mAdjustClassBeans.get(position).class_date) && TextUtils.isEmpty(mAdjustClassBeans.get(position).class_time)) {
                ((AdjustViewHolder) holder).mClassTime.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(mAdjustClassBeans.get(position).class_time) && !TextUtils.isEmpty(mAdjustClassBeans.get(position).class_date)) {
                ((AdjustViewHolder) holder).mClassTime.setVisibility(View.VISIBLE);
                ((AdjustViewHolder) holder).mClassTime.setText(mAdjustClassBeans.get(position).class_time + " " + mAdjustClassBeans.get(position).class_date);
            } else {
                ((AdjustViewHolder) holder).mClassTime.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mAdjustClassBeans.get(position).class_time)) {
                    ((AdjustViewHolder) holder).mClassTime.setText(mAdjustClassBeans.get(position).class_time);
                }
                if (!TextUtils.isEmpty(mAdjustClassBeans.get(position).class_date)) {
                    ((AdjustViewHolder) holder).mClassTime.setText(mAdjustClassBeans.get(position).class_date);
                }
            }

            // The address view is hidden when address is empty, so there is no blank line.
            if (TextUtils.isEmpty(mAdjustClassBeans.get(position).address)) {
                ((AdjustViewHolder) holder).mClassAddress.setVisibility(View.GONE);
            } else {
                ((AdjustViewHolder) holder).mClassAddress.setVisibility(View.VISIBLE);
                ((AdjustViewHolder) holder).mClassAddress.setText(mAdjustClassBeans.get(position).address);
            }

            // Same pattern as the tutor line, with a different label resource put before
            // teacher_name.
            if (TextUtils.isEmpty(mAdjustClassBeans.get(position).teacher_name)) {
                ((AdjustViewHolder) holder).mClassMajorTeacher.setVisibility(View.GONE);
            } else {
                ((AdjustViewHolder) holder).mClassMajorTeacher.setVisibility(View.VISIBLE);
                ((AdjustViewHolder) holder).mClassMajorTeacher.setText(mContext.getResources().getString(R.string.hk_full_zhujiang) + mAdjustClassBeans.get(position).teacher_name);
            }


            // Only the exact value "0" greys out the row and shows the tip. Any other value, null
            // included, keeps the reset white look.
            if ("0".equals(mAdjustClassBeans.get(position).can_tune)) {
                ((AdjustViewHolder) holder).mClassName.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                ((AdjustViewHolder) holder).mLlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_F8F8F8));
                ((AdjustViewHolder) holder).mTvTips.setVisibility(View.VISIBLE);
            }

            // When bizType is present, the icon depends on both class_type and bizType. For
            // example class_type "2" with bizType "32" gets the online icon, while class_type "2"
            // with any other bizType besides "0" keeps the cleared background but stays visible.
            String claBizType = mAdjustClassBeans.get(position).bizType;
            if (!TextUtils.isEmpty(claBizType)) {
                // A null class_type is switched on as an empty string, which matches no case.
                // Online classes ("1") fall to default and lose the icon in this branch.
                switch (mAdjustClassBeans.get(position).class_type == null ? "" : mAdjustClassBeans.get(position).class_type) {       //0打印 32 ai 1在线 2 双师 4面授
                    case PY_DOUBLE:
                        if (Objects.equals("0", claBizType)) {
                            ((AdjustViewHolder) holder).mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                        } else if (Objects.equals("32", claBizType)) {
                            ((AdjustViewHolder) holder).mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                        }
                        break;
                    // A face-to-face class gets its icon only when bizType is "0". Otherwise the
                    // icon view stays visible with no background.
                    case PY_FACE:
                        if (Objects.equals("0", claBizType)) {
                            ((AdjustViewHolder) holder).mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                        }
                        break;
                    default:
                        ((AdjustViewHolder) holder).mClassType.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Without bizType, class_type alone picks the icon. Online classes switch to a
                // disabled variant when can_tune is "0", matching the greyed row.
                if (PY_ONLINE.equals(mAdjustClassBeans.get(position).class_type)) {

                    if ("0".equals(mAdjustClassBeans.get(position).can_tune)) {
                        ((AdjustViewHolder) holder).mClassType.setBackgroundResource(R.mipmap.online_disable_icon);
                    } else {
                        ((AdjustViewHolder) holder).mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                    }

                }
                if (PY_DOUBLE.equals(mAdjustClassBeans.get(position).class_type)) {
                    ((AdjustViewHolder) holder).mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                }
                if (PY_FACE.equals(mAdjustClassBeans.get(position).class_type)) {
                    ((AdjustViewHolder) holder).mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                }
                //此处表示推荐课程, 隐藏课程类型
                if (ZK_COURSE.equals(mAdjustClassBeans.get(position).type)) {
                    ((AdjustViewHolder) holder).mClassType.setVisibility(View.GONE);
                }
            }

            // This runs after both branches, so recommended courses (type "2") lose the type icon
            // whatever bizType or class_type say.
            if (ZK_COURSE.equals(mAdjustClassBeans.get(position).type)) {
                ((AdjustViewHolder) holder).mClassType.setVisibility(View.GONE);
            }

            if ("2".equals(mAdjustClassBeans.get(position).type)) {
                adjustViewHolder.mClassType.setVisibility(View.GONE);
            }

            ((AdjustViewHolder) holder).mLlRoot.setOnClickListener(view -> {
                // The bean is looked up when the tap happens, using the position captured at bind
                // time. Only can_tune "1" navigates, so greyed rows and rows with no value ignore
                // taps.
                if ("1".equals(mAdjustClassBeans.get(position).can_tune)) {
                    Intent intent = new Intent(mContext, SelecteAdjustClassActivity.class);
                    intent.putExtra("course", mAdjustClassBeans.get(position));
                    mContext.startActivity(intent);
                }
            });

        } else if (holder instanceof ItemViewHolder) {

            // The state is reset before isFirst is applied, because a recycled end row may hold
            // the opposite state.
            ItemViewHolder finalHolder = ((ItemViewHolder) holder);
            finalHolder.mBtnEndCourse.setVisibility(View.GONE);
            finalHolder.mBtnEndCourse.setEnabled(true);
            finalHolder.mTvEnd.setVisibility(View.GONE);
            // true shows an enabled button with the tip hidden. false hides and disables the
            // button and shows the tip instead.
            if (isFirst) {
                finalHolder.mBtnEndCourse.setVisibility(View.VISIBLE);
                finalHolder.mBtnEndCourse.setEnabled(true);
                finalHolder.mTvEnd.setVisibility(View.GONE);
            } else {
                finalHolder.mBtnEndCourse.setVisibility(View.GONE);
                finalHolder.mBtnEndCourse.setEnabled(false);
                finalHolder.mTvEnd.setVisibility(View.VISIBLE);
            }
            // The listener is read when the button is tapped, so setiEndCourse must have been
            // called before then.
            finalHolder.mBtnEndCourse.setOnClickListener(view -> iEndCourse.click(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // isEnd true gives ITEM2 (1) and false gives ITEM1 (0). This must agree with the check in
        // onCreateViewHolder.
        return mAdjustClassBeans.get(position).isEnd ? ITEM_TYPE.ITEM2.ordinal() : ITEM_TYPE.ITEM1.ordinal();
    }

    /**
     * Looks up the class card's views once per inflated item so that binding does not repeat
     * findViewById calls.
     */
    class AdjustViewHolder extends RecyclerView.ViewHolder {

        ImageView mClassType;
        TextView mClassName, mClassTime, mClassAddress, mClassMajorTeacher, mTvTips, mTvTutor;
        LinearLayout mLlRoot;

        public AdjustViewHolder(View itemView) {
            super(itemView);
            mClassType = (ImageView) itemView.findViewById(R.id.tv_select_course_list_class_type);
            mClassName = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_name);
            mClassTime = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_time);
            mClassAddress = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_adress);
            mClassMajorTeacher = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_major_teacher);
            mLlRoot = (LinearLayout) itemView.findViewById(R.id.layout_maincontent);
            mTvTips = (TextView) itemView.findViewById(R.id.not_supported_tips);
            mTvTutor = (TextView) itemView.findViewById(R.id.tutor_teacher);
        }
    }

    /**
     * Holds the end row's button and the tip text that replaces it when isFirst is false.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        Button mBtnEndCourse;
        TextView mTvEnd;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mBtnEndCourse = (Button) itemView.findViewById(R.id.have_end_course);
            mTvEnd = (TextView) itemView.findViewById(R.id.end_course_tips);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        return mAdjustClassBeans == null ? 0 : mAdjustClassBeans.size();
    }

    /**
     * Stores the caller's list reference and does not notify the adapter, so the caller must
     * trigger a refresh for it to show.
     */
    public void setmAdjustClassBeans(List<AdjustClassBean> mAdjustClassBeans) {
        this.mAdjustClassBeans = mAdjustClassBeans;
    }

    /**
     * Returns the same list the adapter reads from, so changes to it affect rows that are bound
     * later.
     */
    public List<AdjustClassBean> getmAdjustClassBeans() {
        return mAdjustClassBeans;
    }


    /**
     * Receives the end-course button taps, and stays null until setiEndCourse is called.
     */
    private IEndCourse iEndCourse;

    /**
     * Receives the adapter position of the end row whose button was tapped.
     */
    public interface IEndCourse {
        void click(int postion);
    }

    public void setiEndCourse(IEndCourse iEndCourse) {
        this.iEndCourse = iEndCourse;
    }


    /**
     * Affects only end rows bound after the call, so visible rows keep their state until they are
     * rebound.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }
}
