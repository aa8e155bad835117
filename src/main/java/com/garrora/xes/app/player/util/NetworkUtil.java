/*
 * Maps the active connection reported by ConnectivityManager to one of seven int codes.
 * getNetworkType does the mapping, and isMobile reduces that code to a yes or no for mobile data.
 * Mobile connections are split by telephony subtype into 2G, 3G and 4G, and any subtype or
 * connection type not listed falls to NETWORK_MOBILE. Nothing is kept between calls, so each call
 * asks the system again.
 */
package com.garrora.xes.app.player.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of network the player is on: decides between "no network" and "play error", and
 * whether video needs the mobile-data prompt.
 */
public class NetworkUtil {

    /**
     * Codes returned by getNetworkType. isMobile treats only NONE, WIFI and ETHERNET as not
     * mobile, so a new code counts as mobile data unless isMobile is changed too.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_MOBILE = 5;
    public static final int NETWORK_ETHERNET = 6;

    private NetworkUtil() {
    }

    /**
     * One of the NETWORK_* values; 0 when there is no connected network.
     */
    public static int getNetworkType(Context context) {
        // The application context keeps the lookup independent of the caller's view or activity. A
        // missing service is read as no network.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is known but not connected counts as none, so callers treat it as "no
        // network" rather than trying to play.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                // Sorts mobile subtypes into generations. For example, NETWORK_TYPE_HSPA returns 3
                // and LTE returns 4, while any subtype not listed here returns 5.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NETWORK_2G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NETWORK_4G;
                    default:
                        return NETWORK_MOBILE;
                }
            // Any other connected type is reported as mobile, so isMobile is true for it and video
            // gets the data prompt.
            default:
                return NETWORK_MOBILE;
        }
    }

    /**
     * Connected, but neither Wi-Fi nor Ethernet.
     */
    public static boolean isMobile(Context context) {
        int type = getNetworkType(context);
        return type != NETWORK_NONE && type != NETWORK_WIFI && type != NETWORK_ETHERNET;
    }
}
