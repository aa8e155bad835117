/*
 * Posts Android status-bar notifications for incoming NIM messages and custom notifications,
 * deciding per session whether to show one and what title and text it carries. The static
 * pushMessageHandler overloads are the entry points: the message overload filters by session type,
 * session id, team mute state and team ext server, then constructs a NotificationUitls. The
 * constructor does all the work: it builds a tap intent to NavigatorActivity carrying the message
 * as "push_message", picks title and content, ensures the channel exists on API 26 and above, and
 * posts the result built by getNotification. getContentStr and getDefaultDigest turn a message
 * into its preview text.
 */
package com.elbevio.america.activity.nim;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.im.business.helper.UserInfoHelper;
import com.garrora.xes.app.im.business.parser.CustomAttachment;
import com.garrora.xes.app.im.impl.cache.TeamDataCache;
import com.garrora.xes.app.message.session.CustomPushNoticeAttachment;
import com.garrora.xes.app.message.session.helper.TeamNotificationHelper;
import com.garrora.xes.app.message.session.model.CardNotices;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.CommonPopHelper;
import com.elbevio.america.activity.mvp.message.model.MessageListEntity;
import com.elbevio.america.activity.mvp.message.view.BusinessNoticeActivity;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@NBSInstrumented
public class NotificationUitls {

    /**
     * Shared by every instance and incremented after each post, so each notification gets a new id
     * and stacks instead of replacing the previous one; it starts at 1 and is never reset.
     */
    private static int notifacationId = 1;
    /**
     * Read and written only by gotoNoticeDialogActivity for its 800 ms debounce.
     */
    private static long lastClickTime = 0;
    /**
     * Assigned in the constructors before createNotificationChannel runs, which relies on it.
     */
    private NotificationManager notificationManager;

