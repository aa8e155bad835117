/*
 * Shows the user center screen: a header of shortcuts, order counters and profile details above a
 * list of flow cards. It also switches the host's toolbar and status bar as the list scrolls.
 * initEventAndData must run first: it inflates the header, wires the click listeners, sets up the
 * list and badges, registers with Otto and asks the presenter for counts and cards. These come
 * back through shoppingNumAndLeftPayNumInfoSuccess and getUserCenterFlowSucc. onResume and onShow
 * refresh the profile or guest view and the settings red dot from PreferenceUtil. Each @CheckLogin
 * method is split into a wrapper that hands a closure to CheckLoginAspect and a static aroundBody
 * method holding the real action.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.garrora.xes.app.resource.statusbar.StatusBarCompat;
import com.garrora.xes.app.resource.widget.badgeview.QBadgeView;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpFragment;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLogin;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLoginAspect;
import com.elbevio.america.activity.mvp.login.checklogin.IGuestAction;
import com.elbevio.america.activity.mvp.login.checklogin.LoginSuccSubscriber;
import com.elbevio.america.activity.mvp.login.model.GuestBean;
import com.elbevio.america.activity.mvp.login.model.UserFlowOtto;
import com.elbevio.america.activity.mvp.navigator.adapter.UserCenterFlowAdapter;
import com.elbevio.america.activity.mvp.navigator.model.MenuEntity;
import com.elbevio.america.activity.mvp.navigator.model.UserCardFlowBean;
import com.elbevio.america.activity.mvp.navigator.model.UserCenterShopEvent;
import com.elbevio.america.activity.mvp.navigator.presenter.MyContract;
import com.elbevio.america.activity.mvp.navigator.presenter.MyPresenter;
import com.elbevio.america.activity.mvp.servicecenter.view.ServiceCenterActivity;
import com.elbevio.america.activity.mvp.update.model.VersionPointBean;
import com.elbevio.america.activity.mvp.usercenter.view.AdjustClassActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CrossReportActivity;
import com.elbevio.america.activity.mvp.usercenter.view.OrderPayActivity;
import com.elbevio.america.activity.mvp.usercenter.view.StudentCardActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TransferClassActivity;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 个人中心
 */
public class UserCenterFragment extends MvpFragment<MyPresenter> implements MyContract.View, IGuestAction {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;

    @BindView(R.id.user_center_recyle_view)
    XRecyclerView mRecyleView;

    /**
     * Header added to the list in initEventAndData; isShowToolBar reads its top offset, so scroll
     * callbacks rely on it being set.
     */
    private View mHeader;
    private TextView mTvCityGrade;
    private TextView tvUserCenterTopName;
    private ImageView ivUserCenterTopAvatar;
    private RelativeLayout mRlUserCenterTop;
    RelativeLayout adjust, transfLayout, corssLayout, schduleLayout;
    private RelativeLayout mRlClassCart;
    private RelativeLayout mRlYetPay;
    private RelativeLayout mRlHavedPay;
    private RelativeLayout mRlRefundMoney;
    private UserCenterFlowAdapter mUserCenterAdapter;
    /**
     * Count badges on the cart row and the unpaid-order row; both start GONE and are shown only
     * for counts above zero.
     */
    private QBadgeView qBadgeView, qBadgeViewPaynumber;


    private ImageView mIvSetting;

    private LinearLayoutManager layoutManager;
    /**
     * Held to switch the host's toolbar; null until initEventAndData, and setToolbarStyle does
     * nothing while it is null.
     */
    private NavigatorActivity hostActivity;
    public static int requestCam = 100;


    /**
     * Recomputes toolbar visibility on each scroll step, reading layoutManager and mHeader, which
     * are both set in initEventAndData.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            setToolbarStyle(isShowToolBar());
        }
    };


    /**
     * Gives the fragment an empty arguments Bundle; nothing in this class reads arguments.
     */
    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().injectF(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_center;
    }

    @Override
    protected void initEventAndData() {

        // The cast requires a NavigatorActivity host; any other host throws ClassCastException
        // here.
        hostActivity = (NavigatorActivity) getActivity();
        // Inflated with no parent, so layout_ attributes on the header's root view are not applied
        // at this point.
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.xes_fragment_usercenter_header, null);

