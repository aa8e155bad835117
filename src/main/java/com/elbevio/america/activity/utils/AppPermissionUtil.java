/*
 * Asks for runtime permissions and, once the system would no longer show its own prompt, shows a
 * two-button dialog whose positive button leads to the app's settings screen. There are two
 * generic requestPermission overloads, one for an Activity and one for a Fragment. Each checks the
 * grant, then either fires the system request or shows the dialog. They store a marker per
 * permission in preferences, so a later call can tell a permission that was never asked for from
 * one denied for good. The location, phone and camera wrappers build the dialog text and a
 * listener that opens settings, then hand off to these overloads. A separate method shows a
 * notification prompt once per stored marker value and reports back through a callback.
 */
package com.elbevio.america.activity.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.garrora.xes.app.resource.permission.PermissionUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.dialog.TxtCustomDialog;

/**
 * 权限申请
 */
public class AppPermissionUtil {
    /**
     * The title is optional: an empty or null title leaves the dialog untitled. The negative
     * button gets no listener of its own. The positive button runs the caller's listener, which in
     * this class always opens app settings.
     */
    private static void showMessageOKCancel(Context context, String title, String message, View.OnClickListener onClickListener) {
        CommonDialog commonDialog = new CommonDialog(context);
        if (!TextUtils.isEmpty(title)) {
            commonDialog.setTitle(title);
        }
        commonDialog.setContent(message);
        commonDialog.setPositiveButton(context.getString(R.string.hk_toopen), onClickListener);
        commonDialog.setNegativeButton(context.getString(R.string.hk_cancel), null);
        commonDialog.show();
    }

