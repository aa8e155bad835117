// Stand-in for the networkbench APM agent's NBSTraceUnit (the type of the `_nbs_trace` field the agent's
// build plugin adds to instrumented activities). No tracing happens here; the class only has to exist.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
