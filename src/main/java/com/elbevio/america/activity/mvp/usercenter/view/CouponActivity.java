/*
 * Shows the user's coupons on three swipeable pages, unused, used and expired, each a
 * CouponFragment, with a RadioGroup kept in step with the ViewPager. initEventAndData builds the
 * fragments, connects the tab-to-page and page-to-tab listeners, selects the first tab and asks
 * the presenter for the list. couponListInfo splits the response into three lists and gives each
 * to its fragment, or shows an error state with retry. The unused page can open
 * CouponExchangeActivity, and a result from it reloads the list; the help menu opens a web page.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.fragement.CouponFragment;
import com.elbevio.america.activity.mvp.usercenter.model.CouponBean;
import com.elbevio.america.activity.mvp.usercenter.model.CouponListBean;
import com.elbevio.america.activity.mvp.usercenter.model.PYCouponBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponPresenter;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 *
 */
@NBSInstrumented
@Route(path = "/xes/app/CouponActivity")
public class CouponActivity extends MvpActivity<CouponPresenter> implements CouponContract.View {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.rg_tab_coupon)
    RadioGroup rgTab;

    @BindView(R.id.xes_coupon_viewpager)
    ViewPager mVpCoupon;

    /**
     * Backing lists for the three pages. couponListInfo clears and refills them each time, and the
     * same list objects are passed to the fragments each time.
     */
    private List<CouponBean> notUsed = new ArrayList<>();
    private List<CouponBean> haveUsed = new ArrayList<>();
    private List<CouponBean> invalidate = new ArrayList<>();

    /**
     * Status codes passed to CouponFragment.newInstance. Page order differs from code order: page
     * 1 (used) gets "2" and page 2 (expired) gets "1".
     */
    public final static String NOT_USED = "0";
    public final static String HAVE_USED = "2";
    public final static String INVALIDATE = "1";

    private CouponFragment notUsedFragment;
        private CouponFragment haveUsedFragment;
        private CouponFragment invalidateFragment;

        protected String[] mTitles;
        /**
         * The order of this list sets the page indices 0, 1 and 2 that the adapter and both tab
         * listeners rely on.
         */
        protected List<Fragment> mFragmentList = new ArrayList<>();


    /**
     * The adapter reads mFragmentList live, so the list is filled before setAdapter; a
     * PagerAdapter whose count changes without notifyDataSetChanged throws.
     */
    protected FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    };

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.xes_coupon_layout;
    }

    @Override
    protected void initEventAndData() {

        // The screen stays in its loading state until couponListInfo calls stateMain.
        stateLoading();

        setTitle(getString(R.string.hk_coupon));
        setToolbarShadowVisibility(View.GONE);


        // Clearing first keeps exactly three pages even if this method runs again.
        mFragmentList.clear();

        notUsedFragment = CouponFragment.newInstance(NOT_USED);

        haveUsedFragment = CouponFragment.newInstance(HAVE_USED);

        invalidateFragment = CouponFragment.newInstance(INVALIDATE);

        mFragmentList.add(notUsedFragment);
        mFragmentList.add(haveUsedFragment);
        mFragmentList.add(invalidateFragment);

        // Only the unused page gets the exchange callback; it opens the exchange screen with
        // request code EXCHANGE_COUPON, which onActivityResult matches.
        notUsedFragment.setmIExchangeCoupon(() -> {
            Intent couponExchangeIntent = new Intent(CouponActivity.this, CouponExchangeActivity.class);
            startActivityForResult(couponExchangeIntent, IntentUtil.EXCHANGE_COUPON);
        });


        mVpCoupon.setAdapter(mFragmentPagerAdapter);

        // Tab to page: each radio id maps to a fixed page index, and any other id is ignored.
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.tab_not_use:
                    mVpCoupon.setCurrentItem(0);
                    break;
                case R.id.tab_used:
                    mVpCoupon.setCurrentItem(1);
                    break;
                case R.id.tab_past:
                    mVpCoupon.setCurrentItem(2);
                    break;
            }
        });

        mVpCoupon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Page to tab. Checking the tab fires the tab listener above, which asks for the
                // page already shown, so the round trip stops there and the two listeners do not
                // loop.
                switch (position) {
                    case 0:
                        rgTab.check(R.id.tab_not_use);
                        break;
                    case 1:
                        rgTab.check(R.id.tab_used);
                        break;
                    case 2:
                        rgTab.check(R.id.tab_past);
                        break;
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Checking the first tab goes through the tab listener and selects page 0 before the data
        // arrives.
        rgTab.check(R.id.tab_not_use);
        getData();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void doRetry() {
        super.doRetry();
        // Retry shows a loading dialog and sends the same request again.
        showLoadingDialog();
        getData();
    }

    @Override
    public void couponListInfo(BaseResponse<CouponListBean> response) {
        // The loading state is left first, so each path below ends in the main view or an error
        // view.
        stateMain();
        // A null response is treated as a network failure, with a retry button.
        if (response == null) {
            stateError(XesAPP.getInstance().getString(R.string.network_connect_error), R.mipmap.common_error_no_network, getString(R.string.retry_again));
            return;
        }
        notUsed.clear();
        haveUsed.clear();
        invalidate.clear();
        // Appending the value to "" compares its string form, so only a status whose text is "0"
        // counts as success; for example, 0 passes and 200 does not.
        if ("0".equals("" + response.getStatusCode())) {
            // Null data or empty lists leave the matching page lists empty. Pages are still
            // refreshed below, so coupons from an earlier load are replaced by empty lists. Note
            // that expired_list feeds invalidate and used_list feeds haveUsed.
            if (response.getData() != null) {
                if (!ListUtils.isEmpty(response.getData().un_used_list)) {
                    notUsed.addAll(response.getData().un_used_list);
                }
                if (!ListUtils.isEmpty(response.getData().expired_list)) {
                    invalidate.addAll(response.getData().expired_list);
                }
                if (!ListUtils.isEmpty(response.getData().used_list)) {
                    haveUsed.addAll(response.getData().used_list);
                }

            }
            notUsedFragment.setmCouponBeans(notUsed);
            haveUsedFragment.setmCouponBeans(haveUsed);
            invalidateFragment.setmCouponBeans(invalidate);
            mFragmentPagerAdapter.notifyDataSetChanged();
        } else {
            // The server message is shown in a toast only when it is present; the error view is
            // shown either way.
            if (!TextUtils.isEmpty(response.getMsg())) {
                ToastUtil.show(CouponActivity.this, response.getMsg());
            }
            stateError(getResources().getString(R.string.network_service_error), R.mipmap.common_error_no_network, getString(R.string.retry_again));
        }
    }

    @Override
    public void addInfo(BaseResponse response) {

    }

    @Override
    public void deleteInfo(BaseResponse response) {

    }

    @Override
    public void pyCouponInfo(BaseResponse<PYCouponBean> response) {

    }

    private long clickTime;

    public void getData() {
        // The token is read from preferences on each call; the result comes back through
        // couponListInfo.
        mPresenter.getCouponList(PreferenceUtil.getStr("token"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CouponExchangeActivity reports a successful exchange with RESULT_CANCELED
        if (resultCode != RESULT_CANCELED) {
            return;
        }
        // A back press in the exchange screen also returns RESULT_CANCELED, so the list reloads
        // then too; any other result code is ignored.
        switch (requestCode) {
            case IntentUtil.EXCHANGE_COUPON:
                // A reload shows the loading state again, as on first entry.
                stateLoading();
                getData();
                break;
            default:
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help_blue, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The help item opens the coupon help page on the current server host. The Exit hook is
        // called on both return paths, so each Enter has a matching Exit.
        if (item.getItemId() == R.id.menu_help_blue) {
            AppWebViewActivity.startWebView(this, getString(R.string.hk_help_info), XesAPP.getInstance().getCurrentServerHost() + "/h5/help/coupon",
                    AppWebViewActivity.ThemeType.white);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
