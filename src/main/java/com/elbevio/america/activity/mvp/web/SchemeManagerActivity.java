package com.elbevio.america.activity.mvp.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.xes.app.common.utils.ActivityManager;
import com.garrora.xes.app.message.NimHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elbevio.america.activity.mvp.message.model.MessageListEntity;
import com.elbevio.america.activity.mvp.message.view.BusinessNoticeActivity;
import com.elbevio.america.activity.mvp.message.view.DynamicActivity;
import com.elbevio.america.activity.mvp.message.view.MessageActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.utils.IntentUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's link router. It has no screen: it reads what to open, opens it and finishes.
 * <p>
 * Links are talxesapp://... or xclapp://... (the manifest lets other apps and the web pages open
 * them with ACTION_VIEW), http(s) pages, or the pushed messages NavigatorActivity hands over
 * (extras "customNotification" and "iMessage").
 * <ul>
 * <li>talxesapp://&lt;route path&gt;?k=v opens the screen registered under that route path
 * (e.g. talxesapp://xes/app/SelectCourseListActivity), the query parameters becoming string
 * extras;</li>
 * <li>talxesapp://current/py_course_list?gradeType=N opens the course list, gradeType choosing
 * whose stored grade it starts with (1 the home page's, 2 the other entrance's);</li>
 * <li>talxesapp://payback is where the card payment page returns to: the payment page closes,
 * back to the checkstand;</li>
 * <li>http(s) links open in AppWebViewActivity.</li>
 * </ul>
 * The caller's label (startScheme's from, or the web view's "tracker_from") goes on to the target
 * as "track_from". Opened from outside the app with nothing of it running, the main screen (or
 * login) is opened first so that back leads into the app.
 */
public class SchemeManagerActivity extends Activity {

    private static final String TAG = "SchemeManagerActivity";

    public static final String SCHEME_TAL_XES = "talxesapp";
    public static final String SCHEME_XCL = "xclapp";

    public static final String EXTRA_URL = "scheme_url";
    public static final String EXTRA_FROM = "tracker_from";
    public static final String EXTRA_CUSTOM_NOTIFICATION = "customNotification";
    public static final String EXTRA_IMESSAGE = "iMessage";

    public static final String PATH_COURSE_LIST = "/current/py_course_list";
    public static final String PATH_PAY_BACK = "/payback";

    public static void startScheme(Context context, String url) {
        startScheme(context, url, null);
    }

    public static void startScheme(Context context, String url, String from) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, SchemeManagerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra(EXTRA_FROM, from);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            dispatch(getIntent());
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + getIntent(), e);
        }
        finish();
        overridePendingTransition(0, 0);
    }

    private void dispatch(Intent intent) {
        if (intent == null) {
            return;
        }
        String from = intent.getStringExtra(EXTRA_FROM);
        String url = intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url) && intent.getData() != null) {
            url = intent.getDataString();
        }
        if (!TextUtils.isEmpty(url)) {
            if (ActivityManager.getInstance().getLastActivity() == null) {
                // Opened from outside with no screen of the app open.
                IntentUtil.toLogin(this);
            }
            openUrl(url, from);
            return;
        }
        Serializable notification = intent.getSerializableExtra(EXTRA_CUSTOM_NOTIFICATION);
        if (notification instanceof CustomNotification) {
            openCustomNotification((CustomNotification) notification);
            return;
        }
        Serializable message = intent.getSerializableExtra(EXTRA_IMESSAGE);
        if (message instanceof IMMessage) {
            openIMMessage((IMMessage) message);
        }
    }

    /**
     * Opens what a link names. Returns false when nothing could be opened.
     */
    boolean openUrl(String url, String from) {
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            AppWebViewActivity.startWebView(this, "", url, from == null ? "" : from);
            return true;
        }
        if (SCHEME_TAL_XES.equals(scheme) || SCHEME_XCL.equals(scheme)) {
            return openAppLink(uri, from);
        }
        // A link of another app (payment apps and the like).
        Intent view = new Intent(Intent.ACTION_VIEW, uri);
        if (view.resolveActivity(getPackageManager()) != null) {
            startActivity(view);
            return true;
        }
        return false;
    }

    private boolean openAppLink(Uri uri, String from) {
        String path = "/" + (uri.getHost() == null ? "" : uri.getHost())
                + (uri.getPath() == null ? "" : uri.getPath());
        // The web view turns "xes://m.xesapp.com/<route>" into "talxesapp:///<route>" (no host).
        path = path.replaceAll("/{2,}", "/");
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        HashMap<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        switch (path) {
            case PATH_COURSE_LIST:
                Intent courseIntent = new Intent(this, SelectCourseListActivity.class);
                courseIntent.putExtra(SelectCourseListActivity.START_TYPE, SelectCourseListActivity.START_TYPE_SEARCHCLASS);
                courseIntent = SelectCourseListActivity.parseMapToIntent(params, courseIntent);
                courseIntent.putExtra(SelectCourseListActivity.ENTRANCE_FROM_TYPE, params.get("gradeType"));
                courseIntent.putExtra(SelectCourseListActivity.START_CLASS_TYPE, SelectCourseListActivity.NO_TYPE);
                if (!TextUtils.isEmpty(from)) {
                    courseIntent.putExtra(IntentUtil.TRACK_FROM, from);
                }
                startActivity(courseIntent);
                return true;
            case PATH_PAY_BACK:
                // The card payment page sends the user here when the payment ends; closing it
                // returns to the checkstand, which asks the server for the payment state.
                Activity last = ActivityManager.getInstance().getLastActivity();
                if (last instanceof AppWebViewActivity && !last.isFinishing()) {
                    last.finish();
                }
                return true;
            default:
                return openRoute(path, params, from);
        }
    }

    /**
     * Opens the screen registered with the router under path.
     */
    private boolean openRoute(String path, Map<String, String> params, String from) {
        Postcard postcard = ARouter.getInstance().build(path);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            postcard.withString(entry.getKey(), entry.getValue());
        }
        if (!TextUtils.isEmpty(from)) {
            postcard.withString(IntentUtil.TRACK_FROM, from);
        }
        final boolean[] found = {true};
        postcard.navigation(this, new NavCallback() {
            @Override
            public void onLost(Postcard postcard) {
                found[0] = false;
                Log.e(TAG, "no screen for " + postcard.getPath());
            }

            @Override
            public void onArrival(Postcard postcard) {
            }
        });
        return found[0];
    }

    /**
     * A pushed notification opens the link in its payload ("url"), else the message centre.
     */
    private void openCustomNotification(CustomNotification notification) {
        Map<String, Object> payload = notification.getPushPayload();
        Object url = payload == null ? null : payload.get("url");
        if (url instanceof String && !TextUtils.isEmpty((String) url) && openUrl((String) url, null)) {
            return;
        }
        startActivity(new Intent(this, MessageActivity.class));
    }

    /**
     * A pushed chat message opens its conversation; the system accounts open their own lists:
     * business reminders (admin_reminder) and important notices (admin_notice) the notice list of
     * that kind, study trends (admin_trend) the trends list.
     */
    private void openIMMessage(IMMessage message) {
        String sessionId = message.getSessionId();
        if (sessionId == null) {
            return;
        }
        switch (sessionId) {
            case "admin_reminder":
                startNotice(MessageListEntity.BIZ_TYPE_BUSINESS);
                break;
            case "admin_notice":
                startNotice(MessageListEntity.BIZ_TYPE_IMPORTANT);
                break;
            case "admin_trend":
                startActivity(new Intent(this, DynamicActivity.class));
                break;
            default:
                if (sessionId.startsWith("admin")) {
                    startActivity(new Intent(this, MessageActivity.class));
                } else if (SessionTypeEnum.Team.equals(message.getSessionType())) {
                    NimHelper.startTeamSession(this, sessionId, null);
                } else {
                    NimHelper.startP2PSession(this, sessionId, null);
                }
                break;
        }
    }

    private void startNotice(int type) {
        Intent intent = new Intent(this, BusinessNoticeActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
