// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.team.TeamService (in memory): the teams the
// in-memory cloud (com.netease.nimlib.NimCloud) put the account in.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamService {

    InvocationFuture<List<Team>> queryTeamList();

    List<Team> queryTeamListBlock();

    InvocationFuture<Team> queryTeam(String teamId);

    Team queryTeamBlock(String teamId);
}
