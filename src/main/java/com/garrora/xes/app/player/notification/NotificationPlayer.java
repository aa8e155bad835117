/*
 * Builds and keeps current one ongoing player notification with a collapsed and an expanded custom
 * layout. One shared instance holds both RemoteViews and a single builder. initNotification must
 * run first: it registers the channel on Android 8+, wires click PendingIntents into the views,
 * and posts. Each notifyNotification call then rewrites the title and play/pause button in those
 * same views and reposts under one id. Album art is fetched on a background thread and applied on
 * the activity's UI thread only if no newer update has started.
 */
package com.garrora.xes.app.player.notification;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.player.R;
import com.garrora.xes.app.player.model.AudioModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@NBSInstrumented
public class NotificationPlayer {

    /**
     * Lazily created; its context comes from whichever caller first reaches getInstance.
     */
    private static NotificationPlayer mPlayerNotification = null;
    private NotificationManager mNotificationManager;
    /**
     * remoteViews is the collapsed content and bigRemoteViews the expanded one; every change is
     * written to both so they stay in step.
     */
    private RemoteViews remoteViews;
    private RemoteViews bigRemoteViews;
    private Context context;
    private NotificationCompat.Builder mBuilder;
    /**
     * Set by initNotification and used only to return to the UI thread after an album art
     * download.
     */
    private Activity mActivity;
    // Incremented on every update, so only the latest album art download is applied.
    private volatile int mArtRequest;


