package com.garrora.xes.app.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks and masking.
 */
public class PatternUtil {

    /** 6 to 20 characters, at least one letter and one digit, letters/digits/ASCII symbols only. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,20}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    private static final Pattern DIGIT = Pattern.compile(".*\\d.*");

    public static boolean isPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    /**
     * True when the text is digits only.
     */
    public static boolean isNumber(String str) {
        return !TextUtils.isEmpty(str) && NUMBER.matcher(str).matches();
    }

    /**
     * True when the text contains at least one digit.
     */
    public static boolean hasDigit(String str) {
        return !TextUtils.isEmpty(str) && DIGIT.matcher(str).matches();
    }

    /**
     * Masks the middle of a phone number: "12345678901" gives "123****8901", "4155550123" gives
     * "415****0123". Numbers shorter than 7 digits keep their first and last digits only.
     */
    public static String hiddenPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        int length = phone.length();
        if (length >= 8) {
            return phone.substring(0, 3) + "****" + phone.substring(length - 4);
        }
        if (length >= 3) {
            StringBuilder sb = new StringBuilder();
            sb.append(phone.charAt(0));
            for (int i = 1; i < length - 1; i++) {
                sb.append('*');
            }
            sb.append(phone.charAt(length - 1));
            return sb.toString();
        }
        return phone;
    }
}
