// Stand-in for the networkbench APM agent's NBSJSONObjectInstrumentation: the agent only timed these calls,
// so init parses with org.json and toString prints the object with org.json.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    private NBSJSONObjectInstrumentation() {
    }

    // Callers hand in raw-typed (Object) responses as well as Strings.
    public static JSONObject init(Object json) throws JSONException {
        return new JSONObject(String.valueOf(json));
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
