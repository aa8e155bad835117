/*
 * Static helpers that show a CommonDialog asking the user to grant a permission in system
 * settings, and that open the app's details page in Settings. In both dialog variants the positive
 * button calls gotoAppSetting. The first variant passes the caller's request code, so
 * onActivityResult can react when the user returns. The second passes -1 and reports back through
 * a dismiss listener instead.
 */
package com.garrora.xes.app.message.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.message.R;
import com.garrora.xes.app.resource.dialog.CommonDialog;

public class PermissionUtil {

    /**
     * A request code callers can pass to the first showPermissionDialog so onActivityResult can
     * tell the return from settings apart from other results.
     */
    public static final int RECORD_AUDIO_REQUEST_CODE = 20001;

    /**
     * 提示用户开启权限
     *
     * @param activity
     * @param title                     提示框标题
     * @param msg                       提示框内容
     * @param requestCode_AppSetting    可以在这里定义一个 requestCode ，为了当从系统设置返回 Activity 时，
     *                                  在 Activity 的 onActivityResult()方法中 区别出属于哪个权限
     */
    public static void showPermissionDialog(final Activity activity, String title, String msg, final int requestCode_AppSetting) {
        final CommonDialog commonDialog = new CommonDialog(activity);
        if (!TextUtils.isEmpty(title)) {
            commonDialog.setTitle(title);
        }
        commonDialog.setContent(msg);
        commonDialog.setNegativeButton(activity.getString(R.string.nim_cancel), null);
        commonDialog.setPositiveButton(activity.getString(R.string.hk_to_open_setting), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                gotoAppSetting(activity, requestCode_AppSetting);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Tapping outside does not close the dialog, so the user has to choose one of the buttons.
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }

    /**
     * Uses request code -1, and Android delivers no onActivityResult for a negative request code,
     * so the dismiss listener is the caller's only hook.
     */
    public static void showPermissionDialog(final Activity activity, String title, String msg, DialogInterface.OnDismissListener dismissListener) {
        final CommonDialog commonDialog = new CommonDialog(activity);
        if (!TextUtils.isEmpty(title)) {
            commonDialog.setTitle(title);
        }
        commonDialog.setContent(msg);
        commonDialog.setPositiveButton(activity.getString(R.string.hk_to_open_setting), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                gotoAppSetting(activity, -1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        commonDialog.setNegativeButton(activity.getString(R.string.nim_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Dismissing explicitly on cancel is what makes the dismiss listener fire for this
                // button.
                commonDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The listener runs on every dismissal, whichever way the dialog closes.
        commonDialog.setOnDismissListener(dismissListener);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }


    /**
     * 跳转到系统的应用详情界面，可以设置权限之类的
     */
    public static void gotoAppSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:<applicationId>" URI, so the settings screen opens on this app's own
        // page.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // The request code is passed through unchanged; it is -1 when called from the
        // dismiss-listener variant.
        activity.startActivityForResult(intent, requestCode);
    }

}
