// Stand-in for the networkbench APM agent's NBSFragmentSession: the fragment lifecycle timing hooks are
// no-ops (no APM here).
package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

/**
 * Every hook has an empty body, so nothing is timed or reported, unlike the agent, which records
 * fragment lifecycle timings.
 */
public class NBSFragmentSession {

    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    private NBSFragmentSession() {
    }

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public static void fragmentOnCreateEnd(String name) {
    }

    public static void fragmentOnCreateViewBegin(String name, String declaringClass) {
    }

    public static void fragmentOnCreateViewEnd(String name, ViewGroup container, String declaringClass) {
    }

    public static void fragmentStartEnd(String name, String declaringClass) {
    }

    public static void fragmentSessionResumeBegin(String name, String declaringClass) {
    }

    public static void fragmentSessionResumeEnd(String name, String declaringClass) {
    }

    public void fragmentSessionStarted(String name, String declaringClass) {
    }

    public void fragmentSessionPause(String name, boolean visible) {
    }
}
