/*
 * Shows one of three order lists, picked by the int extra under PAYTYPE: orders waiting for
 * payment (0), paid orders (1) or refunds (2). Each load goes through the presenter, and the
 * result comes back through the OrderContract.View callbacks. Those callbacks read the shared
 * paging state (currentPage, isLoadMore, isShowLoading) to choose between the full-screen empty or
 * error view, replacing the rows and appending them. On the waiting list, the pay and item clicks
 * rebuild a create-order request; waitIntent, set before the request, decides where payOrderSucc
 * or payTranserOrderSucc navigates. Otto events reload or empty the lists between registration in
 * initEventAndData and unregistration in onDestroy.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.NetworkUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.garrora.xes.app.resource.utils.RecyclerTrackHelper;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderRefundResult;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderWaitResult;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiV2StagesBean;
import com.elbevio.america.activity.mvp.usercenter.adapter.ConfrimOrderAdapter;
import com.elbevio.america.activity.mvp.usercenter.adapter.OrderAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.Coupon;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderRequest;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.FreshRefundOtto;
import com.elbevio.america.activity.mvp.usercenter.model.OrderEmptyOtto;
import com.elbevio.america.activity.mvp.usercenter.model.OrderRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.OriginOrderBean;
import com.elbevio.america.activity.mvp.usercenter.model.RefreshWaitOrderOtto;
import com.elbevio.america.activity.mvp.usercenter.model.RegisterFeeRefundParams;
import com.elbevio.america.activity.mvp.usercenter.model.TransfOrderResponseBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.OrderContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.OrderPresenter;
import com.elbevio.america.activity.mvp.widget.BottomtemDecoration;
import com.elbevio.america.activity.utils.IntentUtil;
import com.elbevio.america.activity.utils.ValueMap;

import java.util.ArrayList;
import java.util.List;

public class OrderPayActivity extends MvpActivity<OrderPresenter> implements OrderContract.View{

    @BindView(R.id.rv_pay_order)
    XRecyclerView rvPayOrder;

    private OrderAdapter orderAdapter;
    private ConfrimOrderAdapter confrimOrderAdapter;
    /**
     * Read once from the extras. Values 0, 1 and 2 match WAITPAY, PAY and REFUND; any other value
     * attaches no adapter and loads nothing.
     */
    private int payTypeCode;
    public static String PAYTYPE="paytype";
    /**
     * One-based page number. It is reset to 1 on refresh, retry and Otto reloads, and incremented
     * before each load-more request.
     */
    public int currentPage = 1;
    /**
     * True only while the pending request is a load-more, so the callbacks append rows instead of
     * replacing them.
     */
    private boolean isLoadMore;
    /**
     * These codes equal the payTypeCode values, so the FreshRefundOtto handler can pass
     * payTypeCode straight to the presenter as the list code.
     */
    public static int WAITPAY = 0;
    public static int PAY= 1;
    public static int REFUND= 2;
    /**
     * Copied from the last getListData call. True only for first-entry and retry loads, where
     * callbacks show the full-screen empty or error view instead of just ending the list's refresh
     * or load-more.
     */
    private boolean isShowLoading;
    /**
     * Rebuilt on each cancel click as the comma-joined class ids of the order being cancelled.
     */
    private String classId="";
    /**
     * Register id of the last class visited in unpayShow, so an order with several classes keeps
     * the last one. payTranserOrderSucc copies it into the transfer result.
     */
    private String mTransferRegistId;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initEventAndData() {
        // Registers the @Subscribe methods for Otto events; onDestroy unregisters them.
        OttoManager.register(this);
        Bundle bundle = getIntent().getExtras();
        // The extras must be present or this throws. A missing key yields 0, which selects the
        // waiting list.
        payTypeCode = bundle.getInt(PAYTYPE);
        rvPayOrder.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10dp bottom gap under each row, converted to pixels first.
        rvPayOrder.addItemDecoration(new BottomtemDecoration(ScreenUtil.dip2px(XesAPP.getInstance(), 10)));
        rvPayOrder.setLoadingMoreEnabled(true);
        rvPayOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 without the full-screen loading view.
                currentPage = 1;
                isLoadMore = false;
                getListData(currentPage,false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and is not rolled back if the request
                // fails.
                currentPage++;
                isLoadMore = true;
                getListData(currentPage,false);
            }
        });
        // Both adapters are created whatever the list type, because setListener wires listeners on
        // both.
        orderAdapter = new OrderAdapter(mContext);

        confrimOrderAdapter = new ConfrimOrderAdapter(mContext,"",null);
        // The first load starts with the loading view; its result arrives later through a
        // callback, after an adapter is attached below.
        getListData(currentPage,true);
        switch (payTypeCode){
            case 0://待确认订单
                setTitle(getString(R.string.wait_pay));
                rvPayOrder.setAdapter(confrimOrderAdapter);
                break;
            case 1://已付款订单
                setTitle(getString(R.string.haved_pay));
                rvPayOrder.setAdapter(orderAdapter);
                break;
            case 2://退款详情
                setTitle(getString(R.string.refund_money));
                rvPayOrder.setAdapter(orderAdapter);
                break;
            default:
                break;
        }
        // For the waiting list, each position reported as shown is passed to setGroup as text, for
        // example 3 becomes "3".
        RecyclerTrackHelper.addRecyclerShowListener(rvPayOrder, positionList -> {
                for (Integer pos: positionList) {
                    switch (payTypeCode) {
                        //增加统计(无统计)
                        case 0://待确认订单
                            confrimOrderAdapter.setGroup(pos+"");
                            break;
                        case 1://已支付订单
                            if(orderAdapter!=null
                                    &&pos>=0
                                    &&orderAdapter!=null
                                    &&!ListUtils.isEmpty(orderAdapter.getAllData())
                                    &&pos<orderAdapter.getAllData().size()
                                    &&orderAdapter.getAllData().get(pos)!=null
                                    &&!TextUtils.isEmpty(orderAdapter.getAllData().get(pos).getClass_id())){
                            }
                            break;
                        default:
                            break;
                    }
                }
        });
    }

    /**
     * Only a first page requested with the loading flag shows the loading state. For example, (1,
     * true) shows it, while (2, true) or (1, false) do not.
     */
    public void getListData(final int currentPage,boolean isShowLoading){
        this.isShowLoading = isShowLoading;
        if (currentPage==1&&isShowLoading){//首次进入显示加载中
            stateLoading();
        }
        switch (payTypeCode){
            case 0://待确认订单
                // The waiting list has its own presenter call, answered by getWaitOrderSucc. Paid
                // and refund lists share getFinishOrRefundOrder, answered by getPaymentOrderSucc
                // and told apart by the PAY or REFUND code.
                mPresenter.getOrderList(currentPage, WAITPAY);
                break;
            case 1://已付款订单
                mPresenter.getFinishOrRefundOrder(currentPage, PAY, "");
                break;
            case 2://退款详情
                mPresenter.getFinishOrRefundOrder(currentPage, REFUND, "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {

        // Refund click. With no network it only shows a toast. Business id "2" shows a
        // phone-refund toast. Id "1" calls presenter.loadData if if_refund is "1", and
        // onDataLoaded later opens the refund screen; otherwise it shows an offline toast. Any
        // other id does nothing.
        orderAdapter.setOnRefundListener(position -> {
            OrderRefundResult refundResult = orderAdapter.getAllData().get(position);
            refundResult.getReg_id();
            if(!NetworkUtil.isNetAvailable(XesAPP.getInstance())){
                ToastUtil.show(OrderPayActivity.this, getResources().getString(R.string.net_dissconnect));
            }else {
                OrderRefundResult orderResult =orderAdapter.getAllData().get(position);
                if(orderResult.getBussion_id().equals("2")){//实体退费
                    ToastUtil.show(OrderPayActivity.this,getString(R.string.refund_tel));
                }else if(orderResult.getBussion_id().equals("1")){//线上退费
                    if(orderResult.getIf_refund().equals("1")){//允许退费
                        mPresenter.loadData(orderAdapter.getAllData().get(position));
                    }else{//提示线下退费
                        ToastUtil.show(OrderPayActivity.this,getString(R.string.refund_offline));
                    }
                }
            }
        });
        // Cancel click on a waiting order. After the network check, a confirm dialog with transfer
        // or normal wording is shown, and pyCancleOrderSucc later receives the same position back.
        confrimOrderAdapter.setOnCancleListener((position, orderWaitResult) -> {
            // A null order skips building classId. getClassInfos must not be null here.
            if(orderWaitResult!=null&&orderWaitResult.getClassInfos().size() > 0){
                classId="";
                for(int i=0;i<orderWaitResult.getClassInfos().size();i++){
                     classId=classId+orderWaitResult.getClassInfos().get(i).getClassId()+",";
                }
                // Drops the trailing comma, for example "12,34," becomes "12,34".
                classId=TextUtils.isEmpty(classId)?"":classId.substring(0,classId.length()-1);
            }
            if(!NetworkUtil.isNetAvailable(XesAPP.getInstance())) {
                ToastUtil.show(OrderPayActivity.this, getResources().getString(R.string.net_dissconnect));
            }else {
                if(orderWaitResult!=null) {
                    if (orderWaitResult.isTransferOrder()) {//转班订单
                        CommonDialog commonDialog = new CommonDialog(mContext, R.style.dialogStyle);
                        commonDialog.setContent(getString(R.string.transfer_dialog_cancel));
                        commonDialog.setPositiveButton(getString(R.string.transfer_dialog_cancel_sure), view -> {
                            // The network is checked again on confirm because it may have dropped
                            // while the dialog was open.
                            if (!NetworkUtil.isNetAvailable(XesAPP.getInstance())) {
                                ToastUtil.show(OrderPayActivity.this, getResources().getString(R.string.order_cancel_failed));
                            } else {
                                mPresenter.pyOrderCancle(orderWaitResult.getOrderId(), position);
                            }
                        });
                        commonDialog.setNegativeButton(getString(R.string.hk_think_again), view -> {

                        });
                        commonDialog.show();
                    } else {
                        CommonDialog commonDialog = new CommonDialog(mContext, R.style.dialogStyle);
                        commonDialog.setContent(getString(R.string.back_to_order_list));
                        commonDialog.setPositiveButton(getString(R.string.ok), view -> {
                            if (!NetworkUtil.isNetAvailable(XesAPP.getInstance())) {
                                ToastUtil.show(OrderPayActivity.this, getResources().getString(R.string.order_cancel_failed));
                            } else {
                                mPresenter.pyOrderCancle(orderWaitResult.getOrderId(), position);
                            }
                        });
                        commonDialog.setNegativeButton(getString(R.string.close), view -> {

                        });
                        commonDialog.show();
                    }
                }
            }
        });

        // waitIntent must be set before unpayShow, because the create-order result arrives later.
        // Here 0 makes payOrderSucc open the checkout.
        confrimOrderAdapter.setOnPayListener(position -> {//去支付

            waitIntent = 0;

            unpayShow(position);
        });

        confrimOrderAdapter.setOnWaitItemClick(new ConfrimOrderAdapter.OnWaitItemClick() {
            @Override
            public void onWaitItemClick(int position) {
                // An item click sets 1, so payOrderSucc opens order confirmation instead of the
                // checkout.
                waitIntent = 1;

                unpayShow(position);
            }
        });

        // Opens the refund progress screen only when the row's if_show_refund_schedule is "1";
        // otherwise it shows the offline-refund toast.
        orderAdapter.setOnRefundScheduleListener(new OrderAdapter.OnRefundScheduleListener() {
            @Override
            public void onRefund(int position) {
                OrderRefundResult orderResult =orderAdapter.getAllData().get(position);
                if(!NetworkUtil.isNetAvailable(XesAPP.getInstance())){
                    ToastUtil.show(OrderPayActivity.this, getResources().getString(R.string.net_dissconnect));
                }else {
                   if(orderResult.getIf_show_refund_schedule().equals("1")){//显示退费详情
                        TuifeiProgressActivity.start(OrderPayActivity.this, orderResult);
                        //线上退费
                    }else{
                        ToastUtil.show(OrderPayActivity.this,getString(R.string.refund_offline));
                   }
                }
            }

            @Override
            public void onRegisterRefund(int position) {
                RegisterFeeRefundParams params = new RegisterFeeRefundParams();
                OrderRefundResult refundResult = orderAdapter.getAllData().get(position);

                if (refundResult!=null){
                    if (refundResult.registryFee!=null){
                        params.usRegistryFeeId = refundResult.registryFee.usRegistryFeeId;
                        params.orderNo = refundResult.registryFee.orderNo;

                        TuifeiRegisterDetailActivity.start(OrderPayActivity.this,params);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds a create-order request from the waiting row at this position. Each class becomes
     * one promotion entry carrying its class id, register id, the coupon-refresh flag and its
     * coupons. The request is then wrapped with the stored token and sent down the transfer or
     * normal path.
     */
    private void unpayShow(int position) {
        if(!NetworkUtil.isNetAvailable(XesAPP.getInstance())){
            ToastUtil.show(OrderPayActivity.this, getResources().getString(R.string.net_dissconnect));
        }else {
            OrderWaitResult waitResult = confrimOrderAdapter.getPostionData(position);
            List<CreateOrderRequest.ClassPromotionsBean> promotionsBeanList = new ArrayList<>();

            for (OrderWaitResult.ClassInfosBean c : waitResult.getClassInfos()) {
                CreateOrderRequest.ClassPromotionsBean promotionsBean = new CreateOrderRequest.ClassPromotionsBean();

                promotionsBean.setClassId(c.getClassId());
                mTransferRegistId = c.getRegisterId();
                promotionsBean.setRegisterId(c.getRegisterId());
                promotionsBean.setDoBundCoupons(ValueMap.DoBundCoupons.coupons_refresh);

                List<Coupon> coupons = c.getCoupons();
                List<Coupon> NewCoupons = new ArrayList<>();
                // Only the coupon number is copied into each new Coupon, and the other fields keep
                // their defaults. The class's coupon list must not be null.
                for (Coupon coupon : coupons) {
                    Coupon coupon1 = new Coupon();
                    coupon1.setCouponNum(coupon.getCouponNum());
                    NewCoupons.add(coupon1);
                }

                promotionsBean.setCoupons(NewCoupons);

                promotionsBeanList.add(promotionsBean);
            }

            CreateOrderRequest createOrderRequestBean = new CreateOrderRequest();
            createOrderRequestBean.setBusinessNo(ValueMap.businessNoType.businessNo_one);
            createOrderRequestBean.setClassPromotions(promotionsBeanList);
            createOrderRequestBean.setClientType(ValueMap.ClientType);
            createOrderRequestBean.setStudentId(PreferenceUtil.getStr("student_id"));
            createOrderRequestBean.setOrderNo(waitResult.getOrderNo());
            createOrderRequestBean.setOrderId(waitResult.getOrderId());
            createOrderRequestBean.setOrderSerialNo(waitResult.getOrderSerialNo());
            // The address-check flag is the text "need" when the order must be mailed, and
            // "notNeed" otherwise.
            createOrderRequestBean.setNeedValidateAddress(waitResult.isShouldMail() ? "need" : "notNeed");
            createOrderRequestBean.setPaymentType(ValueMap.PaymentType.payment_type_cmb);

            OrderRequestBean createOrderRequest = new OrderRequestBean();
            createOrderRequest.setToken(PreferenceUtil.getStr("token"));
            createOrderRequest.setFusionOrderRequestDto(createOrderRequestBean);
            //为转班订单
            if (waitResult.isTransferOrder()) {
                mPresenter.getTranserOrderDetial(createOrderRequest,
                        waitResult.getOrderNo(),waitResult.isTransferRefundOrder());
            } else {
                mPresenter.waitPayCreateOrder(createOrderRequest, waitResult.getOrderNo());
            }
        }
    }

    @Override
    public void getPaymentOrderSucc(List<OrderRefundResult> orderResult) {
        // An empty or null page shows the empty view only on a first-entry load, with text chosen
        // by list type. On refresh or load-more it ends loading and marks the list as having no
        // more pages; a refresh also clears the rows.
        if (orderResult==null||orderResult.size() == 0) {
            if(isShowLoading) {
                if(payTypeCode==1) {
                    showEmpty(getString(R.string.no_pay_order), R.mipmap.ic_content_empty);
                }else{
                    showEmpty(getString(R.string.no_refurd_order), R.mipmap.ic_content_empty);
                }
            }else {
                if (!isLoadMore) {
                    rvPayOrder.refreshComplete();
                    orderAdapter.refreshData(new ArrayList<>());
                }
                rvPayOrder.loadMoreComplete();
                rvPayOrder.setNoMore(true);
            }
        }else {
            // A non-empty page is appended on load-more. Otherwise it replaces the rows and leaves
            // the loading state.
            if (isLoadMore) {
                if (orderResult != null) {
                    orderAdapter.addAll(orderResult);
                    rvPayOrder.loadMoreComplete();
                } else {
                    rvPayOrder.setNoMore(true);
                }
            } else {
                rvPayOrder.refreshComplete();
                stateMain();
                if (orderResult.size() > 0) {
                    orderAdapter.refreshData(orderResult);
                }
            }
            // The list-type code is passed to showRewardView after every non-empty page.
            switch (payTypeCode) {
                case 0:
                    orderAdapter.showRewardView(WAITPAY);
                    break;
                case 1:
                    orderAdapter.showRewardView(PAY);
                    break;
                case 2:
                    orderAdapter.showRewardView(REFUND);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void getWaitOrderSucc(List<OrderWaitResult> orderWaitResults) {
        // On load-more the page is appended. On refresh it replaces the rows and scrolls to the
        // top, and an empty result falls through to getWaitOrderError.
        if (isLoadMore){
            confrimOrderAdapter.addAdd(orderWaitResults, 1);
            rvPayOrder.loadMoreComplete();
        }else {
            rvPayOrder.refreshComplete();
            stateMain();
            if (orderWaitResults.size() > 0) {
                confrimOrderAdapter.refreshData(orderWaitResults, 1);
                rvPayOrder.scrollToPosition(0);
            }else {
                getWaitOrderError();
            }
        }
    }

    @Override
    public void getWaitOrderError() {
        // Shows the no-waiting-orders view on first-entry or retry loads; otherwise it only ends
        // the load-more.
        if (isShowLoading) {
            showEmpty(getString(R.string.no_wait_pay_order), R.mipmap.ic_content_empty);
        }else {
            rvPayOrder.loadMoreComplete();
        }
    }

    @Subscribe
    public void deleteOrderEmpty(OrderEmptyOtto order){
        // Shows the no-waiting-orders view whenever the event arrives, whatever list type this
        // screen shows.
        showEmpty(getString(R.string.no_wait_pay_order), R.mipmap.ic_content_empty);
    }

    @Override
    public void getPaymentOrderError(String msg) {
        // On first-entry or retry loads it shows the error view with the message, and doRetry
        // reloads from it. Otherwise it ends refresh (unless loading more) and load-more, and
        // stops further paging.
        if (isShowLoading){
            showError(msg);
        }else {
            if (!isLoadMore) {
                rvPayOrder.refreshComplete();
            }
            rvPayOrder.loadMoreComplete();
            rvPayOrder.setNoMore(true);
        }
    }
    @Override
    public void pyCancleOrderSucc(int position) {
        // When the last row is removed, getWaitOrderError shows the empty view if the last
        // getListData call used the loading flag.
        confrimOrderAdapter.removeCancleOrder(position);
        if (confrimOrderAdapter.getItemCount() == 0) {
            getWaitOrderError();
        }
    }

    /**
     * Set to 0 by the pay button and to 1 by an item click, and read when the create-order result
     * returns.
     */
    private int waitIntent;

    @Override
    public void payOrderSucc(CreateOrderResult createOrderResult,OrderRequestBean orderRequestBean) {
        if(waitIntent == 0){
            IntentUtil.toCheckstand(this, createOrderResult, ValueMap.PayFromWhere.WAIT_ORDER);
        }else {
            IntentUtil.toOrderConfirm(this, createOrderResult, ValueMap.PayFromWhere.WAIT_ORDER);
        }
    }

    @Override
    public void payTranserOrderSucc(TransfOrderResponseBean createOrderResult,
                                    OrderRequestBean orderRequestBean,boolean isRefund) {
        // Copies the stored register id into the result. Only a pay-button start (waitIntent 0)
        // goes on to the checkout; an item click does not navigate here.
        createOrderResult.registerId = mTransferRegistId;
        if(waitIntent == 0) {
            IntentUtil.toCheckstand(this, createOrderBean(createOrderResult), ValueMap.PayFromWhere.TRANSFER_ORDER);
        }
    }

    /**
     * Maps a transfer response into the CreateOrderResult the checkout expects: one promotion
     * group holding one class, the target class. createTime takes the response's system time,
     * while orderCreateTime takes its createTime.
     */
    public CreateOrderResult createOrderBean(TransfOrderResponseBean transfOrderResponseBean){
        CreateOrderResult createOrderResult = new CreateOrderResult();
        createOrderResult.setOrderNo(transfOrderResponseBean.orderNo);
        createOrderResult.setOrderToken(transfOrderResponseBean.orderToken);
        createOrderResult.setOrderAddress(transfOrderResponseBean.orderAddress);
        createOrderResult.expireTime = transfOrderResponseBean.expireTime;
        createOrderResult.createTime = transfOrderResponseBean.systemCurrentTimeMillis;
        createOrderResult.orderCreateTime = transfOrderResponseBean.createTime;
        CreateOrderResult.PriceInfoBean priceInfoBean = new CreateOrderResult.PriceInfoBean();
        try{
            // A price that does not parse is printed and left unset. For example, "199.00" gives
            // 199.0, while "abc" keeps the default.
            priceInfoBean.setLastPrice(Double.parseDouble(transfOrderResponseBean.sumPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        createOrderResult.setPriceInfo(priceInfoBean);
        List<CreateOrderResult.PromotGroupsBean> promotGroups = new ArrayList<>();
        List<CreateOrderResult.PromotGroupsBean.ClassesBean> classes = new ArrayList<>();
        CreateOrderResult.PromotGroupsBean promotGroupsBean = new CreateOrderResult.PromotGroupsBean();
        // The classes list is attached while still empty; the later add goes into the same list,
        // so the group ends up holding the class.
        promotGroupsBean.setClasses(classes);
        CreateOrderResult.PromotGroupsBean.ClassesBean classesBean = new CreateOrderResult.PromotGroupsBean.ClassesBean();

        OriginOrderBean targetClazzBean = transfOrderResponseBean.targetClazz;
        try {
            // Only the class-type parse is guarded. targetClazz must not be null, because the
            // lines below read it outside the try.
            classesBean.setClassType(Integer.parseInt(targetClazzBean.xesclassType));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        classesBean.setClassId(targetClazzBean.classId);
        classesBean.setClassName(targetClazzBean.xesclassName);
        classes.add(classesBean);
        promotGroups.add(promotGroupsBean);
        createOrderResult.setPromotGroups(promotGroups);
        createOrderResult.registId = transfOrderResponseBean.registerId;

        return createOrderResult;

    }


    @Override
    public void onDataLoaded(OrderRefundResult result, BaseResponse<TuifeiV2StagesBean> data) {
        // Answer to presenter.loadData from the refund click. It opens the refund screen with the
        // row and the loaded stage data.
        TuifeiActivity.start(this,result,data.getData());
    }

    /**
     * A reload of the waiting list, starting at page 1 with no loading view, only when this
     * screen shows the waiting list.
     */
    @Subscribe
    public  void refreshList(RefreshWaitOrderOtto refreshWaitOrderOtto){
        // Ignored on paid and refund lists. Otherwise it reloads page 1 without the loading view,
        // so getWaitOrderSucc keeps the last isShowLoading value.
        if (payTypeCode != WAITPAY) {
            return;
        }
        isLoadMore = false;
        currentPage = 1;
        mPresenter.getOrderList(currentPage, WAITPAY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops Otto delivery to this destroyed screen, then stops the waiting adapter's
        // countdowns.
        OttoManager.unregister(this);

        if (confrimOrderAdapter != null) {
            confrimOrderAdapter.destroyCountDown();
        }
    }

    @Override
    protected void doRetry() {
        isLoadMore=false;
        currentPage=1;
        getListData(currentPage,true);
    }

    /**
     * Reloads page 1 of the refund list (REFUND) when this screen shows refunds, otherwise of the
     * paid list (PAY); the waiting list ignores it.
     */
    @Subscribe
    public  void refreshList(FreshRefundOtto refreshWaitOrderOtto){
        if (payTypeCode == WAITPAY) {
            return;
        }
        isLoadMore = false;
        currentPage = 1;
        // payTypeCode is 1 or 2 here and is passed as the PAY or REFUND code. The last
        // isShowLoading value still governs the callbacks.
        mPresenter.getFinishOrRefundOrder(currentPage,payTypeCode,"");

    }
}
