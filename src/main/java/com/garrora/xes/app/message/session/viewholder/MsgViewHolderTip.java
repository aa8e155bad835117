/*
 * Shows a tip or team notification as a centred line of text. isMiddleItem returns true, so the
 * base hides avatars, name and failure mark and drops the bubble; bindContentView fills the single
 * TextView.
 */
package com.garrora.xes.app.message.session.viewholder;

import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.garrora.xes.app.message.R;
import com.garrora.xes.app.message.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.garrora.xes.app.message.session.helper.TeamNotificationHelper;

/**
 * A tip or a team notification: one grey line in the middle of the chat.
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    private TextView tipText;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_tip;
    }

    @Override
    protected void inflateContentView() {
        tipText = (TextView) findViewById(R.id.nim_message_item_tip_text);
    }

    @Override
    protected void bindContentView() {
        // Only a notification with a NotificationAttachment gets text from TeamNotificationHelper
        // (session, sender, attachment). Any other message, including a notification without that
        // attachment, shows its plain content.
        if (message.getMsgType() == MsgTypeEnum.notification && message.getAttachment() instanceof NotificationAttachment) {
            tipText.setText(TeamNotificationHelper.getTeamNotificationText(message.getSessionId(),
                    message.getFromAccount(), (NotificationAttachment) message.getAttachment()));
        } else {
            tipText.setText(message.getContent());
        }
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
