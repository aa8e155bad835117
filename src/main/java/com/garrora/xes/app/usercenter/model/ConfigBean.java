package com.garrora.xes.app.usercenter.model;

import java.util.Map;

/**
 * Security configuration handed to the user-center module: entry name -&gt; a map with the
 * "package" allowed to read the real phone number and the "key" it must present. Null until set.
 */
public class ConfigBean {

    private static final ConfigBean instance = new ConfigBean();

    private volatile Map<String, Object> securityConfig;

    private ConfigBean() {
    }

    public static ConfigBean getInstance() {
        return instance;
    }

    public Map<String, Object> getSecurityConfig() {
        return securityConfig;
    }

    public void setSecurityConfig(Map<String, Object> securityConfig) {
        this.securityConfig = securityConfig;
    }
}
