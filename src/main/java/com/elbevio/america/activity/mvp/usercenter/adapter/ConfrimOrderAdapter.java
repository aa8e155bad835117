/*
 * Shows one of two lists in a RecyclerView, chosen by the type field. With 0 it shows the
 * promotion groups of a created order, each row nesting a ComfirmOrderItemAdapter of its classes
 * under a promotion header; with 1 it shows orders awaiting payment, each row nesting its class
 * list, pay and cancel buttons and a live countdown. The one-argument addAdd leaves type as it is
 * (0 by default), while the two-argument addAdd and refreshData set it; taps go back out through
 * the cancel, pay, wait-item and coupon listeners. Each holder owns a CountDownTimer that lowers
 * its order's remaining time every second, removes the order from orderWaitResults when time runs
 * out and posts OrderEmptyOtto once none remain. Timers stop when a holder is recycled, and all of
 * them at once through destroyCountDown.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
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

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.utils.RecyclerTrackHelper;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderWaitResult;
import com.elbevio.america.activity.mvp.usercenter.listener.NoDoubleClickListener;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.OrderEmptyOtto;
import com.elbevio.america.activity.mvp.widget.VerticalBottomSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConfrimOrderAdapter extends RecyclerView.Adapter<ConfrimOrderAdapter.Viewholder> {

    private Context mContext;
    /**
     * Selects the row kind for binding and counting: 0 reads list and 1 reads orderWaitResults.
     * Any other value binds nothing, while getItemCount still counts list.
     */
    private int type = 0;
    private List<CreateOrderResult.PromotGroupsBean> list = new ArrayList<>();
    /**
     * Starts null, and refreshData is what assigns it. refreshData keeps the caller's list, so
     * later removals here change that same list.
     */
    private List<OrderWaitResult> orderWaitResults;
    private String fromWhereType;
    private OnCancleListener onCancleListener;
    private OnPayListener onPayListener;

    /**
     * Every holder's countdown, so destroyCountDown can stop them all.
     */
    private List<CountDownTimer> countDownTimers = new ArrayList<>();
    private String classId = "";
    private OnWaitItemClick onWaitItemClick;

    private String group;

    /**
     * Coupon flags handed to each nested adapter when a type 0 row is bound. hasCoupon only stores
     * them, so rows already on screen keep the old flags until they are bound again.
     */
    private boolean mHasRegistCoupon = false;
    private boolean mHasCoupon = false;

    private ConfrimOrderAdapter.ICouponListener mICouponListener;

    public ConfrimOrderAdapter(Context mContext, String fromWhereType, ConfrimOrderAdapter.ICouponListener ICouponListener) {
        this.mContext = mContext;
        this.mICouponListener = ICouponListener;
        this.fromWhereType = fromWhereType;
    }


    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // attaches the row itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.shoping_youhui_item, parent, false);
        return new Viewholder(inflate);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        if (type == 0) {
            // Type 0 binds a promotion group: its classes go to a nested list, and the header
            // shows the group's promotion name and description.
            final CreateOrderResult.PromotGroupsBean promotGroupsBean = list.get(position);
            holder.promotion_desc.setText(promotGroupsBean.getPromotionDescription());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            holder.mRecyclerView.setLayoutManager(mLayoutManager);
            holder.mRecyclerView.setFocusable(false);
            holder.mRecyclerView.setFocusableInTouchMode(false);
            // A fresh nested adapter is made on each bind. Its coupon taps carry the nested item's
            // index and goods type, and this adapter adds its own row position before calling
            // mICouponListener.
            final ComfirmOrderItemAdapter comfirmOrderItemAdapter = new ComfirmOrderItemAdapter(mContext, fromWhereType, promotGroupsBean.getClasses(), new ComfirmOrderItemAdapter.ICouponListener() {
                @Override
                public void clickListener(int groupPosition, int goodsType) {
                    if (mICouponListener != null)
                        mICouponListener.clickListener(position, groupPosition, goodsType);
                }
            });
            holder.mRecyclerView.setAdapter(comfirmOrderItemAdapter);
            comfirmOrderItemAdapter.hasCoupon(mHasRegistCoupon, mHasCoupon);
            // Holders are reused across binds, so the 0.5 dp bottom spacing is added only once per
            // holder. Adding it on every bind would stack one more decoration each time.
            if (!holder.spaceDecorationAdded) {
                holder.mRecyclerView.addItemDecoration(new VerticalBottomSpaceItemDecoration(ScreenUtil.dip2px(XesAPP.getInstance(), 0.5f)));
                holder.spaceDecorationAdded = true;
            }
            // The promotion header shows only for groups that have a promotion, and the
            // more-classes row stays hidden in this mode.
            holder.layout_lianbao.setVisibility(promotGroupsBean.isHavePromotion() ? View.VISIBLE : View.GONE);
            holder.llMoreClass.setVisibility(View.GONE);
            holder.promotion_desc.setText(promotGroupsBean.getPromotionDescription());
            holder.promotion_name.setText(promotGroupsBean.getPromotionName());

        } else if (type == 1) {
            final OrderWaitResult orderWaitResult = orderWaitResults.get(position);
            // Transfer-refund orders show the transfer-waiting panel in place of the pay/cancel
            // bar and the deadline text, and their timer is not restarted.
            if (orderWaitResult.isTransferRefundOrder()) {
                holder.rlPayOrCancle.setVisibility(View.GONE);
                holder.mRlTransferWait.setVisibility(View.VISIBLE);
                holder.tvOrderPayDealLine.setVisibility(View.GONE);
            } else {
                holder.mRlTransferWait.setVisibility(View.GONE);
                holder.rlPayOrCancle.setVisibility(View.VISIBLE);
                holder.tvOrderPayDealLine.setVisibility(View.VISIBLE);
                // Restarts this holder's own timer for the order now bound. Android's
                // CountDownTimer posts its first tick to the main-thread handler, so that tick
                // runs after setData below has stored the order that onTick reads.
                final CountDownTimer countDownTimer = holder.getCountDownTimer();
                countDownTimer.cancel();
                countDownTimer.start();
            }
            // Pending orders never show the promotion header. The deadline container stays visible
            // in both sub-cases, and only its text is hidden for transfer refunds.
            holder.layout_lianbao.setVisibility(View.GONE);
            holder.rlOrderDeadLine.setVisibility(View.VISIBLE);
            holder.setData(orderWaitResult);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            holder.mRecyclerView.setLayoutManager(mLayoutManager);
            holder.mRecyclerView.setFocusable(false);
            holder.mRecyclerView.setFocusableInTouchMode(false);
            final ComfirmOrderItemAdapter comfirmOrderItemAdapter = new ComfirmOrderItemAdapter(mContext);
            holder.mRecyclerView.setAdapter(comfirmOrderItemAdapter);
            if (!holder.spaceDecorationAdded) {
                holder.mRecyclerView.addItemDecoration(new VerticalBottomSpaceItemDecoration(ScreenUtil.dip2px(XesAPP.getInstance(), 0.5f)));
                holder.spaceDecorationAdded = true;
            }
            comfirmOrderItemAdapter.addAll(orderWaitResult.getClassInfos(), type);

            // Listeners are set again on every bind, replacing the ones from the row's previous
            // bind, so a tap reports the position and order bound last.
            holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCancleListener != null) {
                        onCancleListener.onCancle(position, orderWaitResult);
                    }
                }
            });

            // Joins this order's class ids with commas and trims the trailing comma, so ids 12 and
            // 34 give "12,34". classId is shared by the whole adapter, so it holds the ids of the
            // row bound last.
            if (orderWaitResult.getClassInfos().size() > 0) {
                classId = "";
                for (int i = 0; i < orderWaitResult.getClassInfos().size(); i++) {
                    classId += orderWaitResult.getClassInfos().get(i).getClassId() + ",";
                }
                classId = TextUtils.isEmpty(classId) ? "" : classId.substring(0, classId.length() - 1);
            }

            // Pay taps arrive in onNoDoubleClick and report only the row position; callers look up
            // the order through getPostionData.
            holder.btnGoToPay.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (onPayListener != null) {
                        onPayListener.onPay(position);
                    }
                }
            });

            if (onWaitItemClick != null) {
                // Each row gets its own callback carrying its own position, which it hands on to
                // the listener set on this adapter.
                final OnWaitItemClick itemClick = onWaitItemClick;
                OnWaitItemClick rowClick = new OnWaitItemClick() {
                    @Override
                    public void onWaitItemClick(int position) {
                        itemClick.onWaitItemClick(position);
                    }
                };
                rowClick.position = position;
                comfirmOrderItemAdapter.setOnWaitItemClick(rowClick);
            }

            RecyclerTrackHelper.addRecyclerShowListener(holder.mRecyclerView, new RecyclerTrackHelper.OnRecyclerShowListener() {
                @Override
                public void onShow(List<Integer> position) {
                    for (int positionIndex : position) {
                        if (positionIndex < 0
                                || orderWaitResult == null
                                || ListUtils.isEmpty(orderWaitResult.getClassInfos())
                                || positionIndex >= orderWaitResult.getClassInfos().size()
                                || orderWaitResult.getClassInfos().get(positionIndex) == null
                                || TextUtils.isEmpty(orderWaitResult.getClassInfos().get(positionIndex).getClassId())
                                ) {
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list that type selects, so with type 1 orderWaitResults must already be set.
        return type == 1 ? orderWaitResults.size() : list.size();
    }

    /**
     * A holder that leaves the list stops counting; otherwise it would go on counting down the
     * order it showed, beside the holder that shows that order now.
     */
    @Override
    public void onViewRecycled(Viewholder holder) {
        holder.getCountDownTimer().cancel();
    }

    /**
     * Ignores positions at or past the current size. A valid position is removed and the whole
     * list is bound again, which also gives every row listeners with its new position.
     */
    public void removeCancleOrder(int position) {
        if (orderWaitResults != null && position < orderWaitResults.size()) {
            orderWaitResults.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Not static, so its timer can reach the adapter's context, orderWaitResults, countDownTimers
     * and notifyDataSetChanged.
     */
    class Viewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_lianbao)
        LinearLayout layout_lianbao;
        @BindView(R.id.recylerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.promotion_desc)
        TextView promotion_desc;
        @BindView(R.id.rl_order_pay_dead_line)
        RelativeLayout rlOrderDeadLine;
        @BindView(R.id.tv_order_pay_dead_line)
        TextView tvOrderPayDealLine;
        @BindView(R.id.rl_pay_or_cancle)
        RelativeLayout rlPayOrCancle;
        @BindView(R.id.btn_go_to_pay)
        Button btnGoToPay;
        @BindView(R.id.btn_cancel_order)
        Button btnCancelOrder;
        @BindView(R.id.promotion_name)
        TextView promotion_name;
        @BindView(R.id.ll_more_class)
        LinearLayout llMoreClass;
        @BindView(R.id.rl_transfer_wait)
        RelativeLayout mRlTransferWait;

        /**
         * The pending order the countdown works on. It is set on every type 1 bind and read on
         * each tick.
         */
        OrderWaitResult orderWaitResult;
        private CountDownTimer countDownTimer;
        /**
         * Records that this holder's nested list already has its spacing decoration.
         */
        boolean spaceDecorationAdded;

        public void setData(OrderWaitResult orderWaitResult) {
            this.orderWaitResult = orderWaitResult;
        }

        public Viewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs for 365 days with 1 s ticks, so in practice it runs until cancelled, and
            // onFinish does nothing. Each holder counts with its own timer.
            countDownTimer = new CountDownTimer(TimeUnit.DAYS.toMillis(365), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // With 90,500 ms left there are 90 whole seconds, so minute is 1 and second is
                    // 30, shown as "01" and "30" between the localized labels.
                    long limitedTime = orderWaitResult.getLimitedTime();
                    if (limitedTime > 0) {
                        int hour = (int) (limitedTime / 1000 / 3600);
                        int minute = (int) (limitedTime / 1000 / 60 % 60);
                        int second = (int) ((limitedTime / 1000) % 60);

                        // Transfer orders and ordinary ones differ only in the closing string
                        // resource.
                        if (orderWaitResult.isTransferOrder()) {
                            tvOrderPayDealLine.setText(mContext.getResources().getString(R.string.this_order) + " "
                                    + (minute < 10 ? "0" + minute : minute) + mContext.getResources().getString(R.string.minut) + " "
                                    + (second < 10 ? "0" + second : second) + mContext.getResources().getString(R.string.transfer_second_lose));
                        } else {
                            tvOrderPayDealLine.setText(mContext.getResources().getString(R.string.this_order) + " "
                                    + (minute < 10 ? "0" + minute : minute) + mContext.getResources().getString(R.string.minut) + " "
                                    + (second < 10 ? "0" + second : second) + mContext.getResources().getString(R.string.second_lose));
                        }
                        // Writes back the value lowered by 1,000 and then by one more, so 90,500
                        // becomes 89,499 for the next tick.
                        limitedTime -= 1000;
                        orderWaitResult.setLimitedTime(--limitedTime);
                    } else {
                        // Once time runs out, the order leaves the shared list and every row is
                        // bound again. The timer then cancels itself, so it removes its order only
                        // once.
                        orderWaitResults.remove(orderWaitResult);
                        notifyDataSetChanged();
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        //没有待支付订单
                        if (orderWaitResults.size() == 0) {
                            OttoManager.getInstance().post(new OrderEmptyOtto());
                        }
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            // This list only grows: it gets one entry for each holder ever created, and entries
            // are never removed.
            countDownTimers.add(countDownTimer);
        }

        public CountDownTimer getCountDownTimer() {
            return countDownTimer;
        }
    }


    /**
     * Replaces the promotion groups with the caller's list and leaves type unchanged, so these
     * rows show only while type is 0.
     */
    public void addAdd(List<CreateOrderResult.PromotGroupsBean> promotGroups) {
        this.list = promotGroups;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current pending list instead of replacing it, and switches type. The list it
     * appends to must already have been supplied by refreshData.
     */
    public void addAdd(List<OrderWaitResult> orderWaitResults, int type) {
        this.orderWaitResults.addAll(orderWaitResults);
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's list itself and sets type. Later removals, whether by cancel or by
     * expiry, change that list.
     */
    public void refreshData(List<OrderWaitResult> orderWaitResults, int type) {
        this.orderWaitResults = orderWaitResults;
        this.type = type;
        notifyDataSetChanged();
    }

    public void setOnCancleListener(OnCancleListener onCancleListener) {
        this.onCancleListener = onCancleListener;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }


    /**
     * Receives the row position and its order, both captured when the row was last bound.
     */
    public interface OnCancleListener {
        void onCancle(int position, OrderWaitResult data);
    }

    /**
     * Returns the pending order at the position that onPay reported, and throws for a position
     * outside the list.
     */
    public OrderWaitResult getPostionData(int post) {
        return orderWaitResults.get(post);
    }

    public interface OnPayListener {
        void onPay(int position);
    }

    public void destroyCountDown() {
        // Cancels every holder's timer.
        for (CountDownTimer countDownTimer : countDownTimers) {
            countDownTimer.cancel();
        }
    }

    public void setOnWaitItemClick(final OnWaitItemClick onWaitItemClick) {
        this.onWaitItemClick = onWaitItemClick;
    }

    /**
     * The adapter sets position before handing this to the nested adapter, which calls the no-arg
     * form; that passes the row's position on.
     */
    public abstract static class OnWaitItemClick {
        public int position;

        public void onWaitItemClick() {
            onWaitItemClick(position);
        }

        public abstract void onWaitItemClick(int position);

    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void hasCoupon(boolean hasRegistCoupon, boolean hasCoupon) {
        this.mHasRegistCoupon = hasRegistCoupon;
        this.mHasCoupon = hasCoupon;
    }

    /**
     * index is this adapter's row, while goodsIndex and goodsType come from the nested adapter's
     * tap, as wired in the type 0 bind.
     */
    public interface ICouponListener {
        void clickListener(int index, int goodsIndex, int goodsType);
    }

}
