package com.garrora.xes.app.common.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe collection checks.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * True when the text is a whole number (optionally signed), e.g. "12" or "-3".
     */
    public static boolean isInteger(String str) {
        if (str == null) {
            return false;
        }
        return str.trim().matches("^[-+]?\\d+$");
    }
}
