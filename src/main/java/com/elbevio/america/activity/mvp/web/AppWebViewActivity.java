/*
 * Shows a web page in an XesSecurityWebView and links it to native app features over a JavaScript
 * bridge. The static start helpers put the URL, title, theme, POST body and page source into
 * intent extras. onViewCreated reads them back, and initEventAndData then loads the page by GET or
 * POST and starts a one-second poll that shows a toolbar close button while the web history can go
 * back. registerHandlers binds the named calls the page can make. Native events go the other way
 * through callHandler("h5RegisterHandler"), as JSON with a handlerName and usually a
 * handlerResult. The back key and the close button read the state and dialog texts the page set
 * through closeWebViewConfirm.
 */
package com.elbevio.america.activity.mvp.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.AppUtils;
import com.garrora.xes.app.common.utils.GsonUtil;
import com.garrora.xes.app.common.utils.NetworkUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.SystemUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.picker.photo.activity.TrimPhotoActivity;
import com.garrora.xes.app.picker.photo.widget.PhotoUtil;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.garrora.xes.app.resource.utils.RxBus;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.garrora.xes.app.resource.widget.webview.jsbridge.BridgeHandler;
import com.garrora.xes.app.resource.widget.webview.jsbridge.CallBackFunction;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLogin;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLoginAspect;
import com.elbevio.america.activity.mvp.login.checklogin.LoginActivityCloseSubscriber;
import com.elbevio.america.activity.mvp.login.checklogin.LoginSuccSubscriber;
import com.elbevio.america.activity.mvp.login.model.GuestBean;
import com.elbevio.america.activity.mvp.login.view.ChangeCellphoneActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.web.model.JSCellphoneMode;
import com.elbevio.america.activity.mvp.web.model.JSGuestMode;
import com.elbevio.america.activity.mvp.web.model.JSPageFromMode;
import com.elbevio.america.activity.mvp.web.model.JsAlert;
import com.elbevio.america.activity.mvp.web.model.JsLoading;
import com.elbevio.america.activity.mvp.web.model.UserInfoForNews;
import com.elbevio.america.activity.mvp.web.model.WebBean;
import com.elbevio.america.activity.mvp.web.presenter.AppWebviewContract;
import com.elbevio.america.activity.mvp.web.presenter.AppWebviewPresenter;
import com.elbevio.america.activity.utils.AppCacheUtil;
import com.elbevio.america.activity.utils.imgscanner.ScannerActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/xes/app/AppWebViewActivity")
public class AppWebViewActivity extends MvpActivity<AppWebviewPresenter> implements AppWebviewContract.View {

    /**
     * Assigned in initEventAndData and set to null in onDestroy, which is why most callers test it
     * for null before use.
     */
    protected XesSecurityWebView mWebView;

    @Autowired
    protected String url;

    /**
     * Initial toolbar title; a title reported by the page replaces it only when isReadH5Title is
     * set or the toolbar title is still empty.
     */
    @Autowired
    protected String title;

    /**
     * When non-empty, the first load is a POST whose body is "jsonRequestData=" followed by this
     * value, instead of a plain GET of url.
     */
    protected String postParams;
    /**
     * The url extra exactly as received, before the https prefix is added; exposed through
     * getOriginalUrl.
     */
    private String originalUrl = null;
    /**
     * Travels in the intent as a serializable extra under THEME_TYPE; blue stays in force when
     * that extra is missing or holds another type.
     */
    public enum ThemeType {white, blue}

    protected Menu mMenuToolbar;
    private ThemeType mThemeType = ThemeType.blue;
    /**
     * Holds the one-second close-button poll; cleared in onDestroy so the timer stops with the
     * activity.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Last visibility applied to the close button, so setCloseVisibly touches the toolbar only
     * when the wanted visibility changes, not on every poll tick.
     */
    private volatile boolean isCloseBtnShowing;

    protected static final String FROM_COPY = "copy";
    protected static final String FROM_LIST = "list";
    protected static final String FROM_QQ = "qq";
    protected static final String FROM_WEIXIN = "wechat";
    protected static final String FROM_WEIXINCIRCLE = "moments";
    public static final String SHARE_BEAN = "share_bean";
    public static final String THEME_TYPE = "THEME_TYPE";

