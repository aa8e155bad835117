/*
 * Web view screen for an entrance test page that extends AppWebViewActivity with two extra
 * JavaScript bridge behaviours. startRuXueCePingActivity turns a parameter map into JSON and hands
 * it to startWebView, which builds the intent that opens this class. Once loaded, the page can
 * close the screen through the "cannotGoBack" handler, and a notification named
 * kXesAppReloadShoppingCartListNotification makes the screen post a RefreshShoppingCartOtto event
 * on the Otto bus.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.resource.widget.webview.jsbridge.BridgeHandler;
import com.garrora.xes.app.resource.widget.webview.jsbridge.CallBackFunction;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.RefreshShoppingCartOtto;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需要刷新购物车列表的webview 继承这个Activity
 */
@NBSInstrumented
public class RuXueCeshiWebViewActivity extends AppWebViewActivity {
    /**
     * The title always comes from the hk_title_ruxue string resource and the theme is always blue;
     * callers choose only the URL and the parameters.
     */
    public static void startRuXueCePingActivity(Context context,String CourseTestUrl,Map<String, String> map) {
        String title = context.getString(R.string.hk_title_ruxue);
        Gson gson = new Gson();
        // The instanceof test always holds for the instance just created, so the map is serialized
        // through NBSGsonInstrumentation.toJson.
        startWebView(context, title, CourseTestUrl, gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson,map) : gson.toJson(map), ThemeType.blue);
    }
    /**
     * Targets RuXueCeshiWebViewActivity rather than the base class, so the bridge handlers below
     * apply to every page opened this way.
     */
    public static void startWebView(Context context, String pageTitle, String url, String params, ThemeType themeType) {
        Intent intent = new Intent(context, RuXueCeshiWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", pageTitle);
        intent.putExtra("THEME_TYPE", themeType);
        // An empty or null params string leaves out the "postParam" extra entirely.
        if (!TextUtils.isEmpty(params)) {
            intent.putExtra("postParam", params);
        }
        context.startActivity(intent);
    }

    @Override
    public void registerOthersJsBridgerHandler() {
        super.registerOthersJsBridgerHandler();
        // Registered after the base class handlers; the page's data is ignored and the callback is
        // never called, the handler only closes the screen.
        registerCustomerJsBridgerHandler("cannotGoBack", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
    }

    @Override
    protected void onGetNotification(String data, CallBackFunction function) {
        // The base class handles the notification first; this override only adds the cart reload
        // check.
        super.onGetNotification(data, function);
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(data);
            // optString gives an empty string when "name" is absent, so such messages fall through
            // without posting.
            if ("kXesAppReloadShoppingCartListNotification".equals(object.optString("name"))) {
                OttoManager.getInstance().post(new RefreshShoppingCartOtto());
            }
        } catch (JSONException e) {
            e.printStackTrace();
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
