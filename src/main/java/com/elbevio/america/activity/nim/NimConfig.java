/*
 * Builds the startup configuration for the NIM SDK and initializes it in one call. init keeps the
 * context, resolves saved credentials from preferences through getLoginInfo, and hands them
 * together with the SDKOptions from getOptions to NIMClient.init. The options wire in a storage
 * directory, thumbnail size, user info provider, the static notifier customization that shapes
 * notification text, read receipts and the vendor push settings from buildMixPushConfig.
 */
package com.elbevio.america.activity.nim;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.im.api.NimUIKit;
import com.garrora.xes.app.im.api.wrapper.MessageRevokeTip;
import com.garrora.xes.app.message.NimHelper;
import com.garrora.xes.app.message.custom.DefaultUserInfoProvider;
import com.garrora.xes.app.message.session.CustomPushNoticeAttachment;
import com.garrora.xes.app.picker.album.helper.NimImageUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;

public class NimConfig {

    private Context context;


    /**
     * Credentials are read before the options are built; when no saved account and token pair
     * exists, NIMClient.init receives a null LoginInfo.
     */
    public void init(Context context) {
        this.context = context;
        NIMClient.init(context, getLoginInfo(), getOptions(context));
    }

    /**
     * Prefers the stored "netease_id"; if it is empty, falls back to the lower-cased "student_id"
     * and writes it back as "netease_id" so later calls find it directly, e.g. student_id "ABC12"
     * becomes account "abc12". Returns a LoginInfo only when both account and token are non-empty,
     * and only then also registers the account with NimUIKit; a missing token still leaves the
     * fallback account persisted.
     */
    private LoginInfo getLoginInfo() {
        String account = PreferenceUtil.getStr("netease_id");
        String token = PreferenceUtil.getStr("nim_token");
        if (TextUtils.isEmpty(account)) {
            String student_id = PreferenceUtil.getStr("student_id");
            if (!TextUtils.isEmpty(student_id)) {
                account = student_id.toLowerCase();
                PreferenceUtil.put("netease_id", account);
            }
        }
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            NimUIKit.setAccount(account);
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    public SDKOptions getOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // SDK files go under the external storage root, in a folder named after the package with a
        // "nim" subfolder.
        options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + context.getPackageName() + "/nim";
        // 配置数据库加密秘钥
        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";
        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小，表示向服务器请求缩略图文件的大小
        options.thumbnailSize = NimImageUtil.getImageMaxEdge(context);
        // 用户信息提供者
        options.userInfoProvider = new DefaultUserInfoProvider(context);
        // Refers to the static customization below, which is created when the class loads, so it
        // is set before any options are built.
        options.messageNotifierCustomization = messageNotifierCustomization;
        // Turns on read receipts for one-to-one sessions, and the next line does the same for team
        // messages.
        options.sessionReadAck = true;
        options.enableTeamMsgAck = true;
        options.mixPushConfig = buildMixPushConfig();
        options.disableAwake = true;
        return options;
    }

    /**
     * Only the first vendor receives an app id, app key and certificate name; the second vendor is
     * given a certificate name alone.
     */
    private static MixPushConfig buildMixPushConfig() {
        MixPushConfig config = new MixPushConfig();
        // 小米推送
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "xesapp4student";
        // 华为推送
        config.hwCertificateName = "xesapp4studenthuawei";
        return config;
    }



    /**
     * makeNotifyContent yields "nick:content" only for custom push notice attachments and an empty
     * string for every other message; for example, nick "Li" with card content "Class moved" gives
     * the processed nick, a colon, then "Class moved".
     */
    private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            Log.e("nimconfig", "----");
            if (message.getAttachment() instanceof CustomPushNoticeAttachment) {
                return NimHelper.getRealNickName(nick) + ":" + ((CustomPushNoticeAttachment) message.getAttachment()).getCardNotices().getContent();
            } else {
                return "";
            }
        }

        // The ticker is the localized new-notice string for custom push notice attachments and
        // empty otherwise.
        @Override
        public String makeTicker(String nick, IMMessage message) {
            if (message.getAttachment() != null) {
                if (message.getAttachment() instanceof CustomPushNoticeAttachment) {
                    return XesAPP.getInstance().getString(R.string.hk_have_new_notice);
                }
            }
            return "";
        }

        // Revoke tips are delegated to the shared helper, which receives the revoked message and
        // the revoking account.
        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            return MessageRevokeTip.getRevokeTipContent(item, revokeAccount);
        }
    };

    private StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // 点击通知需要跳转到的界面
        config.notificationEntrance = NavigatorActivity.class;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        config.vibrate = true;
        config.notificationFolded = false;
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        return config;
    }
}
