// Stand-in for the networkbench APM agent's NBSTraceEngine: starting a trace is a no-op (no APM here).
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
