/*
 * Shared constants and helpers for the service-center screens: request codes, origin markers,
 * string keys, a phone-call click handler and screen-size lookups. setPhoneClickListener wires a
 * view so that a click opens a dialog showing the center's phone number. Confirming that dialog
 * starts the system dialer with the number.
 */
package com.elbevio.america.activity.mvp.servicecenter.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.servicecenter.model.ServiceCenterBean;

public class UiUtil {

  // Request Code
  public static final int RequestCode_ACCESS_FINE_LOCATION = 100;
  public static final int RequestCode_LOCATION_SOURCE_SETTINGS = 101;
  public static final int RequestCode_CALL_PHONE = 102;
  public static final int RequestCode_APPLICATION_DETAILS_SETTINGS = 103;
  public static final int RequestCode_ACCESS_CAMERA = 105;

  // From
  public static final int From_List = 1;
  public static final int From_Map = 2;
  public static final int From_Detial = 3;

  // Key
  public static final String ServiceCenterBean = "ServiceCenterBean";
  public static final String ZKServiceCenterBean = "ZKServiceCenterBean";
  public static final String LatLng_Start = "LatLng_Start";

  /**
   * The bean is captured when the listener is set, not read at click time from elsewhere. If it is
   * null, clicks show no dialog.
   */
  public static void setPhoneClickListener(final Context context, int from, View view, final ServiceCenterBean bean) {
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (bean != null) {
          CommonDialog mDialog = new CommonDialog(context);
          // The prompt text and the phone number are joined with a newline, so the number appears
          // on its own line beneath the prompt.
          mDialog.setContent(context.getResources().getString(R.string.call_service_phone) + "\n" + bean.getPhone());
          mDialog.setPositiveButton(context.getResources().getString(R.string.call), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              NBSActionInstrumentation.onClickEventEnter(v, this);
              // The dial action opens the dialer with the number filled in but does not place the
              // call, so this step needs no call permission.
              Intent phoneIntent = new Intent("android.intent.action.DIAL");
              // The phone string is appended to the tel: scheme exactly as stored in the bean.
              Uri data = Uri.parse("tel:" + bean.getPhone());
              phoneIntent.setData(data);
              context.startActivity(phoneIntent);
              NBSActionInstrumentation.onClickEventExit();
            }
          });
          mDialog.setNegativeButton(context.getResources().getString(R.string.hk_cancel), null);
          mDialog.show();
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Both sizes are in pixels and come from the context's resource display metrics, so they follow
   * the current orientation: width and height swap when the device rotates.
   */
  public static int getScreenWidth(Context context) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    return dm.widthPixels;
  }

  public static int getScreenHeight(Context context) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    return dm.heightPixels;
  }
}
