/*
 * Feeds a RecyclerView with order rows, each built from an OrderRefundResult and shown in one of
 * two modes chosen by payType. onCreateViewHolder inflates the shared row layout, and the holder
 * binds its views. onBindViewHolder fills the class summary, sets the paid-order or refund-order
 * widgets according to payType, and then attaches the refund, guide and refund-schedule click
 * handlers. Refund taps are passed to the listeners as the row's position, leaving the refund work
 * to the caller. showRewardView does not refresh the list, so callers set the mode before loading
 * data with refreshData or addAll, which both notify.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderRefundResult;
import com.elbevio.america.activity.mvp.selectcourse.widget.RegistrationFeeView;
import com.elbevio.america.activity.mvp.usercenter.view.OrderPayActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PayHistoryActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.widget.ClassInfoStages;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Backing list, created empty in the constructor and owned by the adapter. refreshData and
     * addAll copy items into it rather than keeping the caller's list.
     */
    private List<OrderRefundResult> arrayList;
    /**
     * Display mode, compared with OrderPayActivity.PAY and OrderPayActivity.REFUND. It starts at 0
     * and changes only through showRewardView. If it matches neither constant, only the click
     * listeners at the end of onBindViewHolder are attached.
     */
    private int payType = 0;

    private OnRefundListener onRefundListener;
    private OnRefundScheduleListener onRefundScheduleListener;

    public OrderAdapter(Context mContext) {
        this.mContext = mContext;
        arrayList = new ArrayList<>();
    }

    @Override
    public OrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself, while the parent
        // still supplies the layout params.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_multiplex_order, parent, false);
        return new OrderAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(OrderAdapter.ViewHolder holder, final int position) {
        final OrderRefundResult orderResult = arrayList.get(position);
        holder.classInfoStages.bindData(orderResult);

        // The row click reads the order again at the position captured at bind time. For an order
        // whose Bussion_id is "1", the type string is parsed as an int, so a type of "2" reaches
        // the detail page as 2, along with the class and course ids.
        holder.itemView.setOnClickListener(view -> {
            final OrderRefundResult zkOrderResult = arrayList.get(position);
            String claId = zkOrderResult.getClass_id();
            String courseId = zkOrderResult.getCourse_id();
            String typeName = zkOrderResult.getType();
            String grade = zkOrderResult.getGrade();
            // Only orders with business id "1" open the course detail page
            if (zkOrderResult.getBussion_id().equals("1")) {
                IntentUtil.toPYDetial(mContext, claId, courseId, Integer.parseInt(typeName), zkOrderResult.claBizType, true, "");
            }
        });


        // In pay mode, Bussion_id picks the refund button style. "1" defers to the If_refund flag,
        // and any other value gets the grey style.
        String statue = orderResult.getBussion_id();
        if (payType == OrderPayActivity.PAY) {
            holder.rlRefurd.setVisibility(View.VISIBLE);
            // Is_given 0 shows the refund button. Any other value hides it with INVISIBLE, which
            // keeps its space, and shows Refund_tip instead.
            if (orderResult.getIs_given() == 0) {
                holder.tvRefundClassDes.setVisibility(View.GONE);
                holder.btnRefund.setVisibility(View.VISIBLE);
                //网课显示开课了解说明
                holder.btnHowToTeach.setVisibility(String.valueOf(1).equals(orderResult.getType()) ? View.VISIBLE : View.GONE);
                holder.mBtnPayRecrod.setVisibility(View.INVISIBLE);
            } else {
                holder.tvRefundClassDes.setVisibility(View.VISIBLE);
                holder.tvRefundClassDes.setText(orderResult.getRefund_tip());
                holder.btnRefund.setVisibility(View.INVISIBLE);
                holder.btnHowToTeach.setVisibility(View.GONE);
                holder.mBtnPayRecrod.setVisibility(View.INVISIBLE);
            }
            String finaCreateDate = orderResult.getFina_create_date();

            // TextUtils.isEmpty treats null and "" alike, so either one hides the class time row.
            if (!TextUtils.isEmpty(finaCreateDate)) {
                holder.rlClassTimeTitle.setVisibility(View.VISIBLE);
                holder.tvLeftTime.setText(finaCreateDate);
            } else {
                holder.rlClassTimeTitle.setVisibility(View.GONE);
            }
            if (statue.equals("1")) {
                //是否支持退款（0 不能直接退 1 可以直接退）
                if (orderResult.getIf_refund().equals("0")) {
                    // The grey style changes only the look. The refund click listener below is
                    // attached whatever If_refund says.
                    holder.btnRefund.setBackgroundResource(R.drawable.shape_grey_unfill_cancel);
                    holder.btnRefund.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_626B80));
                } else {
                    holder.btnRefund.setBackgroundResource(R.drawable.shape_blue_unfill);
                    holder.btnRefund.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_1082FF));
                }
            } else {
                holder.btnRefund.setBackgroundResource(R.drawable.shape_grey_unfill_cancel);
                holder.btnRefund.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_626B80));
            }
            holder.mBtnPayRecrod.setOnClickListener(v -> {
                PayHistoryActivity.start(mContext, orderResult.getReg_id());
            });

            // 如果报名费不为空
            if (orderResult.registryFee != null) {
                // The fee container's click listener is removed before the container is shown, so
                // a tap on it runs no handler here.
                holder.registrationFeeContainerView.setOnClickListener(null);
                holder.registrationFeeContainerView.setVisibility(View.VISIBLE);
                holder.registrationFeeView.setRegistryFee(orderResult.registryFee);

                // The fee time and tips come from the nested registryFee object, not from the
                // order's own date and tip fields.
                holder.tvRegistrationFeeTime.setText(orderResult.registryFee.fina_create_date);
                holder.tvRegistrationFeeTips.setText(orderResult.registryFee.tips);
            } else {
                holder.registrationFeeContainerView.setVisibility(View.GONE);
            }

        } else if (payType == OrderPayActivity.REFUND) {
            holder.rlRefundSchedule.setVisibility(View.VISIBLE);
            // If_show_refund_schedule "1" shows the schedule button. Any other value shows the
            // already-refunded label instead.
            if (orderResult.getIf_show_refund_schedule().equals("1")) {
                holder.btnRefundSchedule.setVisibility(View.VISIBLE);
                holder.tvAlreadyRefund.setVisibility(View.GONE);
            } else {
                holder.btnRefundSchedule.setVisibility(View.GONE);
                holder.tvAlreadyRefund.setVisibility(View.VISIBLE);
            }

            if (orderResult.registryFee != null) {
                // Replaces the fee time row's layout params with full width and a height of 10 dp,
                // converted to pixels by DensityUtil.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(10));
                holder.rlRegistrationFeeTime.setLayoutParams(param);

                holder.registrationFeeContainerView.setVisibility(View.VISIBLE);
                holder.registrationFeeContainerView.setOnClickListener(null);
                holder.registrationFeeView.setRegistryFee(orderResult.registryFee);

                holder.btnRegistrationRefundDetail.setVisibility(View.VISIBLE);
                // Reports the bound position through onRegisterRefund. Nothing happens if no
                // schedule listener has been set.
                holder.btnRegistrationRefundDetail.setOnClickListener(v -> {
                    if (onRefundScheduleListener != null) {
                        onRefundScheduleListener.onRegisterRefund(position);
                    }
                });
            } else {
                holder.registrationFeeContainerView.setVisibility(View.GONE);
            }
        }

        // These three listeners are attached in every mode, after the mode branches. Refund taps
        // reach a listener only if one has been set.
        holder.btnRefund.setOnClickListener(v -> {
            if (onRefundListener != null) {
                onRefundListener.onRefund(position);
            }
        });
        holder.btnHowToTeach.setOnClickListener(v -> {
            // Opens a fixed guide page in the app's web view, the same page for every order.
            AppWebViewActivity.startWebView(mContext, "", "https://m.learning.example/course/guide");
        });
        holder.btnRefundSchedule.setOnClickListener(v -> {
            if (onRefundScheduleListener != null) {
                onRefundScheduleListener.onRefund(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns the number of held orders, so an empty list gives 0 rows.
        return arrayList != null ? arrayList.size() : 0;
    }

    /**
     * Appends after the current rows, so 20 held plus 10 new gives 30, then redraws the whole
     * list.
     */
    public void addAll(List<OrderRefundResult> data) {
        arrayList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so passing an empty list leaves the view with no rows. The caller's list is
     * copied, so changing it afterwards does not affect the adapter.
     */
    public void refreshData(List<OrderRefundResult> data) {
        arrayList.clear();
        arrayList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. Changing it changes the rows without notifying
     * the RecyclerView.
     */
    public List<OrderRefundResult> getAllData() {
        return arrayList;
    }

    /**
     * Stores the mode only. Rows that are already bound keep their look until the next notify.
     */
    public void showRewardView(int type) {
        this.payType = type;
    }

    public void setOnRefundListener(OnRefundListener onRefundListener) {
        this.onRefundListener = onRefundListener;
    }

    /**
     * Row holder whose fields ButterKnife.bind fills in the constructor, matching each field to
     * the view with its annotated id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fina_payprice)
        TextView finaPayPrice;
        @BindView(R.id.btn_refund)
        Button btnRefund;

        @BindView(R.id.btn_how_to_teach)
        Button btnHowToTeach;

        @BindView(R.id.rl_class_time_title)
        RelativeLayout rlClassTimeTitle;

        @BindView(R.id.rl_refund)
        RelativeLayout rlRefurd;

        @BindView(R.id.tv_left_time)
        TextView tvLeftTime;
        @BindView(R.id.rl_refund_schedule)
        RelativeLayout rlRefundSchedule;
        @BindView(R.id.btn_refund_schedule)
        Button btnRefundSchedule;
        @BindView(R.id.tv_already_refund)
        TextView tvAlreadyRefund;
        @BindView(R.id.tv_refund_class_des)
        TextView tvRefundClassDes;

        @BindView(R.id.stagesInfoStages)
        ClassInfoStages classInfoStages;

        @BindView(R.id.btn_pay_recrod)
        Button mBtnPayRecrod;

        @BindView(R.id.layout_registration_fee_container)
        View registrationFeeContainerView;
        @BindView(R.id.rfv_paid_registration_free)
        RegistrationFeeView registrationFeeView;
        @BindView(R.id.tv_registration_fee_left_time)
        TextView tvRegistrationFeeTime;
        @BindView(R.id.tv_paid_registration_tips)
        TextView tvRegistrationFeeTips;
        @BindView(R.id.btn_registration_refund_detail)
        Button btnRegistrationRefundDetail;
        @BindView(R.id.rl_registration_fee_time_title)
        RelativeLayout rlRegistrationFeeTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bound position when a row's refund button is tapped.
     */
    public interface OnRefundListener {
        void onRefund(int position);
    }

    /**
     * onRefund is called from the refund schedule button, and onRegisterRefund from the
     * registration fee refund detail button. Each receives the bound position.
     */
    public interface OnRefundScheduleListener {
        void onRefund(int position);

        void onRegisterRefund(int position);
    }

    public void setOnRefundScheduleListener(OnRefundScheduleListener onRefundScheduleListener) {
        this.onRefundScheduleListener = onRefundScheduleListener;
    }
}
