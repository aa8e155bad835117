package com.garrora.xes.app.common.utils;

import android.content.Intent;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * String checks.
 */
public class StringUtil {

    private static final Pattern URL_PATTERN = Pattern.compile(
            "^(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]$");

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * An extra as text: a number or flag as its starter puts it, or the text of a link's
     * parameter opened through the scheme router; the fallback when absent.
     */
    public static String extraText(Intent intent, String key, Object fallback) {
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
        return String.valueOf(value == null ? fallback : value);
    }

    /**
     * True for an http or https URL.
     */
    public static boolean isCorrectUrl(String url) {
        if (url == null) {
            return false;
        }
        return URL_PATTERN.matcher(url.trim()).matches();
    }

    /**
     * A random UUID without dashes: 32 hex characters.
     */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
