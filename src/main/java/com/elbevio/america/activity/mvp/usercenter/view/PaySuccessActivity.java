/*
 * Confirmation screen shown after a payment, with a button leading to the class and order views
 * and an optional coupon banner. initEventAndData reads order extras from the launch intent, asks
 * non-guest users for notification permission, fills the title and the service tips text and
 * requests banner data from the presenter. The presenter answers through createCouponUrl, which
 * stores the banner in mCouponBanner and loads its image; the coupon click listener reads that
 * same field, so taps before the answer arrives do nothing. Both clicks are throttled to one per
 * second.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.login.model.GuestBean;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.usercenter.model.CouponBannerBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponUrlContact;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponUrlPresenter;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.utils.AppPermissionUtil;
import com.elbevio.america.activity.utils.ChangeServiceNumberUtil;

import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class PaySuccessActivity extends MvpActivity<CouponUrlPresenter> implements CouponUrlContact.View {
    @BindView(R.id.bt_check_class)
    Button btCheckClass;
    @BindView(R.id.tv_pay_success_des)
    TextView mTvTips;
    @BindView(R.id.im_coupon)

    ImageView mImCoupon;
    private String orderId;
    private String orderNo;
    private String classId;
    /**
     * Null until createCouponUrl runs, and set there even when the presenter passes null.
     */
    private CouponBannerBean mCouponBanner;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initEventAndData() {

        getIntent().getStringExtra("fromWhereType");
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        classId = getIntent().getStringExtra("classId");

        // Guests are not asked for notification permission; everyone else gets the request with
        // the payment-success label passed as text.
        if (!GuestBean.isGuest())
            AppPermissionUtil.getNotification(this, "缴费成功", null);

        setTitle(getString(R.string.pay_success));
        // The tips string from resources goes through ChangeServiceNumberUtil.changenNumber before
        // display.
        mTvTips.setText(ChangeServiceNumberUtil.changenNumber(getResources().getString(R.string.hk_consult_custom_service_tips)));

        // The banner is requested after the title and tips are set; its result is handled
        // asynchronously in createCouponUrl.
        mPresenter.getCouponBanner();

    }


    @Override
    protected void setListener() {
        // throttleFirst passes the first click and drops any further ones within the next 1000 ms,
        // so a double tap cannot launch the pages twice.
        RxView.clicks(btCheckClass).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // 点击查看班级按钮
            Intent intentToMain = new Intent(this, NavigatorActivity.class);
            intentToMain.putExtra("current_Item", 1);


            Intent intentToPayRecord = new Intent(this, OrderPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(OrderPayActivity.PAYTYPE, OrderPayActivity.PAY);
            intentToPayRecord.putExtras(bundle);
            // startActivities stacks the intents in array order, so OrderPayActivity opens on top
            // of NavigatorActivity and Back from the order page lands on the navigator; finish
            // removes this screen from the stack.
            startActivities(new Intent[] {intentToMain, intentToPayRecord});
            finish();
        });

        RxView.clicks(mImCoupon).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Only a banner with a non-empty http or https URL opens the web view; a null banner
            // or any other scheme makes the tap do nothing.
            if (mCouponBanner != null && !TextUtils.isEmpty(mCouponBanner.url) &&
                    (mCouponBanner.url.toString().startsWith("http://") ||
                            mCouponBanner.url.toString().startsWith("https://"))) {
                AppWebViewActivity.startWebView(mContext, "", mCouponBanner.url, true);
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * 拿到我的卡券的信息
     */
    @Override
    public void createCouponUrl(CouponBannerBean couponBannerBean) {

        // Stored before the checks so the click handler sees the latest banner, even one that will
        // not be shown.
        mCouponBanner = couponBannerBean;
        // The image is shown only when is_show is true and img is non-empty; otherwise the view's
        // visibility is left as the layout set it.
        if (mCouponBanner != null && mCouponBanner.is_show == true && !TextUtils.isEmpty(mCouponBanner.img)) {
            mImCoupon.setVisibility(View.VISIBLE);
            // Loads as a Bitmap so its pixel size is known in onResourceReady;
            // DiskCacheStrategy.RESOURCE caches the decoded result rather than the original
            // download.
            Glide.with(mContext)
                    .asBitmap()
                    .load(mCouponBanner.img)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            // Scales the banner to full screen width while keeping its aspect
                            // ratio: for a 1080-pixel screen and a 750 by 300 image the height is
                            // 1080 * 300 / 750 = 432; multiplying before dividing keeps integer
                            // division from losing more than the final fraction.
                            int height = ScreenUtil.getScreenWidth(mContext) * imageHeight
                                    / imageWidth;
                            ViewGroup.LayoutParams para = mImCoupon
                                    .getLayoutParams();
                            para.height = height;
                            para.width = ScreenUtil.getScreenWidth(mContext);
                            mImCoupon.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });


        }
    }
    public NBSTraceUnit _nbs_trace;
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
