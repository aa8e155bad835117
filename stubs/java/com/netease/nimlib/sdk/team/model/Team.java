// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.team.model.Team: a team (group) the account is in.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface Team extends Serializable {

    String getId();

    String getName();

    String getIcon();

    /** The server's own extension text of the team. */
    String getExtServer();

    /** Whether the team's messages are muted (no notifications). */
    boolean mute();

    /** Whether the logged-in account is still a member. */
    boolean isMyTeam();
}
