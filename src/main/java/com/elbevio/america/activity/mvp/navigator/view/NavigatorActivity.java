/*
 * Hosts the app's two root screens, home and user center, in one container and switches between
 * them with a bottom tab bar. On start it registers with the event bus and, for non-guests, with
 * the IM message and custom-notification observers; it then either shows a start image for two
 * seconds or at once shows the bind-phone and promotion dialogs. Push payloads carried on the
 * launch or new intent are handed to SchemeManagerActivity, and an "current_Item" extra picks the
 * tab. A floating audio player view is attached above the tab bar and shown or hidden by bus
 * events and the player state. Two back presses in quick succession exit the whole app.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ActivityManager;
import com.garrora.xes.app.common.utils.OttoManager;
import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.statusbar.StatusBarCompat;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseFullScreenActivity;
import com.elbevio.america.activity.base.FragmentManager;
import com.elbevio.america.activity.base.MvpFragment;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLoginRequest;
import com.elbevio.america.activity.mvp.login.view.ChangeCellphoneActivity;
import com.elbevio.america.activity.mvp.navigator.doalog.ControlAudioDialog;
import com.elbevio.america.activity.mvp.navigator.widget.AudioDialogController;
import com.elbevio.america.activity.mvp.parentclass.PlayerManager;
import com.elbevio.america.activity.mvp.parentclass.XesAudioView;
import com.elbevio.america.activity.mvp.web.SchemeManagerActivity;
import com.elbevio.america.activity.mvp.widget.bottom_bar.BottomBar;
import com.elbevio.america.activity.mvp.widget.bottom_bar.BottomBarTab;
import com.elbevio.america.activity.mvp.widget.dialog.CustomDialog;
import com.elbevio.america.activity.nim.NotificationUitls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 首页fragment容器
 * 用tab底部导航做fragment切换
 */
@Route(path = "/xes/app/NavigatorActivity")
@NBSInstrumented
public class NavigatorActivity extends BaseFullScreenActivity {
    /**
     * Indexes into mFragments and bottom bar positions; FIRST is the home tab, which is checked to
     * decide whether a tab press scrolls home to the top or restores its label.
     */
    public static final int FIRST = 0;

