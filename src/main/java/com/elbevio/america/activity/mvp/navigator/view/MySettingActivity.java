/*
 * Builds the account settings screen: on setup it asks the presenter for version info, shows the
 * app version and a masked stored phone number, hides account rows for guests and reads the cache
 * size off the main thread. setListener wires each row, mostly through one-second throttled RxView
 * streams, to logout, phone or password changes, student switching, cache clearing, web pages or
 * the update dialog. For non-token sessions, logout is a chain: the logout reply reaches
 * loginOutInfo, which starts a guest sync, and sycGuestInfo finishes the local logout. The version
 * reply is kept in appVerisonModel for the version row's click handler.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.AppUtils;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.NetworkUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PatternUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.widget.LoadingDialogBlack;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.LoginOut;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLoginRequest;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLoginRequestAspect;
import com.elbevio.america.activity.mvp.login.checklogin.IGuestAction;
import com.elbevio.america.activity.mvp.login.checklogin.LoginSuccSubscriber;
import com.elbevio.america.activity.mvp.login.view.ChangeCellphoneActivity;
import com.elbevio.america.activity.mvp.login.view.ChangeServersActivity;
import com.elbevio.america.activity.mvp.login.view.ForgetPasswordActivity;
import com.elbevio.america.activity.mvp.navigator.doalog.DialogExit;
import com.elbevio.america.activity.mvp.navigator.presenter.MySettingContract;
import com.elbevio.america.activity.mvp.navigator.presenter.MySettingPresenter;
import com.elbevio.america.activity.mvp.update.model.AppVersionModel;
import com.elbevio.america.activity.mvp.update.model.UpdateStatus;
import com.elbevio.america.activity.mvp.update.view.UpdateDialogActivity;
import com.elbevio.america.activity.mvp.usercenter.view.StudentCardActivity;
import com.elbevio.america.activity.mvp.web.helper.HomeWorkURL;
import com.elbevio.america.activity.mvp.widget.dialog.TxtCustomDialog;
import com.elbevio.america.activity.utils.AppCacheUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@NBSInstrumented
public class MySettingActivity extends MvpActivity<MySettingPresenter> implements MySettingContract.View, IGuestAction {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.xes_login_out)
    LinearLayout mLlLoginOut;

    @BindView(R.id.check_new_version)
    RelativeLayout mLlCheckVersion;

    @BindView(R.id.btn_clear_cache)
    LinearLayout btn_clearcache;

    @BindView(R.id.tv_cachesize)
    TextView tv_cachesize;

    @BindView(R.id.pro_cache)
    ProgressBar pro_cache;

    @BindView(R.id.change_cellphone)
    ConstraintLayout mRlCellphone;//手机号码布局

    @BindView(R.id.text_cellphone)
    TextView mTvCellphone;

    @BindView(R.id.text_cellphone_lable)
    TextView mTvCellphoneLabvle;

    @BindView(R.id.change_password_layout)
    ConstraintLayout mRlPwd;//密码布局

    @BindView(R.id.change_student)
    LinearLayout mLlChangeStudent;//换学员

    @BindView(R.id.current_version)
    TextView mTvCurentVersion;

    @BindView(R.id.text_new_version)
    TextView mTvVersion;

    @BindView(R.id.layout_have_new_version)
    LinearLayout mLlNewVersion;

    @BindView(R.id.xes_change_servers)
    LinearLayout mChangeServers;

    @BindView(R.id.layout_policy)
    ConstraintLayout mLayoutPolicy;  //隐私政策

    @BindView(R.id.layout_cancellation_account)
    ConstraintLayout mLayoutCancellationAccount; //注销账号

    /**
     * Last version reply from the presenter, set in version(); it stays null until that reply
     * arrives, and onCheckVersionClick does nothing while it is null.
     */
    private AppVersionModel appVerisonModel;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_setting_layout;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.hk_setting));
        // Registered on the Otto bus here and unregistered in onDestroy; keep the two calls paired
        // so the activity is not left on the bus after it is destroyed.
        OttoManager.getInstance().register(this);
        // Splitting on "-" keeps only the part before any suffix, so "2.5.2" is sent unchanged,
        // while "2.5.2-beta" would send "2.5.2"; the reply comes back through version().
        mPresenter.checkVersion(PreferenceUtil.getStr("token"), "2.5.2".split("-")[0]);
        mTvCurentVersion.setText(getString(R.string.version) + " " + AppUtils.getAppVersionName(this));

        // The label depends only on whether a phone number is stored; when one is,
        // PatternUtil.hiddenPhone masks it before display. With no number, mTvCellphone keeps its
        // layout text here, while onActivityResult clears it.
        if (TextUtils.isEmpty(PreferenceUtil.getStr("user_cellphone"))) {
            mTvCellphoneLabvle.setText(getString(R.string.bind_cellphone));
        } else {
            mTvCellphoneLabvle.setText(getString(R.string.change_cellphone_number));
            String cellphone = PatternUtil.hiddenPhone(PreferenceUtil.getStr("user_cellphone"));
            mTvCellphone.setText(cellphone);
        }
        // Guest rows are hidden after the phone row is filled, so a guest ends with those rows
        // gone; getCacheSize then starts the background size read.
        showGuestView();
        getCacheSize();
    }

    private void openChangeServers(View v) {
        Intent intent = new Intent(this, ChangeServersActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setListener() {
        // throttleFirst passes the first click and drops any others within one second, so taps at
        // 0 ms and 400 ms open only one dialog. If a handler throws, LogUtil::e receives the error
        // and that stream ends, so later taps on the row are ignored.
        RxView.clicks(mLlLoginOut).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            DialogExit exit = new DialogExit(this);
            exit.setIExit(() -> {
                showLoadingDialog();
                // A stored is_token_login of 0 takes the server route: the presenter logs out and
                // the chain continues in loginOutInfo and sycGuestInfo. Any other value is reset
                // to 0 and the logout is done locally at once.
                int isTokenLogin =  PreferenceUtil.getInt("is_token_login");
                if(isTokenLogin == 0) {
                    mPresenter.loginOut(PreferenceUtil.getStr("token"));
                } else {
                    PreferenceUtil.put("is_token_login", 0);
                    LoginOut.loginOut(this,true,null);
                }
                exit.dismiss();
            });

            exit.show();

        },LogUtil::e);

        // This listener and the long-click listener below are not throttled; they forward to
        // onCheckVersionClick and onCheckVersionLongClick between NBS enter and exit calls, so the
        // instrumentation brackets the handler.
        mLlCheckVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onCheckVersionClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The stored phone is read at tap time, not at setup: an empty value opens the bind
        // screen, otherwise the change screen opens.
        RxView.clicks(mRlCellphone).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            String phone = PreferenceUtil.getStr("user_cellphone");
            if (TextUtils.isEmpty(phone)) {
                ChangeCellphoneActivity.startBindeCellphone(this);
            } else {
                ChangeCellphoneActivity.startChangeCellphone(this);
            }
        },LogUtil::e);

        // A password reset needs a bound phone; without one, only a toast is shown and no screen
        // opens.
        RxView.clicks(mRlPwd).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            String phone = PreferenceUtil.getStr("user_cellphone");
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(this, getResources().getString(R.string.please_bind_cellphone_before));
            } else {
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                intent.putExtra("password", "reset");
                startActivity(intent);
            }
        },LogUtil::e);

        RxView.clicks(mLlChangeStudent).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(this, StudentCardActivity.class);
            startActivity(intent);
        },LogUtil::e);

        mLlCheckVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                boolean result = onCheckVersionLongClick(v);
                NBSActionInstrumentation.onLongClickEventExit();
                return result;
            }
        });

        RxView.clicks(btn_clearcache).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            showClearCacheDialog();
        },LogUtil::e);

        // 隐私政策
        RxView.clicks(mLayoutPolicy).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Both web rows route by path through ARouter to the same web page activity and differ
            // only in the "url" extra.
            ARouter.getInstance().build("/xes/app/AppWebViewActivity")
                    .withString("url", HomeWorkURL.SAFE_POLICY)
                    .navigation();
        }, LogUtil::e);

        // 注销账号
        RxView.clicks(mLayoutCancellationAccount).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            ARouter.getInstance().build("/xes/app/AppWebViewActivity")
                    .withString("url", HomeWorkURL.CANCELLATION_ACCOUNT)
                    .navigation();
        }, LogUtil::e);
    }

    /**
     * Checks run in order: with no network an error toast is shown, with an update already
     * downloading another toast is shown, and only then is the cached version reply consulted. The
     * update dialog opens only when that reply exists and is_new is "0", the same value version()
     * uses to show the new-version layout; otherwise the tap does nothing.
     */
    final void onCheckVersionClick(View v) {
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastUtil.show(this, getString(R.string.network_connect_error));
            return;
        }
        if (UpdateStatus.getInstance().isDownloading) {
            ToastUtil.show(this, getString(R.string.hk_new_app_downloaded));
            return;
        }

        if (null != appVerisonModel) {
            if ("0".equals(appVerisonModel.is_new)) {
                Intent intent = new Intent(this, UpdateDialogActivity.class);
                intent.putExtra("update", appVerisonModel);
                intent.putExtra("setting", true);
                startActivity(intent);
            }
        }
    }

    final boolean onCheckVersionLongClick(View v) {
        uploadlog();
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // plain click to onCheckVersionClick.
        return true;
    }

    // Skipped for guest users by the CheckLoginRequest aspect
    @CheckLoginRequest
    private void uploadlog() {
        // The method's body lives in uploadlog_aroundBody0; here it is wrapped in a closure with a
        // join point built from ajc$tjp_0 and handed to CheckLoginRequestAspect, which decides
        // whether the body runs.
        try {
            MySettingActivity$AjcClosure1 closure = new MySettingActivity$AjcClosure1(new Object[]{this, Factory.makeJP(ajc$tjp_0, this, this)});
            CheckLoginRequestAspect.aspectOf().weaveJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ never returns and throws the original Throwable without wrapping; the throw
            // keyword here only ends the control flow.
            throw rethrow$(throwable);
        }
    }

    /**
     * The body of uploadlog, which shows the thank_return toast. It is reached only through the
     * closure, with ajc$this standing in for this.
     */
    static final void uploadlog_aroundBody0(MySettingActivity ajc$this, JoinPoint thisJoinPoint) {
        String msg = ajc$this.getString(R.string.thank_return);
        ToastUtil.show(ajc$this, msg);
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs once at class load, before any uploadlog call can use ajc$tjp_0; it records
        // uploadlog's method-execution signature for the join point handed to the aspect.
        Factory factory = new Factory("MySettingActivity.java", MySettingActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "uploadlog", "com.elbevio.america.activity.mvp.navigator.view.MySettingActivity", "", "", "", "void"), 283);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void showClearCacheDialog() {
        // The dialog is not cancelable, so the user must answer with a button; OK starts
        // clearCache and Cancel runs nothing extra.
        TxtCustomDialog clearCache = new TxtCustomDialog(this);
        clearCache.setTitle(getResources().getString(R.string.clear_cache_tips));
        clearCache.setHasCancel(true);
        clearCache.setCancelable(false);
        clearCache.setItemClick(new TxtCustomDialog.ItemClick() {
            @Override
            public void cancel() {

            }

            @Override
            public void ok() {
                clearCache();
            }
        });
        clearCache.show();
        clearCache.setCancelBtnText(getString(R.string.hk_cancel));
        clearCache.setOkBtnText(getString(R.string.btn_ok_str));
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Each call stores a new non-cancelable dialog in the inherited loadingDialog field, so
        // the user cannot dismiss it mid-work; clearCache relies on hideLoadingDialog to close it
        // when the work ends.
        loadingDialog = new LoadingDialogBlack(this, R.style.dialogStyle);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        loadingDialog.setTitle(msg);

    }

    private void clearCache() {
        showLoadingDialog(getString(R.string.cache_clearing));
        // AppCacheUtil.clearCache runs on the io scheduler and the result is observed on the main
        // thread, where the loading dialog is hidden and the size is read again so the row shows
        // the new value.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                AppCacheUtil.clearCache(MySettingActivity.this);
                e.onNext("succ");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideLoadingDialog();
                        getCacheSize();
                    }
                });
    }

    private void getCacheSize() {
        // Returns early when the views are unbound, since the binding's unbind sets them to null.
        // Otherwise the spinner replaces the size text while the size is read on the io scheduler.
        if (pro_cache == null || tv_cachesize == null) {
            return;
        }
        pro_cache.setVisibility(View.VISIBLE);
        tv_cachesize.setVisibility(View.GONE);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(AppCacheUtil.getCacheSize(MySettingActivity.this));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        // Checked again because the views may be unbound while the read is in
                        // progress.
                        if (pro_cache != null) {
                            pro_cache.setVisibility(View.GONE);
                        }
                        if (tv_cachesize != null) {
                            tv_cachesize.setVisibility(View.VISIBLE);
                            tv_cachesize.setText(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pro_cache != null) {
                            pro_cache.setVisibility(View.GONE);
                        }
                        if (tv_cachesize != null) {
                            tv_cachesize.setVisibility(View.VISIBLE);
                            // On error, the spinner is replaced by an empty size text rather than
                            // a stale value.
                            tv_cachesize.setText("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void version(BaseResponse<AppVersionModel> response) {
        // A null response leaves the previous model and layout untouched. Null data, or any is_new
        // other than "0", shows the plain version text instead of the new-version layout.
        if (null == response) {
            return;
        }

        appVerisonModel = response.getData();
        if (appVerisonModel != null && "0".equals(appVerisonModel.is_new)) {
            mLlNewVersion.setVisibility(View.VISIBLE);
            mTvVersion.setVisibility(View.GONE);
        } else {
            mLlNewVersion.setVisibility(View.GONE);
            mTvVersion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loginOutInfo(BaseResponse response) {
        // Second step of the server logout: the cached device id and the stored city and grade
        // values go to the presenter's guest sync, and its reply arrives in sycGuestInfo. The
        // logout response itself is not inspected.
        mPresenter.sycGuest(AppCacheUtil.getCacheDeviceId(),
                            PreferenceUtil.getStr("user_city_code"),
                            PreferenceUtil.getStr("user_city_name"),
                            PreferenceUtil.getStr("user_grade_id"),
                            PreferenceUtil.getStr("user_grade_name"),
                            PreferenceUtil.getStr("local_city"),
                            PreferenceUtil.getStr("local_city_name"));
    }
    @Override
    public void sycGuestInfo(BaseResponse<GuestBean> response) {
        // Last step: the local logout runs either way. A null reply logs out without a message and
        // clears the guest info; otherwise the reply's message and guest data are passed on.
        if(response == null) {
            LoginOut.loginOut(this, true,null);
            GuestBean.guestInfo(null);
        } else {
            LoginOut.loginOut(this, true, response.getMsg());
            GuestBean.guestInfo(response.getData());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes the phone row for every result without checking requestCode or resultCode, so
        // any screen returning here reloads the stored number; unlike initEventAndData, it also
        // clears mTvCellphone once no number is stored.
        super.onActivityResult(requestCode, resultCode, data);

        if (TextUtils.isEmpty(PreferenceUtil.getStr("user_cellphone"))) {
            mTvCellphoneLabvle.setText(getString(R.string.bind_cellphone));
            mTvCellphone.setText("");
        } else {

            mTvCellphoneLabvle.setText(getString(R.string.change_cellphone_number));
            String cellphone = PatternUtil.hiddenPhone(PreferenceUtil.getStr("user_cellphone"));
            mTvCellphone.setText(cellphone);
        }

    }

    @Override
    public void showGuestView() {
        // Only hides rows: for a guest, the logout, student, phone and password rows go away, and
        // nothing here shows them again for a non-guest.
        if(GuestBean.isGuest()) {
            mLlLoginOut.setVisibility(View.GONE);
            mLlChangeStudent.setVisibility(View.GONE);
            mRlCellphone.setVisibility(View.GONE);
            mRlPwd.setVisibility(View.GONE);
        }
    }
    @Override
    public void onGetLoginSuccSubscriber(LoginSuccSubscriber loginSuccSubscriber) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OttoManager.getInstance().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns follows it, so the trace
        // spans the whole creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override keeps the super call between the NBS begin and end calls, so the
        // timing covers the framework's work.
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
