/*
 * Builds the text shown in place of a recalled message, picking the own-account wording or a
 * name-based wording from who recalled it.
 */
package com.garrora.xes.app.im.api.wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garrora.xes.app.im.api.NimUIKit;
import com.garrora.xes.app.im.business.helper.TeamHelper;
import com.garrora.xes.app.im.business.helper.UserInfoHelper;
import com.garrora.xes.app.message.R;

/**
 * The tip that replaces a recalled message: "You recalled a message" or "X recalled a message".
 */
public class MessageRevokeTip {

    private MessageRevokeTip() {
    }

    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        Context context = NimUIKit.getContext();
        // The revoking account wins; the message's sender is used only when it is empty, and with
        // a null message the account stays as given.
        String account = TextUtils.isEmpty(revokeAccount) && item != null ? item.getFromAccount() : revokeAccount;
        if (account != null && account.equals(NimUIKit.getAccount())) {
            return context.getString(R.string.nim_revoke_self);
        }
        String name;
        // In team chats the name comes from the team member lookup (alias, profile name, then
        // account); elsewhere it comes from the user display name.
        if (item != null && item.getSessionType() == SessionTypeEnum.Team) {
            name = TeamHelper.getTeamMemberDisplayName(item.getSessionId(), account, context.getString(R.string.nim_revoke_self));
        } else {
            name = UserInfoHelper.getUserDisplayName(account);
        }
        return context.getString(R.string.nim_revoke_other, name);
    }
}