    public static final int SECOND = 1;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.img_start)
    ImageView imgStart;
    @BindView(R.id.view_main)
    RelativeLayout viewMain;

    /**
     * Ensures the bind-phone and promotion dialogs run at most once per activity instance: set
     * right away when no start image is shown, or in stopPlaybackVideo after it.
     */
    private boolean isShownGuide;
    private HomePageFragment homePageFragment;


    /**
     * Time of the previous back press in milliseconds; starting at 0 means the first press always
     * differs by more than 1350 and only shows the toast.
     */
    private long lastTimeStamp;

    /**
     * The two root fragments, indexed by tab position so onTabSelected can look them up directly.
     */
    private Fragment[] mFragments = new Fragment[2];

    /**
     * 首页
     */
    private BottomBarTab bottomBarTabHome;
    /**
     * Holds the start-image timer; cleared in stopPlaybackVideo and onDestroy so the tick cannot
     * fire again or after the activity is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Limits ACTION_MOVE to one bus post per gesture; reset to 0 on each ACTION_DOWN.
     */
    private int ottoCount;

    public static boolean HOME_PAGE_VISIBLE = true;

    /**
     * Selected tab, written in onTabSelected and read by the options-menu callbacks and
     * getCurrentTabPos.
     */
    public int mPosition;
    /**
     * 悬浮窗
     */
    private static AudioDialogController audioDialogController;

    /**
     * Tracks whether the floating player should be visible, so show and hide animations run only
     * on a real change; the controller itself is a static shared through getAudioDialog and
     * replaced on every initAudioDialog.
     */
    private boolean audioDialogShowing;

    /**
     * Passing true adds and false removes the same two observers; guests skip both calls, so
     * registration in onCreate and removal in onDestroy stay paired.
     */
    @CheckLoginRequest
    private void nimRegist(boolean register) {
        if (!GuestBean.isGuest()) {//如果是游客模式就不要在注册监听了
            MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
            service.observeReceiveMessage(messageReceiverObserver, register);
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        }
    }

    /**
     * Tracing starts before super and ends after setup; bus registration comes before loadingView
     * and initEventAndData so onControlAudioDialog can receive events.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setFullScreen(false);
        setHasBack(false);
        setTitle(getString(R.string.shouye));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setLightStatusBar(this, true);
        }
        OttoManager.register(this);
        loadingView();
        nimRegist(true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * With the "show_loading_view" extra true, the start image is shown and stopPlaybackVideo runs
     * 2000 ms later, which hides it and shows the dialogs; without it the dialogs are shown now
     * and isShownGuide is set so stopPlaybackVideo will not repeat them.
     */
    private void loadingView() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean showLoadingView = intent.getBooleanExtra("show_loading_view", false);
            if (showLoadingView) {
                imgStart.setVisibility(View.VISIBLE);
                // The tick is observed on the main thread because stopPlaybackVideo changes views
                // and opens dialogs.
                Disposable disposable = Observable.timer(2000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        stopPlaybackVideo();
                    }
                });
                compositeDisposable.add(disposable);
            } else {
                isShownGuide = true;

                showBindPhone();//显示绑定手机

                showActivities();//显示主动弹出dialog
            }
        }
    }

    /**
     * Prompts only when the stored cellphone is empty and the user is not a guest; OK opens the
     * bind-cellphone screen, cancel just closes the dialog.
     */
    private void showBindPhone() {
        final String phoneRes = PreferenceUtil.getStr("user_cellphone");
        if ("".equals(phoneRes) && !GuestBean.isGuest()) {
            //弹出
            final CustomDialog customDialog = new CustomDialog(NavigatorActivity.this);
            customDialog.setImage(R.mipmap.bound_phone_icon);
            customDialog.setTitle(getResources().getString(R.string.bind_tips));
            customDialog.show();
            customDialog.setCancelBtnText(getResources().getString(R.string.close));
            customDialog.setOkBtnText(getResources().getString(R.string.dire_bind));
            customDialog.setItemClick(new CustomDialog.ItemClick() {
                @Override
                public void ok() {
                    ChangeCellphoneActivity.startBindeCellphone(NavigatorActivity.this);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * Promotion popup built from stored preferences; shown only when a student id is stored, the
     * user is not a guest, "toastFlag" is true (default false) and the flag stored under the
     * student id itself is true (default true).
     */
    private void showActivities() {
        final String studentIds = PreferenceUtil.getStr("student_id");
        if (!"".equals(studentIds) && !GuestBean.isGuest()) {
            if (PreferenceUtil.getBoolFalse("toastFlag") && PreferenceUtil.getBoolTrue(studentIds)) {
                final CustomDialog cd = new CustomDialog(NavigatorActivity.this);
                // Empty image, title and subtitle fall back to an empty string, while empty button
                // labels fall back to string resources.
                cd.setImageUrl(TextUtils.isEmpty(PreferenceUtil.getStr("imageUrl")) ? "" : PreferenceUtil.getStr("imageUrl"));
                cd.setTitle(TextUtils.isEmpty(PreferenceUtil.getStr("title")) ? ("") : PreferenceUtil.getStr("title"));
                cd.setContent(TextUtils.isEmpty(PreferenceUtil.getStr("subTitle")) ? ("") : PreferenceUtil.getStr("subTitle"));
                cd.show();
                cd.setCancelBtnText(TextUtils.isEmpty(PreferenceUtil.getStr("cancelButton")) ? getResources().getString(R.string.hk_cancel) : PreferenceUtil.getStr("cancelButton"));
                cd.setOkBtnText(TextUtils.isEmpty(PreferenceUtil.getStr("okButton")) ? getResources().getString(R.string.dire_use) : PreferenceUtil.getStr("okButton"));
                cd.setItemClick(new CustomDialog.ItemClick() {
                    @Override
                    public void ok() {
                        // OK opens the web screen through the router only when a jump URL is
                        // stored, passing the stored title with it.
                        if (!TextUtils.isEmpty(PreferenceUtil.getStr("jumpUrl"))) {
                            //点击跳转弹窗
                            ARouter.getInstance().build("/xes/app/AppWebViewActivity").withString("title", PreferenceUtil.getStr("title")).
                                    withString("url", PreferenceUtil.getStr("jumpUrl")).navigation();
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                // Clearing the per-student flag means later calls skip the popup for this student
                // while the flag stays false.
                PreferenceUtil.put(studentIds, false);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Fragments are built before the bottom bar because the tab listener reads mFragments and
     * homePageFragment; the audio view is set up before the tab position is applied.
     */
    @Override
    protected void initEventAndData() {

        initFragmentsData();

        initBottomBar();

        initAudioDialog();

        setBottomBarPosition(getIntent());
        // A notification tap that starts this screen carries its push payload on the launch
        // intent; it is routed the same way as one arriving through onNewIntent.
        onIntent();
    }

    @Override
    protected void setListener() {

    }

    /**
     * The home tab is added first so bar positions match FIRST and SECOND.
     */
    private void initBottomBar() {
        BottomBarTab bottomBarTabMe = new BottomBarTab(this, R.mipmap.home_me_icon_normal, R.mipmap.home_me_icon_press, getString(R.string.user_center));
        bottomBarTabHome = new BottomBarTab(this, R.mipmap.home_course_icon_normal, R.mipmap.home_course_icon_press, getString(R.string.shouye));

        mBottomBar.addItem(bottomBarTabHome).addItem(bottomBarTabMe);
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Both fragments are cast to MvpFragment, so every entry in mFragments must be
                // one; the visible fragment is swapped and each is told it was shown or hidden.
                MvpFragment showFragment = (MvpFragment) mFragments[position];
                MvpFragment hideFragment = (MvpFragment) mFragments[prePosition];
                showHideFragment(showFragment, hideFragment);
                showFragment.onShow();
                hideFragment.onHide();

                mPosition = position;
                // Re-runs onCreateOptionsMenu and onPrepareOptionsMenu with the new mPosition.
                invalidateOptionsMenu();
                // Returning to home restores the tab label and icon to match whether the home list
                // is currently scrolled (setHomeView).
                if (position == FIRST) {
                    setHomeView(homePageFragment.isToTop());
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        // For every touch event on the home tab while home is already selected, the home list
        // scrolls to the top; returning false lets the bar still process the touch as a tab press.
        bottomBarTabHome.setOnTouchListener((v, event) -> {
            if (mBottomBar.getCurrentItemPosition() == FIRST) {
                homePageFragment.scrollToTop();
            }
            return false;
        });
    }

    /**
     * After recreation the fragment manager has already restored the fragments, so they are found
     * by class instead of creating and adding duplicates; on a fresh start both are created and
     * loaded into fl_container with FIRST visible.
     */
    private void initFragmentsData() {
        HomePageFragment fragment = findFragment(HomePageFragment.class);
        if (fragment == null) {
            homePageFragment = HomePageFragment.newInstance();
            mFragments[FIRST] = homePageFragment;
            mFragments[SECOND] = UserCenterFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_container, FIRST, mFragments[FIRST], mFragments[SECOND]);
        } else {
            homePageFragment = fragment;
            mFragments[FIRST] = fragment;
            mFragments[SECOND] = findFragment(UserCenterFragment.class);

        }
    }


    /**
     * Only position 3 inflates the settings menu; any other position leaves the menu empty but
     * still returns true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        switch (mPosition) {
            case 3:
                getMenuInflater().inflate(R.menu.menu_setting, menu);
                break;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        switch (mPosition) {
            case 3:
                setNavigationTextVisilbility(false);
                menu.findItem(R.id.menu_setting).setVisible(true);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each return path closes the instrumentation bracket opened on entry; the settings item is
     * consumed here, others go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == R.id.menu_setting) {
            mSettingListener();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * 设置监听
     */
    private void mSettingListener() {
        Intent intent = new Intent(this, MySettingActivity.class);
        startActivity(intent);
    }

    /**
     * The static controller is detached only when its parent is still this activity's viewMain;
     * afterwards the bus is unregistered, the timer cleared and the IM observers removed.
     */
    @Override
    protected void onDestroy() {
        if (audioDialogController != null && viewMain != null && audioDialogController.getParent() == viewMain) {
            viewMain.removeView(audioDialogController);
        }
        super.onDestroy();
        OttoManager.unregister(this);
        compositeDisposable.clear();
        nimRegist(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onIntent reads getIntent(), so the new intent must be stored first. A push payload on
        // the launch intent is routed by initEventAndData.
        setIntent(intent);
        onIntent();

        // The tab for the new intent is applied after push routing, and only runs once the bar
        // posts its task.
        setBottomBarPosition(intent);
    }

    /**
     * 设置当前界面对应的tab
     *
     * @param intent
     */
    private void setBottomBarPosition(Intent intent) {
        if (mBottomBar != null) {
            mBottomBar.post(() -> {
                if (mBottomBar != null) {
                    int intExtra = 0;
                    try {
                        intExtra = intent.getIntExtra("current_Item", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mBottomBar.setCurrentItem(intExtra);
                }
            });
        }
    }

    public int getCurrentTabPos() {
        return mPosition;
    }

    /**
     * Two presses within 1350 ms exit. Example: a press at 10000 shows the toast; one at 11000
     * (gap 1000) finishes all activities and fragments and broadcasts "xes_app_logout"; one at
     * 12000 after 10000 (gap 2000) only toasts. The timestamp is updated in both branches.
     */
    public void exitApplication() {
        long onceTimeStamp = System.currentTimeMillis();
        if (onceTimeStamp - lastTimeStamp > 1350L) {//闲置时间1.35秒
            ToastUtil.show(this, getString(R.string.quit_app));
        } else {
            ActivityManager.getInstance().finishAllActivity();
            FragmentManager.getInstance().finishAllFragment();
            Intent intent = new Intent();
            intent.setAction("xes_app_logout");
            sendBroadcast(intent);
        }

        lastTimeStamp = onceTimeStamp;
    }

    /**
     * Back never finishes this activity directly; it always goes through the double-press check.
     */
    @Override
    public void onBackPressed() {
        exitApplication();
    }

    public void setHomeTabIcon(@DrawableRes int icon) {
        if (bottomBarTabHome != null) {
            bottomBarTabHome.setIcon(icon);
        }
    }

    public void setHomeTabText(String title) {
        if (bottomBarTabHome != null) {
            bottomBarTabHome.setText(title);
        }
    }

    /**
     * Clears the timer so it cannot fire again, hides the start image if shown, sets the
     * navigation text to the stored city, and shows the dialogs only if they have not been shown
     * yet.
     */
    public void stopPlaybackVideo() {
        compositeDisposable.clear();
        if (null != imgStart && imgStart.getVisibility() == View.VISIBLE) {
            imgStart.setVisibility(View.GONE);
        }

        //设置城市文案
        setNavigationText(PreferenceUtil.getStr("user_city_name"));
        if (!isShownGuide) {
            isShownGuide = true;
            showBindPhone();
            showActivities();
        }
    }

    /**
     * After normal dispatch, posts "NavigatorActivity-touch-down#x#y" on the bus on ACTION_UP and
     * on the first ACTION_MOVE of each gesture. Example: down, move, move, up gives two posts,
     * from the first move and the up; the dispatch result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consumed = super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ottoCount = 0;
                break;
            case MotionEvent.ACTION_UP:
                // 判断屏幕是否有操作
                OttoManager.getInstance().post("NavigatorActivity-touch-down#" + ev.getX() + "#" + ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (ottoCount == 0) {
                    OttoManager.getInstance().post("NavigatorActivity-touch-down#" + ev.getX() + "#" + ev.getY());
                    ottoCount++;
                }
                break;
            default:

                break;
        }
        return consumed;
    }

    /**
     * 自定义通知监听
     */
    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {

        // Each non-null custom notification is passed to NotificationUitls with this activity as
        // context.
        @Override
        public void onEvent(CustomNotification message) {
            if (message != null) {
                Log.e("wally", "onEvent");
                NotificationUitls.pushMessageHandler(NavigatorActivity.this, message);
            }
        }
    };

    /**
     * Each received batch is walked from the last message to the first, and each message is passed
     * to NotificationUitls; a null batch is ignored.
     */
    private Observer<List<IMMessage>> messageReceiverObserver = new Observer<List<IMMessage>>() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onEvent(List<IMMessage> messages) {
            if (messages != null) {
                for (int i = messages.size() - 1; i >= 0; i--) {
                    IMMessage imMessage = messages.get(i);

                    Log.e("wally", "onEvent: " + imMessage.getSessionId() + "," + imMessage.getContent());
                    NotificationUitls.pushMessageHandler(mContext, imMessage);
                }
            }
        }
    };

    /**
     * Builds the floating player with the application context, bottom-aligned with a 65 dp margin
     * and hidden. It is added in a post at the bottom bar's index, so it sits before the bar in
     * child order. Then any player state other than 0 shows it with the current audio model;
     * otherwise it is dismissed.
     */
    private void initAudioDialog() {
        audioDialogController = new AudioDialogController(getApplicationContext());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, 0, ScreenUtil.dip2px(mContext, 65.f));

        LayoutTransition transition = new LayoutTransition();
        audioDialogController.setLayoutParams(layoutParams);
        audioDialogController.setVisibility(View.GONE);

        viewMain.post(() -> {
            if (viewMain != null) {
                viewMain.setLayoutTransition(transition);
                int index = viewMain.indexOfChild(mBottomBar);
                viewMain.addView(audioDialogController, index);
            }
        });

        XesAudioView ijkVideoView = PlayerManager.getInstance().getIjkVideoView();
        if (null != ijkVideoView) {
            if (ijkVideoView.getCurrentPlayerState() != 0) {
                addAudioDialog();
                audioDialogController.notifyNotification(ijkVideoView.getAudioModel());
            } else {
                dismissAudioDialog();
            }
        } else {
            dismissAudioDialog();
        }

    }

    /**
     * PlayerManager and the mini player post ControlAudioDialog when audio starts (show) or is
     * released / closed (hide); nothing listened to it, so the mini player never came up.
     */
    @Subscribe
    public void onControlAudioDialog(ControlAudioDialog controlAudioDialog) {
        // Events arriving before initAudioDialog has created the controller are ignored.
        if (audioDialogController == null) {
            return;
        }
        if (controlAudioDialog.showAudioDialog) {
            addAudioDialog();
            XesAudioView ijkVideoView = PlayerManager.getInstance().getIjkVideoView();
            if (ijkVideoView != null) {
                audioDialogController.notifyNotification(ijkVideoView.getAudioModel());
            }
        } else {
            dismissAudioDialog();
        }
    }

    /**
     * 添加悬浮窗
     */
    public void addAudioDialog() {
        // Fades in only when currently hidden; repeated calls keep the flag true without
        // restarting the animation.
        if (!audioDialogShowing) {
            audioDialogController.setVisibility(View.VISIBLE);
            Animation translateDialogShow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xesapp_audio_anim_alpha_in);
            audioDialogController.startAnimation(translateDialogShow);
            audioDialogController.setVisibility(View.VISIBLE);
        }
        audioDialogShowing = true;
    }

    /**
     * 移除悬浮窗
     */
    public void dismissAudioDialog() {

        // Starts the fade-out and sets GONE immediately after; fill-after keeps the faded end
        // state. When already hidden only the flag is reset.
        if (audioDialogShowing) {
            Animation translateDialogDismiss = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xesapp_audio_anim_alpha_out);
            translateDialogDismiss.setFillAfter(true);
            audioDialogController.startAnimation(translateDialogDismiss);
            audioDialogController.setVisibility(View.GONE);
        }
        audioDialogShowing = false;
    }

    /**
     * Static accessor for the shared controller; null until initAudioDialog has run.
     */
    public static AudioDialogController getAudioDialog() {
        return audioDialogController;
    }

    /**
     * True swaps the home tab to the "back to top" text and icon; false restores the normal home
     * text with the pressed icon.
     */
    public void setHomeView(boolean isToTop) {
        if (isToTop) {
            setHomeTabText(getString(R.string.back_top));
            setHomeTabIcon(R.mipmap.ic_back_to_top);
        } else {
            setHomeTabText(getString(R.string.shouye));
            setHomeTabIcon(R.mipmap.home_course_icon_press);
        }
    }

    /**
     * Reads the current intent's "push_message" extra: a CustomNotification goes to
     * SchemeManagerActivity as "customNotification", an IMMessage as "iMessage"; any other type or
     * a missing extra starts nothing.
     */
    private void onIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Log.e("nav onintent", "---");
            if (intent.hasExtra("push_message")) {
                Serializable data = intent.getSerializableExtra("push_message");
                if (data != null) {
                    Log.e("nav onintent", "---" + (data instanceof CustomNotification));
                    if (data instanceof CustomNotification) {
                        CustomNotification customMessage = (CustomNotification) data;
                        Intent schemeIntent = new Intent(this, SchemeManagerActivity.class);
                        schemeIntent.putExtra("customNotification", customMessage);
                        startActivity(schemeIntent);
                    } else if (data instanceof IMMessage) {
                        IMMessage iMessage = (IMMessage) data;
                        Intent schemeIntent = new Intent(this, SchemeManagerActivity.class);
                        schemeIntent.putExtra("iMessage", iMessage);
                        startActivity(schemeIntent);
                    }
                }
            }
        }
    }

    /**
     * Key presses are reported to the instrumentation and then handled by the default
     * implementation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbs_trace;

    /**
     * The lifecycle overrides below wrap super with instrumentation begin and end calls and add no
     * other behavior.
     */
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
