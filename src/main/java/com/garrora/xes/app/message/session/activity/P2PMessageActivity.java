package com.garrora.xes.app.message.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.garrora.xes.app.im.business.helper.UserInfoHelper;
import com.garrora.xes.app.message.NimHelper;
import com.garrora.xes.app.message.session.SessionCustomization;
import com.garrora.xes.app.message.session.fragment.MessageFragment;

/**
 * Chat with one account.
 */
public class P2PMessageActivity extends BaseMessageActivity {

    /**
     * anchor: a message to open the chat at (null for the newest); recent: the recent-contacts
     * entry it was opened from, if any; backToClass: the screen back returns to, if any.
     */
    public static void start(Context context, String contactId, SessionCustomization customization,
                             IMMessage anchor, RecentContact recent, Class<? extends Activity> backToClass) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, contactId);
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
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    @Override
    protected MessageFragment newFragment() {
        return new MessageFragment();
    }

    /**
     * System accounts (admin_*) get their own names; others their display name, else the nick of
     * the recent entry they wrote.
     */
    @Override
    protected String getSessionTitle() {
        if (sessionId == null) {
            return "";
        }
        if (NimHelper.getmContext() != null && sessionId.startsWith("admin_")) {
            return NimHelper.getRealNickName(sessionId);
        }
        String title = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P);
        RecentContact recent = (RecentContact) getIntent().getSerializableExtra(EXTRA_RECENT);
        if (TextUtils.equals(title, sessionId) && recent != null && TextUtils.equals(recent.getFromAccount(), sessionId)
                && !TextUtils.isEmpty(recent.getFromNick())) {
            title = recent.getFromNick();
        }
        return title;
    }
}
