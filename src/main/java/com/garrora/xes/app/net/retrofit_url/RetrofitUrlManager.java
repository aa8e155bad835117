package com.garrora.xes.app.net.retrofit_url;

import okhttp3.OkHttpClient;

/**
 * Entry point of the run-time base-URL switching NetHelper wires into every client. The app
 * registers no alternative domains (no request carries a domain header), so with() hands the
 * builder back as it is and every request keeps the base URL Retrofit was built with.
 */
public class RetrofitUrlManager {

    private static final RetrofitUrlManager instance = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return instance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
