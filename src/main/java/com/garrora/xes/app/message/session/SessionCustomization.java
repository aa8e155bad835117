package com.garrora.xes.app.message.session;

import java.io.Serializable;

/**
 * How a chat screen looks and what it allows: its background colour and whether the input bar
 * is shown (read-only sessions such as system notices have none).
 */
public class SessionCustomization implements Serializable {

    /**
     * ARGB colour behind the messages; 0 keeps the screen's default.
     */
    public int backgroundColor;

    /**
     * Whether the user may write in the session.
     */
    public boolean withInputPanel = true;

    public SessionCustomization() {
    }
}