    /**
     * The builder uses the same channel id that createNotificationChannel registers;
     * setOnlyAlertOnce stops repeated reposts from alerting again.
     */
    private NotificationPlayer(Context mContext) {
        context = mContext;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.xesplayer_notification);
        bigRemoteViews = new RemoteViews(context.getPackageName(), R.layout.xesplayer_notification_big);
        mBuilder = new NotificationCompat.Builder(context,"xesplayer_channel");
        mBuilder.setOnlyAlertOnce(true);
    }

    /**
     * 获取实例
     *
     * @param mContext 上下文
     */
    public static NotificationPlayer getInstance(Context mContext) {
        // The outer null test skips locking once the instance exists; the inner one stops two
        // threads that both saw null from each creating one. Later calls ignore their mContext.
        if (mPlayerNotification == null) {
            synchronized (NotificationPlayer.class) {
                if (mPlayerNotification == null) {
                    mPlayerNotification = new NotificationPlayer(mContext);
                }
            }
        }
        return mPlayerNotification;
    }

    /**
     * 注册
     */
    public void initNotification(Class<?> Activityclass, Activity activity) {
        // The channel must exist before notify on Android 8+, and createNotification must
        // configure the builder before build().
        this.mActivity=activity;
        // NotificationChannel exists only from API 26, hence this check and the @TargetApi below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        createNotification(context, Activityclass);
        mNotificationManager.notify(Constants.NOTIFICATION_CODE, mBuilder.build());
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel("xesplayer_channel", "xesplayer", NotificationManager.IMPORTANCE_LOW);
        mNotificationManager.createNotificationChannel(channel);
    }

    private void createNotification(Context context, Class<?> ActivityClass) {
        Intent intent_main = new Intent(context, ActivityClass);
        // Tapping the body opens ActivityClass. Request codes are distinct per button: 1 here, 2
        // close, 4 pause, 5 play, 6 next.
        PendingIntent pending_intent_go = PendingIntent.getActivity(context, 1,
                intent_main, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setOnClickPendingIntent(R.id.notice, pending_intent_go);
        bigRemoteViews.setOnClickPendingIntent(R.id.notice, pending_intent_go);

        // 关闭按钮
        Intent intent_cancel = new Intent();
        // Button intents carry only an action and are sent as broadcasts, so whichever receiver
        // listens for these Constants actions handles them.
        intent_cancel.setAction(Constants.ACTION_CLOSE);
        PendingIntent pending_intent_close = PendingIntent.getBroadcast(context, 2,
                intent_cancel, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.player_close, pending_intent_close);
        bigRemoteViews.setOnClickPendingIntent(R.id.player_close, pending_intent_close);

        // 播放/暂停 按钮
        Intent intent_play_pause = new Intent();
        // Starts in the playing state, with the pause icon and ACTION_PAUSE, matching what
        // notifyNotification sets when isPlaying is true.
        intent_play_pause.setAction(Constants.ACTION_PAUSE);
        PendingIntent pending_intent_play = PendingIntent.getBroadcast(context, 4,
                intent_play_pause, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.player_play_and_pluse, pending_intent_play);
        remoteViews.setImageViewResource(R.id.player_play_and_pluse, R.mipmap.xesplayer_audio2_pause);
        bigRemoteViews.setOnClickPendingIntent(R.id.player_play_and_pluse, pending_intent_play);
        bigRemoteViews.setImageViewResource(R.id.player_play_and_pluse, R.mipmap.xesplayer_audio2_pause);
        // 下一首按钮
        Intent intent_next = new Intent();
        intent_next.setAction(Constants.ACTION_NEXT);
        PendingIntent pending_intent_next = PendingIntent.getBroadcast(context, 6,
                intent_next, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.player_next, pending_intent_next);
        bigRemoteViews.setOnClickPendingIntent(R.id.player_next, pending_intent_next);
        // mBuilder keeps these RemoteViews objects, so later edits to them appear on the next
        // build().
        mBuilder.setSmallIcon(R.mipmap.xesplayer_ic_launcher);
        mBuilder.setCustomBigContentView(bigRemoteViews);
        mBuilder.setContent(remoteViews);
        mBuilder.setOngoing(true);
    }

    /**
     * 更新notification
     */
    public void notifyNotification(final AudioModel audioModel) {
        if (audioModel!=null){
            // Example: update A takes request 1 and starts a download, then update B makes
            // mArtRequest 2; when A's bitmap arrives, 1 != 2 and it is dropped, so stale art never
            // overwrites B's.
            final int request = ++mArtRequest;
            if (audioModel.icon!=null){
                // Android forbids network I/O on the main thread, so each download gets its own
                // thread; the views are touched only back on the UI thread via mActivity, which
                // initNotification must have set.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap=getBitmapFromURL(audioModel.icon);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (request != mArtRequest) {
                                    return;
                                }
                                remoteViews.setImageViewBitmap(R.id.player_album, bitmap);
                                bigRemoteViews.setImageViewBitmap(R.id.player_album, bitmap);
                                // Art arrives after the repost below, so it needs its own notify
                                // with a fresh build.
                                mNotificationManager.notify(Constants.NOTIFICATION_CODE, mBuilder.build());
                            }
                        });
                    }
                }).start();
            }
            // Title and button state apply at once, before any art finishes.
            remoteViews.setTextViewText(R.id.player_title, audioModel.title);
            bigRemoteViews.setTextViewText(R.id.player_title, audioModel.title);
            // The button shows the action it will trigger: pause icon and ACTION_PAUSE while
            // playing, play icon and ACTION_PLAY otherwise.
            if (audioModel.isPlaying){
                remoteViews.setImageViewResource(R.id.player_play_and_pluse, R.mipmap.xesplayer_audio2_pause);
                bigRemoteViews.setImageViewResource(R.id.player_play_and_pluse, R.mipmap.xesplayer_audio2_pause);
                Intent intent_play_pause = new Intent();
                intent_play_pause.setAction(Constants.ACTION_PAUSE);
                // Request code 4 with the same action as createNotification yields that same
                // PendingIntent.
                PendingIntent pending_intent_play = PendingIntent.getBroadcast(context, 4,
                        intent_play_pause, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.player_play_and_pluse, pending_intent_play);
                bigRemoteViews.setOnClickPendingIntent(R.id.player_play_and_pluse, pending_intent_play);
            }else {
                remoteViews.setImageViewResource(R.id.player_play_and_pluse, R.mipmap.xesplayer_audio2_play);
                bigRemoteViews.setImageViewResource(R.id.player_play_and_pluse, R.mipmap.xesplayer_audio2_play);
                Intent intent_play_pause = new Intent();
                intent_play_pause.setAction(Constants.ACTION_PLAY);
                PendingIntent pending_intent_play = PendingIntent.getBroadcast(context, 5,
                        intent_play_pause, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.player_play_and_pluse, pending_intent_play);
                bigRemoteViews.setOnClickPendingIntent(R.id.player_play_and_pluse, pending_intent_play);
            }
            mNotificationManager.notify(Constants.NOTIFICATION_CODE, mBuilder.build());
        }
    }

    /**
     * Blocks while downloading and decoding; returns null on any IOException, including a
     * malformed URL.
     */
    private Bitmap getBitmapFromURL(String src) {
        try{
            Log.e("src",src);
            URL url = new URL(src);
            HttpURLConnection connection= (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            // The nested finally blocks close the stream and then disconnect, even if decoding
            // throws.
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    Bitmap myBitmap =NBSBitmapFactoryInstrumentation.decodeStream(input);
                    Log.e("Bitmap","returned");
                    return myBitmap;
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch(IOException e) {
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
            return null;
        }
    }

}
