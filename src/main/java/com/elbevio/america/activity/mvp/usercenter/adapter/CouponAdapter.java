/*
 * Shows a list of coupon records as RecyclerView rows, using one inflated item layout per row. The
 * constructor takes the caller's list, a context and a mode string. onBindViewHolder first resets
 * each row to shared defaults, then formats the amount from the coupon's sale type, then applies
 * colors and badges for the mode ("0", "1" or "2"). Last, it opens or closes the detail panel from
 * each coupon's is_selected flag. Clicks flip that flag and redraw every row, while long presses
 * vibrate and report to an optional listener.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.CouponBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 优惠劵适配器
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.SimpleViewHolder> {

    /**
     * This is the caller's own list. The click handler writes is_selected flags into these
     * objects, so the caller's data changes as well.
     */
    private List<CouponBean> mCoupon;
    private Context mContext;
    /**
     * Mode string compared with "0", "1" and "2" during binding; it must not be null, because
     * equals is called on it.
     */
    private String mType;

    /**
     * 构造方法
     *
     * @param context context
     * @param data    data
     * @param type    type
     */
    public CouponAdapter(Context context, List<CouponBean> data, String type) {
        this.mCoupon = data;
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list, not a crash.
        return mCoupon == null ? 0 : mCoupon.size();
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_coupon_adapter, parent, false);
        return new SimpleViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // Holders are recycled between positions, so every view the later branches may change is
        // first reset here to a default.
        holder.mTvTitle.setText(mCoupon.get(position).getName());
        holder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_000000));
        holder.mTvDate.setText(mCoupon.get(position).getTime());
        holder.mIvSelect.setVisibility(View.GONE);
        holder.mIvLabel.setVisibility(View.VISIBLE);
        holder.mTvDetailInfo.setText(mCoupon.get(position).getApply_type());
        holder.mTvTypeInfo.setText(mContext.getResources().getString(R.string.detail_info));
        holder.mTvTypeInfo.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
        holder.mIvPull.setEnabled(true);
        holder.mTvDate.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
        // If the discount does not parse, the caught exception is printed and the amount stays 0,
        // so the row shows "0".
        float disCount = 0;
        try {
            disCount = Float.parseFloat(mCoupon.get(position).getDiscount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mMoney;
        if ("3".equals(mCoupon.get(position).getCoupon_sale_type())) {
            holder.mTvSale.setVisibility(View.VISIBLE);
            holder.mTvSignMoney.setVisibility(View.GONE);
            // Locale.US makes the separator a dot so the ".0" strip below matches. For example,
            // discount "0.85" gives 8.5 and shows "8.5", while "0.8" gives 8.0, formats as "8.0"
            // and shows "8".
            DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
            mMoney = decimalFormat.format(disCount * 10);
        } else {
            String sign = mContext.getString(R.string.money);
            holder.mTvSignMoney.setVisibility(View.VISIBLE);
            holder.mTvSignMoney.setText(sign);
            holder.mTvSale.setVisibility(View.GONE);
            // Other sale types show a whole currency amount by truncation, so "12.9" shows as
            // "12".
            mMoney = (int) disCount + "";
        }
        // Every coupon shows its amount. The course label is only for coupon type "1"; other
        // types clear the one a recycled holder may show.
        holder.mTvMoney.setText(mMoney.replace(".0", ""));
        // The gray course label set here stays in modes "1" and "2"; mode "0" swaps it for the
        // colored label further down.
        if ("1".equals(mCoupon.get(position).getCoupon_type())) {
            holder.mIvCourseType.setBackgroundResource(R.mipmap.py_ticket_label_gray);
            holder.mIvPull.setVisibility(View.VISIBLE);
            holder.mIvPull.setVisibility(View.VISIBLE);
        } else {
            holder.mIvCourseType.setBackgroundResource(0);
        }

        // Threshold text appears only when constraint_start is non-empty; otherwise the view is
        // hidden so that recycled rows lose old text.
        if (!TextUtils.isEmpty(mCoupon.get(position).getConstraint_start())) {
            holder.mTvFullCut.setVisibility(View.VISIBLE);
            holder.mTvFullCut.setText(mCoupon.get(position).getConstraint_start());
        } else {
            holder.mTvFullCut.setVisibility(View.GONE);
        }
        // In mode "0", sale type "2" gets the red background and every other sale type the orange
        // one.
        if (mType.equals("0")) {
            if ("2".equals(mCoupon.get(position).getCoupon_sale_type())) {
                holder.mLlTypeBg.setBackgroundResource(R.mipmap.coupon_red);
            } else {
                holder.mLlTypeBg.setBackgroundResource(R.mipmap.coupon_orange);
            }
            if ("1".equals(mCoupon.get(position).getCoupon_type())) {
                holder.mIvCourseType.setBackgroundResource(R.mipmap.py_ticket_label);
            }
        }
        /**
         * 1、失效；
         */
        if (mType.equals("1")) {
            // Gray text and a gray background override the colors set above; only the status badge
            // differs from mode "2".
            holder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            holder.mTvTypeInfo.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            holder.mIvLabel.setBackgroundResource(R.mipmap.lose_efficacy);
            holder.mLlTypeBg.setBackgroundResource(R.mipmap.tickt_gray_bg);
        }
        /**
         * 2、已使用；
         */
        if (mType.equals("2")) {
            holder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            holder.mTvTypeInfo.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            holder.mIvLabel.setBackgroundResource(R.mipmap.have_used_coupon);
            holder.mLlTypeBg.setBackgroundResource(R.mipmap.tickt_gray_bg);
        }
        // The flag stored on the coupon, not the holder, decides the panel, so an open panel
        // survives scrolling and recycling.
        if ("1".equals(mCoupon.get(position).getIs_selected())) {
            holder.mLlInfo.setVisibility(View.VISIBLE);
            holder.mIvPull.setBackgroundResource(R.mipmap.particulars_up_arrow);
        } else {
            holder.mLlInfo.setVisibility(View.GONE);
            holder.mIvPull.setBackgroundResource(R.mipmap.particulars_down_arrow);
        }
        // Only coupons of type "1" toggle. A flag of exactly "0" opens the panel and sets every
        // other coupon to "0". Any other value, including null, takes the else branch and closes
        // it. notifyDataSetChanged runs on every click, even for other types, so all rows are
        // rebound to match the flags.
        holder.mLlItem.setOnClickListener(v -> {
            if ("1".equals(mCoupon.get(position).getCoupon_type())) {
                if ("0".equals(mCoupon.get(position).getIs_selected())) {
                    mCoupon.get(position).setIs_selected("1");
                    holder.mLlInfo.setVisibility(View.VISIBLE);
                    holder.mIvPull.setBackgroundResource(R.mipmap.particulars_up_arrow);
                    for (int i = 0; i < mCoupon.size(); i++) {
                        if (i != position) {
                            mCoupon.get(i).setIs_selected("0");
                        }
                    }
                } else {
                    holder.mLlInfo.setVisibility(View.GONE);
                    mCoupon.get(position).setIs_selected("0");
                    holder.mIvPull.setBackgroundResource(R.mipmap.particulars_down_arrow);
                }
            }
            notifyDataSetChanged();
        });

        holder.mLlItem.setOnLongClickListener(v -> {
            // Vibrates for 100 milliseconds before the listener, if one is set, gets the title
            // view and the position.
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100);
            if (mItemTouchListener != null) {
                mItemTouchListener.onItemLongClick(holder.mTvTitle, position);
            }
            // Returning true consumes the long press, so releasing it does not fire the click
            // listener.
            return true;
        });
    }

    /**
     * Callback for long presses, given the row's title view and the adapter position captured when
     * the row was bound.
     */
    public interface ItemTouchListener {
        void onItemLongClick(View view, int position);
    }

    private ItemTouchListener mItemTouchListener;

    /**
     * May be called at any time; the long-press handler checks for null, so leaving it unset only
     * skips the callback.
     */
    public void setmItemTouchListener(ItemTouchListener mItemTouchListener) {
        this.mItemTouchListener = mItemTouchListener;
    }

    /**
     * Looks up each child view once by id when the holder is created, so binding only sets their
     * state.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLlItem;
        private LinearLayout mLlTypeBg;
        private LinearLayout mLlInfo;
        private RelativeLayout mRlInfo;
        private RelativeLayout mRlContent;
        private TextView mTvSignMoney;
        private TextView mTvSale;
        private TextView mTvMoney;
        private TextView mTvFullCut;
        private TextView mTvTitle;
        private TextView mTvDate;
        private ImageView mIvSelect;
        private ImageView mIvPull;
        private TextView mTvDetailInfo;
        private TextView mTvTypeInfo;
        private ImageView mIvCourseType;
        ImageView mIvLabel;

        SimpleViewHolder(View itemView) {
            super(itemView);
            mLlItem = (LinearLayout) itemView.findViewById(R.id.xes_coupon_item_layout);
            mRlContent = (RelativeLayout) itemView.findViewById(R.id.xes_layout_content);
            mLlTypeBg = (LinearLayout) itemView.findViewById(R.id.xes_coupon_type_bg);
            mTvSignMoney = (TextView) itemView.findViewById(R.id.xes_coupon_sign_money);
            mTvSale = (TextView) itemView.findViewById(R.id.xes_coupon_sale);
            mTvMoney = (TextView) itemView.findViewById(R.id.xes_coupon_money);
            mTvFullCut = (TextView) itemView.findViewById(R.id.xes_coupon_full_cut);
            mTvTitle = (TextView) itemView.findViewById(R.id.my_coupon_title);
            mIvSelect = (ImageView) itemView.findViewById(R.id.xes_coupon_select);
            mTvDate = (TextView) itemView.findViewById(R.id.xes_coupon_date);
            mIvCourseType = (ImageView) itemView.findViewById(R.id.xes_coupon_type_course);
            mRlInfo = (RelativeLayout) itemView.findViewById(R.id.xes_coupon_info);
            mLlInfo = (LinearLayout) itemView.findViewById(R.id.xes_coupon_info_layout);
            mIvPull = (ImageView) itemView.findViewById(R.id.xes_coupon_pull_push);
            mTvTypeInfo = (TextView) itemView.findViewById(R.id.xes_coupon_type_info);
            mTvDetailInfo = (TextView) itemView.findViewById(R.id.xes_coupon_info_detail);
            mIvLabel = (ImageView) itemView.findViewById(R.id.xes_coupon_label);

        }
    }
}
