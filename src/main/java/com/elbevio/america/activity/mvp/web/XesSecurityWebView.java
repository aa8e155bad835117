/*
 * Provides a JS-bridge WebView that applies its settings on construction, hands app, phone and
 * payment schemes to external activities, and checks server certificates against locally stored
 * ones. Every constructor calls initDefaultConfig, which reads two switches from preferences,
 * installs a WebViewClient and a WebChromeClient, and clears the WebView cache once until the
 * app's data is cleared. TLS errors are decided by matchesLocalCer. Ordinary loads of listed https
 * hosts are checked after the fact through shouldCheck and XesCertificateUtil.checkCers, and the
 * page is stopped when that check returns false. Page titles, load errors and back-navigable pages
 * are reported to an optional Callback.
 */
package com.elbevio.america.activity.mvp.web;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.resource.widget.webview.jsbridge.BridgeWebView;
import com.garrora.xes.app.resource.widget.webview.jsbridge.BridgeWebViewClient;
import com.elbevio.america.activity.mvp.login.model.GuestBean;

import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

public class XesSecurityWebView extends BridgeWebView {
    /**
     * 电话打开的scheme
     */
    public static final String PHONE_SCHEME_PREFIX = "tel:";
    /**
     * xes的scheme
     */
    public static final String SCHEME_PREFIX = "xes://m.xesapp.com";
    /**
     * talxesapp的scheme
     */
    public static final String TAL_XES_SCHEME_PREFIX = "talxesapp:";
    /**
     * 支付宝的scheme
     */
    public static final String ALIPAY_SCHEME_PREFIX = "alipays:";

    /**
     * 微信的scheme
     */
    public static final String WEIXIN_SCHEME_PREFIX = "weixin://";

    /**
     * 选课直达的scheme
     */
    private static final String SEARCH_CLASS_URL = "native://toSearchClass";
    private static final String SEARCH_CLASS_AROUT_PATH = "/xes/app/SelectCourseListActivity";

    /**
     * Key in the "my_sp" preferences that records whether the first-time cache clear is still
     * pending.
     */
    private static final String SP_CLEAR_WEB_CACHE = "clear_web_cache";

    private boolean webview_ssl_onoff_local = true;
    /**
     * initDefaultConfig overwrites this with the stored value, which defaults to 0 there, so
     * checking stays off until the preference holds 1.
     */
    private int webview_ssl_onoff_net = 1; // 1打开证书校验,0关闭证书校验

    /**
     * Optional listener that each client callback reads when its event fires, so it can be set
     * after construction; every call site skips null.
     */
    private Callback mCallback;

    public XesSecurityWebView(Context context) {
        super(context);
        initDefaultConfig();
    }

