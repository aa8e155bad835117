/*
 * Makes sure the app may write to external storage before a caller's action runs.
 * startPermissionGuide runs the callback at once if storage is already granted. Otherwise it keeps
 * the callback in the single mStartCallBack slot and asks for the permission through
 * RxPermissions. OPPO devices always get the system prompt. Other devices first weigh a denial
 * counter stored in PreferenceUtil and the system rationale flag, and may show the app's own
 * dialog instead. A grant runs the stored callback once and clears it. A refusal leads to a dialog
 * that either finishes the activity or opens the app's settings page.
 */
package com.elbevio.america.activity.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elbevio.america.activity.R;

import io.reactivex.functions.Consumer;

/**
 * description：权限管理类，用于一些常用操作检查和请求权限
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class XesSecurityManager {
    /**
     * Serves both as the permission name passed to the system and as the PreferenceUtil key under
     * which storage denials are counted.
     */
    public static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Shared by every caller, so the one pending callback slot is also shared.
     */
    private static volatile XesSecurityManager sInstance;
    private StartPermissionCallBack mStartCallBack;

    private XesSecurityManager() {
    }

    /**
     * 单例模式，获取XesSecurityManager实例
     */
    public static synchronized XesSecurityManager getInstance() {
        // getInstance is synchronized, so two threads cannot both see null here and build two
        // instances.
        if (sInstance == null) {
            sInstance = new XesSecurityManager();
        }
        return sInstance;
    }

    /**
     * 判断当前权限是否授予应用
     * 参数：当前权限的字符串标识
     */
    public boolean isPermissionGranted(Context context, String key) {
        return ContextCompat.checkSelfPermission(context, key) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取当前权限是否需要提示对话框
     * 参数：当前权限的字符串标识
     */
    private boolean isShowSystemWarning(Activity activity, String key) {
        // The count rises only when a non-OPPO system request is denied; zero is treated as "never
        // asked yet".
        int calledTimes = PreferenceUtil.getInt(key);
        // The system returns false for the rationale flag both before the first request and after
        // "don't ask again". On non-OPPO devices a zero count tells these apart. First launch
        // gives false and 0, so the prompt is shown. After a permanent denial it gives false and
        // 1, so the own dialog is shown instead.
        boolean isShowSystemWarning = ActivityCompat.shouldShowRequestPermissionRationale(activity, key);
        if (!isOppoFactory()) {
            isShowSystemWarning = isShowSystemWarning || calledTimes == 0;
        }
        return isShowSystemWarning;
    }

    /**
     * 判断设备是不是OPPO设备
     */
    private boolean isOppoFactory() {
        String factory = Build.MANUFACTURER;
        // A null or empty manufacturer counts as not OPPO; otherwise any lower-cased name
        // containing "oppo" matches.
        return TextUtils.isEmpty(factory) ? false : factory.toLowerCase().contains("oppo");
    }

    /**
     * 权限引导开启方法
     *
     * @param activity 当前页面
     * @param callBack 权限授权之后的操作回调
     */
    public synchronized void startPermissionGuide(Activity activity, StartPermissionCallBack callBack) {
        // With no activity nothing happens, and the callback is not run.
        if (activity == null) {
            return;
        }
        if (isPermissionGranted(activity, STORAGE)) {
            if (callBack != null) {
                callBack.onStartOk();
            }
        } else {
            // Kept so the asynchronous permission result can run it later; a second call before
            // that result replaces the first callback.
            mStartCallBack = callBack;
            // On OPPO the denial counter and rationale check are skipped, and the system is asked
            // directly.
            if (isOppoFactory()) {
                requestStorageAndPhonePermissionsForOppo(activity);
            } else {
                requestStoragePermissions(activity);
            }
        }
    }

    /**
     * 针对OPPO设备特殊处理开启权限
     */
    @SuppressLint("CheckResult")
    private void requestStorageAndPhonePermissionsForOppo(final Activity activity) {
        boolean hasStorage = isPermissionGranted(activity, STORAGE);
        if (!hasStorage) {
            new RxPermissions(activity)
                    .requestEach(STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // The callback is copied out and the field cleared before the call, so
                            // a second result cannot run it again.
                            if (permission.granted) {
                                if (mStartCallBack != null) {
                                    StartPermissionCallBack callBack = mStartCallBack;
                                    mStartCallBack = null;
                                    callBack.onStartOk();
                                }
                            } else {
                                // On this path a refusal goes straight to the dialog, and no
                                // denial is counted.
                                showPermissionDialog(activity, activity.getString(R.string.hk_open_xes_storage_premision),
                                        activity.getString(R.string.hk_open_xes_storage_tips));
                            }
                        }
                    });
        }
    }

    /**
     * 忽略设备差异处理开启权限
     */
    @SuppressLint("CheckResult")
    private void requestStoragePermissions(final Activity activity) {
        // Worked out before the request so the decision reflects the state before this attempt.
        boolean isShowStorageSystem = isShowSystemWarning(activity, STORAGE);
        boolean hasStorage = isPermissionGranted(activity, STORAGE);
        if (!hasStorage) {
            // When the system would likely not show its prompt, the own dialog asks the user to
            // grant storage in settings instead.
            if (!isShowStorageSystem) {
                showPermissionDialog(activity, activity.getString(R.string.hk_open_xes_storage_premision),
                        activity.getString(R.string.hk_open_xes_storage_tips));
            } else {
                new RxPermissions(activity)
                        .requestEach(STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    if (mStartCallBack != null) {
                                        StartPermissionCallBack callBack = mStartCallBack;
                                        mStartCallBack = null;
                                        callBack.onStartOk();
                                    }
                                } else {
                                    //计算提示次数
                                    PreferenceUtil.put(STORAGE, PreferenceUtil.getInt(STORAGE) + 1);
                                    // The count has already been raised, so on the next call only
                                    // the rationale flag can bring back the system prompt.
                                    showPermissionDialog(activity, activity.getString(R.string.hk_open_xes_storage_premision),
                                            activity.getString(R.string.hk_open_xes_storage_tips));
                                }
                            }
                        });
            }
        }
    }

    /**
     * 权限设置缺失提示框方法
     */
    public void showPermissionDialog(final Activity activity, String title, String str) {
        SecurityDialog commonDialog = new SecurityDialog(activity);
        // An empty title keeps the dialog's own default title.
        if (!TextUtils.isEmpty(title)) {
            commonDialog.setTitle(title);
        }
        commonDialog.setContent(str);
        // Refusing closes the calling activity, so a screen that needs storage is not left open
        // without it.
        commonDialog.setNegativeButton(activity.getString(R.string.hk_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //关闭当前页面
                activity.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        commonDialog.setPositiveButton(activity.getString(R.string.hk_toopen), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startAppSettings(activity);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Touches outside the dialog do not close it; the user must pick one of the two buttons.
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }

    /**
     * 打开设置中应用设置界面步骤
     */
    public void startAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI built from this app's package name opens this app's details page
        // rather than the general settings list.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 111);
        // If a callback is still pending, it is dropped and the activity is finished, so the
        // guarded action never runs from this request.
        if (mStartCallBack != null) {
            mStartCallBack = null;
            activity.finish();
        }
    }


    public interface StartPermissionCallBack {
        void onStartOk();
    }
}