        adjust = (RelativeLayout) mHeader.findViewById(R.id.adjust_layout);
        transfLayout = (RelativeLayout) mHeader.findViewById(R.id.transf_layout);
        corssLayout = (RelativeLayout) mHeader.findViewById(R.id.corss_layout);
        schduleLayout = (RelativeLayout) mHeader.findViewById(R.id.schdule_layout);

        mTvCityGrade = (TextView) mHeader.findViewById(R.id.tv_user_center_top_city_grade);
        tvUserCenterTopName = (TextView) mHeader.findViewById(R.id.tv_user_center_top_name);
        ivUserCenterTopAvatar = (ImageView) mHeader.findViewById(R.id.iv_user_center_top_avatar);
        mRlUserCenterTop = (RelativeLayout) mHeader.findViewById(R.id.rl_top_user_center);

        mIvSetting = (ImageView) mHeader.findViewById(R.id.setting_icon);

        mRlClassCart = (RelativeLayout) mHeader.findViewById(R.id.rl_class_cart);
        mRlYetPay = (RelativeLayout) mHeader.findViewById(R.id.rl_yet_pay);
        mRlHavedPay = (RelativeLayout) mHeader.findViewById(R.id.rl_haved_pay);
        mRlRefundMoney = (RelativeLayout) mHeader.findViewById(R.id.rl_refund_money);

        // The listener fields are set by field initializers, which run when the fragment is
        // constructed, so they are already non-null here even though they are declared further
        // down.
        mRlUserCenterTop.setOnClickListener(mUserTopListener);
        mRlClassCart.setOnClickListener(mCartListener);
        mRlYetPay.setOnClickListener(mYetPayListener);
        mRlHavedPay.setOnClickListener(mHavePayListener);
        mRlRefundMoney.setOnClickListener(mRefuseListener);

        mIvSetting.setOnClickListener(mSettingListener);
        adjust.setOnClickListener(mAdjustListener);
        transfLayout.setOnClickListener(mTransfListener);
        corssLayout.setOnClickListener(mCrossListener);
        schduleLayout.setOnClickListener(mschduleListener);


        // Pull to refresh and load more are both off; new card data arrives only through the
        // presenter and refreshUserCenterFlow.
        mRecyleView.setLoadingMoreEnabled(false);
        mRecyleView.setPullRefreshEnabled(false);
        mRecyleView.addOnScrollListener(onScrollListener);

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyleView.setLayoutManager(layoutManager);
        mRecyleView.addHeaderView(mHeader);
        mUserCenterAdapter = new UserCenterFlowAdapter(getContext());
        mRecyleView.setAdapter(mUserCenterAdapter);

        // Badges are bound to the row views and start GONE; shoppingNumAndLeftPayNumInfoSuccess
        // makes them visible for positive counts.
        qBadgeView = new QBadgeView(getContext());
        qBadgeView.setmDraggable(false).bindTarget(mRlClassCart);
        qBadgeView.setVisibility(View.GONE);

        qBadgeViewPaynumber = new QBadgeView(getContext());
        qBadgeViewPaynumber.setmDraggable(false).bindTarget(mRlYetPay);
        qBadgeViewPaynumber.setVisibility(View.GONE);

        // Registration lets the @Subscribe methods refreshUserCenterFlow and changeVersionPoint
        // receive posts; onDestroy unregisters.
        OttoManager.register(this);
        //数据请求
        mPresenter.getShoppingNumAndLeftPayNumInfoSuccess(PreferenceUtil.getStr("token"));
        // Cards come back in getUserCenterFlowSucc; the counts asked for with the stored token
        // just above come back in shoppingNumAndLeftPayNumInfoSuccess.
        mPresenter.getUserCenterFlowInfo();

