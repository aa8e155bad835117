/*
 * Shows a list of class items as stacked registration cards, one card per ClassItemsBean.
 * onCreateViewHolder inflates the card, and its holder caches the child views plus the starting
 * text colors and background of the quota label. onBindViewHolder picks each card's background
 * from its place in the list, fills the text fields, and styles the quota label from its text. It
 * then sets the status seal, which also depends on the serveTime given through setServeTime. A
 * long press vibrates and passes the card and its position to the ItemTouchListener given to the
 * constructor.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.ClassGroupsBean;
import com.elbevio.america.activity.mvp.widget.CenterImageSpan;

import java.util.List;

public class CrossPrepareAdapter extends RecyclerView.Adapter<CrossPrepareAdapter.SimpleViewHolder> {
    /**
     * The list is kept by reference; a null list gives an item count of zero, and an empty one
     * makes onBindViewHolder skip all field binding.
     */
    private List<ClassGroupsBean.ClassItemsBean> classItemsBeans;
    /**
     * Used for drawables, strings, colors and the vibrator service.
     */
    private Context mContent;
    /**
     * Defaults to 0; while it stays at or below zero, items with status "1" or "4" show their
     * seal, and a positive value hides those seals.
     */
    private long serveTime;

    public CrossPrepareAdapter(Context context, List<ClassGroupsBean.ClassItemsBean> classItemsBeanList, ItemTouchListener itemTouchListener) {

        classItemsBeans = classItemsBeanList;
        mContent = context;
        mItemTouchListener = itemTouchListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return classItemsBeans == null ? 0 : classItemsBeans.size();
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_registration, parent, false);

        return new SimpleViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        if (!ListUtils.isEmpty(classItemsBeans)) {
            ClassGroupsBean.ClassItemsBean classItemsBean = classItemsBeans.get(position);
            // The background depends on list size and position, so the rows join into one rounded
            // block. Size 1 uses the single-card shape, size 2 uses top then bottom, and for size
            // 4 positions 0, 1, 2, 3 get top, center, center, bottom.
            if (classItemsBeans.size() == 1) {
                holder.mRootView.setBackgroundResource(R.drawable.shape_selectcource_newui);
            }
            if (classItemsBeans.size() == 2) {
                if (position == 0) {
                    holder.mRootView.setBackgroundResource(R.drawable.cross_top_card);
                }
                if (position == 1) {
                    holder.mRootView.setBackgroundResource(R.drawable.cross_bottom_card);
                }
            }
            if (classItemsBeans.size() >= 3) {
                if (position == 0) {
                    holder.mRootView.setBackgroundResource(R.drawable.cross_top_card);
                }
                if (position > 0 && position < classItemsBeans.size() - 1) {
                    holder.mRootView.setBackgroundResource(R.drawable.cross_card_center);
                }
                if (position == classItemsBeans.size() - 1) {
                    holder.mRootView.setBackgroundResource(R.drawable.cross_bottom_card);
                }
            }
            // The first of the two leading spaces is covered by the type icon span over index 0 to
            // 1; the second leaves a gap before the class name.
            SpannableString mSpStr = new SpannableString("  " + classItemsBean.getCla_name());
            Drawable drawable = null;
            // Only class types "1", "2" and "4" pick an icon; any other value leaves drawable null
            // and shows the name with plain leading spaces.
            if ("1".equals(classItemsBean.cla_class_type)) {
                drawable = mContent.getResources().getDrawable(R.mipmap.cross_online);
            }
            if ("2".equals(classItemsBean.cla_class_type)) {
                drawable = mContent.getResources().getDrawable(R.mipmap.cross_shuangshi);
            }
            if ("4".equals(classItemsBean.cla_class_type)) {
                drawable = mContent.getResources().getDrawable(R.mipmap.cross_mianshou);
            }
            if (drawable != null) {
                // An image span draws its drawable inside the drawable's bounds, so the bounds are
                // set to its minimum size before the span is built.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterImageSpan imageSpan = new CenterImageSpan(drawable);
                mSpStr.setSpan(imageSpan, 0, 1, 1);
            }
            holder.mTvTtile.setText(mSpStr);
            holder.mTvItemNum.setText(classItemsBean.getTitle());
            // The title text "1", "2" or "3" picks a red, orange or yellow label; any other title
            // leaves the label's background as it was.
            if ("1".equals(classItemsBean.getTitle())) {
                holder.mTvItemNum.setBackgroundResource(R.drawable.cross_lable_red);
            }
            if ("2".equals(classItemsBean.getTitle())) {
                holder.mTvItemNum.setBackgroundResource(R.drawable.cross_lable_orange);
            }
            if ("3".equals(classItemsBean.getTitle())) {
                holder.mTvItemNum.setBackgroundResource(R.drawable.cross_lable_yellow);
            }
            holder.mTvDate.setText(classItemsBean.getCla_classtime_names());
            holder.mTvAddress.setText(classItemsBean.getCla_area_name() + classItemsBean.getCla_servicecenter_name());
            holder.mTvMajorTeacher.setText(mContent.getString(R.string.hk_full_zhujiang) + classItemsBean.getTea_teacher_name());
            holder.mTvStartTime.setText(classItemsBean.cla_regist_time);
            holder.mTvStartEndTime.setText(classItemsBean.getCla_start_date() + "-" + classItemsBean.getCla_end_date());
            // The tutor line is shown only when a tutor name is present, and it is hidden
            // otherwise so a recycled card drops the old name.
            if (!TextUtils.isEmpty(classItemsBean.cla_tutor_name)) {
                holder.mTvTutor.setVisibility(View.VISIBLE);
                holder.mTvTutor.setText(mContent.getString(R.string.hk_fudao_teacher) + classItemsBean.cla_tutor_name);
            } else {
                holder.mTvTutor.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(classItemsBean.getPre_num())) {
                holder.mTvLeftNum.setText(classItemsBean.getPre_num());
                holder.mTvLeftNum.setVisibility(View.VISIBLE);
            } else {
                holder.mTvLeftNum.setVisibility(View.GONE);
            }
            // These lines reset the quota label to the colors and background captured when the
            // holder was created, and clear its text. Without this, a recycled card would keep the
            // previous item's red or green styling, and a null quota would show old text.
            holder.mTvPreNum.setTextColor(holder.mPreNumColors);
            holder.mTvPreNum.setBackgroundDrawable(holder.mPreNumBackground);
            holder.mTvPreNum.setText(null);
            if (classItemsBean.getCla_quota_num() != null) {
                holder.mTvPreNum.setText(classItemsBean.getCla_quota_num());
                // The tag checks run in order and each match overwrites the one before. For
                // example, text that contains both the zengkai and yiman tags ends up red.
                if (classItemsBean.getCla_quota_num().contains(mContent.getString(R.string.hk_tag_zengkai))) {
                    holder.mTvPreNum.setTextColor(mContent.getResources().getColor(R.color.COLOR_20C0CE));
                    holder.mTvPreNum.setBackgroundResource(R.drawable.zk_course_time_outline_green);
                }
                if (classItemsBean.getCla_quota_num().contains(mContent.getString(R.string.hk_tag_rebao))) {
                    holder.mTvPreNum.setTextColor(mContent.getResources().getColor(R.color.COLOR_FA4250));
                    holder.mTvPreNum.setBackgroundResource(R.drawable.bg_red_small_corner);
                }
                if (classItemsBean.getCla_quota_num().contains(mContent.getString(R.string.hk_tag_shengyu))) {
                    holder.mTvPreNum.setTextColor(mContent.getResources().getColor(R.color.COLOR_FA4250));
                    holder.mTvPreNum.setBackgroundResource(R.drawable.bg_red_small_corner);
                }
                if (classItemsBean.getCla_quota_num().contains(mContent.getString(R.string.hk_tag_yiman))) {
                    holder.mTvPreNum.setTextColor(mContent.getResources().getColor(R.color.COLOR_FA4250));
                    holder.mTvPreNum.setBackgroundResource(R.drawable.bg_red_small_corner);
                }
                // A plain positive number such as "5" becomes "5 " followed by the shengyu tag,
                // styled red. "0" or a negative number keeps its raw text. Non-numeric text throws
                // NumberFormatException, which is swallowed, so the tag-based style above stands.
                try {
                    if (Integer.parseInt(classItemsBean.getCla_quota_num()) > 0) {
                        holder.mTvPreNum.setText(classItemsBean.getCla_quota_num() + " " + mContent.getString(R.string.hk_tag_shengyu));
                        holder.mTvPreNum.setTextColor(mContent.getResources().getColor(R.color.COLOR_FA4250));
                        holder.mTvPreNum.setBackgroundResource(R.drawable.bg_red_small_corner);
                    }
                } catch (Exception e) {

                }

            }
            // Status "0" shows the left-number label, and every other status hides it, overriding
            // the visibility set from pre_num above. The seal starts hidden in both branches.
            if ("0".equals(classItemsBean.getRegist_status())) {
                holder.mIvStatus.setVisibility(View.GONE);
                holder.mTvLeftNum.setVisibility(View.VISIBLE);
            } else {
                holder.mTvLeftNum.setVisibility(View.GONE);
                holder.mIvStatus.setVisibility(View.GONE);
            }
            // Status "1" shows the success seal only while serveTime is not positive.
            if ("1".equals(classItemsBean.getRegist_status())) {
                if (serveTime > 0) {
                    holder.mIvStatus.setVisibility(View.GONE);
                } else {
                    holder.mIvStatus.setVisibility(View.VISIBLE);
                    holder.mIvStatus.setBackgroundResource(R.mipmap.seal_success_icon);
                }

            }
            // Status "4" shows the fail seal under the same serveTime rule.
            if ("4".equals(classItemsBean.getRegist_status())) {
                if (serveTime > 0) {
                    holder.mIvStatus.setVisibility(View.GONE);
                } else {
                    holder.mIvStatus.setVisibility(View.VISIBLE);
                    holder.mIvStatus.setBackgroundResource(R.mipmap.seal_fail_icon);
                }
            }


        }
        //长按管理监听器
        holder.mRootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //震动效果提示用户操作
                Vibrator vibrator = (Vibrator) mContent.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 100 milliseconds as feedback for the long press.
                vibrator.vibrate(100);
                // Passes the card's root view and the position given to this bind call.
                mItemTouchListener.onItemClick(holder.mRootView, position);
                // Returning false marks the long press as not handled, so a click listener on the
                // card may still fire when the finger lifts.
                return false;
            }
        });
    }

    //自定义ViewHolder
    class SimpleViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mRootView;
        TextView mTvItemNum;
        TextView mTvTtile;
        TextView mTvDate;
        TextView mTvAddress;
        TextView mTvMajorTeacher;
        TextView mTvStartTime;
        TextView mTvLeftNum;
        /**
         * This is the label whose color and background change with the quota text.
         */
        TextView mTvPreNum;
        TextView mTvTutor;
        TextView mTvStartEndTime;

        /**
         * The status seal image; it stays hidden unless status "1" or "4" is bound while serveTime
         * is not positive.
         */
        ImageView mIvStatus;
        /**
         * These hold the label's layout-defined colors, used to undo per-item styling on each
         * bind.
         */
        ColorStateList mPreNumColors;
        Drawable mPreNumBackground;

        /**
         * Looks up each child view once per inflated card, so binding needs no repeated
         * findViewById calls.
         */
        SimpleViewHolder(View rootView) {
            super(rootView);
            mRootView = (RelativeLayout) rootView.findViewById(R.id.cross_root_view);
            mTvItemNum = (TextView) rootView.findViewById(R.id.xes_item_text);
            mTvTtile = (TextView) rootView.findViewById(R.id.xes_registration_title);
            mTvDate = (TextView) rootView.findViewById(R.id.xes_registration_time);
            mTvAddress = (TextView) rootView.findViewById(R.id.xes_registration_address);
            mTvMajorTeacher = (TextView) rootView.findViewById(R.id.xes_major_teacher);
            mTvLeftNum = (TextView) rootView.findViewById(R.id.xes_left_number);
            mTvPreNum = (TextView) rootView.findViewById(R.id.xes_pre_numb);
            mIvStatus = (ImageView) rootView.findViewById(R.id.xes_report_status);
            mTvStartTime = (TextView) rootView.findViewById(R.id.cross_start_time);
            mTvTutor = (TextView) rootView.findViewById(R.id.xes_tutor_teacher);
            mTvStartEndTime = (TextView) rootView.findViewById(R.id.cross_start_end_time);
            // The label's look is captured here, before any bind changes it.
            mPreNumColors = mTvPreNum.getTextColors();
            mPreNumBackground = mTvPreNum.getBackground();


        }
    }

    /**
     * Only stores the value; cards already on screen change at their next bind, for example after
     * a notify call on this adapter.
     */
    public void setServeTime(long serveTime) {
        this.serveTime = serveTime;
    }


    /**
     * Set only by the constructor and called from the long-press handler.
     */
    private ItemTouchListener mItemTouchListener;

    /**
     * Despite the method name, it is called on a long press, not a tap.
     */
    public interface ItemTouchListener {
        void onItemClick(View view, int position);
    }
}
