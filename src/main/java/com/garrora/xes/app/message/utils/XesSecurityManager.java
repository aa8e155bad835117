/*
 * Runs the storage-permission flow before a caller may continue. If WRITE_EXTERNAL_STORAGE is
 * already granted, the callback fires at once; otherwise it is held in mStartCallBack and
 * RxPermissions makes the request. On a grant the held callback is taken, cleared and invoked. On
 * a denial a dialog offers cancel, which finishes the activity, or a jump to app settings. Devices
 * whose manufacturer contains "oppo" always get the system request; on other devices a stored
 * denial count, together with shouldShowRequestPermissionRationale, decides between asking the
 * system and showing the dialog directly.
 */
package com.garrora.xes.app.message.utils;

import android.Manifest;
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
import com.garrora.xes.app.message.R;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 权限管理类
 * 保存所有权限机型差异区别
 * 统一权限操作
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class XesSecurityManager {

    //读写外部存储
    public static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Created lazily by getInstance, and shared, so the pending callback is shared across every
     * caller.
     */
    private static volatile XesSecurityManager sInstance;

    private XesSecurityManager() {
    }

    /**
     * synchronized keeps two threads from each creating an instance.
     */
    public synchronized static XesSecurityManager getInstance() {
        if (sInstance == null) {
            sInstance = new XesSecurityManager();
        }
        return sInstance;
    }


    /**
     * 判断权限是否已授权
     *
     * @param context 上下文
     * @param name    权限名字
     * @return 权限授权
     */
    public boolean isPermissionGranted(Context context, String name) {
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the system says a rationale should be shown, or, off OPPO devices, when the denial
     * count stored under the permission name is 0. On the first request the count is 0, so the
     * result is true and the system is asked. After "don't ask again" the rationale is false and
     * the count is above 0, so the result is false.
     */
    private boolean isShowSystemWarning(Activity context, String permission) {
        int calledTimes = PreferenceUtil.getInt(permission);
        boolean isShowSystemWarning = ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
        if (!isOppoFactory()) {
            isShowSystemWarning = isShowSystemWarning || (calledTimes == 0);
        }
        return isShowSystemWarning;
    }

    /**
     * oppo 特殊处理
     *
     * @return 机型OPPO
     */
    private boolean isOppoFactory() {
        String factory = Build.MANUFACTURER;
        if (TextUtils.isEmpty(factory)) {
            return false;
        }
        // Lowercasing makes the match case-insensitive, so "OPPO" and "Oppo" both match, as does
        // any name containing those letters.
        return factory.toLowerCase().contains("oppo");
    }

    /**
     * Set only while a request is pending, and cleared when the flow ends. A second
     * startPermissionGuide call before then replaces the first callback.
     */
    private StartPermissionCallBack mStartCallBack;

    public interface StartPermissionCallBack {
        void onStartOk();
    }

    /**
     * 请求授权流程
     * 存储权限申请
     *
     * @param activity 上下文
     * @param callBack 请求权限回调
     */
    public synchronized void startPermissionGuide(final Activity activity, StartPermissionCallBack callBack) {
        // With a null activity nothing happens and the callback is never called.
        if (activity != null) {
            if (isPermissionGranted(activity, STORAGE)) {
                if (callBack != null) {
                    callBack.onStartOk();
                }
            } else {
                // Stored only when a request is about to start; the already-granted path calls the
                // callback directly.
                mStartCallBack = callBack;
                if (isOppoFactory()) {
                    requestStorageAndPhonePermissionsForOppo(activity);
                } else {
                    requestStoragePermissions(activity);
                }
            }
        }
    }

    /**
     * oppo 特殊处理
     *
     * @param activity
     */
    private void requestStorageAndPhonePermissionsForOppo(final Activity activity) {
        // On OPPO devices the system is always asked; denials are not counted and
        // isShowSystemWarning is not consulted.
        final boolean hasStorage = isPermissionGranted(activity, XesSecurityManager.STORAGE);
        if (!hasStorage) {
            //没有有效业务权益；
            RxPermissions rxPermissions = new RxPermissions(activity);
            // requestEach emits one Permission per requested name, so accept runs once here.
            rxPermissions.requestEach(XesSecurityManager.STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // Taking and clearing before invoking means a callback runs at
                                // most once, even if another grant arrives.
                                StartPermissionCallBack callBack = mStartCallBack;
                                mStartCallBack = null;
                                if (callBack != null) {
                                    callBack.onStartOk();
                                }
                            } else {
                                showPermissionDialog(activity, activity.getString(R.string.hk_open_xes_storage_premision),
                                        activity.getString(R.string.hk_open_xes_storage_tips));
                            }
                        }
                    });
        }
    }

    /**
     * 存储授权
     * 缓存下来就可以直接进入应用
     * 拒绝则引导用户到设置页授权
     *
     * @param activity 权益使用上下文
     */
    private void requestStoragePermissions(final Activity activity) {

        boolean isShowStorageSystem = isShowSystemWarning(activity, STORAGE);
        final boolean hasStorage = isPermissionGranted(activity, XesSecurityManager.STORAGE);

        if (!hasStorage) {
            //没有有效业务权益；
            if (!isShowStorageSystem) {
                showPermissionDialog(activity, activity.getString(R.string.hk_open_xes_storage_premision),
                        activity.getString(R.string.hk_open_xes_storage_tips));
            } else {
                RxPermissions rxPermissions = new RxPermissions(activity);
                rxPermissions.requestEach(XesSecurityManager.STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    StartPermissionCallBack callBack = mStartCallBack;
                                    mStartCallBack = null;
                                    if (callBack != null) {
                                        callBack.onStartOk();
                                    }
                                } else {
                                    // Each denial raises the count stored under the permission
                                    // name, which makes isShowSystemWarning rely on the rationale
                                    // flag from then on.
                                    PreferenceUtil.put(STORAGE, PreferenceUtil.getInt(STORAGE) + 1);
                                    showPermissionDialog(activity, activity.getString(R.string.hk_open_xes_storage_premision),
                                            activity.getString(R.string.hk_open_xes_storage_tips));
                                }
                            }
                        });
            }
        }
    }

    /**
     * 提示用户开启权限
     *
     * @param activity
     * @param title    提示框标题
     * @param msg      提示框内容
     */
    public void showPermissionDialog(final Activity activity, String title, String msg) {
        final CommonDialog commonDialog = new CommonDialog(activity);
        if (!TextUtils.isEmpty(title)) {
            commonDialog.setTitle(title);
        }
        commonDialog.setContent(msg);
        commonDialog.setNegativeButton(activity.getString(R.string.nim_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Cancel drops the pending callback and finishes the activity, so the caller never
                // gets onStartOk.
                mStartCallBack = null;
                activity.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        commonDialog.setPositiveButton(activity.getString(R.string.hk_to_open_setting), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startAppSettings(activity);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }

    /**
     * 打开系统设置中 APP 具体信息的主页
     */
    public void startAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Request code 111 is fixed, so the activity's onActivityResult sees 111 when the user
        // returns from settings.
        activity.startActivityForResult(intent, 111);

        // While a request is pending, the activity is finished right after settings open and the
        // callback is dropped. With no pending callback, the activity stays open.
        if (mStartCallBack != null) {
            //用后清空回调
            mStartCallBack = null;
            activity.finish();
        }
    }
}
