/*
 * Static entry point for the NIM messaging layer. init must run first: it builds the shared
 * SessionCustomization, registers the push handler, the attachment parser and storage, and stores
 * the context that getRealNickName reads. doLogin and initPeiyouIm both log in through NimUIKit
 * and record the account on success. initPeiyouIm also saves the token, starts the data cache
 * build and sends the stored user name as the NIM nickname. The session-start overloads all go
 * through startChatting, which opens the P2P or team message activity with the shared
 * customization.
 */
package com.garrora.xes.app.message;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.im.api.NimUIKit;
import com.garrora.xes.app.im.impl.cache.DataCacheManager;
import com.garrora.xes.app.message.common.util.sys.StorageUtil;
import com.garrora.xes.app.message.session.NimCustomAttachParser;
import com.garrora.xes.app.message.session.SessionCustomization;
import com.garrora.xes.app.message.session.activity.P2PMessageActivity;
import com.garrora.xes.app.message.session.activity.TeamMessageActivity;

import java.util.HashMap;
import java.util.Map;

public final class NimHelper {

    /**
     * ****************************** 云信初始化 ***************************************
     */

    private static Context mContext;

    public static void init(Context context) {
        // 初始化会话界面定制
        if (commonSessionCustomization == null) {
            // Created only when null, so repeated init calls keep the instance that session
            // launches pass along.
            commonSessionCustomization = new SessionCustomization();
        }

        NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
        NimUIKit.init(context);
        // Read by getRealNickName; it stays null until init or setmContext sets it.
        mContext = context;
        // 注册自定义消息附件解析器
        NimUIKit.addAttachParsers(new NimCustomAttachParser());
        StorageUtil.init(context, null);
    }

    public static Context getmContext() {
        return mContext;
    }

    public static void setmContext(Context mContext) {
        NimHelper.mContext = mContext;
    }

    public static void doLogin(String clientId, String clientToken) {
        LoginInfo info = new LoginInfo(clientId, clientToken);
        // Only success changes state; on failure or exception the recorded account stays as it
        // was.
        NimUIKit.login(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                NimUIKit.setAccount(param.getAccount());
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    public static void logout() {
        NimUIKit.logout();
    }


    // 会话窗口的定制初始化。
    private static SessionCustomization commonSessionCustomization;

    /**
     * 启动聊天
     *
     * @param id      对方帐号或者群id
     */
    public static void startP2PSession(Context context, String id, RecentContact msg) {
        // A null anchor is passed on to the four-argument overload.
        startP2PSession(context, id, null, msg);
    }

    public static void startP2PSession(Context context, String id, IMMessage anchor, RecentContact msg) {
        // Every P2P launch uses the shared customization that init creates.
        startChatting(context, id, SessionTypeEnum.P2P, commonSessionCustomization, anchor, msg);
    }

    public static void startTeamSession(Context context, String id, RecentContact msg) {
        startTeamSession(context, id, null, msg);
    }

    public static void startTeamSession(Context context, String id, IMMessage anchor, RecentContact msg) {
        startChatting(context, id, SessionTypeEnum.Team, commonSessionCustomization, anchor, msg);
    }

    /**
     * P2P passes null as the last activity argument, and team passes null for the back-to class.
     * Any other session type starts nothing.
     */
    public static void startChatting(Context context, String id, SessionTypeEnum sessionType, SessionCustomization customization, IMMessage anchor, RecentContact msg) {
        if (sessionType == SessionTypeEnum.P2P) {
            P2PMessageActivity.start(context, id, customization, anchor, msg, null);
        } else if (sessionType == SessionTypeEnum.Team) {
            TeamMessageActivity.start(context, id, customization, null, anchor, msg);
        }
    }

    /**
     * 启动聊天
     *
     * @param id      群id
     */
    public static void startChatting(Context context, String id, SessionTypeEnum sessionType, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor, RecentContact msg) {
        // Only team sessions are handled by this overload; a P2P request here starts nothing.
        if (sessionType == SessionTypeEnum.Team) {
            TeamMessageActivity.start(context, id, customization, backToClass, anchor, msg);
        }
    }


    /**
     * Maps fixed admin account ids to localized strings and returns any other value unchanged. str
     * must be non-null, because a switch on a null String throws NullPointerException. mContext
     * must already be set by init. Example: "admin_notice" gives the hk_important_notice text, and
     * "u123" gives "u123".
     */
    public static String getRealNickName(String str) {
        switch (str) {
            case "admin_online_service":
                str = mContext.getString(R.string.hk_online_service);
                break;
            case "admin_notice":
                str = mContext.getString(R.string.hk_important_notice);
                break;
            case "admin_reminder":
                str = mContext.getString(R.string.hk_business_notice);
                break;
            case "admin_trend":
                str = mContext.getString(R.string.hk_moment);
                break;
            case "admin_reply_to_me":
                str = mContext.getResources().getString(R.string.replay_me);
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * 判断是否处于IM网络中断状态
     */
    public static boolean isNetError() {
        // True only for NET_BROKEN; other offline states return false.
        return NIMClient.getStatus() == StatusCode.NET_BROKEN;
    }

    /**
     * 判断IM是否为初始化后的登录状态
     */
    public static boolean isLogined() {
        // True only for LOGINED, so connecting or syncing states count as not logged in.
        return NIMClient.getStatus() == StatusCode.LOGINED;
    }

    /**
     * 保存IM登录密码到本地
     *
     * @return 保存的密码是否有变化
     */
    public static boolean saveImPassword(String ppw) {
        // Returns true only when ppw is non-empty and differs from the stored "nim_token"; an
        // empty ppw never overwrites. Example: stored "a" and ppw "a" gives false; ppw "b" is
        // written and gives true.
        boolean isChanged = false;
        if (!TextUtils.isEmpty(ppw)) {
            String imPwd = PreferenceUtil.getStr("nim_token");
            if (TextUtils.isEmpty(imPwd) || !ppw.equals(imPwd)) {
                PreferenceUtil.put("nim_token", ppw);
                isChanged = true;
            }
        }
        return isChanged;
    }

    /**
     *登录IM
     * @param nimId 云信帐号
     * @param token 云信登录密码
     */
    public static void initPeiyouIm(final Activity activity, String studentId, String studentName, String areaCode, String nimId, String token) {
        // 登录云信
        NimUIKit.login(new LoginInfo(nimId, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo o) {
                // 登录完成
                if (o != null && o instanceof LoginInfo) {
                    LoginInfo loginInfo = (LoginInfo) o;
                    // Saves the token that logged in, so a later saveImPassword call with the same
                    // token reports no change.
                    NimHelper.saveImPassword(loginInfo.getToken());

                    // Runs before the cache build and the nickname update, so both start only
                    // after the account is recorded.
                    NimUIKit.setAccount(loginInfo.getAccount());

                    // The cache is built asynchronously and this callback does not wait for it.
                    DataCacheManager.buildDataCacheAsync();
                    //更新用户的自定义昵称
                    NimHelper.updateNimUserInfo(PreferenceUtil.getStr("user_name"));
                }
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    /**
     * 更新云信用户昵称
     */
    private static void updateNimUserInfo(String nickName) {
        // Only the Name field goes into the update, so the map is sized for one entry.
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.Name, nickName);

        // The update's outcome is not used; the callback body is empty.
        NIMClient.getService(UserService.class).updateUserInfo(fields)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {

                    }
                });
    }

}
