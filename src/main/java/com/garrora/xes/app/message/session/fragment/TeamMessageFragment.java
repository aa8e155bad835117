/*
 * Team chat screen that lets a message be sent only when a team is set and isMyTeam() holds;
 * otherwise it shows a toast.
 */
package com.garrora.xes.app.message.session.fragment;

import android.widget.Toast;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.garrora.xes.app.message.R;

/**
 * 群消息界面控制器
 */
public class TeamMessageFragment extends MessageFragment {

    /**
     * Stays null until setTeam is called, and while null every send is refused.
     */
    private Team team;

    /**
     * Returns true to allow the send; a refusal also shows a short toast.
     */
    @Override
    public boolean isAllowSendMessage(final IMMessage message) {
        boolean ret = false;
        if (team != null && team.isMyTeam()) {
            ret = true;
        } else {
            Toast.makeText(getActivity(), R.string.team_send_message_not_allow, Toast.LENGTH_SHORT).show();
        }
        return ret;
    }

    public void setTeam(Team team) {
        this.team = team;
    }
}
