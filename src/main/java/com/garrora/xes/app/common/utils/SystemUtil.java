package com.garrora.xes.app.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * Device and locale facts.
 */
public class SystemUtil {

    private static final String UUID_FILE = "xes_device_uuid";
    private static final String UUID_KEY = "uuid";
    private static volatile String uuid;

    /**
     * Languages the app speaks, by tag.
     */
    public enum SupportLanguage {
        ZH_CN("zh-CN"),
        ZH_HK("zh-HK"),
        EN_US("en-US");

        private final String id;

        SupportLanguage(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * A device id made once (a random UUID) and kept in the app's private storage, so it stays
     * the same across launches until the app data is cleared.
     */
    public static String getUUID(Context context) {
        if (uuid != null) {
            return uuid;
        }
        synchronized (SystemUtil.class) {
            if (uuid == null) {
                SharedPreferences sp = context.getApplicationContext().getSharedPreferences(UUID_FILE, Context.MODE_PRIVATE);
                String stored = sp.getString(UUID_KEY, null);
                if (TextUtils.isEmpty(stored)) {
                    stored = UUID.randomUUID().toString();
                    sp.edit().putString(UUID_KEY, stored).apply();
                }
                uuid = stored;
            }
        }
        return uuid;
    }

    /**
     * The system language as a tag such as "en-US" or "zh-CN" ("zh-HK" for traditional Chinese
     * regions).
     */
    public static String getRealLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if ("zh".equals(language)) {
            if ("HK".equals(country) || "TW".equals(country) || "MO".equals(country)) {
                return SupportLanguage.ZH_HK.getId();
            }
            return SupportLanguage.ZH_CN.getId();
        }
        if (TextUtils.isEmpty(country)) {
            return language;
        }
        return language + "-" + country;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
