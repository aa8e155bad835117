/*
 * Shows a dialog with the service number from ChangeServiceNumberUtil; its call button opens the
 * phone dialer prefilled with that number, and the cancel button is given a null listener.
 */
package com.elbevio.america.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.elbevio.america.activity.R;

public class ServiceTelUtil {
    public static void showServiceTelDialog(final Context context) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setContent(ChangeServiceNumberUtil.serviceNumber());

        dialog.setPositiveButton(context.getResources().getString(R.string.call), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and places no call; the number is read
                // again on click rather than reused from the dialog text.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                Uri newUri = Uri.parse("tel:" + ChangeServiceNumberUtil.serviceNumber());
                phoneIntent.setData(newUri);
                context.startActivity(phoneIntent);
            }
        });
        dialog.setNegativeButton(context.getResources().getString(R.string.hk_cancel), null);
        dialog.show();
    }
}
