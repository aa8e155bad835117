package com.garrora.xes.app.resource.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks and the system settings screens users are sent to.
 */
public class PermissionUtil {

    /** Request code of the permission request made by checkPermission. */
    public static final int REQUEST_CODE_PERMISSION = 0x101;

    /**
     * Opens this app's page in the system settings (where permissions and notifications are
     * switched on). requestCode -1 starts it without waiting for a result.
     */
    public static void gotoAppSetting(Activity activity, int requestCode) {
        activity.startActivityForResult(appSettingIntent(activity), requestCode);
    }

    public static void gotoAppSetting(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(appSettingIntent(fragment.getActivity()), requestCode);
    }

    /**
     * Opens the system location settings, to switch GPS on.
     */
    public static void gotoGpsSetting(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    public static void gotoGpsSetting(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    /**
     * True when location services (GPS or network location) are on.
     */
    public static boolean isGpsOpened(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * True when the user allows this app's notifications.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * True when permission is granted; otherwise asks the user for it (the answer arrives in the
     * activity's onRequestPermissionsResult with REQUEST_CODE_PERMISSION) and returns false.
     */
    public static boolean checkPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE_PERMISSION);
        return false;
    }

    private static Intent appSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
