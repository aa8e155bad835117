// Stand-in for the networkbench APM agent's NBSOkHttp3Instrumentation: builderInit returns a real, new
// OkHttpClient.Builder (the agent would also have added its own network interceptor; none here).
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public class NBSOkHttp3Instrumentation {

    private NBSOkHttp3Instrumentation() {
    }

    public static OkHttpClient.Builder builderInit() {
        return new OkHttpClient.Builder();
    }
}
