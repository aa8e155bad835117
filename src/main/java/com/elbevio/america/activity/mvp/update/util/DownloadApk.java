/*
 * Runs the server version check and decides whether and how to open UpdateDialogActivity.
 * updateDialog sends the stored token and currentVersion, stores have_new_version, resets the
 * prompt counters when the reported version changes, and posts a VersionPointBean event. A forced
 * update is shown through forceUpdate from the application context. Other updates go through
 * showDialogUpdate, which applies the once-a-day and three-time limits to automatic prompts before
 * updateActivity starts the dialog.
 */
package com.elbevio.america.activity.mvp.update.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.di.component.AppComponent;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.update.model.AppVersionModel;
import com.elbevio.america.activity.mvp.update.model.VersionPointBean;
import com.elbevio.america.activity.mvp.update.view.UpdateDialogActivity;
import com.elbevio.america.activity.utils.RxUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadApk {
    public String filePath;
    public String apkPath;
    public boolean isCancelled = false;//是否取消下载
    /**
     * Keeps the text before the first hyphen; "2.5.2" has none, so the value stays "2.5.2".
     */
    public String currentVersion = "2.5.2".split("-")[0];
    private static volatile DownloadApk instance = null;

    public static DownloadApk getInstance() {
        if (instance == null) {
            synchronized (DownloadApk.class) {
                if (instance == null) {
                    instance = new DownloadApk();
                }
            }
        }

        return instance;
    }


    /**
     * The yyyy-MM-dd string in the default time zone serves as a day key: two equal strings mean
     * the same calendar day.
     */
    public static String getCurentDate() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Date curDate = new Date(System.currentTimeMillis());//获取当前时间

        String date = formatter.format(curDate);

        return date;

    }

    /**
     * 弹出更新Dialog
     *
     * @param activity
     * @param isOthers 源头有多种,要提示版本过期,就不一定在home页了
     */
    @SuppressLint("CheckResult")
    public void updateDialog(Activity activity, boolean isOthers) {
        // Automatic checks need a non-empty stored token, while checks with isOthers true go ahead
        // without one.
        if (!isOthers && TextUtils.isEmpty(PreferenceUtil.getStr("token"))) {
            return;
        }

        AppComponent appComponent = XesAPP.getAppComponent();
        API api = appComponent.retrofitHelper();
        api.getAppVersion(PreferenceUtil.getStr("token"), currentVersion)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<AppVersionModel>>(null) {
                    @Override
                    public void onDataWithoutView(BaseResponse<AppVersionModel> model) {
                        // Only status "0" replies are acted on; any other reply is dropped without
                        // a message.
                        if (model != null && "0".equals(model.getStatus())) {
                            // Without data or list nothing is stored, which keeps the is_force and
                            // version reads below from hitting null.
                            if (model.getData() == null || model.getData().list == null) {
                                return;
                            }

                            if ("0".equals(model.getData().is_new)) {
                                PreferenceUtil.put("have_new_version", true);
                                if ("1".equals(model.getData().list.is_force)) {
                                    // The passed activity is not used here. forceUpdate starts the
                                    // dialog from the application context, so it does not depend
                                    // on that activity still being alive.
                                    forceUpdate(XesAPP.getInstance(), model.getData());
                                } else {
                                    showDialogUpdate(model.getData(), activity, isOthers);
                                }
                            } else if (!isOthers) {
                                PreferenceUtil.put("have_new_version", false);
                            }

                            //版本变化后，重新累计提示次数
                            if (!PreferenceUtil.getStr("ignore").equals(model.getData().list.version)) {
                                PreferenceUtil.put("ignore", model.getData().list.version);
                                PreferenceUtil.put("new_update_times", 0);
                                PreferenceUtil.put("have_touched_setting", false);
                            }

                            // Posted after every handled reply, so listeners can refresh the
                            // new-version marker either way.
                            OttoManager.getInstance().post(new VersionPointBean());

                        }
                    }
                });
    }

    /**
     * 弹出更新Activity
     *
     * @param activity
     */
    private void showDialogUpdate(final AppVersionModel mAppVerisonModel, Activity activity, boolean isOthers) {
        PreferenceUtil.put("have_new_version", true);
        // A non-forced prompt needs is_pop "1"; with is_pop "0", or an is_force other than "0" or
        // "1", this branch shows nothing.
        if ("0".equals(mAppVerisonModel.list.is_force) && "1".equals(mAppVerisonModel.list.is_pop)) {
            //非强制更新
            if (!isOthers) {
                //自动升级显示,版本不超过3次;且每天最多一次
                if (PreferenceUtil.getInt("new_update_times") < 3
                        && !getCurentDate().equals(PreferenceUtil.getStr("update"))) {
                    // Today's prompt is taken at once, so that a second check answered before
                    // the dialog opens (after login both LoginIn and the main screen check) opens
                    // no second dialog.
                    PreferenceUtil.put("update", getCurentDate());
                    // Example: new_update_times 2 and last prompt yesterday, so the dialog opens
                    // and today is stored; a second check today finds equal dates and shows
                    // nothing.
                    updateActivity(mAppVerisonModel, activity, isOthers);
                }
            } else {
                // Prompts from other sources skip both the counter and the date limit.
                updateActivity(mAppVerisonModel, activity, isOthers);
            }
        }

        if ("1".equals(mAppVerisonModel.list.is_force)) {
            //强制更新
            updateActivity(mAppVerisonModel, activity, isOthers);
        }
    }

    private void updateActivity(final AppVersionModel mAppVerisonModel, Activity activity, boolean isOthers) {
        // new Handler() binds to the calling thread's Looper, so this path must run on a thread
        // that has one; the main screen gets a 1 s delay.
        if (activity instanceof NavigatorActivity) {
            new Handler().postDelayed(() -> {
                Intent intent1 = new Intent(activity, UpdateDialogActivity.class);
                // The "setting" extra tells the dialog not to count a cancel or stamp the date.
                intent1.putExtra("update", mAppVerisonModel);
                if (isOthers) {
                    intent1.putExtra("setting", true);
                }
                activity.startActivity(intent1);
            }, 1000);
        } else {
            Intent intent1 = new Intent(activity, UpdateDialogActivity.class);
            intent1.putExtra("update", mAppVerisonModel);
            if (isOthers) {
                intent1.putExtra("setting", true);
            }
            activity.startActivity(intent1);
        }
    }

    /**
     * 强制更新
     *
     * @param mAppVerisonModel
     */
    public void forceUpdate(Context context, final AppVersionModel mAppVerisonModel) {
        // Needs a Looper on the calling thread. FLAG_ACTIVITY_NEW_TASK is required because the
        // context may not be an Activity, and the start waits 2.5 s.
        new Handler().postDelayed(() -> {
                    Intent intent1 = new Intent(context, UpdateDialogActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("update", mAppVerisonModel);
                    context.startActivity(intent1);
                }
                , 2500);
    }

}
