package com.garrora.xes.app.im.impl.provider;

import com.netease.nimlib.sdk.team.model.Team;
import com.garrora.xes.app.im.api.model.team.TeamProvider;
import com.garrora.xes.app.im.impl.cache.TeamDataCache;

/**
 * Teams from the team cache (which asks the IM for teams it has not seen yet).
 */
public class DefaultTeamProvider implements TeamProvider {

    @Override
    public Team getTeamById(String teamId) {
        return TeamDataCache.getInstance().getTeamById(teamId);
    }
}
