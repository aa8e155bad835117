package com.garrora.xes.app.player.util;

/**
 * Player settings shared by every player of the process.
 */
public class PlayerConstants {

    /**
     * Set once the user has agreed to play video over mobile data; until then video on a mobile
     * network first shows the prompt (play state 8).
     */
    public static boolean IS_PLAY_ON_MOBILE_NETWORK = false;

    private PlayerConstants() {
    }
}
