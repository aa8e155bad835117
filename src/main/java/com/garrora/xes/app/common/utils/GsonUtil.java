package com.garrora.xes.app.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson instance the app shares (Gson is thread-safe).
 */
public class GsonUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson gson() {
        return GSON;
    }
}