    /**
     * Returns true only when the permission is already granted, or when the device is below
     * Android 6.0, where permissions are granted at install time. False means a system request or
     * the fallback dialog is now showing. The caller must then wait for the permission result
     * tagged with requestCode, or for the user to act on the dialog.
     */
    public static boolean requestPermission(Activity context, String permission, String title, String msg, View.OnClickListener onClickListener, int requestCode) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                int permissionCheck = context.checkSelfPermission(permission);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // A false rationale flag covers both a permission never asked for and one
                    // denied for good. A stored marker tells them apart, so only a permission
                    // already asked for gets the custom dialog instead of the system request.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permission)
                            && "1".equals(PreferenceUtil.getStr("permission_asked_" + permission))) {
                        showMessageOKCancel(context, title, msg, onClickListener);
                        return false;
                    } else {
                        // The marker is written before each system request. Trace: on the first
                        // call the rationale flag is false and there is no marker, so the request
                        // goes out. After a plain denial the flag is true, so the request is asked
                        // again. After a permanent denial the flag is false and the marker is "1",
                        // so the dialog replaces a request the system would drop without showing.
                        PreferenceUtil.put("permission_asked_" + permission, "1");
                        ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
                        return false;
                    }
                }
            } catch (RuntimeException re) {
                re.printStackTrace();
                showMessageOKCancel(context, title, msg, onClickListener);
                return false;
            }
        }
        return true;
    }

    /**
     * Same flow as the Activity overload, but the request goes through the fragment, so the result
     * arrives at the fragment's own permission callback. This overload has no exception fallback.
     * The fragment must be attached, because getActivity() is used for both the check and the
     * dialog.
     */
    public static boolean requestPermission(final Fragment fragment, String permission, String title, String msg, View.OnClickListener onClickListener, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = fragment.getActivity().checkSelfPermission(permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), permission)
                        && "1".equals(PreferenceUtil.getStr("permission_asked_" + permission))) {
                    showMessageOKCancel(fragment.getActivity(), title, msg, onClickListener);
                    return false;
                } else {
                    PreferenceUtil.put("permission_asked_" + permission, "1");
                    fragment.requestPermissions(new String[]{permission}, requestCode);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Takes two request codes. requestCode tags the result of the system prompt, and
     * requestCode_AppSetting tags the return from the settings screen opened by the dialog button.
     * The title puts the app name in quotes ahead of the location text.
     */
    public static boolean requestLocationPermission(final Fragment fragment, int requestCode, final int requestCode_AppSetting) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String title = "\"" + fragment.getString(R.string.app_name) + "\"" + fragment.getActivity().getString(R.string.hk_need_location);
            String msg = fragment.getActivity().getString(R.string.hk_clickto_pos);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    PermissionUtil.gotoAppSetting(fragment, requestCode_AppSetting);
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            return requestPermission(fragment, Manifest.permission.ACCESS_FINE_LOCATION, title, msg, onClickListener, requestCode);
        }
        return true;
    }

    /**
     * Activity counterpart for the phone-call permission. It goes through the Activity overload,
     * so it also gets the exception fallback.
     */
    public static boolean requestPhonePermission(final Activity activity, int requestCode, final int requestCode_AppSetting) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String title = "\"" + activity.getString(R.string.app_name) + "\"" + activity.getString(R.string.hk_need_phone);
            String msg = activity.getString(R.string.hl_clicktoopen_phone);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    PermissionUtil.gotoAppSetting(activity, requestCode_AppSetting);
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            return requestPermission(activity, Manifest.permission.CALL_PHONE, title, msg, onClickListener, requestCode);
        }
        return true;
    }

    /**
     * Unlike the location wrapper, the settings screen here is started from the fragment's host
     * activity, not from the fragment itself.
     */
    public static boolean requestCameraPermission(final Fragment fragment, int requestCode, final int requestCode_AppSetting) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String title = "\"" + fragment.getString(R.string.app_name) + "\"" + fragment.getActivity().getString(R.string.hk_need_camera);
            String msg = fragment.getActivity().getString(R.string.hk_camera_tip);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    PermissionUtil.gotoAppSetting(fragment.getActivity(), requestCode_AppSetting);
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            return requestPermission(fragment, Manifest.permission.CAMERA, title, msg, onClickListener, requestCode);
        }
        return true;
    }

    /**
     * Shows the camera settings dialog directly, with no grant check and no system request. The
     * settings screen is opened with -1 instead of a caller-supplied request code.
     */
    public static void showAppSettingCameraDialog(final Fragment fragment) {
        String title = "\"" + fragment.getString(R.string.app_name) + "\"" + fragment.getActivity().getString(R.string.hk_need_camera);
        String msg = fragment.getActivity().getString(R.string.hk_camera_tip);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                PermissionUtil.gotoAppSetting(fragment.getActivity(), -1);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        showMessageOKCancel(fragment.getActivity(), title, msg, onClickListener);

    }

    /**
     * Microphone counterpart of the camera dialog, taking an Activity.
     */
    public static void showAppSettingVoiceDialogfin(final Activity activity) {
        String title = "\"" + activity.getString(R.string.app_name) + "\"" + activity.getString(R.string.hk_need_micro);
        String msg = activity.getString(R.string.hk_micro_tip);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                PermissionUtil.gotoAppSetting(activity, -1);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        showMessageOKCancel(activity, title, msg, onClickListener);
    }

    /**
     * The marker is written before the enabled check, so a device whose notifications are already
     * on also uses up the prompt. When the marker already matches, or notifications are enabled,
     * the callback runs at once. Otherwise it runs after either dialog button, which lets the
     * caller continue its flow in one place.
     */
    public static void getNotification(final Activity context, String from, final INotification iNotification) {
        // Trace: with no stored value, the literal is stored and the check runs. On the next call
        // the stored value equals the literal, so only the callback runs.
        if (TextUtils.isEmpty(PreferenceUtil.getStr("notification_tips")) || !"2.5.2".equals(PreferenceUtil.getStr("notification_tips"))) {
            PreferenceUtil.put("notification_tips", "2.5.2");
            boolean b = PermissionUtil.isNotificationEnabled(context);
            if (!b) {
                final TxtCustomDialog txtCustomDialog = new TxtCustomDialog(context);
                txtCustomDialog.setTitle(context.getString(R.string.hk_need_tongzhi));
                txtCustomDialog.setContent(context.getString(R.string.hk_tongzhi_tip));
                txtCustomDialog.setItemClick(new TxtCustomDialog.ItemClick() {
                    @Override
                    public void ok() {
                        PermissionUtil.gotoAppSetting(context, -1);
                        if (iNotification != null) iNotification.click();
                    }

                    @Override
                    public void cancel() {
                        if (iNotification != null) iNotification.click();
                    }
                });
                txtCustomDialog.show();
                txtCustomDialog.setCancelable(false);
                txtCustomDialog.setOkBtnText("去设置");
                txtCustomDialog.setCancelBtnText(context.getResources().getString(R.string.hk_cancel));
            } else {
                if (iNotification != null) iNotification.click();
                return;
            }
        } else {
            if (iNotification != null) iNotification.click();
            return;
        }
    }

    /**
     * Callback for getNotification. It fires when the prompt is skipped, or when either of its
     * buttons is pressed.
     */
    public interface INotification {
        void click();
    }
}
