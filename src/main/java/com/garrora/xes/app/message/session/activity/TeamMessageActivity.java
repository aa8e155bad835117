/*
 * Team chat screen. start packs the team id and options into the intent, and the base activity
 * builds the screen from them with a TeamMessageFragment. The fragment receives the team from
 * TeamDataCache when it is created and again on every resume, so it can judge sending against the
 * cached team.
 */
package com.garrora.xes.app.message.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.garrora.xes.app.im.business.helper.TeamHelper;
import com.garrora.xes.app.im.impl.cache.TeamDataCache;
import com.garrora.xes.app.message.session.SessionCustomization;
import com.garrora.xes.app.message.session.fragment.MessageFragment;
import com.garrora.xes.app.message.session.fragment.TeamMessageFragment;

/**
 * Chat of a team (group); sending is refused once the account is no longer in it.
 */
public class TeamMessageActivity extends BaseMessageActivity {

    /**
     * Writes the same extras as the P2P start, but backToClass comes before anchor and recent in
     * the parameter list.
     */
    public static void start(Context context, String teamId, SessionCustomization customization,
                             Class<? extends Activity> backToClass, IMMessage anchor, RecentContact recent) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, teamId);
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        if (anchor != null) {
            intent.putExtra(EXTRA_ANCHOR, anchor);
        }
        if (recent != null) {
            intent.putExtra(EXTRA_RECENT, recent);
        }
        if (backToClass != null) {
            intent.putExtra(EXTRA_BACK_TO_CLASS, backToClass);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }

    @Override
    protected MessageFragment newFragment() {
        TeamMessageFragment fragment = new TeamMessageFragment();
        // Reads the id from the intent rather than from sessionId; both hold the same
        // EXTRA_ACCOUNT value.
        fragment.setTeam(TeamDataCache.getInstance().getTeamById(getIntent().getStringExtra(EXTRA_ACCOUNT)));
        return fragment;
    }

    @Override
    protected String getSessionTitle() {
        return sessionId == null ? "" : TeamHelper.getTeamName(sessionId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cached team on each resume, since membership can change while the screen
        // is in the background.
        if (messageFragment instanceof TeamMessageFragment) {
            ((TeamMessageFragment) messageFragment).setTeam(TeamDataCache.getInstance().getTeamById(sessionId));
        }
    }
}
