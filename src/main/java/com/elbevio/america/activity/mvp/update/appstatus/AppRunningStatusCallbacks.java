/*
 * Receives Activity lifecycle callbacks, counts how many activities are currently started, and
 * asks DownloadApk for a version check at two moments. The first is a start while the count is
 * zero, meaning the app is coming to the foreground. The second is a NavigatorActivity start after
 * a StartActivity was seen. The count and the splash flag are kept across calls on one shared
 * instance from getInstance.
 */
package com.elbevio.america.activity.mvp.update.appstatus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.elbevio.america.activity.mvp.update.util.DownloadApk;

import java.util.HashMap;
import java.util.Map;

/**
 * 监听Application中Activity的回调
 */
public class AppRunningStatusCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * 不更新版本的activity
     */
    private static final String[] BLOCK_ACTIVITY = {
            "StartActivity",
            "MySettingActivity",
            "UpdateDialogActivity",
            "LoginActivity",
            "CompleteActivity",
            "CityActivity",
            "QueryStudentNumberActivity",
            "QueryStudentResultActivity",
            "ForgetPasswordActivity",
            "GradActivity",
            "ChangePasswordActivity",
            "SafePolicyActivity"};

    /**
     * volatile makes the instance created inside the lock visible, fully built, to threads that
     * read it without locking.
     */
    private static volatile AppRunningStatusCallbacks instance = null;

    private AppRunningStatusCallbacks() {
    }

    public static AppRunningStatusCallbacks getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (AppRunningStatusCallbacks.class) {
                if (instance == null) {
                    instance = new AppRunningStatusCallbacks();
                }
            }
        }

        return instance;
    }

    //记录activity数量
    private int count = 0;
    //启动界面定义
    private boolean startActivity = false;
    private Map<Activity, FrameLayout> coverLayouts = new HashMap<>();

    @Override
    public void onActivityStopped(Activity activity) {
        count--;
        // If stops ever outnumber starts, the floor at zero keeps the next start counting as a
        // return to the foreground.
        if (count < 0) {
            count = 0;
        }

        // With nothing started the app is in the background, so the splash flag is cleared and a
        // later NavigatorActivity start without a new StartActivity does not check.
        if (count == 0) {
            startActivity = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The check runs before count++ so that the first start still sees zero. On a cold launch
        // the StartActivity start checks at the count == 0 branch, and the NavigatorActivity start
        // that follows checks again.
        updateStratey(activity);
        //记录当前activity数量
        count++;
    }

    /**
     * 更新策略
     *
     * @param activity 正在启动的Activity
     */
    private void updateStratey(Activity activity) {
        // Unless toString is overridden, it gives the full class name plus @ and a hash, so
        // contains() matches on the class name.
        String activityName = activity.toString();

        if (activityName.contains("StartActivity")) {
            //启动界面，app重新进入时触发状态
            startActivity = true;
        }

        if (startActivity && activityName.contains("NavigatorActivity")) {
            //启动界面之后进入主界面时检查版本
            DownloadApk.getInstance().updateDialog(activity, false);
            startActivity = false;
        }

        if (count == 0) {
            //从后台切换到前台检查版本
            DownloadApk.getInstance().updateDialog(activity, false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the destroyed activity so the map holds no reference to it.
        coverLayouts.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }
}
