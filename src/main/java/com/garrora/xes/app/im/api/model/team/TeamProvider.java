package com.garrora.xes.app.im.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

/**
 * Where the IM kit gets the teams (groups) of the account from.
 */
public interface TeamProvider {
    /**
     * The team, or null when the account is in no team with this id.
     */
    Team getTeamById(String teamId);
}
