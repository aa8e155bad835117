package com.elbevio.america.activity.mvp.start.model;

import java.io.Serializable;

/**
 * A server the debug switch screen can point the app at: a display name and its base URL.
 */
public class ChangeServers implements Serializable {

    private String name;
    private String host;

    public ChangeServers(String name, String host) {
        this.name = name;
        this.host = host;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }
}
