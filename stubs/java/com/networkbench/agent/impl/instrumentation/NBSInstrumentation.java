// Stand-in for the networkbench APM agent's NBSInstrumentation: openConnection would have wrapped the
// URLConnection to time it; here it hands back the connection URL.openConnection() made, unchanged.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    private NBSInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