    /**
     * Session ids are tested most specific first: the exact admin ids come before the
     * startsWith("admin") catch-all, which must stay after them or it would swallow them. Any
     * early return means nothing is posted. Example for admin_trend: payload title "Weekly" with
     * push content "Great！" gives title "Weekly" and content "Great", with the full-width
     * exclamation mark removed.
     */
    public NotificationUitls(Context mContext, IMMessage imMessage) {

        Intent jumpIntent = new Intent(mContext, NavigatorActivity.class);
        // With SINGLE_TOP and CLEAR_TOP, an existing NavigatorActivity on the stack is brought
        // forward instead of a new copy being started; NEW_TASK lets the intent start from a
        // non-activity context.
        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        jumpIntent.setAction(Intent.ACTION_VIEW);
        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        jumpIntent.putExtra("push_message", imMessage);
        String title = "";
        String content = "";
        if (imMessage.getSessionId().equals("admin_reminder")) {
            title = "业务提醒";
            content=imMessage.getPushContent();
            // Reminders, and notices below, are posted only when the message body content is null;
            // otherwise the method returns without posting.
            if (imMessage.getContent() != null) {
                return;
            }
        } else if (imMessage.getSessionId().equals("admin_online_service") || imMessage.getSessionId().equals("admin_zhikang_online_service")) {
            content = imMessage.getPushContent();
            // Online service sessions never produce a notification.
            return;
        } else if (imMessage.getSessionId().equals("admin_notice")) {
            title = "重要通知";
            content=imMessage.getPushContent();
            if (imMessage.getContent() != null) {
                return;
            }
        } else if (imMessage.getSessionId().equals("admin_reply_to_me")) {
            title = "评论回复";
            content=imMessage.getPushContent();
        } else if (imMessage.getSessionId().equals("admin_trend")) {
            if (imMessage.getPushPayload() == null) {
                title = "";
            } else {
                Map<String, Object> payload = imMessage.getPushPayload();
                // The payload's "title" entry is cast to String; a missing key leaves the title
                // null.
                title = (String) payload.get("title");
            }
            if (imMessage.getPushContent() == null){
                // A trend message without push content posts nothing.
                return;
            }
            content = imMessage.getPushContent().replace("！","");
        }else if (imMessage.getSessionId().startsWith("admin")) {
            // Any other admin-prefixed session gets the generic unknown-message title and tip from
            // resources.
            title =  mContext.getResources().getString(R.string.unknown_message);
            content = mContext.getResources().getString(R.string.unknown_msg_tip);
        } else if (imMessage.getSessionId().equals(PreferenceUtil.getStr("home_school_teacher_session_id"))) {
            title = "家庭学习顾问";
            if (imMessage.getSessionType().equals(SessionTypeEnum.P2P)) {
                content = getContentStr(imMessage);
            } else {
                content = imMessage.getFromNick() + ":" + getContentStr(imMessage);
            }
        }else {
            title = UserInfoHelper.getUserTitleName(imMessage.getSessionId(), imMessage.getSessionType());
            if (imMessage.getSessionType().equals(SessionTypeEnum.P2P)) {
                content = getContentStr(imMessage);
            } else {
                content = imMessage.getFromNick() + ":" + getContentStr(imMessage);
            }
            // A cached team whose ext server starts with the given prefix overrides the title
            // computed above.
            Team team = TeamDataCache.getInstance().getTeamById(imMessage.getSessionId());
            if (team!=null){
                String extServer = team.getExtServer();
                if (extServer!=null&&extServer.startsWith("tal_hide_td_ssdy_")){
                    title="学习答疑";
                }
            }
        }
        // A random request code keeps each PendingIntent distinct; with FLAG_UPDATE_CURRENT, a
        // repeated request code would overwrite the extras of an earlier pending notification, so
        // older notifications keep their own message.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext,
                UUID.randomUUID().hashCode(), jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT
        );
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26+ a notification posted to a channel that does not exist is not shown, so the
        // channel is created first; creating an existing channel id again does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        Notification notification = getNotification(mContext,title,content, resultPendingIntent).build();
        notificationManager.notify(notifacationId++, notification);
    }

    /**
     * With a null context nothing happens. The channel is ensured on API 26+, but a notification
     * is posted only when the push payload is non-null, using its "title" entry and the APNs text
     * as content.
     */
    public NotificationUitls(Context mContext, CustomNotification customNotification) {
        if (mContext != null) {
            Intent jumpIntent = new Intent(mContext, NavigatorActivity.class);
            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            jumpIntent.setAction(Intent.ACTION_VIEW);

            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            jumpIntent.putExtra("push_message", customNotification);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext,
                    UUID.randomUUID().hashCode(), jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT
            );
            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();
            }
            Map<String, Object> payload = customNotification.getPushPayload();
            String title;
            if (payload != null) {
                title = (String) payload.get("title");
                Notification notification = getNotification(mContext, title,customNotification.getApnsText(), resultPendingIntent).build();
                notificationManager.notify(notifacationId++, notification);
            }
        }
    }

    /**
     * The id "channel_1" must match the one used in getNotification. IMPORTANCE_HIGH lets the
     * system show notifications on this channel as heads-up alerts.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // NotificationChannel exists only on API 26+
        NotificationChannel channel = new NotificationChannel("channel_1", "channel_name_1", NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Below API 26 the channel id is ignored. Auto-cancel removes the notification when it is
     * tapped, and the defaults add the system sound and vibration.
     */
    public NotificationCompat.Builder getNotification(Context mContext,String title,String content,PendingIntent resultPendingIntent){
        return new NotificationCompat.Builder(mContext,"channel_1")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setTicker(title)
                .setContentText(content)
                .setContentIntent(resultPendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)//添加声音和振动提示
                .setAutoCancel(true);
    }

    /**
     * Cancels every notification this app has posted, not only the ones posted by this class.
     */
    public static void cancleAllNotifacation(Context mContext) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Text messages return their body; tip messages are digested without an attachment; any other
     * type needs an attachment, otherwise the preview is an empty string.
     */
    protected String getContentStr(IMMessage imMessage) {
        if (imMessage.getMsgType() == MsgTypeEnum.text) {
            return imMessage.getContent();
        } else if (imMessage.getMsgType() == MsgTypeEnum.tip) {
            return getDefaultDigest(null,imMessage);
        } else {
            MsgAttachment attachment = imMessage.getAttachment();
            if (attachment != null) {
                return getDefaultDigest(attachment,imMessage);
            }
            return "";
        }
    }

    /**
     * Maps the message type to a short bracketed label. Types without a case, tip among them, fall
     * to the default label with a trailing space. The notification case reads the message's own
     * attachment rather than the parameter.
     */
    private String getDefaultDigest(MsgAttachment attachment,IMMessage imMessage) {
        String content = "";
        switch (imMessage.getMsgType()) {
            case text:
                content = imMessage.getContent();
                break;
            case image:
                content = "[图片]";
                break;
            case video:
                content = "[视频]";
                break;
            case audio:
                content = "[语音]";
                break;
            case location:
                content = "[位置]";
                break;
            case file:
                content = "[文件]";
                break;
            case avchat:
                // Whether this is a video or a voice call is decided only by the attachment's call
                // type.
                AVChatAttachment avChatAttachment = (AVChatAttachment) attachment;
                AVChatType type = avChatAttachment.getType();

                if (type == AVChatType.VIDEO) {
                    content = "[视频通话]";
                } else {
                    content = "[语音通话]";
                }
                break;
            case notification:
                content = TeamNotificationHelper.getTeamNotificationText(imMessage.getSessionId(), imMessage.getFromAccount(), (NotificationAttachment) imMessage.getAttachment());
                break;
            case custom:
                // A failure while reading the custom attachment's push content falls back to the
                // generic custom-message label.
                try {
                    if(attachment instanceof CustomAttachment){
                        content = ((CustomAttachment)attachment).getPushContent();
                    }else{
                        content = "["+XesAPP.getInstance().getString(R.string.unknown_message)+"]";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    content = "[自定义消息]";
                }
                break;
            default:
                content = "[自定义消息] ";
                break;
        }

        return content;
    }

    /**
     * Rules for P2P: admin_trend always notifies. For admin_notice and admin_reminder, a
     * notification is posted when BusinessNoticeActivity is not on top; when it is on top,
     * admin_notice still notifies while that activity shows the business type, and admin_reminder
     * while it shows the important type. Other P2P sessions, including admin_reply_to_me, post
     * nothing. Team messages notify only for a cached, unmuted team whose ext server lacks the
     * "tal_hide_" prefix, and only for non-tip types. Other session types always notify.
     */
    public static void pushMessageHandler(Context mContext, IMMessage imMessage) {
        MsgAttachment msgAttachment = imMessage.getAttachment();

        boolean pushNotification = true;
        if (pushNotification) {
            SessionTypeEnum sessionType = imMessage.getSessionType();
            if (sessionType.equals(SessionTypeEnum.P2P)) {
                if (imMessage.getSessionId().equals("admin_trend")) {
                    new NotificationUitls(mContext, imMessage);
                } else if (imMessage.getSessionId().equals("admin_notice") || imMessage.getSessionId().equals("admin_reminder")) {
                    // isActivityTop compares the top activity of the first running task with the
                    // given class.
                    boolean istop = isActivityTop(BusinessNoticeActivity.class, mContext);
                    if (!istop) {
                        new NotificationUitls(mContext, imMessage);
                    } else {
                        if (imMessage.getSessionId().equals("admin_notice") && BusinessNoticeActivity.mNoticeType == MessageListEntity.BIZ_TYPE_BUSINESS) {
                            new NotificationUitls(mContext, imMessage);
                        }
                        if (imMessage.getSessionId().equals("admin_reminder") && BusinessNoticeActivity.mNoticeType == MessageListEntity.BIZ_TYPE_IMPORTANT) {
                            new NotificationUitls(mContext, imMessage);
                        }
                    }
                } else if (imMessage.getSessionId().equals("admin_reply_to_me")) {

                }
            } else if (sessionType.equals(SessionTypeEnum.Team)) {
                Team team = TeamDataCache.getInstance().getTeamById(imMessage.getSessionId());
                if (team != null) {
                    boolean ismute = team.mute();
                    if (!ismute) {
                        String extServer = team.getExtServer();
                        if(extServer!=null&&extServer.startsWith("tal_hide_")){
                            return;
                        }
                        MsgTypeEnum msgTypeEnum = imMessage.getMsgType();
                        if (!msgTypeEnum.equals(MsgTypeEnum.tip)) {
                            new NotificationUitls(mContext, imMessage);
                        }

                    }
                }
            } else {
                new NotificationUitls(mContext, imMessage);
            }
        }
        // The card handling runs whether or not a notification was posted above.
        if (msgAttachment instanceof CustomPushNoticeAttachment) {
            CustomPushNoticeAttachment cpna = (CustomPushNoticeAttachment) msgAttachment;

            CardNotices cardNotices = cpna.getCardNotices();

            String card_type = "";
            // Without card notices the card type stays "" and matches no case.
            if (cardNotices != null) {
                card_type = cardNotices.getCard_type();
            }
            switch (card_type) {
                // Only card type "12" has an effect, showing the common popup; the other listed
                // types do nothing.
                case "12": // 云信弹窗
                    Log.d("TTTT", "云信弹窗");
                    CommonPopHelper.getInstance().showCommonPop(new CommonPopHelper.CommonPopOttoBean());
                    break;
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    break;
                case "5":
                    break;
                case "8":
                    break;
            }
        }
    }

    /**
     * Updates lastClickTime only when more than 800 ms have passed since the last accepted call.
     * Example: calls at t, t+500 and t+1000 are accepted at t, ignored at t+500 and accepted again
     * at t+1000, since 1000 > 800.
     */
    private static void gotoNoticeDialogActivity(Context mContext, CardNotices cardNotices) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 800) {
            lastClickTime = currentTime;
        }
    }

    private static boolean isActivityTop(Class cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String cName;
        // Since API 21 getRunningTasks returns only the caller's own tasks; that is enough here
        // because the activity checked belongs to this app.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks.isEmpty()) {
            return false;
        }
        cName = tasks.get(0).topActivity.getClassName();
        return cName.equals(cls.getName());
    }


    /**
     * Custom notifications get no filtering here; the constructor decides whether anything is
     * posted.
     */
    public static void pushMessageHandler(Context mContext, CustomNotification customNotification) {
        new NotificationUitls(mContext, customNotification);
    }
}
