/*
 * Shows a list of PayChannel entries as selectable rows, and each entry's checked flag records
 * which one is chosen. The constructor preselects a default. onBindViewHolder draws the icon,
 * texts and check mark from the flags. A row click moves the single checked flag, tells the
 * listener and redraws every row. getChoosePayChannel and getCheckedItemTitle read the choice back
 * from the same flags, so no separate selection index exists.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.PayChannel;
import com.elbevio.america.activity.utils.ValueMap;

import java.util.List;

public class PayChannelAdapter extends RecyclerView.Adapter<PayChannelAdapter.ViewHolder> {

    private List<PayChannel> payChannels;
    private final Context context;
    private OnPayChannelChangeListener listener;


    /**
     * payChannels must be non-null here, because checkFirstCheck iterates it at once.
     */
    public PayChannelAdapter(Activity context, List<PayChannel> payChannels) {
        this.context = context;
        this.payChannels = payChannels;
        checkFirstCheck();
    }

    /**
     * Walks the list in order, checks the first entry whose id equals any of the four constants,
     * then stops. List order decides, not the order of the if chain: if the second entry matches
     * the third constant and the fourth matches the first, only the second is checked. If nothing
     * matches, nothing is checked, and other entries' flags are left as they came.
     */
    private void checkFirstCheck() {
        for (PayChannel payChannel : payChannels) {
            if (payChannel.getPayTypeId() == ValueMap.PaymentChannel.payment_channel_yinlianzhongxin) {
                payChannel.setChecked(true);
                break;
            } else if (payChannel.getPayTypeId() == ValueMap.PaymentChannel.payment_channel_cmb) {
                payChannel.setChecked(true);
                break;
            } else if (payChannel.getPayTypeId() == ValueMap.PaymentChannel.payment_channel_alipay) {
                payChannel.setChecked(true);
                break;
            } else if (payChannel.getPayTypeId() == ValueMap.PaymentChannel.payment_channel_paypal) {
                payChannel.setChecked(true);
                break;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.xes_item_comfirm_order_pay_channel, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Hides the divider on the last row only; the else branch restores it because a recycled
        // holder keeps its previous visibility.
        if (position == payChannels.size() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        final PayChannel payChannel = payChannels.get(position);
        // Unchecked rows get a transparent background, so a recycled holder drops a stale check
        // mark.
        if (payChannel.isChecked()) {
            payChannel.setChecked(true);
            viewHolder.ivCheckPay.setBackgroundResource(R.mipmap.rdp_checked);
        } else {
            payChannel.setChecked(false);
            viewHolder.ivCheckPay.setBackgroundResource(R.color.transparent);
        }

        // The description and promotion lines collapse with GONE when their text is null or empty,
        // so the row shrinks instead of leaving blank space.
        if (!TextUtils.isEmpty(payChannel.describeText)) {
            viewHolder.tvPayChannleDesc.setVisibility(View.VISIBLE);
            viewHolder.tvPayChannleDesc.setText(payChannel.describeText);
        } else {
            viewHolder.tvPayChannleDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(payChannel.getPromotionText())) {
            viewHolder.tvPayChannleProtion.setVisibility(View.VISIBLE);
            viewHolder.tvPayChannleProtion.setText(payChannel.getPromotionText());
        } else {
            viewHolder.tvPayChannleProtion.setVisibility(View.GONE);
        }

        // 按支付方式 id 选择图标
        switch (payChannel.getPayTypeId()) {
            // Ids not listed in this switch leave the icon background as the holder last had it.
            case 103:
                viewHolder.ivPayIcon.setBackgroundResource(R.mipmap.weixin_pay);
                break;
            case 100:
            case 17:
                viewHolder.ivPayIcon.setBackgroundResource(R.mipmap.yinlian_icon);
                break;
            case 105:
            case 14:
                viewHolder.ivPayIcon.setBackgroundResource(R.mipmap.alipay_icon);
                break;
            case 20:
                viewHolder.ivPayIcon.setBackgroundResource(R.mipmap.cmb);
                break;
            case 108:
                // Only id 108 replaces the icon's layout params, with wrap-content, vertically
                // centred ones; no other case resets them, so a recycled holder keeps these params
                // afterwards.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                viewHolder.ivPayIcon.setLayoutParams(layoutParams);
                viewHolder.ivPayIcon.setBackgroundResource(R.mipmap.visa_pay);
                break;
            case 109:
                viewHolder.ivPayIcon.setBackgroundResource(R.drawable.bg_paypal_pay);
                break;
        }
        viewHolder.tvPayChannleName.setText(payChannel.getPayTypeName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first leaves exactly this entry checked. The listener gets
                // the bind-time position, and notifyDataSetChanged rebinds all rows so the old
                // mark disappears.
                setAllNotCheck();
                payChannel.setChecked(true);
                if (listener != null) {
                    listener.payChannelChange(position);
                }
                notifyDataSetChanged();

            }
        });

    }

    private void setAllNotCheck() {
        for (int i = 0; i < payChannels.size(); i++) {
            payChannels.get(i).setChecked(false);
        }
    }

    /**
     * 获取选中的支付方式
     */
    public int getChoosePayChannel() {
        // Returns payment_type_zeroPay when the list is null or empty, when no entry is checked,
        // or when checked entries have ids outside the switch, since an unmatched id lets the loop
        // continue.
        int payType = ValueMap.PaymentType.payment_type_zeroPay;
        if (payChannels == null || payChannels.size() == 0) return payType;
        for (PayChannel payChannel : payChannels) {
            if (payChannel.isChecked()) {
                // Ids 103, 100, 105, 108 and 109 map to PaymentChannel constants, while 17, 14 and
                // 20 map to PaymentType constants; e.g. a checked entry with id 105 returns
                // payment_channel_alipay_trade.
                switch (payChannel.getPayTypeId()) {
                    case 103:
                        return ValueMap.PaymentChannel.payment_channel_weixin;
                    case 100:
                        return ValueMap.PaymentChannel.payment_channel_yinlianzhongxin;
                    case 105:
                        return ValueMap.PaymentChannel.payment_channel_alipay_trade;
                    case 108:
                        return ValueMap.PaymentChannel.payment_channel_visa;
                    case 109:
                        return ValueMap.PaymentChannel.payment_channel_paypal;
                    case 17:
                        return ValueMap.PaymentType.payment_type_yinlian;
                    case 14:
                        return ValueMap.PaymentType.payment_type_aliPay;
                    case 20:
                        return ValueMap.PaymentType.payment_type_cmb;
                }
            }
        }
        return payType;
    }

    /**
     * @return 获取选中的名字
     */
    public String getCheckedItemTitle() {
        // Returns the name of the first checked entry in list order, or an empty string when none
        // is checked. payChannels must be non-null here.
        for (PayChannel payChannel : payChannels) {
            if (payChannel.isChecked()) {
                return payChannel.getPayTypeName();
            }
        }
        return "";
    }

    public void setOnPayChannelChangeListener(OnPayChannelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return payChannels == null ? 0 : payChannels.size();
    }

    /**
     * 替换数据源
     *
     * @param payChannels
     */
    public void addAll(List<PayChannel> payChannels) {
        // Only swaps the reference: nothing is redrawn and no default is preselected. The caller
        // must refresh the view, and the checked flags come from the new items as they are.
        this.payChannels = payChannels;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pay_icon)
        ImageView ivPayIcon;
        @BindView(R.id.tv_pay_channle_name)
        TextView tvPayChannleName;
        @BindView(R.id.iv_check_pay)
        ImageView ivCheckPay;
        @BindView(R.id.v_line)
        View line;
        @BindView(R.id.tv_pay_channle_promotion)
        TextView tvPayChannleProtion;
        @BindView(R.id.tv_pay_channle_desc)
        TextView tvPayChannleDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPayChannelChangeListener {
        /**
         * Receives the adapter position of the clicked row after the flags are updated but before
         * the rows are redrawn.
         */
        void payChannelChange(int position);
    }

}
