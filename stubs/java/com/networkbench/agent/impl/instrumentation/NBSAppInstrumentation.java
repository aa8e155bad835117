// Stand-in for the networkbench APM agent's NBSAppInstrumentation: the activity lifecycle timing hooks are
// no-ops (no APM here).
package com.networkbench.agent.impl.instrumentation;

public class NBSAppInstrumentation {

    private NBSAppInstrumentation() {
    }

    public static void activityCreateEndIns() {
    }

    public static void activityStartEndIns() {
    }

    public static void activityRestartBeginIns(String name) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String name) {
    }

    public static void activityResumeEndIns() {
    }
}