        mRecyleView.scrollTo(0, 0);

    }


    /**
     * 显示我的设置
     */
    private View.OnClickListener mSettingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);

            boolean haveNewVersion = PreferenceUtil.getBoolFalse("have_new_version");
            boolean haveTouchedSetting = PreferenceUtil.getBoolFalse("have_touched_setting");

            if (!!!(haveTouchedSetting) & haveNewVersion) {
            }

            Intent intent = new Intent(getActivity(), MySettingActivity.class);
            startActivity(intent);
            // Stored after the launch; changeVersionPoint reads this flag and hides the settings
            // red dot on the next onResume or onShow.
            PreferenceUtil.put("have_touched_setting", true);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 头部listener
     */

    private View.OnClickListener mUserTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Goes through the @CheckLogin wrapper, so the student card screen opens only if
            // CheckLoginAspect runs the closure.
            toUserCardListActivity();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * item监听
     */
    private View.OnClickListener mschduleListener = new UserCenterFragment$3(this);


    /**
     * These four listener classes each open one screen through CheckLoginAspect: $3 the class
     * schedule, $4 cross report, $5 adjust class, $6 transfer class.
     */
    private View.OnClickListener mCrossListener = new UserCenterFragment$4(this);

    private View.OnClickListener mAdjustListener = new UserCenterFragment$5(this);
    private View.OnClickListener mTransfListener = new UserCenterFragment$6(this);


    /**
     * 点购物车
     */
    private View.OnClickListener mCartListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            clickShoppingClass();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * 点待支付
     */
    private View.OnClickListener mYetPayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Same pattern as the cart row: NBS tracking brackets a @CheckLogin wrapper, which
            // here opens the unpaid order list.
            clickUnorderPay();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 点已支付
     */
    private View.OnClickListener mHavePayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            clickOrderPay();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 点退款订单
     */
    private View.OnClickListener mRefuseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            clickRefundPay();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * The state array must match the casts in UserCenterFragment$AjcClosure1.run: fragment,
     * MenuEntity, join point.
     */
    @CheckLogin
    private void itemCheckClick(MenuEntity menuEntity) {
        try {
            //经 CheckLoginAspect 执行
            UserCenterFragment$AjcClosure1 clickClosure = new UserCenterFragment$AjcClosure1(new Object[]{this, menuEntity, Factory.makeJP(ajc$tjp_0, this, this, menuEntity)});
            CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
            checkLoginAspect.weaveJoinPoint(clickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Compares menuName with four string resources in turn and opens the screen for the first
     * match; a null entity or a name matching none does nothing. Calling equals on the resource
     * string means a null menuName is simply no match.
     */
    static final void itemCheckClick_aroundBody0(UserCenterFragment ajc$this, MenuEntity menuEntity, JoinPoint thisJoinPoint) {
        if (menuEntity != null) {
            String menuName = menuEntity.menuName;
            if (ajc$this.getString(R.string.menu_adjust_class).equals(menuName)) {
                Intent intent = new Intent(ajc$this.getActivity(), AdjustClassActivity.class);
                ajc$this.startActivity(intent);
            } else if (ajc$this.getString(R.string.menu_transfer_class).equals(menuName)) {
                ajc$this.startActivity(new Intent(ajc$this.getActivity(), TransferClassActivity.class));
            } else if (ajc$this.getString(R.string.menu_cross_class).equals(menuName)) {
                Intent intent = new Intent(ajc$this.getActivity(), CrossReportActivity.class);
                ajc$this.startActivity(intent);
            } else if (ajc$this.getString(R.string.menu_service_center).equals(menuName)) {
                Intent intent = new Intent(ajc$this.getActivity(), ServiceCenterActivity.class);
                ajc$this.startActivity(intent);
            }
        }
    }


    /**
     * Returns false when the first visible position is 0, or is 1 while the header's top is above
     * -100; otherwise true. Example: position 1 with top -40 gives false, top -150 gives true, and
     * position 3 gives true whatever the header's top.
     */
    public boolean isShowToolBar() {
        int position = layoutManager.findFirstVisibleItemPosition();
        int headTop = mHeader.getTop();
        boolean show = true;
        if (position == 0) {
            show = false;
        } else if (position == 1 && headTop > -100) {
            show = false;
        }
        return show;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//如果要显示
            // With no children the toolbar is left as it is; otherwise the first child's top
            // decides, e.g. -120 shows the toolbar and -80 hides it.
            if (mRecyleView.getChildCount() > 0) {
                View firstView = mRecyleView.getChildAt(0);
                if (firstView.getTop() < -100) {
                    setToolbarStyle(true);
                } else {
                    setToolbarStyle(false);
                }
            }
        }
    }

    private void setToolbarStyle(boolean isHaveTitle) {
        // Only tabs 2 and 4 of the host are changed, so scrolling while another tab is current
        // leaves its toolbar alone; showing the toolbar sets a light status bar, hiding it clears
        // that.
        if (hostActivity != null && (hostActivity.getCurrentTabPos() == 2 || hostActivity.getCurrentTabPos() == 4)) {
            if (isHaveTitle) {
                hostActivity.showToolBar();
                StatusBarCompat.setLightStatusBar(getActivity(), true);
            } else {
                hostActivity.hideToolBar();
                StatusBarCompat.setLightStatusBar(getActivity(), false);
            }
        }
    }

    /**
     * 学生证
     */
    @CheckLogin
    private void toUserCardListActivity() {
        // Packs this and a new JoinPoint from ajc$tjp_1 into UserCenterFragment$AjcClosure3, whose
        // run calls toUserCardListActivity_aroundBody2.
        try {
            UserCenterFragment$AjcClosure3 clickClosure = new UserCenterFragment$AjcClosure3(new Object[]{this, Factory.makeJP(ajc$tjp_1, this, this)});
            CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
            checkLoginAspect.weaveJoinPoint(clickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is passed on unchanged, checked ones included, so the
            // method needs no throws clause.
            throw rethrow$(throwable);
        }
    }

    static final void toUserCardListActivity_aroundBody2(UserCenterFragment ajc$this, JoinPoint thisJoinPoint) {
        Intent intent = new Intent(ajc$this.getActivity(), StudentCardActivity.class);
        ajc$this.startActivity(intent);
    }


    /**
     * 点击购物车跳转
     */

    @CheckLogin
    private void clickShoppingClass() {
        try {
            UserCenterFragment$AjcClosure5 clickClosure = new UserCenterFragment$AjcClosure5(new Object[]{this, Factory.makeJP(ajc$tjp_2, this, this)});
            CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
            checkLoginAspect.weaveJoinPoint(clickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void clickShoppingClass_aroundBody4(UserCenterFragment ajc$this, JoinPoint thisJoinPoint) {
        // IntentUtil opens the shopping recommendation screen, with the host activity as context.
        IntentUtil.toShoppingRecommend(ajc$this.getActivity());
    }

    /**
     * 点击待支付订单
     */
    @CheckLogin
    private void clickUnorderPay() {
        try {
            UserCenterFragment$AjcClosure7 clickClosure = new UserCenterFragment$AjcClosure7(new Object[]{this, Factory.makeJP(ajc$tjp_3, this, this)});
            CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
            checkLoginAspect.weaveJoinPoint(clickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The three order methods all open OrderPayActivity and differ only in PAYTYPE: WAITPAY here,
     * PAY for paid orders, REFUND for refunds.
     */
    static final void clickUnorderPay_aroundBody6(UserCenterFragment ajc$this, JoinPoint thisJoinPoint) {
        Intent intent = new Intent(ajc$this.getContext(), OrderPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(OrderPayActivity.PAYTYPE, OrderPayActivity.WAITPAY);
        intent.putExtras(bundle);
        ajc$this.startActivity(intent);
    }


    /**
     * 点击已支付订单
     */
    @CheckLogin
    private void clickOrderPay() {
        try {
            UserCenterFragment$AjcClosure9 clickClosure = new UserCenterFragment$AjcClosure9(new Object[]{this, Factory.makeJP(ajc$tjp_4, this, this)});
            CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
            checkLoginAspect.weaveJoinPoint(clickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void clickOrderPay_aroundBody8(UserCenterFragment ajc$this, JoinPoint thisJoinPoint) {
        Intent intent = new Intent(ajc$this.getContext(), OrderPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(OrderPayActivity.PAYTYPE, OrderPayActivity.PAY);
        intent.putExtras(bundle);
        ajc$this.startActivity(intent);
    }


    /**
     * 点击退款订单
     */
    @CheckLogin
    private void clickRefundPay() {
        try {
            UserCenterFragment$AjcClosure11 clickClosure = new UserCenterFragment$AjcClosure11(new Object[]{this, Factory.makeJP(ajc$tjp_5, this, this)});
            CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
            checkLoginAspect.weaveJoinPoint(clickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void clickRefundPay_aroundBody10(UserCenterFragment ajc$this, JoinPoint thisJoinPoint) {
        Intent intent = new Intent(ajc$this.getContext(), OrderPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(OrderPayActivity.PAYTYPE, OrderPayActivity.REFUND);
        intent.putExtras(bundle);
        ajc$this.startActivity(intent);
    }


    @Override
    public void shoppingNumAndLeftPayNumInfoSuccess(int shopNumBean, int leftPayNum) {

        // A count of zero or less hides the badge with hide(true); a positive count first undoes
        // the GONE set in initEventAndData, then shows the number at the row's top end corner.
        if (shopNumBean > 0) {
            qBadgeView.setVisibility(View.VISIBLE);
            qBadgeView.setBadgeNumber(shopNumBean)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(getResources().getInteger(R.integer.badge_offset), -2, true)
                    .stroke(Color.WHITE, 2, true)
                    .setShowShadow(false);
        } else {
            qBadgeView.hide(true);
        }
        if (leftPayNum > 0) {

            qBadgeViewPaynumber.setVisibility(View.VISIBLE);
            qBadgeViewPaynumber.setBadgeNumber(leftPayNum)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(getResources().getInteger(R.integer.badge_offset), -2, true)
                    .stroke(Color.WHITE, 2, true)
                    .setShowShadow(false);
        } else {
            qBadgeViewPaynumber.hide(true);
        }

        UserCenterShopEvent userCenterShopEvent = new UserCenterShopEvent();
        // The sum of both counts is posted on the Otto bus; for example, 2 cart items and 3 unpaid
        // orders post a count of 5.
        userCenterShopEvent.count = shopNumBean + leftPayNum;
        OttoManager.getInstance().post(userCenterShopEvent);

    }

    @Override
    public void getUserCenterFlowSucc(List<UserCardFlowBean> userCardFlowBeans) {
        // The adapter is created in initEventAndData; if a result arrives before that, the cards
        // are dropped.
        if (mUserCenterAdapter != null) {
            // Refreshes started by refreshUserCenterFlow also end here; the list goes to addData
            // and then the whole list is redrawn.
            mUserCenterAdapter.addData(userCardFlowBeans);
            mUserCenterAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Guests get the login prompt; logged-in users get profile, avatar and new counts. The dot
        // check runs either way, and null is fine because changeVersionPoint never reads its
        // argument.
        if (GuestBean.isGuest()) {
            showGuestView();
            //不显示性别头像
        } else {
            initAccountAndLeftPay();
        }
        changeVersionPoint(null);
    }

    @Subscribe
    public void refreshUserCenterFlow(UserFlowOtto userFlowOtto) {
        // Any UserFlowOtto post asks for the card list again; the result arrives in
        // getUserCenterFlowSucc.
        mPresenter.getUserCenterFlowInfo();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with OttoManager.register in initEventAndData, so no posts reach the fragment
        // after it is destroyed.
        OttoManager.unregister(this);
    }


    private void initAccountAndLeftPay() {
        //设置头像
        //无性别时设置无性别头像
        mTvCityGrade.setVisibility(View.VISIBLE);
        // Joins the two stored strings as "city | grade".
        mTvCityGrade.setText(PreferenceUtil.getStr("user_city_name") + " | " + PreferenceUtil.getStr("user_grade_name"));

        // Counts are requested on each call, so on every onResume and onShow for a logged-in user.
        mPresenter.getShoppingNumAndLeftPayNumInfoSuccess(PreferenceUtil.getStr("token"));
        // The stored sex picks the fallback image given to loadCircleImage: empty uses the neutral
        // icon, "1" the boy icon, and any other value, such as "2", the girl icon.
        if (TextUtils.isEmpty(PreferenceUtil.getStr("user_sex"))) {
            ImageLoaderManager.getInstance().loadCircleImage(PreferenceUtil.getStr("py_avatar"), R.mipmap.me_useravatar_icon, ivUserCenterTopAvatar);
            //头像中显示1的
        } else if ("1".equals(PreferenceUtil.getStr("user_sex"))) {
            ImageLoaderManager.getInstance().loadCircleImage(PreferenceUtil.getStr("py_avatar"), R.mipmap.me_boy3_icon, ivUserCenterTopAvatar);
        } else {
            ImageLoaderManager.getInstance().loadCircleImage(PreferenceUtil.getStr("py_avatar"), R.mipmap.me_girl3_icon, ivUserCenterTopAvatar);
        }


        // An empty stored name leaves the current text unchanged, which may still be the login
        // prompt from showGuestView.
        if (!TextUtils.isEmpty(PreferenceUtil.getStr("user_name"))) {
            tvUserCenterTopName.setText(PreferenceUtil.getStr("user_name"));
        }

    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void showGuestView() {
        // Checks guest state again, so a call for a user who is not a guest changes nothing.
        if (GuestBean.isGuest()) {
            tvUserCenterTopName.setText(R.string.click_to_login);
            mTvCityGrade.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetLoginSuccSubscriber(LoginSuccSubscriber loginSuccSubscriber) {

    }

    @Override
    public void onShow() {
        // Repeats the same refresh as onResume: guest view or profile, then the settings dot.
        super.onShow();
        if (GuestBean.isGuest()) {
            showGuestView();
            //不显示性别头像
        } else {
            initAccountAndLeftPay();
        }
        changeVersionPoint(null);
    }

    // One red dot on the settings icon, made once and shown or hidden, so a dot shown earlier
    // is the one hidden after the user has opened the settings.
    private QBadgeView settingPointView;

    /**
     * Lazy because mIvSetting exists only after initEventAndData; the first call binds the badge
     * to it.
     */
    private QBadgeView settingPoint() {
        if (settingPointView == null) {
            settingPointView = new QBadgeView(getContext());
            settingPointView.setmDraggable(false).bindTarget(mIvSetting);
        }
        return settingPointView;
    }

    @Subscribe
    public void changeVersionPoint(VersionPointBean versionPointBean) {

        boolean haveNewVersion = PreferenceUtil.getBoolFalse("have_new_version");
        boolean haveTouchedSetting = PreferenceUtil.getBoolFalse("have_touched_setting");

        // The dot shows only when have_new_version is true and have_touched_setting is false;
        // since both flags are already read, & here acts like &&.
        if (!!!(haveTouchedSetting) & haveNewVersion) {

            QBadgeView pointview = settingPoint();
            pointview.setBadgeNumber(-1)
                    .setBadgeGravity(Gravity.START | Gravity.TOP)
                    .setGravityOffset(15, 8 - 1, true)
                    .setShowShadow(false);
            pointview.setVisibility(View.VISIBLE);
        } else {

            // Both GONE and hide(true) are applied, so the dot ends up hidden whether or not it
            // was shown before.
            QBadgeView pointview = settingPoint();
            pointview.setVisibility(View.GONE);
            pointview.hide(true);

        }


    }

    static {
        // Runs ajc$preClinit when the class loads, so all six descriptors exist before any wrapper
        // builds a JoinPoint.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UserCenterFragment.java", UserCenterFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "itemCheckClick", "com.elbevio.america.activity.mvp.navigator.view.UserCenterFragment", "com.elbevio.america.activity.mvp.navigator.model.MenuEntity", "menuEntity", "", "void"), 183);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "toUserCardListActivity", "com.elbevio.america.activity.mvp.navigator.view.UserCenterFragment", "", "", "", "void"), 235);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "clickShoppingClass", "com.elbevio.america.activity.mvp.navigator.view.UserCenterFragment", "", "", "", "void"), 308);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "clickUnorderPay", "com.elbevio.america.activity.mvp.navigator.view.UserCenterFragment", "", "", "", "void"), 322);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "clickOrderPay", "com.elbevio.america.activity.mvp.navigator.view.UserCenterFragment", "", "", "", "void"), 340);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "clickRefundPay", "com.elbevio.america.activity.mvp.navigator.view.UserCenterFragment", "", "", "", "void"), 359);
    }

    /**
     * Throws any Throwable as is, checked ones included; the declared RuntimeException return only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
