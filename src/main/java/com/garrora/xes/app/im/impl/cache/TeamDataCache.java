package com.garrora.xes.app.im.impl.cache;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The teams of the logged-in account, kept after login so names and mute flags can be read at
 * once (for example while building a notification).
 */
public class TeamDataCache {

    private static final TeamDataCache INSTANCE = new TeamDataCache();

    private final ConcurrentHashMap<String, Team> teams = new ConcurrentHashMap<>();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    private TeamDataCache() {
    }

    /**
     * Reloads every team of the account from the IM.
     */
    public void buildCache() {
        TeamService service = NIMClient.getService(TeamService.class);
        if (service == null) {
            return;
        }
        List<Team> list = service.queryTeamListBlock();
        teams.clear();
        if (list != null) {
            for (Team team : list) {
                if (team != null && team.getId() != null) {
                    teams.put(team.getId(), team);
                }
            }
        }
    }

    public void clear() {
        teams.clear();
    }

    /**
     * The cached team; a team not cached yet is asked of the IM and kept. Null when unknown.
     */
    public Team getTeamById(String teamId) {
        if (TextUtils.isEmpty(teamId)) {
            return null;
        }
        Team team = teams.get(teamId);
        if (team == null) {
            TeamService service = NIMClient.getService(TeamService.class);
            if (service != null) {
                team = service.queryTeamBlock(teamId);
                if (team != null) {
                    teams.put(teamId, team);
                }
            }
        }
        return team;
    }

    public void addOrUpdateTeam(Team team) {
        if (team != null && team.getId() != null) {
            teams.put(team.getId(), team);
        }
    }
}
