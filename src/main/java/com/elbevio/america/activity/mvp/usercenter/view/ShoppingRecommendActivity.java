/*
 * Shows the user's course cart in one RecyclerView, with recommended courses added below for
 * signed-in users, and lets the user either pay for selected classes or delete classes. A mode
 * flag switches between a buy footer and an edit footer. Each switch rebuilds the default
 * selection, asks the presenter for the payable amount and resets the delete state. Presenter
 * callbacks write their results into the shared shoppingRecommendBean, which the adapter also
 * reads, and then refresh the list. Batch deletes count their outstanding requests so the cart
 * reloads once, after the last response. Bus events either reload the cart or close the screen.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.GsonUtil;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.PriceUtils;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.garrora.xes.app.resource.utils.RecyclerTrackHelper;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.common.prefs.PrefKey;
import com.elbevio.america.activity.mvp.courcedetail.model.EvauationInfo;
import com.elbevio.america.activity.mvp.login.model.GuestBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.XubaoBean;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.usercenter.adapter.ShoppingRecommendAdapter;
import com.elbevio.america.activity.mvp.usercenter.dialog.CompareDialog;
import com.elbevio.america.activity.mvp.usercenter.dialog.UnCancelableDialog;
import com.elbevio.america.activity.mvp.usercenter.model.CartYouhuiBean;
import com.elbevio.america.activity.mvp.usercenter.model.ClassInfoBean;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderRequest;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentAmountBean;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentAmountRequest;
import com.elbevio.america.activity.mvp.usercenter.model.FinishActivityEvent;
import com.elbevio.america.activity.mvp.usercenter.model.OrderRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.RecommendCourseParamBean;
import com.elbevio.america.activity.mvp.usercenter.model.RefreshShoppingCartOtto;
import com.elbevio.america.activity.mvp.usercenter.model.RequestShoppingCarBean;
import com.elbevio.america.activity.mvp.usercenter.model.ShoppingRecommendBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.ShoppingRecommendCartContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.ShoppingRecommendPresenter;
import com.elbevio.america.activity.mvp.usercenter.util.RuXueUtils;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.web.helper.HomeWorkURL;
import com.elbevio.america.activity.utils.IntentUtil;
import com.elbevio.america.activity.utils.ValueMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
@NBSInstrumented
public class ShoppingRecommendActivity extends MvpActivity<ShoppingRecommendPresenter> implements
        ShoppingRecommendCartContract.View {
    /**
     * The two values of mMode; switchMode flips between them and refreshModeUI picks the visible
     * footer from them.
     */
    public final static int MODE_BUY = 0;
    public final static int MODE_EDIT = 1;
    public NBSTraceUnit _nbs_trace;
    /**
     * refreshData and onGetShoppingCart set this to MODE_EDIT just before switchMode runs, so
     * every completed load ends in MODE_BUY.
     */
    private int mMode;
    /**
     * Text view inside the menu item's action view, used as the edit/done toggle; it stays null
     * until onCreateOptionsMenu has run.
     */
    private TextView mTvEdite;
    @BindView(R.id.layout_edit)
    ViewGroup layout_edit;
    @BindView(R.id.layout_buy)
    LinearLayout layout_buy;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.btn_tobuy)
    TextView btn_tobuy;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.rv_shopping_recommend_container)
    RecyclerView rvContainer;
    @BindView(R.id.delete_all_checkbox)
    CheckBox delete_all_checkbox;
    @BindView(R.id.layout_delete_all)
    LinearLayout layout_delete_all;
    @BindView(R.id.tv_top_tips)
    TextView tvTopTips;
    private ShoppingRecommendAdapter shoppingRecommendAdapter;
    /**
     * The one model instance the adapter also holds. Callbacks replace its cart and lesson lists
     * and then notify the adapter, so the rows and this activity always read the same selection
     * flags.
     */
    private ShoppingRecommendBean shoppingRecommendBean = new ShoppingRecommendBean();

    /**
     * Comma-joined ids of the classes selected for payment; it is rebuilt from empty on each pay
     * click.
     */
    private String classIds = "";
    /**
     * Number of items marked for deletion, set by calTotalDelitem and read by swithDelUI to enable
     * the delete button.
     */
    private int deleteNum;//删除的个数
    /**
     * Class id of the first item in the first cart group, recorded when recommendations arrive.
     */
    private String oriClassId;

    /**
     * Set after the first cart response; onPrepareOptionsMenu only ever shows the menu item once
     * this is true.
     */
    private boolean isLoadSuccess;
    /**
     * App id of the first recommended lesson; it keeps its old value when the recommendation list
     * is empty.
     */
    private String abtest;
    MenuItem rigthMenu;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.shoppingcart_recommend_activity;
    }

    /**
     * Kept as a field so the scroll listener can ask it for the last visible position.
     */
    private LinearLayoutManager containerLayoutManager;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        containerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvContainer.setLayoutManager(containerLayoutManager);
        // The adapter gets the same bean instance, so changes made here to the bean's lists reach
        // the rows after notifyDataSetChanged.
        shoppingRecommendAdapter = new ShoppingRecommendAdapter(this, shoppingRecommendBean);
        rvContainer.setAdapter(shoppingRecommendAdapter);
        // Row events come back through this listener: selection changes recompute the price, the
        // row delete asks for confirmation, renewal and entrance-test actions go to the presenter,
        // and delete marks update the delete footer.
        shoppingRecommendAdapter.setShopItemCheckListener(new ShoppingRecommendAdapter.ShopItemCheckListener() {
            @Override
            public void onItemChecked() {
                calTotalPrice();
            }

            @Override
            public void deleteItem(int position, String claid) {
                deleteAlert(claid);
            }

            @Override
            public void xubao(ClassInfoBean bean) {
                // Asks the presenter for renewal comparison data; the result arrives in
                // onxubaoSucc, which shows it in a dialog.
                mPresenter.xubao(bean.classId, bean.continueSourceClassId, bean.classTypeCode);
            }

            @Override
            public void onItemcheckedDele() {
                // Clearing one row's delete mark always clears the select-all box; swithDelUI
                // checks it again only when every deletable item is marked.
                delete_all_checkbox.setChecked(false);
            }

            @Override
            public void onItemDele() {
                calTotalDelitem();
            }

            @Override
            public void toRXCS(ClassInfoBean bean) {
                // When diagnose_flag is "1", the class's own diagnose_url opens in the web view.
                // Otherwise evaluation info is fetched, and onGetEvaluationSucc opens the test
                // page with it.
                if ("1".equals(bean.diagnose_flag)) {
                    AppWebViewActivity.startWebView(mContext, "", bean.diagnose_url, true);
                } else {
                    mPresenter.getEvaluationInfo();
                }

            }
        });

        RecyclerTrackHelper.addRecyclerShowListener(rvContainer, visibleIds -> {
            for (Integer pos : visibleIds) {
                if (pos < 0 || shoppingRecommendAdapter == null
                        || shoppingRecommendAdapter.getItemViewType(pos) != 1
                        || ListUtils.isEmpty(shoppingRecommendAdapter.getClassInfoBeanList())
                        || pos >= shoppingRecommendAdapter.getClassInfoBeanList().size()
                        || shoppingRecommendAdapter.getClassInfoBeanList().get(pos) == null
                        || TextUtils.isEmpty(shoppingRecommendAdapter.getClassInfoBeanList().get(pos).classId))
                    break;
            }
        });

        // Shows a one-button dialog when the screen was started with a message extra.
        dealOmoDialog();

    }

    /**
     * Reads the "msg" and "activityId" extras. The dialog appears only when msg is non-empty. Its
     * single button dismisses the dialog and opens the exclusive class page for activityId, which
     * is passed on even if it is absent.
     */
    private void dealOmoDialog() {

        String toast = getIntent().getStringExtra("msg");
        String activityId = getIntent().getStringExtra("activityId");

        if (!TextUtils.isEmpty(toast)) {
            //需要弹窗

            final UnCancelableDialog dialog = new UnCancelableDialog(this);
            dialog.setContent(toast);
            dialog.setOneButton(getString(R.string.hk_goto_regist), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dialog.dismiss();
                    //跳转报名课
                    SelectCourseListActivity.startExclusiveClassPage(ShoppingRecommendActivity.this, activityId);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            dialog.show();

        }


    }

    /**
     * Inflates menu_save and reuses its action view's text as the edit/done toggle. The menu item
     * and the text view are stored so onPrepareOptionsMenu and refreshModeUI can relabel them, and
     * a tap on the text flips the mode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        rigthMenu = menu.findItem(R.id.menu_save);

        mTvEdite = (TextView) rigthMenu.getActionView().findViewById(R.id.tv_top_bar_right_text);
        mTvEdite.setText(getString(R.string.edit));
        mTvEdite.setTextColor(getResources().getColor(R.color.COLOR_000000));

        mTvEdite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switchMode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This only ever makes the item visible, so it stays as inflated until the first cart
        // response sets isLoadSuccess.
        if (isLoadSuccess) {
            rigthMenu.setVisible(true);
        }

        // With an empty cart the label becomes a single space, so no toggle text is shown.
        if (ListUtils.isEmpty(shoppingRecommendBean.cartYouhuiBeanList)) {
            mTvEdite.setText(" ");
        } else {
            // In buy mode the label offers "edit"; in edit mode it offers "completed" to return to
            // buying.
            mTvEdite.setText(mMode == MODE_BUY ? getString(R.string.edit) : getString(R.string.hk_completed));

        }
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void initEventAndData() {
        // First load; the rest of the setup continues in onGetShoppingCart when the cart arrives.
        refreshData();
    }

    @Override
    protected void doRetry() {
        super.doRetry();
        refreshData();
    }


    /**
     * Bookkeeping for batch deletion: the number of delete requests still outstanding, the number
     * that failed, and the message of the latest failure.
     */
    private int totaldeleteitems;
    private int deleteFailCounts;
    private String deleteFailTips;

    /**
     * Called once per successful delete. When the counter drops to zero or below, the loading
     * dialog is hidden, the cart reloads, and the latest failure message is shown if any delete
     * failed. Example: three deletes where the second fails count down 2, 1, 0, and the last
     * success shows the stored failure text.
     */
    @Override
    public void deleteItemSucc() {
        totaldeleteitems--;
        if (totaldeleteitems <= 0) {
            hideLoadingDialog();
            refreshData();
            if (deleteFailCounts > 0) {
                ToastUtil.show(ShoppingRecommendActivity.this, deleteFailTips);
            }
        }

    }

    /**
     * A new intent delivered to the running activity reloads the cart.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshData();

    }

    /**
     * Called once per failed delete; it records the failure and decrements the counter. If this
     * was the last outstanding request, this message is shown, the loading dialog is hidden and
     * the cart reloads. Example: two deletes that both fail count 1 then 0, and only the second
     * shows its message.
     */
    @Override
    public void deleteItemFail(String message) {
        totaldeleteitems--;
        deleteFailCounts++;
        deleteFailTips = message;
        if (totaldeleteitems <= 0) {
            ToastUtil.show(ShoppingRecommendActivity.this, message);
            hideLoadingDialog();
            refreshData();
        }

    }

    @Override
    public void onxubaoSucc(List<XubaoBean> xubaoBeanList, int clatype) {

        // The class type is set before the dialog is shown, and the comparison list is bound after
        // show with null as the second argument.
        CompareDialog compareDialog = new CompareDialog(this);
        compareDialog.setClatype(clatype);
        compareDialog.show();
        compareDialog.bindData(xubaoBeanList, null);


    }

    @Override
    public void onGetEvaluationSucc(EvauationInfo data) {

        // Null data opens nothing.
        if (data != null) {

            // Turns the evaluation info into a parameter map that is passed with the entrance-test
            // URL.
            Map<String, String> map = RuXueUtils.getParamsMap(data);
            RuXueCeshiWebViewActivity.startRuXueCePingActivity(mContext, HomeWorkURL.URL_CEPING, map);
        }


    }

    @Override
    public void createOrderSucc(CreateOrderResult result) {
        // Passes the created order to the order-confirm screen, marked as coming from
        // CONFIRM_ORDER.
        IntentUtil.toOrderConfirm(this, result, ValueMap.PayFromWhere.CONFIRM_ORDER, null);
    }

    @Override
    public void onGetRecommendCourse(List<PYListDataResponse.PYLessonInfo> pyLessonInfos) {

        // Only a cart whose first group has items records oriClassId; with an empty cart the
        // lessons are still stored below.
        if (shoppingRecommendBean.cartYouhuiBeanList != null && shoppingRecommendBean.cartYouhuiBeanList.size() > 0) {
            List<ClassInfoBean> items = shoppingRecommendBean.cartYouhuiBeanList.get(0).items;

            if (items != null && items.size() > 0) {
                oriClassId = items.get(0).classId;

                String ids = "";
                String app_id = "";
                for (int i = 0; i < pyLessonInfos.size(); i++) {
                    ids = ids + pyLessonInfos.get(i).getCla_id() + ",";

                    app_id += pyLessonInfos.get(i).appid + ",";
                }
            }
        }

        // abtest takes the app id of the first lesson only.
        if (!ListUtils.isEmpty(pyLessonInfos)) {
            abtest = pyLessonInfos.get(0).appid;
        }
        // Stores the lessons in the shared bean and redraws the list, so recommendations appear
        // below the cart rows.
        shoppingRecommendBean.pyLessonInfoList = pyLessonInfos;
        shoppingRecommendAdapter.setShoppingRecommendBean(shoppingRecommendBean);
        shoppingRecommendAdapter.notifyDataSetChanged();

        shoppingRecommendAdapter.setRecommendItemListener(new ShoppingRecommendAdapter.RecommendItemListener() {
            @Override
            public void oniItemClicked(int position) {
            }
        });
    }


    /**
     * Cart response handler. It switches to the main view state and stores the groups. An empty
     * list shows the empty state; otherwise the adapter is refreshed and, for non-guest users,
     * recommendations are requested with the city id, student id and every class id in the cart.
     * Either way it ends by marking the load done and flipping into buy mode.
     */
    @Override
    public void onGetShoppingCart(List<CartYouhuiBean> cartYouhuiBeanList) {
        stateMain();
        shoppingRecommendBean.cartYouhuiBeanList = cartYouhuiBeanList;

        if (ListUtils.isEmpty(cartYouhuiBeanList)) {
            stateEmpty();
        } else {
            shoppingRecommendAdapter.setShoppingRecommendBean(shoppingRecommendBean);
            shoppingRecommendAdapter.notifyDataSetChanged();

            //推荐课程查询参数构建
            // 购物车非空，且非游客模式去获取推荐课程
            if (!GuestBean.isGuest()) {
                RecommendCourseParamBean recommendCourseParamBean = new RecommendCourseParamBean();
                recommendCourseParamBean.setCityId(PreferenceUtil.getStr("user_city_code"));
                recommendCourseParamBean.setStuId(PreferenceUtil.getStr("student_id"));
                ArrayList<String> claIds = new ArrayList<>();
                // bl becomes true when any class has more than one stage; for example, one class
                // with three stages makes the top tip visible.
                boolean bl = false;
                for (CartYouhuiBean cartYouhuiBean : cartYouhuiBeanList) {
                    List<ClassInfoBean> items = cartYouhuiBean.items;
                    if (items != null) {
                        for (ClassInfoBean classInfoBean : items) {
                            claIds.add(classInfoBean.classId);
                            if (classInfoBean.stages != null && classInfoBean.stages.size() > 1) {
                                bl = true;
                            }
                        }
                    }
                }
                // The tip's visibility is only updated on this non-guest path; for guests it keeps
                // its earlier state.
                if(bl){
                    tvTopTips.setVisibility(View.VISIBLE);
                }else{
                    tvTopTips.setVisibility(View.GONE);
                }
                recommendCourseParamBean.setClaIds(claIds);
                mPresenter.getRecommendCourse(recommendCourseParamBean);
            }


        }

        isLoadSuccess = true;

        // Setting MODE_EDIT first makes the following switchMode land on MODE_BUY, and
        // invalidateOptionsMenu reruns onPrepareOptionsMenu so the toggle appears with the right
        // label.
        mMode = MODE_EDIT;
        invalidateOptionsMenu();
        switchMode();
    }

    /**
     * Result of the amount request sent by calTotalPrice. With a response, actualPrice is shown
     * and the discount is shouldPrice minus actualPrice; for example, 3000 and 2600 show a
     * discount line with total 3000 and reduction 400. Without a response, the due-stage prices of
     * the selected classes are summed here and the discount line is hidden.
     */
    @Override
    public void onGetCurrentAmount(CurrentAmountBean currentAmountBean) {
        hideLoadingDialog();
        String realPrice = null;
        int discountPrice = 0;
        if (currentAmountBean != null) {
            realPrice = currentAmountBean.actualPrice;
            try {
                // Both values must parse as whole numbers. A failed parse leaves discountPrice at
                // 0, which hides the discount line below.
                discountPrice = Integer.parseInt(currentAmountBean.shouldPrice) - Integer.parseInt(currentAmountBean.actualPrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (discountPrice <= 0) {
                tvDiscountPrice.setVisibility(View.GONE);
            } else {
                tvDiscountPrice.setVisibility(View.VISIBLE);
                String moneyIcon = mContext.getString(R.string.money);
                // Builds "total price：" with the money sign and shouldPrice, two spaces, then the
                // reduction label with the money sign and the discount.
                StringBuffer stringBuffer = new StringBuffer(getResources().getString(R.string.total_price));
                stringBuffer.append("：")
                        .append(moneyIcon).append(currentAmountBean.shouldPrice)
                        .append("  ").append(getResources().getString(R.string.lijian))
                        .append("：").append(moneyIcon).append(discountPrice);
                tvDiscountPrice.setText(stringBuffer);
            }

        } else {

            // Local fallback: sums the price of every stage flagged isTimeToPay in each selected
            // class.
            double totalprice = 0;
            if (shoppingRecommendBean != null && shoppingRecommendBean.cartYouhuiBeanList != null) {

                for (int i = 0; i < shoppingRecommendBean.cartYouhuiBeanList.size(); i++) {
                    CartYouhuiBean bean = shoppingRecommendBean.cartYouhuiBeanList.get(i);
                    for (ClassInfoBean temp : bean.items) {
                        if (temp.isSelectedApp() && temp.stages != null && temp.stages.size() > 0) {

                            for (ClassInfoBean.Stages stages : temp.stages) {
                                if (stages.isTimeToPay) {
                                    totalprice = totalprice + Float.parseFloat(stages.price);
                                }
                            }
                        }
                    }
                }
            }

            //指定网络请求获取价格错误
            realPrice = PriceUtils.formatDoublePrice(totalprice);
            tvDiscountPrice.setVisibility(View.GONE);
        }


        setTotalPrice(realPrice);
    }

    @Override
    public void clearCouponResult(BaseResponse response) {
        if (response != null && response.getStatus().equals("0")) {

        }
    }

    /**
     * Renders the amount label followed by the formatted price. Everything after the label is red.
     * The first character after the label is 12dp, and the rest is 20dp bold. Example: a
     * 3-character label and a 10-character text give red over 3–10, 12dp over 3–4, and bold 20dp
     * over 4–10. If a span range does not fit the text, the catch shows the plain string instead.
     */
    private void setTotalPrice(String realPrice) {
        String moneyIcon = mContext.getString(R.string.money);
        String price = moneyIcon + " " + realPrice;
        String amount = getResources().getString(R.string.hk_amount);
        String allPriceText = amount + PriceUtils.formatChinaPriceWithFullString(price, 0);

        try {
            SpannableString spannableString = new SpannableString(allPriceText);
            spannableString.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.COLOR_FA4250)),
                    amount.length(), allPriceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true),
                    amount.length(), amount.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(20, true),
                    amount.length() + 1, allPriceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    amount.length() + 1, allPriceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTotalPrice.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
            tvTotalPrice.setText(allPriceText);
        }
    }

    /**
     * Empty-cart state: an error view with the empty icon and a button that opens class search,
     * passing the cart title.
     */
    @Override
    public void stateEmpty() {
        stateError(getString(R.string.hk_shoppingcart_no_class), R.mipmap.ic_content_empty,
                getString(R.string.go_to_class),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        SelectCourseListActivity.startSearchClassPage(ShoppingRecommendActivity.this,
                                getString(R.string.class_shoppingcart));
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
    }


    /**
     * Registers on the event bus here; onDestroy unregisters, so refreshList and finishActivity
     * only run while the activity is alive.
     */
    @Override
    protected void setListener() {

        OttoManager.register(this);
        setTitle(getString(R.string.class_shoppingcart));
        btn_tobuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // The coupon is cleared before the order is built; its response comes back in
                // clearCouponResult.
                mPresenter.clearCoupon(null);
                List<CreateOrderRequest.ClassPromotionsBean> promotionsBeanList = new ArrayList<>();
                ArrayList<Integer> classTypeList = new ArrayList<>();

                // For each selected class, one promotion entry is built with its class id,
                // registration id, goods type and the stock ids of its due stages.
                classIds = "";
                for (int i = 0; i < shoppingRecommendBean.cartYouhuiBeanList.size(); i++) {

                    CartYouhuiBean youhuiBean = shoppingRecommendBean.cartYouhuiBeanList.get(i);
                    for (ClassInfoBean temp : youhuiBean.items) {
                        if (temp.isSelectedApp()) {
                            CreateOrderRequest.ClassPromotionsBean promotionsBean = new CreateOrderRequest.ClassPromotionsBean();
                            promotionsBean.setClassId(temp.classId);
                            promotionsBean.setRegisterId(temp.registId);
                            classIds = classIds + temp.classId + ",";

                            if (temp.stages != null && temp.stages.size() > 0) {
                                // The stock id list is only created for classes that have stages,
                                // and it holds only stages flagged isTimeToPay.
                                promotionsBean.stockId = new ArrayList<>();

                                for (ClassInfoBean.Stages stages : temp.stages) {
                                    if (stages.isTimeToPay) {
                                        promotionsBean.stockId.add(stages.stockId);
                                    }
                                }
                            }


                            promotionsBean.goodsType = temp.goodsType;
                            promotionsBeanList.add(promotionsBean);

                            if (temp.isSecondClassRoom()) {
                                classTypeList.add(-1);
                            } else {
                                classTypeList.add(temp.classTypeCode);
                            }

                            if (temp.continueRegist) {
                                classTypeList.add(-2);
                            }

                        }
                    }
                }

                // Drops the trailing comma, for example "12,34," becomes "12,34".
                classIds = (TextUtils.isEmpty(classIds) ? "" : classIds.substring(0, classIds.length() - 1));

                // With nothing selected no order request is sent, and the click only clears the
                // coupon.
                if (!ListUtils.isEmpty(promotionsBeanList)) {

                    OrderRequestBean orderRequestBean = new OrderRequestBean();
                    CreateOrderRequest createOrderRequestBean = new CreateOrderRequest();
                    // The order request wraps the business number, client type, student id and
                    // promotions, plus the stored token; success arrives in createOrderSucc.
                    createOrderRequestBean.setBusinessNo(ValueMap.businessNoType.businessNo_one);
                    createOrderRequestBean.setClassPromotions(promotionsBeanList);
                    createOrderRequestBean.setClientType(ValueMap.ClientType);
                    createOrderRequestBean.setStudentId(PreferenceUtil.getStr("student_id"));
                    orderRequestBean.setFusionOrderRequestDto(createOrderRequestBean);
                    orderRequestBean.setToken(PreferenceUtil.getStr("token"));
                    mPresenter.createOrder(orderRequestBean);

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The delete button asks for confirmation for every item marked for deletion.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                deleteAlertAll();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // A tap anywhere on the row toggles the checkbox, then applies the new state to every
        // deletable item.
        layout_delete_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                delete_all_checkbox.setChecked(!delete_all_checkbox.isChecked());
                setDeleteAll(delete_all_checkbox.isChecked());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Tracks the last visible position. It records the position once it moves away from 0, and
        // resets it when the last visible position returns to 0. Example: the value is 0, a scroll
        // shows up to position 5 and it becomes 5, and a later scroll to 8 leaves it at 5.
        rvContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //当前RecyclerView显示出来的最后一个的item的index
                if (recommendVisibleIndex == 0 &&
                        (containerLayoutManager.findLastVisibleItemPosition() != recommendVisibleIndex)) {

                    recommendVisibleIndex = containerLayoutManager.findLastVisibleItemPosition();

                } else if (recommendVisibleIndex > 0 && containerLayoutManager.findLastVisibleItemPosition() == 0) {
                    recommendVisibleIndex = containerLayoutManager.findLastVisibleItemPosition();
                }

            }
        });


    }

    /**
     * Written only by the scroll listener above.
     */
    private int recommendVisibleIndex;

    /**
     * Reloads the cart with the stored token and student id; the response continues in
     * onGetShoppingCart, which resets the mode again.
     */
    private void refreshData() {

        mMode = MODE_EDIT;
        mPresenter.getShoppingCart(new RequestShoppingCarBean(PreferenceUtil.getStr("token"), PreferenceUtil.getStr("student_id")));
    }

    /**
     * Flips the mode and rebuilds everything that depends on it.
     */
    private void switchMode() {
        //do switch
        if (mMode == MODE_BUY) {
            mMode = MODE_EDIT;
        } else {
            mMode = MODE_BUY;
        }
        refreshModeUI();
    }

    /**
     * Shows the footer for the mode and relabels the toggle. It resets the default payment
     * selection, which overwrites any manual choices, then passes the mode to the adapter,
     * recomputes the price and clears the select-all box.
     */
    private void refreshModeUI() {
        layout_buy.setVisibility(mMode == MODE_BUY ? View.VISIBLE : View.GONE);
        layout_edit.setVisibility(mMode == MODE_BUY ? View.GONE : View.VISIBLE);
        if (rigthMenu != null) {

            if (ListUtils.isEmpty(shoppingRecommendBean.cartYouhuiBeanList)) {
                mTvEdite.setText(" ");
            } else {
                mTvEdite.setText(mMode == MODE_BUY ? getString(R.string.edit) : getString(R.string.hk_completed));
            }
        }
        setDefaultChooseStatus();
        shoppingRecommendAdapter.setMode(mMode);
        calTotalPrice();
        delete_all_checkbox.setChecked(false);
        if (mMode == MODE_EDIT) {
            deleteNum = 0;
            // With deleteNum at 0, swithDelUI takes its disabled branch, so entering edit mode
            // always starts with the delete button disabled.
            swithDelUI(0);
        }
    }

    /**
     * 设置商品的选中和分期选中状态
     */
    private void setDefaultChooseStatus() {

        // An empty cart also clears the stored list of unselected ids.
        if (ListUtils.isEmpty(shoppingRecommendBean.cartYouhuiBeanList)) {
            PreferenceUtil.put(PrefKey.shoppingcartUnselected(), "");
            return;
        }
        // Drops stored ids of classes that are no longer in the cart before the selection is
        // rebuilt.
        checkLocalLegal();
        for (CartYouhuiBean cartYouhuiBean : shoppingRecommendBean.cartYouhuiBeanList) {

            if (cartYouhuiBean == null || cartYouhuiBean.items.size() <= 0) {
                continue;
            }
            for (ClassInfoBean classInfoBean : cartYouhuiBean.items) {

                setStageDefaultShowStatus(classInfoBean);

                // A class is preselected for payment only when it is payable online, needRxcs is
                // false, isExistLocal is false, it is not batchRegist, and at least one of its
                // stages is due by payTime.
                if (!classInfoBean.ablePayByOnline || classInfoBean.needRxcs
                        || classInfoBean.isExistLocal() || classInfoBean.batchRegist || !isHasStagesCanPay(classInfoBean)) {
                    classInfoBean.setSelectedApp(false);
                } else {
                    classInfoBean.setSelectedApp(true);
                }
            }
        }


    }


    /**
     * 设置分期列表默认是哪个是显示可支付状态
     */
    private void setStageDefaultShowStatus(ClassInfoBean classInfoBean) {

        // Classes with null or empty stages have nothing to flag.
        if (classInfoBean == null || classInfoBean.stages == null || classInfoBean.stages.size() == 0) {
            return;
        }
        for (ClassInfoBean.Stages stages : classInfoBean.stages) {
            // The flag is cached on each stage, and the price, amount-request and order code read
            // only these flags.
            stages.isTimeToPay = classInfoBean.isTimeToPay(stages.payTime);
        }
    }

    /**
     * 是否有可支付的分期
     */

    private boolean isHasStagesCanPay(ClassInfoBean classInfoBean) {
        // Uses the same due test as setStageDefaultShowStatus, computed fresh, and returns at the
        // first due stage.
        if (classInfoBean == null || classInfoBean.stages == null || classInfoBean.stages.size() == 0) {
            return false;
        }
        for (ClassInfoBean.Stages stages : classInfoBean.stages) {

            if (classInfoBean.isTimeToPay(stages.payTime)) {

                return true;
            }
        }
        return false;
    }

    /**
     * 检查本地记录失效数据
     */
    private void checkLocalLegal() {
        if (ListUtils.isEmpty(shoppingRecommendBean.cartYouhuiBeanList)) {
            return;
        }
        // The stored value is parsed as a JSON list of class ids; a null result becomes an empty
        // list. Ids that match no class in the cart are removed, and the list is written back
        // through List.toString.
        String ids = PreferenceUtil.getStr(PrefKey.shoppingcartUnselected());
        List<String> idlist = (List<String>) NBSGsonInstrumentation.fromJson(GsonUtil.gson(), ids, new TypeToken<List<String>>() {
        }.getType());
        if (idlist == null) {
            idlist = new ArrayList<>();
        }

        for (Iterator<String> it = idlist.iterator(); it.hasNext(); ) {
            String tempid = it.next();
            if (!localInCart(tempid)) {
                it.remove();
            }
        }

        PreferenceUtil.put(PrefKey.shoppingcartUnselected(), idlist.toString());
    }

    /**
     * True when the id matches, ignoring case, the class id of any item in any cart group.
     */
    private boolean localInCart(String localid) {
        for (int i = 0; i < shoppingRecommendBean.cartYouhuiBeanList.size(); i++) {
            CartYouhuiBean bean = shoppingRecommendBean.cartYouhuiBeanList.get(i);
            for (ClassInfoBean basebean : bean.items) {
                if (localid.equalsIgnoreCase(basebean.classId)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Builds one amount entry per selected class that has stages, listing the stagesNum of its due
     * stages and its isAllCourse flag. A non-empty request shows loading and goes to the
     * presenter, with the result in onGetCurrentAmount; otherwise the total is set to "0" locally.
     * totolitem counts due stages, not classes: selected classes with 2 and 1 due stages give a
     * red "pay (3)" button.
     */
    private void calTotalPrice() {

        int totolitem = 0;
        if (shoppingRecommendBean != null && shoppingRecommendBean.cartYouhuiBeanList != null) {

            CurrentAmountRequest currentAmountRequest = new CurrentAmountRequest();
            currentAmountRequest.selected = new ArrayList<>();
            for (int i = 0; i < shoppingRecommendBean.cartYouhuiBeanList.size(); i++) {
                CartYouhuiBean bean = shoppingRecommendBean.cartYouhuiBeanList.get(i);
                for (ClassInfoBean temp : bean.items) {
                    if (temp.isSelectedApp() && temp.stages != null && temp.stages.size() > 0) {

                        CurrentAmountRequest.CurrentAmount currentAmount = new CurrentAmountRequest.CurrentAmount();
                        currentAmount.classId = temp.classId;
                        currentAmount.stages = new ArrayList<>();
                        for (ClassInfoBean.Stages stages : temp.stages) {
                            if (stages.isTimeToPay) {
                                ++totolitem;
                                currentAmount.stages.add(stages.stagesNum);
                            }
                        }
                        currentAmount.isAllCourse = temp.isAllCourse;
                        currentAmountRequest.selected.add(currentAmount);
                    }
                }
            }

            if (currentAmountRequest.selected != null && currentAmountRequest.selected.size() > 0) {
                showLoadingDialog();
                mPresenter.getCurrentAmount(currentAmountRequest);
            } else {
                setTotalPrice("0");
                tvDiscountPrice.setVisibility(View.GONE);
            }

        }

        // With no due stages selected, the pay button turns grey and shows only its plain label.
        if (totolitem == 0) {

            btn_tobuy.setText(R.string.hk_to_pay);
            btn_tobuy.setBackgroundResource(R.drawable.xes_order_page_grey_fill_new);

        } else {
            btn_tobuy.setBackgroundResource(R.drawable.xes_order_page_red_fill);
            btn_tobuy.setText(getString(R.string.hk_to_pay) + " (" + totolitem + ")");

        }
    }


    /**
     * With no items marked, the delete button is disabled and grey. Otherwise it is enabled and
     * red, and the select-all box is checked when the marked count equals the number of deletable
     * items; for example, 4 of 4 marked checks it.
     */
    private void swithDelUI(int totalcandeleteitems) {

        if (deleteNum <= 0) {
            btn_delete.setBackgroundResource(R.drawable.xes_order_page_grey_border_new);
            btn_delete.setEnabled(false);
            btn_delete.setTextColor(getResources().getColor(R.color.COLOR_A1A5BB));
        } else {
            btn_delete.setBackgroundResource(R.drawable.xes_order_page_red_border);
            btn_delete.setEnabled(true);
            btn_delete.setTextColor(getResources().getColor(R.color.COLOR_FA4250));
            if (deleteNum == totalcandeleteitems) {
                delete_all_checkbox.setChecked(true);
            }

        }

    }

    /**
     * Counts the marked items across all groups and, if there are any, shows a confirmation with
     * that count; confirming runs deleteBtnAll.
     */
    private void deleteAlertAll() {

        if (ListUtils.isEmpty(shoppingRecommendBean.cartYouhuiBeanList)) {
            return;
        }


        int num = 0;
        String clasIds = "";
        for (int i = 0; i < shoppingRecommendBean.cartYouhuiBeanList.size(); i++) {
            CartYouhuiBean bean = shoppingRecommendBean.cartYouhuiBeanList.get(i);

            for (int j = 0; j < bean.items.size(); j++) {
                if (bean.items.get(j).isDelSelected) {
                    clasIds = bean.items.get(j).classId + "," + clasIds;
                    num++;
                }

            }

        }

        if (num > 0) {
            clasIds.substring(0, clasIds.length() - 1);

            final CommonDialog dialog = new CommonDialog(this);
            // The message reads "sure to delete", the count, then the class label.
            dialog.setContent(getString(R.string.hk_sure_to_delete) + " " + num + " " + getString(R.string.hk_delete_class));
            dialog.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    dialog.dismiss();
                    deleteBtnAll();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            dialog.setNegativeButton(getString(R.string.hk_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            dialog.show();

        }
    }

    /**
     * Shows loading, resets both counters, then sends one delete request per marked item and
     * counts each one. deleteItemSucc and deleteItemFail count down, so the reload happens only
     * after the last response.
     */
    private void deleteBtnAll() {

        showLoadingDialog();
        totaldeleteitems = 0;
        deleteFailCounts = 0;
        if (ListUtils.isEmpty(shoppingRecommendBean.cartYouhuiBeanList)) {
            return;
        }
        for (int i = 0; i < shoppingRecommendBean.cartYouhuiBeanList.size(); i++) {
            CartYouhuiBean bean = shoppingRecommendBean.cartYouhuiBeanList.get(i);
            for (int j = 0; j < bean.items.size(); j++) {
                if (bean.items.get(j).isDelSelected) {
                    totaldeleteitems++;
                    String classid = bean.items.get(j).classId;
                    mPresenter.deleteItem(classid);
                }

            }

        }


    }

    /**
     * Items with continueRegist set are skipped, so select-all never marks them. The adapter then
     * redraws and the delete count is recomputed.
     */
    private void setDeleteAll(boolean ischecked) {
        for (int i = 0; i < shoppingRecommendBean.cartYouhuiBeanList.size(); i++) {
            CartYouhuiBean bean = shoppingRecommendBean.cartYouhuiBeanList.get(i);
            for (ClassInfoBean temp : bean.items) {
                if (!temp.continueRegist) {
                    temp.isDelSelected = ischecked;
                }
            }
        }
        shoppingRecommendAdapter.notifyDataSetChanged();
        calTotalDelitem();

    }

    /**
     * totolitem counts every marked item; allitems counts only items without continueRegist, the
     * total that swithDelUI compares against for select-all.
     */
    private void calTotalDelitem() {
        int totolitem = 0;
        int allitems = 0;
        for (int i = 0; i < shoppingRecommendBean.cartYouhuiBeanList.size(); i++) {
            CartYouhuiBean bean = shoppingRecommendBean.cartYouhuiBeanList.get(i);
            for (ClassInfoBean temp : bean.items) {
                if (temp.isDelSelected) {
                    totolitem++;
                }
                if (!temp.continueRegist) {
                    allitems++;
                }
            }
        }

        deleteNum = totolitem;

        swithDelUI(allitems);
    }

    /**
     * Confirms deleting a single class. It resets deleteFailCounts but not totaldeleteitems, so
     * with the counter at 0 the response takes it below zero and the cart reloads at once.
     */
    private void deleteAlert(final String claid) {


        final CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(getString(R.string.hk_sure_to_delete) + " " + 1 + " " + getString(R.string.hk_delete_class));
        dialog.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                deleteFailCounts = 0;
                mPresenter.deleteItem(claid);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog.setNegativeButton(getString(R.string.hk_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog.show();
    }

    /**
     * Bus event from elsewhere in the app: reloads the cart.
     */
    @Subscribe
    public void refreshList(RefreshShoppingCartOtto refreshShoppingCartOtto) {
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OttoManager.unregister(this);
    }

    /**
     * Bus event: closes this screen.
     */
    @Subscribe
    public void finishActivity(FinishActivityEvent finishActivityEvent) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the whole creation, including the layout and the
        // first load, falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The restart, resume and start hooks wrap their super calls in begin and end tracing
        // calls, so each lifecycle step is timed.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop to the state monitor before the default stop handling runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