    /**
     * The full launcher the other startWebView overloads delegate to. The POST body extra is
     * written only when non-empty, so onViewCreated reads null and the page is fetched by GET; a
     * null pageFrom is read back as an empty string.
     */
    public static void startWebView(Context context, String title, String url, String postParams, boolean isReadH5Title,
                                    ThemeType themeType, String pageFrom) {
        Intent intent = new Intent(context, AppWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isReadH5Title", isReadH5Title);
        intent.putExtra(THEME_TYPE, themeType);
        if (!TextUtils.isEmpty(postParams)) {
            intent.putExtra("postParam", postParams);
        }
        intent.putExtra("APP_PAGE_FROM", pageFrom);
        context.startActivity(intent);
    }

    /**
     * Each overload below fills the same defaults (no POST body, isReadH5Title false, blue theme,
     * empty page source) and changes only the argument it takes.
     */
    public static void startWebView(Context context, String title, String url, ThemeType themeType) {
        startWebView(context, title, url, null, false, themeType, "");
    }

    public static void startWebView(Context context, String title, String url, boolean isReadH5Title) {
        startWebView(context, title, url, null, isReadH5Title, ThemeType.blue, "");
    }

    public static void startPostWebView(Context context, String title, String url, String postParams) {
        startWebView(context, title, url, postParams, false, ThemeType.blue, "");
    }

    public static void startWebView(Context context, String title, String url) {
        startWebView(context, title, url, null, false, ThemeType.blue, "");
    }

    public static void startWebView(Context context, String title, String url, String pageFrom) {
        startWebView(context, title, url, null, false, ThemeType.blue, pageFrom);
    }

    /**
     * Sets no theme or page-source extra, so the page opens with the blue theme and an empty page
     * source. The levelId given here is compared in onLineTestResult: a matching levelID from the
     * page returns RESULT_OK to the caller and closes, any other value opens the course search.
     */
    public static void startWebViewForResult(Activity activity, String title, String url, String levelId, int REQUEST_CODE) {
        Intent intent = new Intent(activity, AppWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("levelId", levelId);
        intent.putExtra("isReadH5Title", true);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * isReadH5Title is true only when the title equals the one fixed title literal; no levelId is
     * passed, so onLineTestResult always opens the course search from this entry.
     */
    public static void startWebViewForResult(Activity activity, String title, String url, int REQUEST_CODE) {
        Intent intent = new Intent(activity, AppWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isReadH5Title", ("入学诊断".equals(title) ? true : false));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Set only by the levelId variant of startWebViewForResult; null for every other entry point.
     */
    private String levelId;

    /**
     * When true, titles reported by the page always replace the toolbar title; when false they
     * fill it only while it is empty.
     */
    private boolean isReadH5Title;

    public ThemeType getThemeType() {
        return mThemeType;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    /**
     * Copies all launch extras into fields. Must run before initEventAndData, which loads url or
     * posts postParams.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        if (getIntent() == null) {
            finish();
        }
        url = getIntent().getStringExtra("url");
        originalUrl = url;
        // The "http" test also covers "https"; a null or empty url is left as is, and loadUrl
        // later ignores a null one.
        if(!TextUtils.isEmpty(url) && !url.startsWith("http")){
            url = "https://" + url;
        }
        title = getIntent().getStringExtra("title");
        postParams = getIntent().getStringExtra("postParam");
        levelId = getIntent().getStringExtra("levelId");
        isReadH5Title = getIntent().getBooleanExtra("isReadH5Title", false);
        Serializable themeTypeSerializable = getIntent().getSerializableExtra(THEME_TYPE);
        // Normalised to an empty string so the getPageFrom handler always has a value to
        // serialise.
        pageFrom = getIntent().getStringExtra("APP_PAGE_FROM");
        if (pageFrom == null) {
            pageFrom = "";
        }
        if (themeTypeSerializable != null && themeTypeSerializable instanceof ThemeType) {
            mThemeType = (ThemeType) themeTypeSerializable;
        }
        setTitle(title);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public MultipleStatusLayout getMultipleStatusLayout() {
        return findViewById(R.id.ActivityWebView_MultipleStatusLayout);
    }

    /**
     * Order matters: the Otto registration comes first so login events reach this activity, and
     * initWebview sets the user agent and bridge handlers before the first request is made.
     */
    @Override
    protected void initEventAndData() {
        mWebView = findViewById(R.id.webView);
        // Paired with the unregister in onDestroy; without it the @Subscribe login callbacks below
        // are never delivered.
        OttoManager.getInstance().register(this);
        initWebview();
        // A non-empty POST body selects postUrl; otherwise the page is fetched with a plain GET.
        if (TextUtils.isEmpty(postParams)) {
            loadUrl();
        } else {
            postUrl(url, postParams);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Ticks every second on the io scheduler but is observed on the main thread, because
        // setCloseVisibly reads the web view and changes toolbar views.
        Disposable subscribe = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        setCloseVisibly();
                    }
                });
        compositeDisposable.add(subscribe);
    }

    @Override
    protected void setListener() {
    }

    /**
     * When the network is down, shows the error state with a retry button instead of loading; a
     * null url or a web view that is already gone is ignored.
     */
    protected void loadUrl(String url) {
        if (!NetworkUtil.isNetAvailable(this)) {
            stateError(getString(R.string.network_connect_error), R.mipmap.error_icon_no_network,
                    getString(R.string.retry_again));
        } else if (mWebView != null && url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Loads the url field as normalised in onViewCreated.
     */
    protected void loadUrl() {
        Log.d("----", "" + url);
        loadUrl(url);
    }

    /**
     * Retries with the web view's current URL, so the user returns to the page they had reached;
     * when the view has no URL yet, it falls back to the launch url. This path always loads by
     * GET, so a page first opened by POST is retried without its body.
     */
    protected void reLoadUrl() {
        if (!NetworkUtil.isNetAvailable(this)) {
            stateError(getString(R.string.network_connect_error), R.mipmap.error_icon_no_network,
                    getString(R.string.retry_again));
        } else {
            stateMain();
            if (mWebView != null) {
                if (!TextUtils.isEmpty(mWebView.getUrl())) {
                    loadUrl(mWebView.getUrl());
                } else {
                    loadUrl();
                }
            }
        }
    }

    /**
     * Sends the form body "jsonRequestData=" plus params as bytes in the platform default charset;
     * for params {"a":1} the body is jsonRequestData={"a":1}. An empty url is ignored.
     */
    protected void postUrl(String url, String params) {
        if (!NetworkUtil.isNetAvailable(this)) {
            stateError(getString(R.string.network_connect_error), R.mipmap.error_icon_no_network,
                    getString(R.string.retry_again));
        } else if (mWebView != null && !TextUtils.isEmpty(url)) {
            mWebView.postUrl(url, ("jsonRequestData=" + params).getBytes());
        }
    }

    /**
     * Shows inline HTML with no base URL, so relative links in it have nothing to resolve against.
     */
    protected void loadDataWithBaseURL(String html) {
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Runs after the base class's retry handling and reloads through the same network check as the
     * first load.
     */
    @Override
    protected void doRetry() {
        super.doRetry();
        reLoadUrl();
    }

    /**
     * Installs the page callbacks, user agent and bridge handlers; initEventAndData calls it
     * before any load so the first request already carries the custom user agent.
     */
    protected void initWebview() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setWebContentsDebuggingEnabled(true);
        }
        mWebView.setCallback(new XesSecurityWebView.Callback() {
            @Override
            public void onPageStart() {
            }

            @Override
            public void onReceivedTitle(final String receivedTitle) {
                // Empty titles are always ignored; otherwise the rule of isReadH5Title applies
                // against the current toolbar text.
                if (!TextUtils.isEmpty(receivedTitle) && (isReadH5Title || TextUtils.isEmpty(tvTitle.getText().toString()))) {
                    setTitle(receivedTitle);
                }
            }

            @Override
            public void onReceivedError(int errCode) {
                // Any load error reported by the view shows the server-error state, whose retry
                // reaches doRetry and then reLoadUrl.
                stateError(XesAPP.getInstance().getString(R.string.network_service_error),
                        R.drawable.ic_common_server_error,
                        getString(R.string.retry_again));
            }

            @Override
            public void isSecondPage() {
                // Checks the close button at once instead of waiting up to a second for the next
                // poll tick.
                setCloseVisibly();
            }
        });
        generateUA();
        registerHandlers();
    }

    /**
     * Sent to pages as the "version=" token of the user agent.
     */
    public static final String WEB_APP_VERSION = "7.0.0";

    /**
     * Appends space-separated tokens to the default user agent, giving a suffix like " lang=EN
     * deviceId=<id> version=7.0.0 cityCode=<code> XesApp/2.5.2"; the lang token is fixed to EN and
     * cityCode is whatever the preference holds.
     */
    private void generateUA() {
        if (mWebView != null) {
            WebSettings mWebSettings = mWebView.getSettings();
            String userAgent = mWebSettings.getUserAgentString();
            SystemUtil.getRealLanguage();
            String cityCode = PreferenceUtil.getStr("user_city_code");
            StringBuilder sb = new StringBuilder(userAgent);
            sb.append(" lang=").append("EN");
            sb.append(" deviceId=").append(AppCacheUtil.getCacheDeviceId());
            sb.append(" version=").append(WEB_APP_VERSION);
            sb.append(" cityCode=").append(cityCode);
            sb.append(" XesApp/").append("2.5.2");
            mWebSettings.setUserAgentString(sb.toString());
        }
    }

    /**
     * Binds each bridge name to a handler the page can invoke. The page may pass no callback when
     * it wants no reply, so handlers that answer check callBackFunction for null first. Subclasses
     * add their own through registerOthersJsBridgerHandler at the end.
     */
    private void registerHandlers() {
        //获取用户token
        mWebView.registerHandler("getUserToken", (s, callBackFunction) -> {
            if (callBackFunction != null) {
                // A guest receives the stored guest token; a logged-in user receives the regular
                // token.
                if (GuestBean.isGuest())
                    callBackFunction.onCallBack(PreferenceUtil.getStr("guest_token"));
                else
                    callBackFunction.onCallBack(PreferenceUtil.getStr("token"));
            }
        });
        //显示toast
        mWebView.registerHandler("showToast", (detail, callBackFunction) -> {
            // The detail string is parsed as a JsAlert; when the parse yields null, such as for an
            // empty detail, no toast appears.
            JsAlert data = GsonUtil.gson().fromJson(detail, JsAlert.class);
            if (data != null) ToastUtil.show(AppWebViewActivity.this, data.getContent());
        });
        //显示alert
        mWebView.registerHandler("showAlert", (detail, callBackFunction) -> {
            JsAlert data = GsonUtil.gson().fromJson(detail, JsAlert.class);
            if (data != null) {
                // One-button dialog whose only button just dismisses it; the page gets no reply
                // about the click.
                final CommonDialog commonDialog = new CommonDialog(AppWebViewActivity.this);
                commonDialog.setContent(data.getContent());
                commonDialog.setOneButton(data.getButtonText(), view -> commonDialog.dismiss());
                commonDialog.show();
            }
        });
        //token失效
        mWebView.registerHandler("tokeninvalid", (detail, callBackFunction) -> {
            Log.d("token invalid", "-----");
            // Hands the re-login request to whichever part of the app listens for "toLogin" on
            // RxBus; the page receives no answer.
            RxBus.getInstance().postSticky("toLogin");
        });
        // 设置标题
        mWebView.registerHandler("setTitle", (detail, callBackFunction) -> {
            Log.d("setTitle ", "-----");
            // Uses the raw detail string as the title, bypassing the isReadH5Title rule.
            setTitle(detail);
        });
        // 获取网络是否可用
        mWebView.registerHandler("isNetAvailable", (detail, callBackFunction) -> {
            Log.d("isNetAvailable ", "-----");
            if (callBackFunction != null) {
                // Replies with the text "true" or "false".
                callBackFunction.onCallBack(String.valueOf(NetworkUtil.isNetAvailable(AppWebViewActivity.this)));
            }
        });
        // 获取用户的设备信息接口
        mWebView.registerHandler("getUserDeviceInfo", (detail, callBackFunction) -> {
            if (callBackFunction != null) {
                callBackFunction.onCallBack(getUserDeviceInfo());
            }
        });
        //获取版本号
        mWebView.registerHandler("getVersion", (detail, callBackFunction) -> {
            if (callBackFunction != null) {
                callBackFunction.onCallBack(AppUtils.getAppVersionName(AppWebViewActivity.this));
            }
        });
        //关闭webview
        mWebView.registerHandler("closeWindow", (detail, callBackFunction) -> {
            // Closes only when the page supplied a callback, and no reply is sent before
            // finishing; cannotGoBack below behaves the same way.
            if (callBackFunction != null) {
                finish();
            }
        });

        //关闭webview
        mWebView.registerHandler("cannotGoBack", (detail, callBackFunction) -> {
            if (callBackFunction != null) {
                finish();
            }
        });
        //显示或隐藏加载dialog
        mWebView.registerHandler("showLoadingView", (detail, callBackFunction) -> {
            JsLoading data = GsonUtil.gson().fromJson(detail, JsLoading.class);
            if (data != null) {
                // show equal to 1 opens the loading dialog with msg; any other value hides it.
                if (data.getShow() == 1) {
                    showLoadingDialog(data.getMsg());
                } else {
                    hideLoadingDialog();
                }
            }
        });
        //设置扬声器
        mWebView.registerHandler("loudspeaker", (detail, callBackFunction) -> {
            Log.d("loudspeaker", "data " + detail);
            // A detail of "0" turns the speakerphone on; any other value, including null, turns it
            // off and switches to a call audio mode.
            boolean isOpenSpeaker = "0".equals(detail);
            setSpeakerPhoneOn(isOpenSpeaker);
        });
        //H5通知，交由原生处理
        mWebView.registerHandler("postNotification", new BridgeHandler() {
            @Override
            public void handler(String detail, CallBackFunction callBackFunction) {
                // Forwards to the onGetNotification hook, which does nothing in this class.
                onGetNotification(detail, callBackFunction);
            }
        });
        //打开tower页面或原生页面
        mWebView.registerHandler("openNativeView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    WebBean<JsonObject> webBean;
                    try {
                        // A parse failure is logged and the call is dropped without any reply to
                        // the page.
                        webBean = GsonUtil.gson().fromJson(data, new TypeToken<WebBean<JsonObject>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                        webBean = null;
                    }
                    if (webBean != null) {
                        // Tower paths open through the app's scheme handler; every other target
                        // goes to the openNativePage hook together with the raw JSON.
                        if (webBean.isTowerPath()) {
                            openTowerPage(webBean);
                        } else {
                            openNativePage(webBean, data);
                        }
                    }
                }

            }
        });
        // 获取用户信息
        mWebView.registerHandler("getUserInfo", (detail, callBackFunction) -> {
            if (callBackFunction != null) {
                // Replies with the Gson form of UserInfoForNews.getUserInfoForNews().
                callBackFunction.onCallBack(GsonUtil.gson().toJson(UserInfoForNews.getUserInfoForNews()));
            }
        });
        // 详情来源
        mWebView.registerHandler("getPageFrom", (detail, callBackFunction) -> {
            if (callBackFunction != null) {
                // Replies with the page source given at launch, an empty string when none was
                // passed.
                JSPageFromMode mode = new JSPageFromMode();
                mode.pageFrom = pageFrom;
                callBackFunction.onCallBack(GsonUtil.gson().toJson(mode));
            }
        });

        mWebView.registerHandler("getGuestMode", (s, callBackFunction) -> {
            if (callBackFunction != null) {
                JSGuestMode jsGuestMode = new JSGuestMode();
                // state 0 means guest and 1 means logged in.
                jsGuestMode.state = GuestBean.isGuest() ? 0 : 1;
                callBackFunction.onCallBack(GsonUtil.gson().toJson(jsGuestMode));
            }
        });

        mWebView.registerHandler("openLoginVCOnGuestMode", (s, callBackFunction) -> {
            if (callBackFunction != null) {
                JSGuestMode jsGuestMode = new JSGuestMode();
                jsGuestMode.state = GuestBean.isGuest() ? 0 : 1;
                // The reply is sent before doGuestCheck runs, so it reports the state from before
                // any login the check may start.
                callBackFunction.onCallBack(GsonUtil.gson().toJson(jsGuestMode));
                doGuestCheck();
            }
        });
        // 查询当前APP语言，简体返回1，繁体返回2
        mWebView.registerHandler("getUserLanguage", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // Any language other than the two checked gets no reply.
                String lang = SystemUtil.getRealLanguage();
                if (lang.equals(SystemUtil.SupportLanguage.ZH_CN.getId())) {
                    callBackFunction.onCallBack("1");
                } else if (lang.equals(SystemUtil.SupportLanguage.ZH_HK.getId())) {
                    callBackFunction.onCallBack("2");
                }
            }
        });
        //检查用户是否绑定手机号
        mWebView.registerHandler("getHaveBindCellphone", (s, callBackFunction) -> {
            if (callBackFunction != null) {
                JSCellphoneMode jsCellphoneMode = new JSCellphoneMode();
                // state is 1 when a cellphone number is stored and 0 when it is empty.
                jsCellphoneMode.state = TextUtils.isEmpty(PreferenceUtil.getStr("user_cellphone")) ? 0 : 1;
                callBackFunction.onCallBack(GsonUtil.gson().toJson(jsCellphoneMode));
            }
        });
        //检查用户是否绑定手机号，无则跳转绑定手机号页面
        mWebView.registerHandler("getHaveBindCellphoneIntent", (s, callBackFunction) -> {
            if (callBackFunction != null) {
                JSCellphoneMode jsCellphoneMode = new JSCellphoneMode();
                jsCellphoneMode.state = TextUtils.isEmpty(PreferenceUtil.getStr("user_cellphone")) ? 0 : 1;
                // Replies first, then opens the bind-cellphone screen when no number is stored;
                // the reply therefore still says 0 in that case.
                callBackFunction.onCallBack(GsonUtil.gson().toJson(jsCellphoneMode));
                if (TextUtils.isEmpty(PreferenceUtil.getStr("user_cellphone"))) {
                    ChangeCellphoneActivity.startBindeCellphone(AppWebViewActivity.this);
                }
            }
        });
        //扫描图片
        mWebView.registerHandler("scannerImg", (detail, callBackFunction) -> {
            // Passes the raw JSON detail to ScannerActivity as its "json" extra; an empty detail
            // opens nothing.
            if (!TextUtils.isEmpty(detail)) {
                Intent intent = new Intent(AppWebViewActivity.this, ScannerActivity.class);
                intent.putExtra("json", detail);
                startActivity(intent);
            }
        });
        //获取网络连接类型
        mWebView.registerHandler("networkType", (detail, callBackFunction) -> {
            if (callBackFunction != null) {
                // Replies with wifi, 2G, 3G, 4G or unknown.
                callBackFunction.onCallBack(getNetWorkType());
            }
        });

        mWebView.registerHandler("onLineTestResult", (detail, callBackFunction) -> {
            if (callBackFunction != null) {
                // Only non-empty fields are copied into the search map, and "web" is always added.
                // With levelId "L2" from the launch, a page result with levelID "L2" returns
                // RESULT_OK and closes, while "L3" opens the course search with the map. A parse
                // error is logged and nothing happens.
                try {
                    JSONObject dataObject = new JSONObject(detail);
                    HashMap<String, String> map = new HashMap<>();
                    if (!TextUtils.isEmpty(dataObject.optString("gradeID"))) {
                        map.put("gradeID", dataObject.optString("gradeID"));
                    }
                    if (!TextUtils.isEmpty(dataObject.optString("gradeName"))) {
                        map.put("gradeName", dataObject.optString("gradeName"));
                    }
                    if (!TextUtils.isEmpty(dataObject.optString("subjectID"))) {
                        map.put("subjectID", dataObject.optString("subjectID"));
                    }
                    if (!TextUtils.isEmpty(dataObject.optString("subjectName"))) {
                        map.put("subjectName", dataObject.optString("subjectName"));
                    }
                    if (!TextUtils.isEmpty(dataObject.optString("termID"))) {
                        map.put("termID", dataObject.optString("termID"));
                    }
                    if (!TextUtils.isEmpty(dataObject.optString("termName"))) {
                        map.put("termName", dataObject.optString("termName"));
                    }
                    // Kept in its own variable because it is also compared with levelId below.
                    String levelID = dataObject.optString("levelID");
                    if (!TextUtils.isEmpty(levelID)) {
                        map.put("levelID", levelID);
                    }
                    if (!TextUtils.isEmpty(dataObject.optString("levelName"))) {
                        map.put("levelName", dataObject.optString("levelName"));
                    }
                    map.put("web", "web");

                    if (!TextUtils.isEmpty(levelId)) {
                        if (levelId.equals(levelID)) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            SelectCourseListActivity.startSearchClassPage(AppWebViewActivity.this, map);
                        }
                    } else {
                        SelectCourseListActivity.startSearchClassPage(AppWebViewActivity.this, map);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.registerHandler("autoGoBack", (s, callBackFunction) -> {
            if (callBackFunction != null) {
                try {
                    // A state of "0" makes back close the activity instead of stepping back in the
                    // web history, and it hides the close button; any other state clears that
                    // flag.
                    JSONObject dataObject = new JSONObject(s);
                    isOnlyBackButton = "0".equals(dataObject.optString("state")) ? true : false;
                    if (isOnlyBackButton) {
                        hiddenWebToolbarClose();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.registerHandler("closeWebViewConfirm", (s, callBackFunction) -> {
            // Stores the confirm-dialog settings for later: a non-zero state makes the back key
            // and the close button ask before closing, and handleCallBack names the page handler
            // told about the choice. Missing keys read as 0 or an empty string, and no reply is
            // sent.
            if (s != null) {
                try {
                    JSONObject dataObject = new JSONObject(s);
                    state = dataObject.optInt("state");
                    msg = dataObject.optString("msg");
                    cancelTitle = dataObject.optString("cancelTitle");
                    confirmTitle = dataObject.optString("confirmTitle");
                    handleCallBack = dataObject.optString("handleCallBack");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        registerOthersJsBridgerHandler();
    }

    /**
     * 0, the default, lets back and the close button act without confirmation; set from
     * closeWebViewConfirm.
     */
    private int state;

    /**
     * Set by autoGoBack; while true, back finishes the activity instead of stepping back in the
     * web history.
     */
    private boolean isOnlyBackButton;


    /**
     * Maps the network class from NetworkUtil to a short label; classes not listed give "unknown".
     */
    public String getNetWorkType() {
        String netWorkType = "unknown";
        int netWork = NetworkUtil.getNetworkClass(this);
        switch (netWork) {
            case NetworkUtil.NETWORK_CLASS_WIFI:
                netWorkType = "wifi";
                break;
            case NetworkUtil.NETWORK_CLASS_2_G:
                netWorkType = "2G";
                break;
            case NetworkUtil.NETWORK_CLASS_3_G:
                netWorkType = "3G";
                break;
            case NetworkUtil.NETWORK_CLASS_4_G:
                netWorkType = "4G";
                break;
            default:
                break;
        }
        return netWorkType;
    }

    private void onClickTakePicture() {
        // The request codes 100 for camera and 200 for album tell the two picker results apart.
        PhotoUtil.selectPict(AppWebViewActivity.this, 100, TrimPhotoActivity.TYPE_CAMERA);
    }

    private void onClickAlbum() {
        PhotoUtil.selectPict(AppWebViewActivity.this, 200, TrimPhotoActivity.TYPE_ALBUM);
    }

    /*
     * 选择图片结果回调
     */
    private CallBackFunction mPhotoCallBackFunction = null;

    /**
     * Called through Otto after a login succeeds. A null type sends nothing; type 0 reports
     * "guestLogin" and any other type reports "bindPhone", each with handlerResult "{}", as in
     * {"handlerName":"guestLogin","handlerResult":"{}"}.
     */
    @Subscribe
    public void getJscript(final LoginSuccSubscriber s) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (s.type == null) {
                return;
            }
            if (s.type == 0) {
                jsonObject.put("handlerName", "guestLogin");
            } else {
                jsonObject.put("handlerName", "bindPhone");
            }
            jsonObject.put("handlerResult", "{}");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mWebView.callHandler("h5RegisterHandler", jsonObject.toString(), data -> {
            Log.d("AppWebViewActivity", "AppWebViewActivity" + data);
        });
    }

    /**
     * Called through Otto when the login screen closes, and tells the page "cancelLogin" with no
     * handlerResult.
     */
    @Subscribe
    public void getJscriptCancel(final LoginActivityCloseSubscriber s) {
        Log.d("CheckLoginResultAspect", "onLoginActivityFinish");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("handlerName", "cancelLogin");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mWebView.callHandler("h5RegisterHandler", jsonObject.toString(), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.d("AppWebViewActivity", "AppWebViewActivity" + data);
            }
        });
    }

    /**
     * Written before message 0 is sent to handler, which forwards it to the page.
     */
    private String uploadImgUrl;
    /**
     * Built with the default constructor while the activity is created, so messages run on the
     * main thread; what 0 calls returnImgUrl with the stored uploadImgUrl.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    returnImgUrl(uploadImgUrl);
                    break;
            }
        }
    };

    /**
     * Hides the loading dialog, then sends "cropImg" with the URL as handlerResult to the page.
     */
    public void returnImgUrl(String url) {
        hideLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("handlerName", "cropImg");
            jsonObject.put("handlerResult", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mWebView != null) {
            mWebView.callHandler("h5RegisterHandler", jsonObject.toString(), data -> {
                Log.e("AppWebViewActivity", "AppWebViewActivity" + data);
            });
        }
    }


    /**
     * handlerResult is nested JSON carried as a string, as in
     * {"handlerName":"navToFeShare","handlerResult":"{\"type\":\"qq\",\"result\":\"1\"}"}.
     */
    public void retuenResukt(String type, String result) {
        JSONObject jsonObject = new JSONObject();
        JSONObject mData = new JSONObject();
        try {
            jsonObject.put("handlerName", "navToFeShare");
            mData.put("type", type);
            mData.put("result", result);
            jsonObject.put("handlerResult", mData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mWebView != null) {
            mWebView.callHandler("h5RegisterHandler", jsonObject.toString(), data -> {
                Log.d("AppWebViewActivity", "AppWebViewActivity" + data);
            });
        }
    }


    /**
     * Woven like the other @CheckLogin methods: CheckLoginAspect opens the login screen for a
     * guest (the page then hears "guestLogin" through LoginSuccSubscriber) and runs the body for
     * a logged-in user.
     */
    @CheckLogin
    protected void doGuestCheck() {
        try {
            // Wraps this call and its join point in a closure and hands it to CheckLoginAspect;
            // any Throwable is rethrown unchecked through rethrow$ so the method needs no throws
            // clause.
            AppWebViewActivity$AjcClosure1 checkClosure = new AppWebViewActivity$AjcClosure1(new Object[]{this, Factory.makeJP(ajc$tjp_0, this, this)});
            CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
            checkLoginAspect.weaveJoinPoint(checkClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The body the aspect runs when it proceeds; it holds no statements, so for a logged-in user
     * doGuestCheck has no further effect in this class.
     */
    static final void doGuestCheck_aroundBody0(AppWebViewActivity ajc$this, JoinPoint thisJoinPoint) {
    }

    /**
     * Describes the doGuestCheck method signature and is built once in the static initializer,
     * before any instance can call doGuestCheck.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AppWebViewActivity.java", AppWebViewActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "doGuestCheck", "com.elbevio.america.activity.mvp.web.AppWebViewActivity", "", "", "", "void"), 734);
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown unchanged from a
     * method that declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    //返回处理，如果H5能goback，则H5返回上一页，否则finish
    @Override
    public void onBackPressed() {
        // Routes the system back press to the same history-aware logic as onBackPressedSupport.
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // Steps back in the web history unless autoGoBack asked for back to close; with no
        // history, the activity finishes.
        if (mWebView != null && mWebView.canGoBack() && !isOnlyBackButton) {
            mWebView.goBack();
            getUrlFromHistoryStack();
        } else {
            finish();
        }
    }

    /**
     * Reads the current entry from a copy of the back-forward list and reports its URL to the page
     * as a "goBack" event; a missing list or entry sends nothing.
     */
    private void getUrlFromHistoryStack() {
        String url;
        if (mWebView != null) {
            WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
            if (webBackForwardList != null && webBackForwardList.getCurrentItem() != null) {
                url = webBackForwardList.getCurrentItem().getUrl();
                goBackJs(url);
            }
        }
    }


    private void goBackJs(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("handlerName", "goBack");
            jsonObject.put("url", url);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mWebView.callHandler("h5RegisterHandler", jsonObject.toString(), data -> {
            Log.d("AppWebViewActivity", "AppWebViewActivity" + data);
        });
    }

    @Override
    protected void onDestroy() {
        // Loads an empty page and clears history before destroy, then sets the field to null so
        // the null checks elsewhere skip the destroyed view.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        OttoManager.getInstance().unregister(this);
        // Stops the one-second poll that calls setCloseVisibly.
        compositeDisposable.clear();
    }


    /**
     * 子类重写，控制是否显示WebView二级页面关闭按钮
     *
     * @return true 显示
     */
    protected boolean showWebSecondPageCloseButton() {
        return true;
    }

    private void setCloseVisibly() {
        // The close button is wanted only while the page can go back and the subclass allows it;
        // for example, moving from page A to B shows it, and going back to A hides it.
        boolean tobeShowing = mWebView.canGoBack() && showWebSecondPageCloseButton();
        if (tobeShowing != isCloseBtnShowing) {
            isCloseBtnShowing = tobeShowing;
            if (isCloseBtnShowing) {
                showWebToolbarClose();
            } else {
                hiddenWebToolbarClose();
            }
        }
    }

    public void showWebToolbarClose() {
        // A new ImageView is made on each show; a click finishes at once while state is 0,
        // otherwise it shows the confirm dialog.
        ImageView ivClose = new ImageView(this);
        ivClose.setImageResource(R.mipmap.webview_toolbar_close_black);
        ivClose.setOnClickListener((v) -> {
            if (state == 0) {
                finish();
            } else {
                showCommonDialog();
            }
        });

        setToolbarLeftView(ivClose);
    }

    public void hiddenWebToolbarClose() {
        // Passing null clears the toolbar's left view.
        setToolbarLeftView(null);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * 通过scheme打开tower页面
     *
     * @param bean
     */
    private void openTowerPage(WebBean bean) {
        // Opens the bean's nativepath through SchemeManagerActivity with a fixed source label.
        SchemeManagerActivity.startScheme(this, bean.getNativepath(), "其他");
    }

    /**
     * 通过原生APP打开，由子类控制
     *
     * @param bean
     * @param detail
     */
    protected void openNativePage(WebBean bean, String detail) {

    }


    /**
     * Hook for the postNotification bridge call; this default ignores the notification and never
     * answers the callback.
     */
    protected void onGetNotification(String s, CallBackFunction callBackFunction) {

    }

    /**
     * 注册其他的jsbridge帮助方法
     */
    public void registerOthersJsBridgerHandler() {

    }

    /**
     * 注册自定义Handler
     *
     * @param callbackName
     * @param callBackFunction
     */
    protected void registerCustomerJsBridgerHandler(String callbackName, BridgeHandler callBackFunction) {
        // An empty name or a null handler is ignored; it must be called after mWebView is assigned
        // in initEventAndData.
        if (!TextUtils.isEmpty(callbackName) && callBackFunction != null) {
            mWebView.registerHandler(callbackName, callBackFunction);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Pauses the web view together with the activity.
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Resumes the web view, then hides any loading dialog still open from before the
            // activity went to the background.
            mWebView.onResume();
        }
        hideLoadingDialog();
    }

    /**
     * 向H5 JS 发送切换学生成功Notify Event
     */
    private void notifyH5ChangeStudentSucc() {
        // Sends handlerName "onChangeStudentSucc" with handlerResult "0".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("handlerName", "onChangeStudentSucc");
            jsonObject.put("handlerResult", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mWebView != null) {
            mWebView.callHandler("h5RegisterHandler", jsonObject.toString(), data -> {
                Log.e("AppWebViewActivity", "AppWebViewActivity" + data);
            });
        }
    }

    private void setSpeakerPhoneOn(boolean isOn) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // On: audio goes to the speaker in normal mode. Off: the speaker is disabled and the
            // mode becomes communication mode on API 21 and up, or in-call mode below.
            if (isOn) {
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                audioManager.setSpeakerphoneOn(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                }
            }
        }
    }

    /**
     * Builds the device JSON from model, OS release, network label, stored coordinates, device id
     * and app version. The inner try keeps the earlier fields when reading the device id or
     * package info throws, such as a SecurityException without the phone-state permission.
     */
    public String getUserDeviceInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hardware", android.os.Build.MODEL);
            jsonObject.put("OS", android.os.Build.VERSION.RELEASE);
            jsonObject.put("network", netType());
            jsonObject.put("other", "");
            jsonObject.put("longitude", PreferenceUtil.getStr("lng"));
            jsonObject.put("latitude", PreferenceUtil.getStr("lat"));

            try {
                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = telephonyManager.getDeviceId();
                jsonObject.put("dev_id", imei);
                PackageManager pkInfo = mContext.getPackageManager();
                PackageInfo info = pkInfo.getPackageInfo(mContext.getPackageName(), 0);
                String versionName = info.versionName;
                jsonObject.put("proj_ver", versionName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Gives the same labels as getNetWorkType; used for the "network" field of getUserDeviceInfo.
     */
    public String netType() {
        String type = "unknown";
        int netWork = NetworkUtil.getNetworkClass(this);

        switch (netWork) {
            case NetworkUtil.NETWORK_CLASS_WIFI:
                type = "wifi";
                break;
            case NetworkUtil.NETWORK_CLASS_2_G:
                type = "2G";
                break;
            case NetworkUtil.NETWORK_CLASS_3_G:
                type = "3G";
                break;
            case NetworkUtil.NETWORK_CLASS_4_G:
                type = "4G";
                break;
            default:
                break;
        }

        return type;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; every other key goes to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (state == 0) {
                // Back goes through onBackPressed, which steps back in the web history first.
                return super.onKeyDown(keyCode, event);
            } else {
                // The page asked to confirm closing (closeWebViewConfirm), as the close button does.
                showCommonDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Filled by the closeWebViewConfirm bridge call; while msg is empty, the dialog keeps its
     * default content.
     */
    private String msg = "";
    private String handle = "";
    private String cancelTitle = "";
    private String confirmTitle = "";
    private String handleCallBack = "";

    /**
     * Cancel reports "0" to the page and keeps the activity open; confirm reports "1" and then
     * finishes. Both go to the handler named by handleCallBack.
     */
    public void showCommonDialog() {
        final CommonDialog commonDialog = new CommonDialog(AppWebViewActivity.this);
        if (!TextUtils.isEmpty(msg)) {
            commonDialog.setContent(msg);
        }
        commonDialog.setNegativeButton(cancelTitle, view -> {
            commonDialog.dismiss();
            notifyH5ClickBut("0");
        });
        commonDialog.setPositiveButton(confirmTitle, view -> {
            commonDialog.dismiss();
            notifyH5ClickBut("1");
            finish();
        });
        commonDialog.show();

    }

    /**
     * Sends, for example, {"handlerName":"<handleCallBack>","handlerResult":"{\"handle\":\"1\"}"};
     * with no earlier closeWebViewConfirm call, handlerName is an empty string.
     */
    private void notifyH5ClickBut(String handle) {
        JSONObject jsonObject = new JSONObject();
        JSONObject mData = new JSONObject();
        try {
            jsonObject.put("handlerName", handleCallBack);
            mData.put("handle", handle);
            jsonObject.put("handlerResult", mData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mWebView != null) {
            mWebView.callHandler("h5RegisterHandler", jsonObject.toString(), data -> {
                Log.e("AppWebViewActivity", "AppWebViewActivity" + data);
            });
        }
    }
}
