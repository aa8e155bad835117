/*
 * Binds rows of an order list in one of two modes, chosen by the type field. Mode 0 shows the
 * classes of an order being confirmed, with optional coupon and registration-coupon rows. Any
 * other mode shows the classes of an unpaid order set through addAll. Both modes share one row
 * layout and holder: onBindViewHolder picks the data list by mode, hands the class to
 * ClassInfoStages, and then calls setRegistrationFee to lay out the fee block for that mode.
 * getItemCount reads the same list the binder uses, and callers set the coupon flags and listeners
 * before rows are bound.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderWaitResult;
import com.elbevio.america.activity.mvp.selectcourse.widget.RegistrationFeeView;
import com.elbevio.america.activity.mvp.usercenter.listener.NoDoubleClickListener;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.RegistryFee;
import com.elbevio.america.activity.mvp.widget.ClassInfoStages;
import com.elbevio.america.activity.utils.IntentUtil;
import com.elbevio.america.activity.utils.ValueMap;

import java.util.List;

public class ComfirmOrderItemAdapter extends RecyclerView.Adapter<ComfirmOrderItemAdapter.ComfrimOrderItemViewHolder> {
    /**
     * Rows for mode 0. The one-argument constructor leaves this null, so an adapter built that way
     * must be switched to a non-zero type through addAll before getItemCount runs.
     */
    List<CreateOrderResult.PromotGroupsBean.ClassesBean> mClassesBeanList;
    private Context mContext;
    /**
     * Rows for non-zero modes, set only by addAll.
     */
    private List<OrderWaitResult.ClassInfosBean> orderWaitResult;
    /**
     * Selects both the data list and the styling: 0 means confirm-order rows, and any other value
     * means unpaid-order rows.
     */
    private int type = 0;
    private ICouponListener mICouponListener;
    /**
     * Show flags for the two coupon rows, read on each mode-0 bind from the confirm-order source.
     * Both are false until hasCoupon sets them.
     */
    private boolean mHasRegistCoupon = false;
    private boolean mHasCoupon = false;
    private ConfrimOrderAdapter.OnWaitItemClick onWaitItemClick;
    /**
     * Compared with ValueMap.PayFromWhere.CONFIRM_ORDER in mode 0; it must be non-null there
     * because equals is called on it.
     */
    private String fromWhereType;

    public interface ICouponListener {
        /**
         * 优惠券点击
         * @param position 当前位置
         * @param couponType 优惠券类型 1 普通优惠券 2 报名费优惠券
         */
        void clickListener(int position, int couponType);
    }

    public ComfirmOrderItemAdapter(Context context) {
        this.mContext = context;
    }

    public ComfirmOrderItemAdapter(Context context, String fromWhereType, List<CreateOrderResult.PromotGroupsBean.ClassesBean> classesBeanList, ICouponListener iCouponListener) {
        this.mContext = context;
        this.mClassesBeanList = classesBeanList;
        this.mICouponListener = iCouponListener;
        this.fromWhereType = fromWhereType;
    }

    @Override
    public ComfrimOrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to parent itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.py_item_confrim_order, parent, false);
        return new ComfrimOrderItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ComfrimOrderItemViewHolder holder, int position) {
        if(type == 0){
            // 确认订单的
            final CreateOrderResult.PromotGroupsBean.ClassesBean classesBean = mClassesBeanList.get(position);
            holder.classInfoStages.bindData(classesBean);

            // Only the confirm-order source gets active coupon rows. Every other source hides
            // them, removes their click listeners and greys them out, so a recycled holder carries
            // none of that state over from an earlier bind.
            if (fromWhereType.equals(ValueMap.PayFromWhere.CONFIRM_ORDER)) {
                holder.rlUseCoupon.setVisibility(mHasCoupon ? View.VISIBLE : View.GONE);
                holder.rlRegistCoupon.setVisibility(mHasRegistCoupon ? View.VISIBLE : View.GONE);

                // The label offers to change the coupon when this class already has coupons, and
                // to choose one otherwise.
                if (!ListUtils.isEmpty(classesBean.getCoupons())) {
                    holder.mTvCoupon.setText(mContext.getResources().getString(R.string.change_use_coupon));
                } else {
                    holder.mTvCoupon.setText(mContext.getResources().getString(R.string.go_use_coupon));
                }
                holder.mTvCoupon.setTextColor(mContext.getResources().getColor(R.color.COLOR_FA4250));
                holder.ivBack.setBackgroundResource(R.mipmap.dynamic_arrow_red);

                // NoDoubleClickListener filters repeated taps. The position reported with
                // couponType 1 is the one captured at this bind.
                holder.rlUseCoupon.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        //点击了优惠券
                        if (null != mICouponListener) {
                            mICouponListener.clickListener(position, 1);
                        }
                    }
                });

                // 关联优惠券
                if (!ListUtils.isEmpty(classesBean.registryCoupons)) {
                    holder.mTvRegistCoupon.setText(mContext.getResources().getString(R.string.change_use_coupon));
                } else {
                    holder.mTvRegistCoupon.setText(mContext.getResources().getString(R.string.go_use_coupon));
                }
                holder.mTvRegistCoupon.setTextColor(mContext.getResources().getColor(R.color.COLOR_FA4250));
                holder.ivRegistBack.setBackgroundResource(R.mipmap.dynamic_arrow_red);
                // Same flow for the registration-fee coupon, reported as couponType 2.
                holder.rlRegistCoupon.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        //点击了关联报名优惠券
                        if (null != mICouponListener) {
                            mICouponListener.clickListener(position, 2);
                        }
                    }
                });
            } else {
                holder.rlUseCoupon.setVisibility(View.GONE);
                holder.rlUseCoupon.setOnClickListener(null);
                holder.mTvCoupon.setTextColor(mContext.getResources().getColor(R.color.COLOR_A1A5BB));
                holder.ivBack.setBackgroundResource(R.mipmap.dynamic_arrow_dis);

                holder.rlRegistCoupon.setVisibility(View.GONE);
                holder.rlRegistCoupon.setOnClickListener(null);
                holder.mTvRegistCoupon.setTextColor(mContext.getResources().getColor(R.color.COLOR_A1A5BB));
                holder.ivRegistBack.setBackgroundResource(R.mipmap.dynamic_arrow_dis);
            }

            // Opens the detail page for the class at this row's bind-time position, passing its
            // class id, course id, class type and claBizType.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    //跳转课程详情
                    CreateOrderResult.PromotGroupsBean.ClassesBean bean = mClassesBeanList.get(position);
                    String classId = bean.getClassId();
                    String courseId = bean.getCourseId();
                    int classType = bean.getClassType();
                    IntentUtil.toPYDetial(mContext, classId, courseId, classType, bean.claBizType, true,"购课单");
                }
            });
            // The fee block is set up last in both modes, so its margin and divider match the
            // current mode.
            setRegistrationFee(holder, classesBean.registryFee);
        }else{
            // Coupon rows are hidden unconditionally in this mode.
            holder.rlUseCoupon.setVisibility(View.GONE);
            holder.rlRegistCoupon.setVisibility(View.GONE);

            // 待支付的课程的
            OrderWaitResult.ClassInfosBean classInfosBean = orderWaitResult.get(position);
            holder.classInfoStages.bindData(classInfosBean);
            // A tap anywhere on an unpaid row only notifies onWaitItemClick, and does nothing
            // while that listener is unset.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onWaitItemClick != null) onWaitItemClick.onWaitItemClick();
                }
            });
            setRegistrationFee(holder, classInfosBean.registryFee);
        }
    }

    /**
     * Shows the fee view only when a fee is present, then sets its spacing by mode. Mode 0 gets a
     * 10dp top margin and a hidden divider line; other modes get no margin and a visible line.
     * Fresh layout params are built on every call, so a recycled holder never keeps the other
     * mode's margin.
     */
    private void setRegistrationFee(ComfrimOrderItemViewHolder holder, RegistryFee registryFee) {
        if (registryFee != null) {
            holder.registrationFeeView.setVisibility(View.VISIBLE);
            holder.registrationFeeView.setRegistryFee(registryFee);
        } else {
            holder.registrationFeeView.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (type == 0) {
            // dp2px converts density-independent pixels to screen pixels; for example, 10dp
            // becomes 30px at density 3.0.
            layoutParams.topMargin = DensityUtil.dp2px(10f);
            holder.registrationFeeView.setLayoutParams(layoutParams);
            holder.viewLine.setVisibility(View.GONE);
        } else {
            layoutParams.topMargin = DensityUtil.dp2px(0f);
            holder.registrationFeeView.setLayoutParams(layoutParams);
            holder.viewLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Counts whichever list matches the current type, so the list for that mode must be
        // non-null.
        return type == 0 ? mClassesBeanList.size() : orderWaitResult.size();
    }

    /**
     * Replaces the unpaid-order list reference and the mode together. Nothing here notifies the
     * RecyclerView, so the caller refreshes it after calling this.
     */
    public void addAll(List<OrderWaitResult.ClassInfosBean> orderWaitResult, int type) {
        this.orderWaitResult = orderWaitResult;
        this.type = type;
    }

    /**
     * Row holder. ButterKnife.bind fills the annotated fields through the matching binder, which
     * throws if the row layout lacks any of these ids.
     */
    public class ComfrimOrderItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.stagesInfoStages)
        ClassInfoStages classInfoStages;
        @BindView(R.id.tv_coupon)
        TextView mTvCoupon;
        @BindView(R.id.tv_back)
        ImageView ivBack;
        @BindView(R.id.rl_use_coupon)
        RelativeLayout rlUseCoupon;
        @BindView(R.id.rfv_registration_fee)
        RegistrationFeeView registrationFeeView;
        @BindView(R.id.view_registration_fee_line)
        View viewLine;
        @BindView(R.id.rl_regist_coupon)
        RelativeLayout rlRegistCoupon;
        @BindView(R.id.tv_regist_coupon)
        TextView mTvRegistCoupon;
        @BindView(R.id.tv_regist_back)
        ImageView ivRegistBack;

        public ComfrimOrderItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets the show flags for the two coupon rows. The first argument is the registration-fee
     * coupon flag and the second is the regular coupon flag. Rows already bound keep their
     * visibility until they are bound again.
     */
    public void hasCoupon(boolean registrationFee, boolean coupon) {
        this.mHasRegistCoupon = registrationFee;
        this.mHasCoupon = coupon;
    }

    /**
     * Uses ConfrimOrderAdapter's callback type for taps on unpaid-order rows; passing null
     * disables the tap.
     */
    public void setOnWaitItemClick(ConfrimOrderAdapter.OnWaitItemClick onWaitItemClick) {
        this.onWaitItemClick = onWaitItemClick;
    }
}
