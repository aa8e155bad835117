/*
 * Reports the device's connection from the ConnectivityManager's active network. Every check goes
 * through getActiveInfo. getNetworkType sorts the result into none, Wi-Fi, mobile or other, and
 * getNetworkClass maps a mobile subtype to 2G, 3G or 4G. A null context, a missing service or a
 * disconnected network gives false, NETWORK_NONE or NETWORK_CLASS_UNKNOWN. Each call asks the
 * system afresh; nothing is cached.
 */
package com.garrora.xes.app.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Connectivity checks.
 */
public class NetworkUtil {

    /** getNetworkType: no connection, Wi-Fi, mobile data, any other link (ethernet, ...). */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    /** getNetworkClass: unknown/none, 2G, 3G, 4G, Wi-Fi. */
    public static final int NETWORK_CLASS_UNKNOWN = 0;
    /**
     * The class values form their own scale: NETWORK_CLASS_WIFI is 10, not 1, so a class result
     * must be compared with these constants, never with NETWORK_WIFI.
     */
    public static final int NETWORK_CLASS_2_G = 1;
    public static final int NETWORK_CLASS_3_G = 2;
    public static final int NETWORK_CLASS_4_G = 3;
    public static final int NETWORK_CLASS_WIFI = 10;

    /**
     * Returns null for a null context, a missing service, or when no network is active; every
     * caller treats null as offline.
     */
    private static NetworkInfo getActiveInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }

    /**
     * True when a network is connected.
     */
    public static boolean isNetAvailable(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // A network can be active while still connecting; isConnected leaves that state out.
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Each of these calls looks the network up again, so testing 2G, 3G and 4G in turn makes three
     * lookups, and the network may change between them.
     */
    public static boolean is2G(Context context) {
        return getNetworkClass(context) == NETWORK_CLASS_2_G;
    }

    public static boolean is3G(Context context) {
        return getNetworkClass(context) == NETWORK_CLASS_3_G;
    }

    public static boolean is4G(Context context) {
        return getNetworkClass(context) == NETWORK_CLASS_4_G;
    }

    /**
     * NETWORK_NONE when offline, else NETWORK_WIFI, NETWORK_MOBILE or NETWORK_OTHER.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        // Any connected type other than Wi-Fi or mobile, such as ethernet, lands here.
        return NETWORK_OTHER;
    }

    /**
     * NETWORK_CLASS_WIFI on Wi-Fi; for mobile data the generation (2G/3G/4G) of the radio in use;
     * NETWORK_CLASS_UNKNOWN otherwise.
     */
    public static int getNetworkClass(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_CLASS_UNKNOWN;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_CLASS_WIFI;
        }
        // Such links give unknown here, although getNetworkType reports the same link as
        // NETWORK_OTHER.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_CLASS_UNKNOWN;
        }
        // A subtype not listed below, for example NETWORK_TYPE_NR, falls to the default and gives
        // NETWORK_CLASS_UNKNOWN rather than a generation.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_CLASS_2_G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_CLASS_3_G;
            // Only LTE is counted as 4G; every other 4G-era subtype is unknown here.
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_CLASS_4_G;
            default:
                return NETWORK_CLASS_UNKNOWN;
        }
    }
}
