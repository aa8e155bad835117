/*
 * Builds the text of a team notification from the acting member's display name and the
 * notification type. Each type picks a string resource that takes that name as its argument.
 * Related types share a resource, and any unlisted type or a missing attachment gets the generic
 * notification text.
 */
package com.garrora.xes.app.message.session.helper;

import android.content.Context;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.garrora.xes.app.im.api.NimUIKit;
import com.garrora.xes.app.im.business.helper.TeamHelper;
import com.garrora.xes.app.message.R;

/**
 * Text of a team notification message: who did what to the team.
 */
public class TeamNotificationHelper {

    private TeamNotificationHelper() {
    }

    public static String getTeamNotificationText(String sessionId, String fromAccount, NotificationAttachment attachment) {
        Context context = NimUIKit.getContext();
        // The actor's name comes from TeamHelper, which is given the team, the account and the
        // nim_team_you text.
        String who = TeamHelper.getTeamMemberDisplayName(sessionId, fromAccount, context.getString(R.string.nim_team_you));
        if (attachment == null) {
            return context.getString(R.string.nim_team_notification, who);
        }
        // Every branch formats its resource with the same single argument, who.
        switch (attachment.getType()) {
            case InviteMember:
                return context.getString(R.string.nim_team_invite, who);
            case KickMember:
                return context.getString(R.string.nim_team_kick, who);
            case LeaveTeam:
                return context.getString(R.string.nim_team_leave, who);
            case DismissTeam:
                return context.getString(R.string.nim_team_dismiss, who);
            // An approved application and an accepted invitation both read as joining the team.
            case PassTeamApply:
            case AcceptInvite:
                return context.getString(R.string.nim_team_join, who);
            case TransferOwner:
                return context.getString(R.string.nim_team_transfer, who);
            // Adding and removing a manager share one text.
            case AddTeamManager:
            case RemoveTeamManager:
                return context.getString(R.string.nim_team_manager, who);
            case MuteTeamMember:
                return context.getString(R.string.nim_team_mute, who);
            case UpdateTeam:
            default:
                return context.getString(R.string.nim_team_notification, who);
        }
    }
}
