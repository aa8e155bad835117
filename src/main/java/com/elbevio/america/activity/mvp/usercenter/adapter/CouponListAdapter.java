/*
 * Shows a list of coupons in a RecyclerView and, on the order screen, lets the user pick coupons
 * under count and price limits. onBindViewHolder fills each row: it formats the amount or
 * percentage, greys out rows that cannot be used, and wires the expand arrow and the row click. A
 * click on a usable row runs selectCoupon, which mutates the shared CouponBean list step by step
 * and then redraws everything. The selection state lives in the adapter fields (mode, count limit,
 * running count and price) and in each bean's is_selected and tempAvaliable flags. The steps must
 * run in their fixed order because each one reads what the previous one wrote.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.CouponBean;

import java.util.List;

@SuppressWarnings("ALL")
public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {

    /**
     * Used for inflating rows, resolving strings and colors, and showing the limit toast.
     */
    private Context mContext;
    /**
     * Shared with the caller and mutated in place by the selection steps; null until setmCoupon is
     * called when the two-argument constructor is used.
     */
    private List<CouponBean> list;
    /**
     * Only read on page 0: "2" greys rows, "1" greys rows and shows ivUseless, any other value
     * shows normal rows.
     */
    private String type;
    //标志是0 为个人中心優惠券界面 为1的时候 为订单界面
    private int page;
    /**
     * Created lazily by showInfo together with tvWidth.
     */
    private Paint paint;
    private CouponAdapter.ItemTouchListener mItemTouchListener;
    private int tvWidth;

    /**
     * 用于标记当前可以选择几张优惠券
     */
    private int couponNum = MAX_COUPON_NUME;
    /**
     * Static fields are initialised before instance fields, so couponNum above already starts at
     * 5.
     */
    private static int MAX_COUPON_NUME = 5;
    private int miniPrice = 0;
    /**
     * 标记虚拟和非虚拟优惠券
     * 0 初始状态
     * 1 选中虚拟优惠券
     * 2 选中非虚拟优惠券
     */
    private int vitrlSelected = 0;
    /**
     * Order total used as the ceiling in changeDataBySelectedPrice; stays 0 until setClassPrice is
     * called.
     */
    private int classPrice;
    /**
     * Running totals that selectCoupon resets to 0 and getCurrentSelectedCouponNumAndPrice
     * rebuilds on every tap.
     */
    private int couponHaveSelectedPrice = 0;
    private int couponHaveSelectedNumber = 0;

    /**
     * The list is not set here, so getItemCount returns 0 until setmCoupon supplies one. The limit
     * comes from the "coupon_select_num" preference, and a value of 0 or less falls back to 5.
     */
    public CouponListAdapter(Context mContext, int page) {
        this.mContext = mContext;
        type = "0";
        this.page = page;
        try {
            couponNum = PreferenceUtil.getInt("coupon_select_num");
            if (couponNum <= 0) {
                couponNum = MAX_COUPON_NUME;
            }

            if (miniPrice <= 0) {
                miniPrice = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This constructor does not read the preference, so couponNum keeps its initial value of 5
     * until a virtual coupon is tapped.
     */
    public CouponListAdapter(Context mContext, List<CouponBean> list, String type, int page) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
        this.page = page;
    }

    @Override
    public com.elbevio.america.activity.mvp.usercenter.adapter.CouponListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the root's layout_* attributes from the item layout.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_list_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final CouponListAdapter.ViewHolder holder, final int position) {
        // Reads bean fields and later changes them (sale type, is_pull), so the change stays on
        // the shared bean.
        final CouponBean bean = list.get(position);

        holder.tvTime.setText(bean.getTime());
        holder.tvTime.setClickable(false);
        holder.tvTitle.setText(bean.getName());
        String show;
        float discount = 0;
        String couponType = bean.getCoupon_sale_type();
        // An empty sale type is filled from getType() and written back to the bean, so the switch
        // below and later binds see the same value.
        if (TextUtils.isEmpty(couponType)) {
            bean.setCoupon_sale_type(bean.getType());
        }
        try {
            discount = Float.parseFloat(bean.getDiscount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The default case keeps "0", so a coupon of unknown type shows 0 in tvCount.
        show = "0";
        switch (bean.getCoupon_sale_type()) {
            case "2"://抵扣券
                holder.ivType.setText(bean.coupon_sale_name == null ? mContext.getResources().getString(R.string.lijianquan) : bean.coupon_sale_name);
                show = initDiscGone(holder, bean, discount, show);
                break;

            case "3"://折扣券
                holder.ivType.setText(bean.coupon_sale_name == null ? mContext.getResources().getString(R.string.zhekouquan) : bean.coupon_sale_name);
                show = initDiscVisible(holder, bean, discount, show);
                break;

            case "1"://申请减免券，
                holder.ivType.setText(bean.coupon_sale_name == null ? mContext.getResources().getString(R.string.manjian) : bean.coupon_sale_name);
                show = initDiscGone(holder, bean, discount, show);
                break;

            case "4"://申请折扣券
                holder.ivType.setText(bean.coupon_sale_name == null ? mContext.getResources().getString(R.string.manzhe) : bean.coupon_sale_name);
                show = initDiscVisible(holder, bean, discount, show);
                break;

            default:
                holder.ivType.setText(bean.coupon_sale_name == null ? "" : bean.coupon_sale_name);
                holder.tvRmb.setVisibility(View.GONE);
                holder.tvDiscount.setVisibility(View.GONE);
                break;
        }

        // Page 0 only styles the row; it attaches no click listener, so coupons cannot be selected
        // there.
        if (page == 0) {
            holder.rlTop.setBackgroundResource(R.mipmap.coupon_bg_up);

            if (type.equals("2")) {
                setInvalid(holder);
            } else if (type.equals("1")) {
                holder.ivUseless.setVisibility(View.VISIBLE);
                setInvalid(holder);
            } else {
                holder.ivUseless.setVisibility(View.GONE);
                setValid(holder);
            }
        } else if (page == 1) {
            // A coupon is unusable when it is not available or its py_coupon_status is "2", "3" or
            // "4"; such rows lose the check icon and are greyed.
            if (!bean.isAvailable() ||
                    "2".equals(bean.getPy_coupon_status())
                    || "3".equals(bean.getPy_coupon_status())
                    || "4".equals(bean.getPy_coupon_status())) {
                holder.ivCheck.setVisibility(View.GONE);
                setInvalid(holder);
            } else {
                holder.ivCheck.setVisibility(View.VISIBLE);
                holder.itemView.setEnabled(true);
                setValid(holder);
            }

            // The same condition is checked again at click time, so a tap on an unusable row does
            // nothing.
            holder.itemView.setOnClickListener(v -> {
                if (bean.isAvailable()
                        && !"2".equals(bean.getPy_coupon_status())
                        && !"3".equals(bean.getPy_coupon_status())
                        && !"4".equals(bean.getPy_coupon_status())) {
                    selectCoupon(list, position);
                }
            });
        }
        showInfo(bean, holder);
        // The check icon follows is_selected on every page, including rows where it is hidden.
        if ("1".equals(bean.getIs_selected())) {
            holder.ivCheck.setBackgroundResource(R.mipmap.ic_coupon_checked);
        } else {
            holder.ivCheck.setBackgroundResource(R.mipmap.ic_coupon_normal);
        }

        // Drops ".0" only before "%" or at the end: "85.0%" becomes "85%", "12.05%" stays as it
        // is.
        final String strCount = show.replaceAll("\\.0(?=%|$)", "");

        //数字大小限制，超过 5 位使用：“18dp”；5 位数字使用：“22dp”；5 位以内使用：“30dp
        if (strCount.contains("%")) {
            // For example, "1000" is shown at 30dp, "12000" at 22dp and "85%" at 18dp.
            holder.tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        } else if(strCount.length()<= 4) {
            holder.tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        } else if(strCount.length() == 5){
            holder.tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        }else {
            holder.tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        holder.tvCount.setText(strCount);

        if (!TextUtils.isEmpty(bean.getConstraint_start())) {
            holder.tvFullCount.setVisibility(View.VISIBLE);
            holder.tvFullCount.setText(bean.getConstraint_start());
        } else {
            holder.tvFullCount.setVisibility(View.GONE);
        }
        // Toggles is_pull between "0" and "1" (any other value becomes "0") and redraws only this
        // row's info text, without a full notify.
        holder.ivOnoff.setOnClickListener(v -> {
            if ("0".equals(bean.getIs_pull())) {
                bean.setIs_pull("1");
                showInfo(bean, holder);
            } else {
                bean.setIs_pull("0");
                showInfo(bean, holder);
            }
        });
    }

    /**
     * setInvalid and setValid set the same nine views, so a recycled row never keeps colours from
     * its previous coupon.
     */
    private void setInvalid(ViewHolder holder) {
        holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_D6DAE3));
        holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.COLOR_D6DAE3));
        holder.ivType.setTextColor(mContext.getResources().getColor(R.color.COLOR_D6DAE3));
        holder.tvRmb.setTextColor(mContext.getResources().getColor(R.color.COLOR_D6DAE3));
        holder.tvCount.setTextColor(mContext.getResources().getColor(R.color.COLOR_D6DAE3));
        holder.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.COLOR_D6DAE3));
        holder.tvFullCount.setTextColor(mContext.getResources().getColor(R.color.COLOR_D6DAE3));
        holder.tvInfo.setTextColor(mContext.getResources().getColor(R.color.COLOR_D6DAE3));
        holder.ivOnoff.setColorFilter(mContext.getResources().getColor(R.color.COLOR_D6DAE3));
    }

    private void setValid(ViewHolder holder) {
        holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.COLOR_626B80));
        holder.ivType.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        holder.tvRmb.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF6F0C));
        holder.tvCount.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF6F0C));
        holder.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF6F0C));
        holder.tvFullCount.setTextColor(mContext.getResources().getColor(R.color.COLOR_626B80));
        holder.tvInfo.setTextColor(mContext.getResources().getColor(R.color.COLOR_A1A6B3));
        holder.ivOnoff.setColorFilter(mContext.getResources().getColor(R.color.COLOR_A1A6B3));
    }

    /**
     * 抵扣券/ 减免券 都隐藏  % 的显示
     *
     * @param holder
     * @param bean
     * @param discount
     * @param show
     */
    private String initDiscGone(ViewHolder holder, CouponBean bean, float discount, String show) {
        // The cast cuts the fraction off: a discount of 12.9 is shown as "12", and a parse failure
        // earlier leaves 0, shown as "0".
        show = (int) discount + "";
        holder.tvDiscount.setVisibility(View.GONE);
        holder.tvRmb.setVisibility(View.VISIBLE);
        String money = mContext.getString(R.string.money);
        holder.tvRmb.setText(money);
        holder.tvDiscount.setVisibility(View.GONE);
        return show;
    }

    /**
     * 折扣券 /申请折扣券 显示折扣
     *
     * @param holder
     * @param bean
     * @param discount
     * @param show
     */
    private String initDiscVisible(ViewHolder holder, CouponBean bean, float discount, String show) {
        holder.tvDiscount.setVisibility(View.VISIBLE);
        holder.tvRmb.setVisibility(View.GONE);
        // The stored value is turned into its complement: 15 gives 85.0 and then "85.0%", which
        // the regex above trims to "85%". A result of 0 or less shows "0".
        discount = 100 - discount;
        if (discount > 0) {
            show = discount + "%";
        } else {
            show = "0";
        }
        return show;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder in that case.
        return list == null ? 0 : list.size();
    }

    /**
     * 设置优惠券的显示详情
     *
     * @param bean
     * @param holder
     */
    private void showInfo(CouponBean bean, ViewHolder holder) {
        String infoStr = bean.getApply_type();
        // The paint and tvWidth are set up once, at 11dp text size and screen width minus 100dp,
        // and then reused for every row.
        if (paint == null) {
            paint = new Paint();
            paint.setTextSize(ScreenUtil.dip2px(mContext, 11));
            tvWidth = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 100);
        }
        // Without apply_type there is nothing to expand, so the arrow is hidden and only
        // goods_name is shown.
        if (infoStr != null) {
            Rect bounds = new Rect();
            paint.getTextBounds(infoStr, 0, infoStr.length(), bounds);
            int textWidth = bounds.width();

            holder.ivOnoff.setVisibility(View.VISIBLE);

            // Collapsed ("0") shows goods_name with a down arrow; expanded adds a blank line and
            // the apply_type text with an up arrow.
            if (bean.getIs_pull().equals("0")) {
                holder.tvInfo.setText(bean.goods_name == null ? "" : bean.goods_name);
                holder.ivOnoff.setImageResource(R.mipmap.coupon_arrow_down);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(bean.goods_name == null ? "" : bean.goods_name);
                sb.append("\n\n");
                sb.append(infoStr);
                holder.tvInfo.setText(sb.toString());
                holder.ivOnoff.setImageResource(R.mipmap.coupon_arrow_up);
            }
        } else {
            holder.tvInfo.setText(bean.goods_name == null ? "" : bean.goods_name);
            holder.ivOnoff.setVisibility(View.GONE);
        }
    }

    /**
     * 选中优惠券
     *
     * @param coupons
     * @param position
     */
    private void selectCoupon(List<CouponBean> coupons, int position) {
        // The totals are reset first because getCurrentSelectedCouponNumAndPrice adds onto them.
        // The steps run in a fixed order: choose the mode, set availability by kind, toggle the
        // tapped row, recount, limit by price, then limit by count.
        couponHaveSelectedNumber = 0;
        couponHaveSelectedPrice = 0;
        setCouponSelectedStates(coupons, position);
        changeCouponStates(coupons);
        changeCurrentCouponStates(coupons, position);
        getCurrentSelectedCouponNumAndPrice(coupons);
        changeDataBySelectedPrice(coupons, position);
        changeDataBySelectedNumber(coupons);

        // A full refresh is needed because the steps can change availability on any row, not only
        // the tapped one.
        notifyDataSetChanged();
    }

    /**
     * 设置主动选中优惠券的选中状态
     */
    private void setCouponSelectedStates(List<CouponBean> coupons, int position) {
        // The mode is chosen only while nothing is selected: a virtual coupon allows up to the
        // preference limit (5 if 0 or less), any other coupon allows one.
        if (vitrlSelected == 0) {
            if (coupons.get(position).is_virtual_coupon) {
                //如果选中的是虚拟券
                vitrlSelected = 1;
                //赋值优惠券可用的最大值
                couponNum = PreferenceUtil.getInt("coupon_select_num");
                if (couponNum <= 0) {
                    couponNum = MAX_COUPON_NUME;
                }

            } else {
                vitrlSelected = 2;
                couponNum = 1;
            }
        }
    }

    /**
     * 改变所有优惠券的可用状态
     */
    private void changeCouponStates(List<CouponBean> coupons) {
        // In each mode, coupons of the other kind become unavailable and coupons of the same kind
        // become available again, which clears earlier price and count limits before they are
        // applied again.
        if (vitrlSelected == 1) {
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).is_virtual_coupon) {
                    coupons.get(i).tempAvaliable = true;
                } else {
                    coupons.get(i).tempAvaliable = false;
                }
            }
        }
        if (vitrlSelected == 2) {
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).is_virtual_coupon) {
                    coupons.get(i).tempAvaliable = false;
                } else {
                    coupons.get(i).tempAvaliable = true;
                }
            }
        }
    }

    /**
     * 改变选中的优惠券状态
     */
    private void changeCurrentCouponStates(List<CouponBean> coupons, int position) {
        // 给列表的选中项赋值
        for (int i = 0; i < coupons.size(); i++) {
            // A coupon that is not virtual stands alone: every other row is cleared first. Virtual
            // coupons add up (limited below by count and price). A second tap deselects a coupon.
            if (i != position && vitrlSelected != 1) {
                coupons.get(i).setIs_selected("0");
            }
        }
        // Any value other than "0", null included, becomes "0", so a second tap on a selected
        // coupon deselects it.
        if ("0".equals(coupons.get(position).getIs_selected())) {
            coupons.get(position).setIs_selected("1");
        } else {
            coupons.get(position).setIs_selected("0");
        }
    }


    /**
     * 获取当前已经选中的优惠券张数和可抵扣的总价格
     */
    private void getCurrentSelectedCouponNumAndPrice(List<CouponBean> coupons) {
        // 无论选按钮状态怎样变化，都要重新计算一次已选课程价格和张数
        for (int i = 0; i < coupons.size(); i++) {
            // A discount that is not an integer (such as "12.5") throws in parseInt; that coupon
            // is still counted but adds nothing to the price total.
            if (coupons.get(i).getIs_selected().equals("1")) {
                // 统计已经选择的优惠券的张数
                couponHaveSelectedNumber++;
                // 累加已经选择的优惠券的金额
                try {
                    couponHaveSelectedPrice = couponHaveSelectedPrice + Integer.parseInt(coupons.get(i).getDiscount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // When the last selection is removed, the mode goes back to 0 and every coupon becomes
        // available, so the next tap chooses the mode again.
        if (couponHaveSelectedNumber == 0) {
            vitrlSelected = 0;
            for (int i = 0; i < coupons.size(); i++) {
                coupons.get(i).tempAvaliable = true;
            }
        }
    }

    /**
     * 根据优惠券的价格，改变优惠券列表的数据
     */
    private void changeDataBySelectedPrice(List<CouponBean> coupons, int position) {
        // Only the virtual mode allows several coupons, so only it needs the price check. Example:
        // classPrice 100, miniPrice 0, 60 already selected, so canUsedPrice is 40. An unselected
        // coupon of 30 stays usable (total 90); one of 40 is disabled because the total reaches
        // 100; one of 50 is disabled because it is more than 40.
        if (vitrlSelected == 1) {
            int tempPrice = couponHaveSelectedPrice;
            int canUsedPrice = classPrice - tempPrice - miniPrice;//表单尾款金额-已选优惠券金额(总)-最小支付金额 = 可以再使用的优惠券金额最大值
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).tempAvaliable && coupons.get(i).getIs_selected().equals("0")) {
                    try {
                        int thisCouponPrice = Integer.parseInt(coupons.get(i).getDiscount());//现在优惠券的金额
                        tempPrice += thisCouponPrice;//暂存现在金额
                        // The tapped position is exempt, so a coupon that was just deselected
                        // stays usable.
                        if ((canUsedPrice < thisCouponPrice || tempPrice >= classPrice) && i != position) {
                            //判断当前优惠券是否有资格使用
                            coupons.get(i).tempAvaliable = false;
                        }
                        // The running total is reset after each coupon, so each one is tested
                        // alone against the current selection, not together with the others.
                        tempPrice = couponHaveSelectedPrice;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 根据优惠券的张数
     */
    private void changeDataBySelectedNumber(List<CouponBean> coupons) {
        // Once the limit is reached, all unselected rows are disabled. The toast shows only for
        // the virtual limit, not for the one-coupon non-virtual case.
        if (couponHaveSelectedNumber == couponNum) {
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).getIs_selected().equals("0")) {
                    coupons.get(i).tempAvaliable = false;
                }
            }
            if (vitrlSelected == 1) {
                ToastUtil.show(mContext, mContext.getString(R.string.max_coupon));
            }
        }
    }


    /**
     * Each field is filled by CouponListAdapter$ViewHolder_ViewBinding, which ButterKnife.bind
     * finds for this holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_coupon_title)
        TextView tvTitle;
        @BindView(R.id.tv_coupon_time)
        TextView tvTime;
        @BindView(R.id.iv_coupon_type)
        TextView ivType;
        @BindView(R.id.tv_ymb)
        TextView tvRmb;
        @BindView(R.id.tv_coupon_count)
        TextView tvCount;
        @BindView(R.id.tv_coupon_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_detail_info)
        TextView tvInfo;
        @BindView(R.id.iv_coupon_detail_onoff)
        ImageView ivOnoff;
        @BindView(R.id.rl_coupon_top)
        RelativeLayout rlTop;
        @BindView(R.id.tv_full_count)
        TextView tvFullCount;
        @BindView(R.id.iv_coupon_check)
        ImageView ivCheck;
        @BindView(R.id.iv_coupon_useless)
        ImageView ivUseless;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must refresh the view.
     */
    public void setmCoupon(List<CouponBean> beans) {
        list = beans;
    }

    /**
     * Lets the caller set the selection mode; 0 lets the next tap choose between virtual and
     * non-virtual.
     */
    public void setVitrlSelected(int vitrlSelected) {
        this.vitrlSelected = vitrlSelected;
    }

    public int getVitrlSelected() {
        return vitrlSelected;
    }

    /**
     * Must be set before selection starts on the order page, because the price check reads it.
     */
    public void setClassPrice(int classPrice) {
        this.classPrice = classPrice;
    }



}
