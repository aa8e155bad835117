package com.garrora.xes.app.im.business.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.team.model.Team;
import com.garrora.xes.app.im.api.NimUIKit;

/**
 * Names around teams (groups).
 */
public class TeamHelper {

    private TeamHelper() {
    }

    /**
     * The team's name, or its id when the team or its name is not known.
     */
    public static String getTeamName(String teamId) {
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        return team == null || TextUtils.isEmpty(team.getName()) ? teamId : team.getName();
    }

    /**
     * The name a member shows in a team: the member's profile name (the IM keeps no separate team
     * nicknames here); null when the account has no profile name.
     */
    public static String getTeamNick(String teamId, String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        String name = UserInfoHelper.getUserName(account);
        return TextUtils.equals(name, account) ? null : name;
    }

    /**
     * The name of a member as shown in team tips: "you" for the own account, else alias, team
     * nick, profile name or account.
     */
    public static String getTeamMemberDisplayName(String teamId, String account, String selfName) {
        if (account != null && account.equals(NimUIKit.getAccount())) {
            return selfName;
        }
        String alias = NimUIKit.getContactProvider().getAlias(account);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        String nick = getTeamNick(teamId, account);
        return TextUtils.isEmpty(nick) ? UserInfoHelper.getUserDisplayName(account) : nick;
    }
}
