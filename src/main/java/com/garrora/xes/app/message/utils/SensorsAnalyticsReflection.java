/*
 * Forwards analytics events to a static Tracker class that is found by name through reflection, so
 * nothing here refers to that class at compile time. Any exception, including the class or method
 * not being found, is printed and swallowed, so a failed tracking call never reaches the caller.
 */
package com.garrora.xes.app.message.utils;

import com.garrora.xes.app.common.utils.ReflectionUtil;

import java.util.HashMap;

public class SensorsAnalyticsReflection {

    public static void trackMapPage(String name) {
        try {
            String className = "com.elbevio.jazhanghui.activity.utils.sensors.Tracker";

            ReflectionUtil.invokeStaticMethod(className, "trackMapPage", new String[]{name});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackMapButton(String btnId) {
        try {
            String className = "com.elbevio.jazhanghui.activity.utils.sensors.Tracker";

            ReflectionUtil.invokeStaticMethod(className, "trackMapButton", new String[]{btnId});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackMap(String btnId, HashMap map) {
        try {
            String className = "com.elbevio.jazhanghui.activity.utils.sensors.Tracker";

            // The arguments go in an Object array in call order, here the button id and then the
            // map.
            ReflectionUtil.invokeStaticMethod(className, "trackMap", new Object[]{btnId, map});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
