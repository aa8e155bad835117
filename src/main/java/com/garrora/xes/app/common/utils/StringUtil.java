package com.garrora.xes.app.common.utils;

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
