/*
 * Drives a screen that shows an order built elsewhere (passed in as a serialized
 * CreateOrderResult), lets the user pick coupons per class and a mailing address, and then either
 * saves the order or sends an existing unpaid order straight to the checkout screen. The order
 * object is the shared state: initData renders it, coupon picks are written into its classes,
 * createOrder sends the whole set to the presenter for repricing, and createOrderSucc swaps in the
 * repriced order and renders again. Per-class coupon picks are also kept in two maps keyed by
 * class id, one for the class coupon list and one for registryCoupons, so the picker can be
 * reopened with earlier choices. Address choices arrive as event-bus messages, so the activity
 * registers on the bus at setup and unregisters in onDestroy. The fromWhereType extra selects the
 * confirm flow, where address and save are active, or the unpaid-order flow, where the screen is a
 * detail view with a pay button.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.PriceUtils;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.adapter.ConfrimOrderAdapter;
import com.elbevio.america.activity.mvp.usercenter.dialog.PaymentDesDialog;
import com.elbevio.america.activity.mvp.usercenter.model.AddressSelectResult;
import com.elbevio.america.activity.mvp.usercenter.model.AvailableCouponBean;
import com.elbevio.america.activity.mvp.usercenter.model.Coupon;
import com.elbevio.america.activity.mvp.usercenter.model.CouponBean;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderRequest;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.FinishActivityEvent;
import com.elbevio.america.activity.mvp.usercenter.model.OrderRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.RefreshShoppingCartOtto;
import com.elbevio.america.activity.mvp.usercenter.model.RefreshWaitOrderOtto;
import com.elbevio.america.activity.mvp.usercenter.model.SaveOrderBean;
import com.elbevio.america.activity.mvp.usercenter.model.SaveOrderRequest;
import com.elbevio.america.activity.mvp.usercenter.model.SaveOrderResult;
import com.elbevio.america.activity.mvp.usercenter.presenter.PYComfirmOrderContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.PYComfirmOrderPresenter;
import com.elbevio.america.activity.mvp.widget.VerticalBottomSpaceItemDecoration;
import com.elbevio.america.activity.utils.IntentUtil;
import com.elbevio.america.activity.utils.ValueMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 确认订单 / 订单详情页面
 */
