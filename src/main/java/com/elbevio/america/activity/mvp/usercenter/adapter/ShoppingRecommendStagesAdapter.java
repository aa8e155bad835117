/*
 * Lists the payment stages of one ClassInfoBean in a RecyclerView. At construction initCartData
 * splits the stages into a payable list and a non-payable list. All payable stages share one
 * checkable first row (view type 2), and each non-payable stage gets its own greyed row (type 1).
 * getItemCount, getItemViewType and onBindViewHolder all read the two lists and shift positions by
 * one when the shared row exists. The check box on the shared row flips the bean's selected flag
 * and notifies a ShopStageCheckListener, and taps on any row body go to a
 * ShopStageOnClickListener.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.common.utils.DateUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.ClassInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingRecommendStagesAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate layouts and to resolve colours and strings for the adapter's whole lifetime.
     */
    private Context context;
    /**
     * Supplies the stages and the bean-level flags that decide payability; the shared row's check
     * box also changes its selected flag, so the caller's bean is modified in place.
     */
    private ClassInfoBean classInfoBean;
    /*能够支付的分期*/
    private List<ClassInfoBean.Stages> ablePayStagesList;
    /*不能够支付的分期*/
    private List<ClassInfoBean.Stages> disablePayStagesList;
    //分期选中项的监听
    private ShopStageCheckListener shopStageCheckListener;
    /**
     * Called after the shared row's check box has flipped and saved the selection; it gets no
     * arguments, so the listener must read the new state from the bean.
     */
    public interface ShopStageCheckListener {
        void onItemChecked();
    }

    //分期每一项的监听
    private ShopStageOnClickListener shopStageOnClickListener;
    /**
     * Called when the body of any row is tapped; it gets no position or stage, so every row
     * reports the same event.
     */
    public interface ShopStageOnClickListener {
        void onItemClick();
    }

    /**
     * 0 shows the check box, any other value hides it
     */
    private int mode = 0;

    /**
     * The lists are built once here; a null bean or empty stages leaves both empty, and
     * getItemCount then returns 0.
     */
    public ShoppingRecommendStagesAdapter(Context context, ClassInfoBean classInfoBean, int mode) {
        this.context = context;
        this.classInfoBean = classInfoBean;
        this.mode = mode;
        initCartData();
    }

    /**
     * May be set after construction, since the click handler reads the field when the tap happens;
     * null makes the check only update the bean and image.
     */
    public void setShopStageCheckListener(ShopStageCheckListener listener) {
        this.shopStageCheckListener = listener;
    }

    /**
     * Also read at click time; with null, row taps do nothing beyond the instrumentation calls.
     */
    public void setShopStageOnClickListener(ShopStageOnClickListener listener) {
        this.shopStageOnClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 2 comes only from getItemViewType for position 0 when payable stages exist; any
        // other value gets the single-stage layout.
        if (viewType == 2) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_mult_stages, parent, false);
            viewHolder = new MultStageViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_stages, parent, false);
            viewHolder = new StageViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Dispatches on the holder class rather than the view type; the two match because
        // onCreateViewHolder ties each type to one holder class.
        if (viewHolder instanceof StageViewHolder) {
            StageViewHolder holder = (StageViewHolder) viewHolder;
            // Worked example: with 3 payable and 2 non-payable stages there are 3 items, and
            // positions 1 and 2 map to indexes 0 and 1; with no payable stages the offset is 0 and
            // positions map directly.
            int dataPosition = position - (ablePayStagesList.size() > 0 ? 1 : 0);
            // If the index is past the end of the list, or the entry below is null, nothing is
            // rebound and the recycled holder keeps its earlier content.
            if (dataPosition <= disablePayStagesList.size() - 1) {
                ClassInfoBean.Stages beans = disablePayStagesList.get(dataPosition);
                if (beans == null) {
                    return;
                }

                if (mode == 0) {
                    holder.imgCheckStages.setVisibility(View.VISIBLE);
                } else {
                    holder.imgCheckStages.setVisibility(View.GONE);
                }

                // Single rows always get the disabled check image, and no click listener is set on
                // it, so these stages cannot be selected.
                holder.imgCheckStages.setImageResource(R.mipmap.ic_check_disable);

                int disableColorId = R.color.COLOR_A1A5BB;

                holder.tvStageNum.setTextColor(context.getResources().getColor(disableColorId));
                holder.tvStageTime.setTextColor(context.getResources().getColor(disableColorId));
                holder.tvStagePrice.setTextColor(context.getResources().getColor(disableColorId));

                holder.tvStageNum.setText(beans.stagesName);

                // The start-pay line is hidden when the stage is already due or has no pay time
                // (0); otherwise it shows the pay time as month/day hour:minute, then the
                // start_pay string.
                if (beans.isTimeToPay || beans.payTime == 0) {
                    holder.tvStagePayTime.setVisibility(View.GONE);
                } else {
                    holder.tvStagePayTime.setVisibility(View.VISIBLE);
                    // A formatting failure only prints the stack trace and leaves the line's
                    // previous text in place.
                    try {
                        holder.tvStagePayTime.setText(DateUtil.formatTime(beans.payTime, "MM/dd HH:mm") + " " + context.getResources().getString(R.string.start_pay));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // String concatenation turns a null start or end value into the text null.
                holder.tvStageTime.setText(beans.startCurriculumTime + "-" + beans.endCurriculumTime);

                String moneyLabel = context.getString(R.string.money);
                String price = moneyLabel + beans.price;
                SpannableString spannableString = new SpannableString(price);
                // The span covers index 0 to 1, only the first character of the money label; true
                // makes 12 a size in dip, and the price digits keep the TextView's own size.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvStagePrice.setText(spannableString);

                // Set again on every bind, so a recycled holder never keeps a listener from an
                // earlier row.
                holder.layoutSingleStagesContain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (shopStageOnClickListener != null) {
                            shopStageOnClickListener.onItemClick();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

            }

        } else if (viewHolder instanceof MultStageViewHolder) {
            MultStageViewHolder holder = (MultStageViewHolder) viewHolder;
            if (mode == 0) {
                holder.imgCheckStages.setVisibility(View.VISIBLE);
            } else {
                holder.imgCheckStages.setVisibility(View.GONE);
            }

            // The image reflects the bean's selected flag at bind time and is updated directly on
            // each click, without rebinding.
            holder.imgCheckStages.setImageResource(classInfoBean.isSelectedApp() ? R.mipmap.rdp_corner_checked : R.mipmap.rdp_corner_uncheck);
            holder.imgCheckStages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    //1 取反
                    classInfoBean.setSelectedApp(!classInfoBean.isSelectedApp());
                    //2 本地存储
                    classInfoBean.saveLocal(!classInfoBean.isSelectedApp());
                    //3 显示
                    holder.imgCheckStages.setImageResource(classInfoBean.isSelectedApp() ? R.mipmap.rdp_corner_checked : R.mipmap.rdp_corner_uncheck);
                    // Notified only after the flag is flipped, saved and drawn, so the listener
                    // sees the new selection.
                    if (shopStageCheckListener != null) {
                        shopStageCheckListener.onItemChecked();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Clearing first keeps a rebind from appending the payable stages again; then one
            // sub-row per payable stage is added in list order.
            holder.layoutMultStages.removeAllViews();
            for (ClassInfoBean.Stages beans : ablePayStagesList) {
                View view = createMultStagesItem(beans);
                holder.layoutMultStages.addView(view);
            }

            holder.layoutMultStagesContain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (shopStageOnClickListener != null) {
                        shopStageOnClickListener.onItemClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Builds one sub-row of the shared row from the single-stage layout, with its check box and
     * pay-time line hidden. Every stage passed here comes from ablePayStagesList and so has
     * isTimeToPay set, so only the first colour branch runs: able colour for name and time,
     * COLOR_FA4250 for the price. The label's first character is sized 13 dip, one more than in
     * single rows.
     */
    private View createMultStagesItem(ClassInfoBean.Stages beans) {
        // No parent is given, so attributes of the layout's root element are not applied; the
        // LinearLayout that receives it through addView supplies default layout parameters.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_stages, null);

        ImageView imgCheckStages = (ImageView) layout.findViewById(R.id.img_check_stages);
        imgCheckStages.setVisibility(View.GONE);
        TextView tvStageNum = (TextView) layout.findViewById(R.id.tv_stage_num);
        TextView tvStageTime = (TextView) layout.findViewById(R.id.tv_stage_time);
        TextView tvStagePrice = (TextView) layout.findViewById(R.id.tv_stage_price);
        TextView tvStagePayTime = (TextView) layout.findViewById(R.id.tv_stage_paytime);

        int ableColorId = R.color.COLOR_2B3257;
        int disableColorId = R.color.COLOR_A1A5BB;
        int disablePriceColorId = R.color.COLOR_FA4250;

        if (beans.isTimeToPay) {
            tvStageNum.setTextColor(context.getResources().getColor(ableColorId));
            tvStageTime.setTextColor(context.getResources().getColor(ableColorId));
            tvStagePrice.setTextColor(context.getResources().getColor(disablePriceColorId));
        } else {
            tvStageNum.setTextColor(context.getResources().getColor(disableColorId));
            tvStageTime.setTextColor(context.getResources().getColor(disableColorId));
            tvStagePrice.setTextColor(context.getResources().getColor(disableColorId));
        }

        tvStageNum.setText(beans.stagesName);
        tvStagePayTime.setVisibility(View.GONE);
        tvStageTime.setText(beans.startCurriculumTime + "-" + beans.endCurriculumTime);
        String moneyLabel = context.getString(R.string.money);
        String price = moneyLabel + beans.price;
        SpannableString spannableString = new SpannableString(price);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(13, true);
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStagePrice.setText(spannableString);

        return layout;
    }


    //2 第一项为可支付分期的合并项 1 单个分期
    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the shared row, and only when a payable stage exists; e.g. 2
        // payable and 3 non-payable stages give types 2, 1, 1, 1.
        if (ablePayStagesList != null && ablePayStagesList.size() > 0 && position == 0) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // All payable stages count as one row however many there are: 4 payable and 2 non-payable
        // give 3 items.
        int size = 0;
        if (ablePayStagesList != null && ablePayStagesList.size() > 0) {
            size++;
        }

        if (disablePayStagesList != null && disablePayStagesList.size() > 0) {
            size += disablePayStagesList.size();
        }
        return size;
    }

    private void initCartData() {
        // Both lists are always non-null after this, which onBindViewHolder relies on when it
        // calls size() on them.
        ablePayStagesList = new ArrayList<>();
        disablePayStagesList = new ArrayList<>();
        if (classInfoBean != null && classInfoBean.stages != null && classInfoBean.stages.size() > 0) {
            // stages that are due and payable online go into the combined row, all others are listed singly
            for (ClassInfoBean.Stages beans : classInfoBean.stages) {
                // A stage is payable only if it is due and the bean has needRxcs and batchRegist
                // unset and ablePayByOnline set. Any one bean-level flag therefore sends every
                // stage to the single rows; e.g. ablePayByOnline false means no shared row appears
                // at all.
                if (!beans.isTimeToPay || classInfoBean.needRxcs || classInfoBean.batchRegist || !classInfoBean.ablePayByOnline) {
                    disablePayStagesList.add(beans);
                } else {
                    ablePayStagesList.add(beans);
                }
            }
        }
    }


    /**
     * Fields have package access so the ViewBinding class created by ButterKnife.bind can assign
     * and later clear them.
     */
    public class StageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_check_stages)
        ImageView imgCheckStages;
        @BindView(R.id.tv_stage_num)
        TextView tvStageNum;
        @BindView(R.id.tv_stage_paytime)
        TextView tvStagePayTime;
        @BindView(R.id.tv_stage_time)
        TextView tvStageTime;
        @BindView(R.id.tv_stage_price)
        TextView tvStagePrice;
        @BindView(R.id.ll_single_stages_contain)
        LinearLayout layoutSingleStagesContain;

        public StageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the shared row's check box, the container that receives one sub-row per payable stage,
     * and the outer layout whose tap reaches the click listener.
     */
    public class MultStageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_check_stages)
        ImageView imgCheckStages;
        @BindView(R.id.ll_mult_stages)
        LinearLayout layoutMultStages;
        @BindView(R.id.ll_mult_stages_contain)
        LinearLayout layoutMultStagesContain;

        public MultStageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
