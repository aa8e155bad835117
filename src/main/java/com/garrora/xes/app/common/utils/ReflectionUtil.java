package com.garrora.xes.app.common.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls into classes that may not be present (optional modules).
 */
public class ReflectionUtil {

    /**
     * Calls the public static method of className named methodName whose parameters accept args.
     *
     * @throws Exception when the class or a matching method does not exist, or the call fails
     */
    public static Object invokeStaticMethod(String className, String methodName, Object[] args) throws Exception {
        Class<?> clazz = Class.forName(className);
        if (args == null) {
            args = new Object[0];
        }
        for (Method method : clazz.getMethods()) {
            if (!method.getName().equals(methodName) || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            if (types.length != args.length) {
                continue;
            }
            boolean match = true;
            for (int i = 0; i < types.length; i++) {
                if (args[i] != null && !wrap(types[i]).isInstance(args[i])) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName);
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