    public XesSecurityWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultConfig();
    }

    public XesSecurityWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultConfig();
    }

    /**
     * Called by every constructor; calling it again reapplies the settings and installs new
     * clients. The certificate scan result is discarded here, and later checks scan again.
     */
    public void initDefaultConfig() {
        XesCertificateUtil.getLocalCers(getContext());
        webview_ssl_onoff_local = PreferenceUtil.getBoolTrue("webview_ssl_onoff_local");
        // The Object returned must be an Integer at runtime, or the cast throws ClassCastException
        // and construction fails.
        webview_ssl_onoff_net = (int) PreferenceUtil.get("webview_ssl_onoff_net", 0);
        WebSettings webSettings = getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources, such as images,
            // that the default from Lollipop on would block.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        setWebViewClient(new BridgeWebViewClient(this) {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d("-WebView-", "onReceivedSslError");
                // Only a certificate that passes matchesLocalCer is accepted despite the TLS
                // error; every other case, including a null certificate, cancels the load.
                SslCertificate sslCertificate = error.getCertificate();
                boolean b = matchesLocalCer(sslCertificate);
                Log.d("-WebView-", "校验结果:" + b);
                if (b) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the error code reaches the callback; the description and URL are just
                // logged.
                if (mCallback != null) {
                    mCallback.onReceivedError(errorCode);
                }
                Log.d("error",errorCode + " " + description);
                Log.d("error", failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Branch order matters: the xes prefix is tested before the generic talxesapp one.
                // Each handled branch returns true, so the WebView never loads the custom URL
                // itself, even when startScheme finds no app.
                if (!TextUtils.isEmpty(url) && url.startsWith(SCHEME_PREFIX)) {
                    String newUrl = url.replace(SCHEME_PREFIX, TAL_XES_SCHEME_PREFIX + "//");
                    startScheme(newUrl);
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.startsWith(PHONE_SCHEME_PREFIX)) {
                    toDial(url);
                    return true;
                } else if (SEARCH_CLASS_URL.equals(url)) {
                    String newUrl = TAL_XES_SCHEME_PREFIX + "//xes/app/SelectCourseListActivity";
                    startScheme(newUrl);
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.startsWith(TAL_XES_SCHEME_PREFIX)) {
                    startScheme(url);
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.startsWith(ALIPAY_SCHEME_PREFIX)) {
                    startScheme(url);
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.startsWith(WEIXIN_SCHEME_PREFIX)) {
                    startScheme(url);
                    return true;
                }
                // Anything else, including null or empty URLs, is left to BridgeWebViewClient.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // isSecondPage fires only when the WebView has history to go back to, so the first
                // page loaded never triggers it; "https" URLs already pass the "http" test.
                if(mCallback != null && (url.startsWith("http") || url.startsWith("https"))){
                    if(view.canGoBack()){
                        mCallback.isSecondPage();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // This callback runs off the UI thread, so the check is posted to the UI thread,
                // where WebView methods must be called. By then the request has already been
                // passed on, so a failed check stops the page rather than this request.
                // getCertificate gives the current top-level page's certificate, which may still
                // be null, and checkCers returns true for null.
                view.post(() -> {
                    if(shouldCheck(url)){
                        SslCertificate sslCertificate = view.getCertificate();
                        boolean b = XesCertificateUtil.checkCers(getContext(), sslCertificate);
                        Log.d("-WebView-", "校验结果:" + b);
                        if (!b) {
                            view.stopLoading();
                        }
                    }
                });

                return super.shouldInterceptRequest(view, url);
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mCallback != null) {
                    mCallback.onReceivedTitle(title);
                }
            }
        });
        try {
            // A failure while clearing is logged so construction still completes.
            clearcache();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Accepts only when one local certificate has the same subject name string, has not expired,
     * and has a byte-identical encoded public key. Storage is scanned again on every call.
     */
    private boolean matchesLocalCer(SslCertificate sslCertificate) {
        X509Certificate cer = XesCertificateUtil.sslTo509(sslCertificate);
        if (cer == null) {
            return false;
        }
        byte[] onlineEncoded = cer.getPublicKey().getEncoded();
        String subject = cer.getSubjectDN().getName();
        for (X509Certificate local : XesCertificateUtil.getLocalCers(getContext())) {
            if (local.getSubjectDN().getName().equals(subject)
                    && local.getNotAfter().getTime() >= System.currentTimeMillis()
                    && Arrays.equals(local.getPublicKey().getEncoded(), onlineEncoded)) {
                return true;
            }
        }
        return false;
    }

    private void toDial(String url) {
        // ACTION_DIAL opens the dialer with the tel: number filled in without placing the call;
        // NEW_TASK is needed when the view's context is not an Activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void clearcache() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("my_sp", Context.MODE_PRIVATE);
        // A missing key reads as true, so the first view ever created clears the cache; because
        // the flag is stored in preferences, later views and later launches skip it.
        boolean needClearCache = sharedPreferences.getBoolean(SP_CLEAR_WEB_CACHE, true);

        if (needClearCache) {
            // 仅首次清除缓存
            clearCache(true);
            // apply writes to disk asynchronously, but the in-memory value changes at once, so a
            // view created right after already reads false.
            sharedPreferences.edit().putBoolean(SP_CLEAR_WEB_CACHE, false).apply();
        }
    }

    private boolean hasApplication(String schemeurl) {
        String schemeUri = schemeurl;
        PackageManager pm = getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(schemeUri));
        // A non-empty result means at least one activity can handle ACTION_VIEW for this URI; null
        // or empty means none.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    private void startScheme(String schemeUrl) {
        // When no app resolves the URI nothing happens and nothing is shown, while
        // shouldOverrideUrlLoading still reports the URL as handled.
        if (hasApplication(schemeUrl)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri contentUrl = Uri.parse(schemeUrl);
            intent.setData(contentUrl);
            intent.putExtra("tracker_from", "H5");
            getContext().startActivity(intent);
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Its methods are invoked from WebView client callbacks, which arrive on the UI thread.
     */
    public interface Callback {
        void onReceivedTitle(String title);
        void onReceivedError(int errorCode);
        void onPageStart();
        void isSecondPage();
    }

    /**
     *
     * @param url 需要加载的网页
     * @return true 校验证书  false 不校验
     */
    private boolean shouldCheck(String url){
        // Guest status is tested first, so for guests no other condition matters.
        if (GuestBean.isGuest()) {
            Log.d("-WebView-", "游客不需要校验--" + url);
            return false;
        }
        boolean onoff = webview_ssl_onoff_net == 1;
        if(!(onoff && url.startsWith("https"))){
            Log.d("-WebView-", "不需要校验--" + url);
            return false;
        }
        List<String> hosts = XesCertificateUtil.getHosts();
        for (int i = 0; i < hosts.size(); i++) {
            if(url.contains(hosts.get(i))){
                Log.d("-WebView-", "需要校验--" + url);
                return true;
            }
        }
        Log.d("-WebView-", "不需要校验--" + url);
        return false;
    }
}