@NBSInstrumented
public class PYComfirmOrderActivity extends MvpActivity<PYComfirmOrderPresenter> implements PYComfirmOrderContract.View {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.ll_pay_money_detial)
    LinearLayout llPayMoneyDetial;
    @BindView(R.id.xes_py_comfirm_order)
    RecyclerView xesPyComfirmOrder;
    @BindView(R.id.rv_pay_money_detial)
    RecyclerView rvPayMoneyDetial;
    @BindView(R.id.tv_pay_money_detial)
    TextView tvPaymentDetial;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_all_pay)
    TextView tvAllPay;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @BindView(R.id.ll_recevier_address)
    LinearLayout llRecevierAddress;
    @BindView(R.id.rl_no_receive_address)
    RelativeLayout llNoRecevierAddress;
    @BindView(R.id.xes_iv_address_comein)
    ImageView xesAddressComeIn;
    @BindView(R.id.sv_sheet)
    NestedScrollView scrollView;
    @BindView(R.id.xes_recevier_name)
    TextView xesRecevierName;
    @BindView(R.id.xes_recevier_phone)
    TextView xesRecevierPhone;
    @BindView(R.id.xes_recevier_address)
    TextView xesRecevierAddress;
    @BindView(R.id.rl_receive_address)
    ConstraintLayout rlReceiveAddress;
    @BindView(R.id.rl_go_to_pay)
    RelativeLayout rlGoToPay;
    /**
     * Built once in initEventAndData; its item callback opens the coupon picker for the tapped
     * class.
     */
    private ConfrimOrderAdapter confrimOrderAdapter;
    public static final int CMB_RESULT = 100;
    public static final int YINLIAN_ZHONGXIN_RESULT = 101;
    public static final int WEIXIN_RESULT = 103;
    public static final int VISA_MASTERCARD_RESULT = 108;
    /**
     * The order being shown. It comes from the "bean" extra, is edited in place by coupon picks,
     * and is replaced by the repriced order in createOrderSucc; most methods dereference it
     * without a check, so the extra must be present.
     */
    private CreateOrderResult createOrderResult;
    /**
     * One entry per class in group order: the class type, or -1 for a class flagged as second
     * classroom.
     */
    private ArrayList<Integer> classTypeList;
    /**
     * Address chosen on the address page; once set, saveOrderMethod uses it in preference to
     * orderAddress.
     */
    private AddressSelectResult addressSelectResult;
    private CreateOrderResult.OrderAddressBean orderAddress;
    /**
     * Gate for the pay button. It is set true once a usable address is shown or when the order
     * needs no mailing, and this class never sets it back to false.
     */
    private boolean hasAddress;
    /**
     * Compared with ValueMap.PayFromWhere.CONFIRM_ORDER and WAIT_ORDER through equals in several
     * places, so the extra must be present.
     */
    private String fromWhereType;
    private double totalPrice;
    /**
     * Set after a successful save; in the confirm flow it makes the home button ask before
     * leaving.
     */
    private boolean showBackWarning;
    /**
     * Group position, class position and goods type of the class whose coupon picker is open
     * (goods type 1 works on the class coupon list, 2 on registryCoupons). The adapter callback
     * sets them; they are read when the picker returns and when a reprice fails.
     */
    private int mPromotGroupPostion;
    private int mClassPosition;
    private int mGoodsType;
    /**
     * Carries data for the picker round trip: rebuilt with used and selected lists before each
     * launch, then replaced by the bean the picker returns.
     */
    private CouponBean couponBean;
    private String classId = "";
    /**
     * Class id of the latest pick still waiting for a reprice answer; emptied once the reprice
     * succeeds or the pick is dropped.
     */
    private String couponClassId = "";
    /**
     * Last confirmed class-coupon pick per class id. Each value holds its own list copy, so
     * clearing lists on couponBean cannot empty a stored pick.
     */
    private HashMap<String, CouponBean> coupon = new HashMap<>();
    /**
     * Same as coupon, but for registryCoupons picks (goods type 2).
     */
    private HashMap<String, CouponBean> registCoupon = new HashMap<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_py_comfirm_order;
    }

    @Override
    protected void initEventAndData() {
        // Registering first lets AddressSelectResult events posted while this screen lives reach
        // reveiveAddressData.
        OttoManager.register(this);
        couponBean = new CouponBean();
        // The order list is dereferenced below by getClassTypeList without a null check, so this
        // extra is required.
        createOrderResult = (CreateOrderResult) getIntent().getSerializableExtra("bean");
        fromWhereType = getIntent().getStringExtra("fromWhereType");

        // Asks which coupon kinds are available; availableCouponSucc hands the flags to the
        // adapter and renders again.
        mPresenter.availableCoupon();
        // The callback stores the tapped positions and goods type before building the intent,
        // because getCouponIntent reads the field mGoodsType rather than its goodsType argument.
        confrimOrderAdapter = new ConfrimOrderAdapter(mContext, fromWhereType, (parentPosition, positon, goodsType) -> {
            mPromotGroupPostion = parentPosition;
            mClassPosition = positon;
            mGoodsType = goodsType;
            Intent intent = new Intent(this, PYCouponActivity.class);
            startActivityForResult(getCouponIntent(intent, parentPosition, positon, goodsType), IntentUtil.PY_COUPON_USE);

        });
        xesPyComfirmOrder.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10dp bottom gap under each card.
        xesPyComfirmOrder.addItemDecoration(new VerticalBottomSpaceItemDecoration(ScreenUtil.dip2px(XesAPP.getInstance(), 10.0F)));
        xesPyComfirmOrder.setAdapter(confrimOrderAdapter);
        // The list lives inside a NestedScrollView, so its own nested scrolling is turned off.
        xesPyComfirmOrder.setNestedScrollingEnabled(false);
        // The adapter must exist before this call, since initData hands the groups to it.
        initData();
        getClassTypeList();
        // Any other fromWhereType value keeps the layout's default button text and title.
        if (fromWhereType.equals(ValueMap.PayFromWhere.CONFIRM_ORDER)) {
            tvGoToPay.setText(getString(R.string.submit_order));
            setTitle(getString(R.string.comfirm_order));
        } else if (fromWhereType.equals(ValueMap.PayFromWhere.WAIT_ORDER)) {
            tvGoToPay.setText(getString(R.string.pay));
            setTitle(getString(R.string.order_detail));
        }
    }

    /**
     * Builds the coupon picker intent for one class. Every class other than the one at
     * parentPosition and positon contributes the coupons of the current goods type to a used list,
     * so the picker receives coupons already held elsewhere in the order; for example, with
     * classes A and B where B holds coupon X, opening the picker for A sends X as used. The
     * earlier pick for this class is restored from coupon or registCoupon as a fresh list.
     */
    public Intent getCouponIntent(Intent intent, int parentPosition, int positon, int goodsType) {
        ArrayList<CouponBean> usedSelCouponList = new ArrayList<>();
        List<CreateOrderResult.PromotGroupsBean> promotGroups = createOrderResult.getPromotGroups();
        for (int i = 0; i < promotGroups.size(); i++) {
            List<CreateOrderResult.PromotGroupsBean.ClassesBean> classes = promotGroups.get(i).getClasses();
            for (int j = 0; j < classes.size(); j++) {
                List<Coupon> coupons = new ArrayList<>();
                if (mGoodsType == 1) {
                    coupons = classes.get(j).getCoupons();
                } else if (mGoodsType == 2) {
                    coupons = classes.get(j).registryCoupons;
                }
                if ((i != parentPosition || j != positon) && !ListUtils.isEmpty(coupons)) {
                    for (Coupon c : coupons) {
                        CouponBean couponBean = new CouponBean();
                        couponBean.setCoupon_id(c.getCouponId());
                        couponBean.setCoupon_code(c.getCouponNum());
                        usedSelCouponList.add(couponBean);
                    }

                }
            }
        }
        // Looks up the target class with the same positions; they must be valid for the current
        // order or get throws.
        CreateOrderResult.PromotGroupsBean.ClassesBean classesBean = createOrderResult.getPromotGroups().get(parentPosition).getClasses().get(positon);
        if (couponBean == null) {
            couponBean = new CouponBean();
        }
        if (!ListUtils.isEmpty(couponBean.getUsedCounpon())) {
            couponBean.getUsedCounpon().clear();
        }
        couponBean.setUsedCounpon(usedSelCouponList);
        // Clearing here cannot touch a stored pick, because the maps keep separate list copies.
        if (!ListUtils.isEmpty(couponBean.getSelecetedCoupon())) {
            couponBean.getSelecetedCoupon().clear();
        }

        // With nothing stored for this class, the selected list stays as just cleared, or null if
        // it was never set.
        if (mGoodsType == 1 && coupon.get(classesBean.getClassId()) != null) {
            couponBean.setSelecetedCoupon(new ArrayList<>(coupon.get(classesBean.getClassId()).getSelecetedCoupon()));
        } else if (mGoodsType == 2 && registCoupon.get(classesBean.getClassId()) != null) {
            couponBean.setSelecetedCoupon(new ArrayList<>(registCoupon.get(classesBean.getClassId()).getSelecetedCoupon()));
        }
        intent.putExtra("id", classesBean.getClassId());
        intent.putExtra("goodsType", goodsType);
        // An empty goodsId is sent when the class has no registryFee.
        intent.putExtra("goodsId", classesBean.registryFee == null ? "" : classesBean.registryFee.usRegistryFeeId);
        intent.putExtra("coupon_py", couponBean);

        return intent;
    }

    /**
     * Joins the register id of every class, in group order, with commas and drops the trailing
     * comma: register ids 11 and 12 give "11,12," and then "11,12". classId is reset only when at
     * least one group exists; otherwise the value from the previous call (empty at start) is
     * returned.
     */
    public String getClassRegistId() {
        if (createOrderResult != null && createOrderResult.getPromotGroups() != null && createOrderResult.getPromotGroups().size() > 0) {
            classId = "";
            for (int i = 0; i < createOrderResult.getPromotGroups().size(); i++) {
                if (createOrderResult.getPromotGroups().get(i).getClasses() != null && createOrderResult.getPromotGroups().get(i).getClasses().size() > 0) {
                    for (int j = 0; j < createOrderResult.getPromotGroups().get(i).getClasses().size(); j++) {
                        classId = classId + createOrderResult.getPromotGroups().get(i).getClasses().get(j).getRegisterId() + ",";
                    }
                }
            }
        }
        return TextUtils.isEmpty(classId) ? "" : classId.substring(0, classId.length() - 1);
    }

    /**
     * 点击事件
     */
    @Override
    protected void setListener() {
        // Taps within one second of an accepted tap are dropped, which keeps a double tap from
        // saving the order twice. Errors reaching the subscriber go to LogUtil.e.
        RxView.clicks(tvGoToPay).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
                    // Without a shown address (or an order that needs no mailing) nothing is sent
                    // and a toast asks for one.
                    if (!hasAddress) {
                        ToastUtil.show(this, getResources().getString(R.string.wrrite_address));
                        return;
                    }
                    // The confirm flow saves first and reaches the checkout from onSaveOrderSucc;
                    // an unpaid order is already saved, so it goes to the checkout directly.
                    if (fromWhereType.equals(ValueMap.PayFromWhere.CONFIRM_ORDER)) {
                        saveOrderMethod();
                    } else if (fromWhereType.equals(ValueMap.PayFromWhere.WAIT_ORDER)) {
                        IntentUtil.toCheckstand(this, createOrderResult, fromWhereType);
                    }
                }
                , LogUtil::e);

        RxView.clicks(llNoRecevierAddress).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
                    // The address can only be changed in the confirm flow; in the unpaid-order
                    // view both address rows ignore taps.
                    if (fromWhereType.equals(ValueMap.PayFromWhere.CONFIRM_ORDER)) {
                        jumpSelectAddressPage();
                    }

                }
                , LogUtil::e);

        RxView.clicks(rlReceiveAddress).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
                    if (fromWhereType.equals(ValueMap.PayFromWhere.CONFIRM_ORDER)) {
                        jumpSelectAddressPage();
                    }
                }
                , LogUtil::e);
        RxView.clicks(tvPaymentDetial).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
                    // addSheet runs on every tap, while the sheet is shown only when the order
                    // carries an expense description.
                    PaymentDesDialog.getInstance().addSheet(this);
                    if (createOrderResult != null && createOrderResult.expenseDescription != null) {
                        PaymentDesDialog.getInstance().showSheet(createOrderResult.expenseDescription);
                    }

                }
                , LogUtil::e);
    }

    /**
     * Rebuilds a request from the in-memory order so the presenter can reprice it after a coupon
     * change. Each class sends its class id, register id, goods type and stock id, plus new Coupon
     * objects that carry only the coupon number for both coupon lists, and every class is flagged
     * coupons_refresh. The answer arrives in createOrderSucc or createOrderError.
     */
    private void createOrder() {
        List<CreateOrderResult.PromotGroupsBean> promotGroups = createOrderResult.getPromotGroups();
        List<CreateOrderRequest.ClassPromotionsBean> promotionsBeanList = new ArrayList<>();
        for (int i = 0; i < promotGroups.size(); i++) {
            CreateOrderResult.PromotGroupsBean promotGroupsBean = promotGroups.get(i);
            for (CreateOrderResult.PromotGroupsBean.ClassesBean classesBean : promotGroupsBean.getClasses()) {
                CreateOrderRequest.ClassPromotionsBean promotionsBean = new CreateOrderRequest.ClassPromotionsBean();
                promotionsBean.setClassId(classesBean.getClassId());
                promotionsBean.setRegisterId(classesBean.getRegisterId());
                promotionsBean.goodsType = classesBean.goodsType;
                promotionsBean.stockId = classesBean.stockId;
                // getCoupons must not be null here, while a null or empty registryCoupons list
                // just yields an empty list.
                List<Coupon> coupons = classesBean.getCoupons();
                List<Coupon> couponsNew = new ArrayList<>();
                for (Coupon c : coupons) {
                    Coupon coupon = new Coupon();
                    coupon.setCouponNum(c.getCouponNum());
                    couponsNew.add(coupon);
                }
                List<Coupon> registCoupons =
                        classesBean.registryCoupons;
                List<Coupon> registcouponsNew = new ArrayList<>();
                if (!ListUtils.isEmpty(registCoupons)) {
                    for (Coupon c : registCoupons) {
                        Coupon coupon = new Coupon();
                        coupon.setCouponNum(c.getCouponNum());
                        registcouponsNew.add(coupon);
                    }
                }

                promotionsBean.setCoupons(couponsNew);
                promotionsBean.registryCoupons = registcouponsNew;
                promotionsBean.setDoBundCoupons(ValueMap.DoBundCoupons.coupons_refresh);

                promotionsBeanList.add(promotionsBean);
            }
        }
        OrderRequestBean orderRequestBean = new OrderRequestBean();
        CreateOrderRequest createOrderRequestBean = new CreateOrderRequest();
        createOrderRequestBean.setBusinessNo(ValueMap.businessNoType.businessNo_one);
        createOrderRequestBean.setClassPromotions(promotionsBeanList);
        createOrderRequestBean.setClientType(ValueMap.ClientType);
        // Student id and token are read from preferences at call time.
        createOrderRequestBean.setStudentId(PreferenceUtil.getStr("student_id"));
        if (createOrderResult != null) {
            createOrderRequestBean.setOrderNo(createOrderResult.getOrderNo());
        }
        orderRequestBean.setFusionOrderRequestDto(createOrderRequestBean);
        orderRequestBean.setToken(PreferenceUtil.getStr("token"));
        mPresenter.createOrder(orderRequestBean);
    }

    /**
     * Rebuilds classTypeList from scratch with one entry per class across all groups, using -1 for
     * second-classroom classes; an order with types 3 and 5 and one second-classroom class between
     * them gives [3, -1, 5].
     */
    public ArrayList<Integer> getClassTypeList() {

        classTypeList = new ArrayList<>();
        classTypeList.clear();
        List<CreateOrderResult.PromotGroupsBean> promotGroups = createOrderResult.getPromotGroups();
        for (int i = 0; i < promotGroups.size(); i++) {
            CreateOrderResult.PromotGroupsBean promotGroupsBean = promotGroups.get(i);
            List<CreateOrderResult.PromotGroupsBean.ClassesBean> classes = promotGroupsBean.getClasses();
            for (int j = 0; j < classes.size(); j++) {
                CreateOrderResult.PromotGroupsBean.ClassesBean classesBean = classes.get(j);
                if (classesBean.isSecondClassRoom()) {
                    classTypeList.add(-1);
                } else {
                    classTypeList.add(classesBean.getClassType());
                }
            }
        }
        return classTypeList;
    }

    /**
     * 进入待支付订单
     */
    private void saveOrderMethod() {
        // Assembles the save request from the order number, order token and current classes,
        // copying only coupon numbers into new Coupon objects as createOrder does, then hands it
        // to the presenter with the short name from getOrderInfoName. Order id and serial number
        // are sent empty and needValidateAddress is "need".
        SaveOrderBean saveOrderBean = new SaveOrderBean();
        SaveOrderRequest saveOrderRequest = new SaveOrderRequest();
        saveOrderRequest.setBusinessNo(ValueMap.businessNoType.businessNo_one);
        saveOrderRequest.setClientType(ValueMap.ClientType);
        saveOrderRequest.setOrderId("");
        saveOrderRequest.setOrderSerialNo("");
        saveOrderRequest.setOrderNo(createOrderResult.getOrderNo());
        saveOrderRequest.setOrderToken(createOrderResult.getOrderToken());
        saveOrderRequest.setStudentId(PreferenceUtil.getStr("student_id"));
        saveOrderRequest.setNeedValidateAddress("need");
        List<SaveOrderRequest.ClassPromotionsBean> classPromotions = new ArrayList<>();
        List<CreateOrderResult.PromotGroupsBean> promotGroups = createOrderResult.getPromotGroups();
        for (int i = 0; i < promotGroups.size(); i++) {
            CreateOrderResult.PromotGroupsBean promotGroupsBean = promotGroups.get(i);
            List<CreateOrderResult.PromotGroupsBean.ClassesBean> classes = promotGroupsBean.getClasses();
            for (int j = 0; j < classes.size(); j++) {
                CreateOrderResult.PromotGroupsBean.ClassesBean classesBean = classes.get(j);
                SaveOrderRequest.ClassPromotionsBean classPromotionsBean = new SaveOrderRequest.ClassPromotionsBean();
                classPromotionsBean.setClassId(classesBean.getClassId());
                classPromotionsBean.setRegisterId(classesBean.getRegisterId());
                classPromotionsBean.stockId = classesBean.stockId;
                classPromotionsBean.goodsType = classesBean.goodsType;
                ArrayList<Coupon> couponsList = new ArrayList<>();
                for (Coupon c : classesBean.getCoupons()) {
                    Coupon couponsNew = new Coupon();
                    couponsNew.setCouponNum(c.getCouponNum());
                    couponsList.add(couponsNew);
                }

                // A null or empty registryCoupons list is sent as an empty list.
                ArrayList<Coupon> registCouponsList = new ArrayList<>();
                if (classesBean != null && !ListUtils.isEmpty(classesBean.registryCoupons)) {
                    for (Coupon c : classesBean.registryCoupons) {
                        Coupon couponsNew = new Coupon();
                        couponsNew.setCouponNum(c.getCouponNum());
                        registCouponsList.add(couponsNew);
                    }
                }

                classPromotionsBean.setCoupons(couponsList);
                classPromotionsBean.registryCoupons = registCouponsList;
                classPromotionsBean.setDoBundCoupons(ValueMap.DoBundCoupons.coupons_refresh);

                classPromotions.add(classPromotionsBean);
            }
        }
        // The address block is attached only when the order must be mailed. A picked address wins;
        // otherwise the address that came with the order is copied, and only that branch fills
        // phoneNumber.
        if (createOrderResult.isShouldMail()) {
            SaveOrderRequest.FusionOrderAddressDto fusionOrderAddressDto = new SaveOrderRequest.FusionOrderAddressDto();
            if (addressSelectResult != null) {
                fusionOrderAddressDto.setCityId(addressSelectResult.getRiCityId());
                fusionOrderAddressDto.setCityName(addressSelectResult.getRiCityName());
                fusionOrderAddressDto.setCountyId(addressSelectResult.getRiCountyId());
                fusionOrderAddressDto.setCountyName(addressSelectResult.getRiCountyName());
                fusionOrderAddressDto.setProvinceId(addressSelectResult.getRiProvinceId());
                fusionOrderAddressDto.setProvinceName(addressSelectResult.getRiProvinceName());
                fusionOrderAddressDto.setDetailAddress(addressSelectResult.getRiDetailAddress());
                fusionOrderAddressDto.setRecipientName(addressSelectResult.getRiRecipientName());
                fusionOrderAddressDto.setMobilephoneNumber(addressSelectResult.getRiMobilePhoneNumber());
                fusionOrderAddressDto.setStudentAddressId(addressSelectResult.getRiId());
            } else {
                fusionOrderAddressDto.setCityId(orderAddress.getCityId());
                fusionOrderAddressDto.setCityName(orderAddress.getCityName());
                fusionOrderAddressDto.setCountyId(orderAddress.getCountyId());
                fusionOrderAddressDto.setCountyName(orderAddress.getCountyName());
                fusionOrderAddressDto.setProvinceId(orderAddress.getProvinceId());
                fusionOrderAddressDto.setProvinceName(orderAddress.getProvinceName());
                fusionOrderAddressDto.setDetailAddress(orderAddress.getDetailAddress());
                fusionOrderAddressDto.setPhoneNumber(orderAddress.getPhoneNumber());
                fusionOrderAddressDto.setRecipientName(orderAddress.getRecipientName());
                fusionOrderAddressDto.setMobilephoneNumber(orderAddress.getMobilephoneNumber());
                fusionOrderAddressDto.setStudentAddressId(orderAddress.getStudentAddressId());
            }
            saveOrderRequest.setFusionOrderAddressDto(fusionOrderAddressDto);
        }
        saveOrderRequest.setClassPromotions(classPromotions);
        saveOrderBean.setSaveOrderRequest(saveOrderRequest);
        saveOrderBean.setToken(PreferenceUtil.getStr("token"));
        mPresenter.doSaveOrder(saveOrderBean, getOrderInfoName());
    }


    /**
     * 跳转地址选择界面
     */
    private void jumpSelectAddressPage() {
        // Started without a request code, so the choice does not come back through
        // onActivityResult; AddressSelectResult events are handled by reveiveAddressData. The
        // order's current address is passed along.
        Intent intent = new Intent(mContext, AddressSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("addresstype", "fromorderpager");
        bundle.putSerializable("address", orderAddress);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe
    public void reveiveAddressData(AddressSelectResult result) {
        // Keeps the picked address for saveOrderMethod, copies its id into orderAddress so the
        // next trip to the address page starts from it, opens the pay gate, and shows name, phone
        // and "detail city province" on the card.
        addressSelectResult = result;
        if (orderAddress != null) {
            orderAddress.setStudentAddressId(result.getRiId());
        }
        hasAddress = true;
        llNoRecevierAddress.setVisibility(View.GONE);
        rlReceiveAddress.setVisibility(View.VISIBLE);
        xesRecevierName.setText(result.getRiRecipientName());
        xesRecevierPhone.setText(result.getRiMobilePhoneNumber());
        xesRecevierAddress.setText(result.getRiDetailAddress() + " " + result.getRiCityName() + " " + result.getRiProvinceName());
    }

    /**
     * Renders the current order: the groups go to the adapter and the total, the fee list and the
     * address card are refreshed. It runs at setup, after coupon availability arrives and after
     * each successful reprice, and does nothing when the order or its group list is missing or
     * empty.
     */
    @SuppressLint("DefaultLocale")
    public void initData() {
        if (createOrderResult != null) {
            List<CreateOrderResult.PromotGroupsBean> promotGroups = createOrderResult.getPromotGroups();
            if (promotGroups != null && promotGroups.size() > 0) {
                if (promotGroups.size() > 0) {
                    confrimOrderAdapter.addAdd(createOrderResult.getPromotGroups());
                }
                // The total falls back to 0 when the order has no price info; the text shown is
                // the money string followed by the formatted price.
                totalPrice = 0;
                CreateOrderResult.PriceInfoBean priceInfo = createOrderResult.getPriceInfo();
                if (priceInfo != null) {
                    totalPrice = priceInfo.getLastPrice();
                }
                String realPrice = mContext.getString(R.string.money) + PriceUtils.formatDoublePrice(totalPrice);
                tvTotalMoney.setText(PriceUtils.formatChinaPriceWithFullString(realPrice, 0));
                List<CreateOrderResult.ExpenseDetailsBean> expenseDetails = createOrderResult.getExpenseDetails();
                // A new fee-list adapter over expenseDetails is built on every render.
                CommonAdapter<CreateOrderResult.ExpenseDetailsBean> avatorAdapter = new CommonAdapter<CreateOrderResult.ExpenseDetailsBean>(mContext, R.layout.xes_item_comfirm_order_of_tuition, expenseDetails) {

                    @Override
                    protected void convert(ViewHolder holder, CreateOrderResult.ExpenseDetailsBean expenseDetailsBean, int position) {
                        // Each price is a string parsed as a double and shown with two decimals,
                        // so "12.5" becomes "12.50"; a value that is not a number throws
                        // NumberFormatException. Entries not marked positive get a leading "- ".
                        double doubleprice = Double.parseDouble(expenseDetailsBean.getPrice());
                        String price = String.format("%.2f", doubleprice);
                        PYComfirmOrderActivity.this.getString(R.string.money);
                        String moneystr = PYComfirmOrderActivity.this.getString(R.string.money);
                        if (expenseDetailsBean.isPositive()) {
                            holder.setText(R.id.tv_tuition_price, " " + moneystr + " " + price);
                        } else {
                            holder.setText(R.id.tv_tuition_price, "- " + moneystr + " " + price);
                        }
                        holder.setText(R.id.tv_tuition_name, expenseDetailsBean.getName());
                    }
                };

                rvPayMoneyDetial.setLayoutManager(new LinearLayoutManager(this));

                rvPayMoneyDetial.setAdapter(avatorAdapter);
                rvPayMoneyDetial.setNestedScrollingEnabled(false);

                avatorAdapter.notifyDataSetChanged();
                // When mailing is needed the address card is shown, and the pay gate opens only if
                // the order's address is marked available; otherwise the empty-address row invites
                // a pick. With no mailing the card is hidden and the gate opens at once.
                if (createOrderResult.isShouldMail()) {
                    llRecevierAddress.setVisibility(View.VISIBLE);
                    // If the order carries no address object, both rows keep whatever visibility
                    // they already had.
                    if (createOrderResult.getOrderAddress() != null) {
                        orderAddress = createOrderResult.getOrderAddress();
                        boolean orderAddrAvailable = orderAddress.isOrderAddrAvailable();
                        if (!orderAddrAvailable) {
                            llNoRecevierAddress.setVisibility(View.VISIBLE);
                            rlReceiveAddress.setVisibility(View.GONE);
                        } else {
                            hasAddress = true;
                            llNoRecevierAddress.setVisibility(View.GONE);
                            rlReceiveAddress.setVisibility(View.VISIBLE);
                            xesRecevierName.setText(orderAddress.getRecipientName());
                            xesRecevierPhone.setText(orderAddress.getMobilephoneNumber());
                            xesRecevierAddress.setText(orderAddress.getDetailAddress() + " " + orderAddress.getCityName() + " " + orderAddress.getProvinceName());
                        }
                    }
                } else {
                    hasAddress = true;
                    llRecevierAddress.setVisibility(View.GONE);
                }
                // INVISIBLE hides the arrow but keeps its space, in line with the address card
                // ignoring taps in this flow.
                if (fromWhereType.equals(ValueMap.PayFromWhere.WAIT_ORDER)) {
                    xesAddressComeIn.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 订单保存成功，跳转收银台
     *
     * @param getOrdertokenBean
     */
    @Override
    public void onSaveOrderSucc(SaveOrderResult getOrdertokenBean) {
        // Runs after the presenter saved the order: the cart and unpaid-order lists are told to
        // refresh, the save result's three time fields are copied onto the order so the checkout
        // screen receives them, and this screen closes.
        showBackWarning = true;
        OttoManager.getInstance().post(new RefreshShoppingCartOtto());
        OttoManager.getInstance().post(new RefreshWaitOrderOtto());
        createOrderResult.orderCreateTime = getOrdertokenBean.orderCreateTime;
        createOrderResult.expireTime = getOrdertokenBean.expireTime;
        createOrderResult.createTime = getOrdertokenBean.createTime;

        IntentUtil.toCheckstand(this, createOrderResult, fromWhereType);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker that returns no Intent changes nothing, including the stored picks.
        if (data != null) {
            switch (requestCode) {
                case IntentUtil.PY_COUPON_USE:
                    // The returned bean becomes couponBean; its selected list is copied into a
                    // separate bean stored under its class id, so the clearing in getCouponIntent
                    // leaves the stored pick intact.
                    couponBean = (CouponBean) data.getSerializableExtra("coupon_py");

                    if (couponBean != null) {
                        couponClassId = couponBean.getClassId();
                        CouponBean tempCoupon = new CouponBean();
                        List<CouponBean> list = new ArrayList<>();
                        list.addAll(couponBean.getSelecetedCoupon());
                        tempCoupon.setSelecetedCoupon(list);
                        // mGoodsType still holds the value set when the picker opened; any other
                        // value stores nothing.
                        if (mGoodsType == 1) {
                            coupon.put(couponBean.getClassId(), tempCoupon);
                        } else if (mGoodsType == 2){
                            registCoupon.put(couponBean.getClassId(), tempCoupon);
                        }

                        // The pick is written into the class first, then the whole order is sent
                        // for repricing; couponClassId stays set until createOrderSucc settles it.
                        calculateCouponPrice(couponBean);
                        createOrder();
                    }
                    break;
            }
        }
    }

    @Override
    public void createOrderError(BaseResponse baseResponse) {
        // Shows the server message with a single OK button that closes the dialog; the pick
        // already written into the class and the stored maps are left unchanged.
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.setContent(baseResponse.getMsg());
        commonDialog.setOneButton(getResources().getString(R.string.btn_ok_str), view -> {
            commonDialog.dismiss();
        });
        commonDialog.show();
    }

    /**
     * Drops the coupons last picked for the recorded class, both from the stored selection and
     * from the class itself, when the repricing for them did not succeed.
     */
    private void dropRejectedCoupons() {
        // Without a pending pick there is nothing to drop.
        if (TextUtils.isEmpty(couponClassId)) {
            return;
        }
        // Uses the positions recorded when the picker opened; the class's list is replaced with a
        // new empty list rather than cleared.
        CreateOrderResult.PromotGroupsBean.ClassesBean classesBean = createOrderResult.getPromotGroups().get(mPromotGroupPostion).getClasses().get(mClassPosition);
        if (mGoodsType == 1) {
            coupon.remove(couponClassId);
            classesBean.setCoupons(new ArrayList<>());
        } else if (mGoodsType == 2) {
            registCoupon.remove(couponClassId);
            classesBean.registryCoupons = new ArrayList<>();
        }
        couponClassId = "";
    }

    @Override
    public void availableCouponSucc(AvailableCouponBean availableCouponBeans) {
        // Passes both availability flags to the adapter, then renders again so the cards reflect
        // them.
        confrimOrderAdapter.hasCoupon(availableCouponBeans.registry_fee_coupon_available, availableCouponBeans.class_coupon_available);
        initData();
    }

    /**
     * Copies the picked CouponBean entries into Coupon objects (id and number) and puts them on
     * the class at the recorded positions: the class coupon list for goods type 1, registryCoupons
     * for goods type 2. No price is worked out here; the new price comes back from the reprice
     * call. An empty pick clears that list and shows no toast.
     */
    private void calculateCouponPrice(CouponBean couponBean) {
        List<CreateOrderResult.PromotGroupsBean> promotGroups = createOrderResult.getPromotGroups();
        if (promotGroups.size() > 0) {
            CreateOrderResult.PromotGroupsBean promotGroupsBean = promotGroups.get(mPromotGroupPostion);
            if (promotGroupsBean != null) {
                CreateOrderResult.PromotGroupsBean.ClassesBean classesBean = promotGroupsBean.getClasses().get(mClassPosition);
                ArrayList<Coupon> couponList = new ArrayList<>();
                for (CouponBean c : couponBean.getSelecetedCoupon()) {
                    Coupon coupons = new Coupon();
                    coupons.setCouponId(c.getCoupon_id());
                    coupons.setCouponNum(c.getCoupon_code());
                    couponList.add(coupons);
                }
                if (!ListUtils.isEmpty(couponList)) {
                    ToastUtil.show(this,getResources().getString(R.string.use_discount_tips));
                }
                if (mGoodsType == 1) {
                    classesBean.setCoupons(couponList);
                } else if (mGoodsType == 2) {
                    classesBean.registryCoupons = couponList;
                }
            }
        }
    }

    @Override
    public void createOrderSucc(CreateOrderResult createOrderResult) {

        // A null order means the reprice did not succeed: the pending pick is removed from the map
        // for its goods type and dropRejectedCoupons also empties the class's list. For a pick on
        // class "A" with goods type 2, registCoupon loses "A" and that class's registryCoupons
        // becomes empty.
        if (createOrderResult == null) {
            if (!TextUtils.isEmpty(couponClassId) && (mGoodsType == 2 ? registCoupon : coupon).size() > 0) {
                if (mGoodsType == 1) {
                    coupon.remove(couponClassId);
                } else if (mGoodsType == 2) {
                    registCoupon.remove(couponClassId);
                }

            }
            dropRejectedCoupons();
        } else {
            couponClassId = "";
            // On success the response becomes the shown order, but goodsType and stockId are first
            // copied from the old classes by matching group and class index, so the next
            // createOrder or save still sends them. The response must have a group and class at
            // every index the current order has.
            List<CreateOrderResult.PromotGroupsBean> promotGroups = this.createOrderResult.getPromotGroups();
            List<CreateOrderResult.PromotGroupsBean> newPromoteGroups = createOrderResult.getPromotGroups();

            for (int i = 0; i < promotGroups.size(); i++) {
                CreateOrderResult.PromotGroupsBean promotBean = promotGroups.get(i);
                CreateOrderResult.PromotGroupsBean newPromoteBean = newPromoteGroups.get(i);
                for (int j = 0; j < promotBean.getClasses().size(); j++) {
                    CreateOrderResult.PromotGroupsBean.ClassesBean classesBean = promotBean.getClasses().get(j);
                    CreateOrderResult.PromotGroupsBean.ClassesBean newClassesBean = newPromoteBean.getClasses().get(j);
                    newClassesBean.goodsType = classesBean.goodsType;
                    newClassesBean.stockId = classesBean.stockId;
                }
            }
            this.createOrderResult = createOrderResult;
            initData();
        }
    }


    @Override
    protected void onDestroy() {
        // After unregistering, no further address events reach this screen.
        super.onDestroy();
        OttoManager.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches reach the matching exit call before returning, keeping the
        // instrumentation's enter and exit calls paired.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            // Only after a save in the confirm flow does the back arrow ask first; otherwise the
            // screen just closes.
            if (showBackWarning && fromWhereType.equals(ValueMap.PayFromWhere.CONFIRM_ORDER)) {
                openDialog();
            } else {
                finish();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else {
            boolean handled = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing and leaves handling to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public void openDialog() {
        // This number is placed between two string resources in the dialog text. The positive
        // button posts FinishActivityEvent, opens OrderPayActivity with PAYTYPE set to WAITPAY and
        // closes this screen; the negative button has no handler.
        int expiredTime = 30;

        CommonDialog commonDialog = new CommonDialog(mContext, R.style.dialogStyle);
        commonDialog.setTitle(getResources().getString(R.string.sure_order));
        commonDialog.setContent(getResources().getString(R.string.your_order) + expiredTime + getResources().getString(R.string.immid_pay));
        commonDialog.setPositiveButton(getResources().getString(R.string.sure_left), view -> {
            OttoManager.getInstance().post(new FinishActivityEvent());
            Intent intent = new Intent(mContext, OrderPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(OrderPayActivity.PAYTYPE, OrderPayActivity.WAITPAY);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        });
        commonDialog.setNegativeButton(getResources().getString(R.string.cont_pay), null);
        commonDialog.show();
    }

    public String getOrderInfoName() {

        // Short order name for the save call: the first class name of the first group, cut to its
        // first 7 characters, so "Algebra Level Two" becomes "Algebra". The tal_pay string is used
        // when the order, its groups, the first group or its classes are missing.
        String className;
        if (createOrderResult != null) {
            List<CreateOrderResult.PromotGroupsBean> promotGroups = createOrderResult.getPromotGroups();
            if (promotGroups != null && promotGroups.size() > 0) {
                CreateOrderResult.PromotGroupsBean promotGroupsBean = promotGroups.get(0);
                if (promotGroupsBean == null) {
                    className = getResources().getString(R.string.tal_pay);
                } else {
                    List<CreateOrderResult.PromotGroupsBean.ClassesBean> classes = promotGroupsBean.getClasses();
                    if (classes == null || classes.size() <= 0) {
                        className = getResources().getString(R.string.tal_pay);
                    } else {
                        CreateOrderResult.PromotGroupsBean.ClassesBean classesBean = classes.get(0);
                        className = classesBean.getClassName();
                        if (className.length() > 7) {
                            className = className.substring(0, 7);
                        }
                    }
                }
            } else {
                className = getResources().getString(R.string.tal_pay);
            }
        } else {
            className = getResources().getString(R.string.tal_pay);
        }

        return className;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the base onCreate so that setup falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks wrap the base call so the instrumentation can time the restart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Same begin and end pairing around the base onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start is reported to the app state monitor before the base call runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stop is likewise reported before the base onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
