/*
 * Fallback content for messages that have no dedicated holder. bindContentView takes the text from
 * a CustomAttachment when present, otherwise the unknown_message string, and colours it by
 * direction.
 */
package com.garrora.xes.app.message.session.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.garrora.xes.app.im.business.parser.CustomAttachment;
import com.garrora.xes.app.message.R;
import com.garrora.xes.app.message.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * A message the chat has no own view for: the app's custom messages show their text, any other
 * kind says "unknown message".
 */
public class MsgViewHolderUnknown extends MsgViewHolderBase {

    private TextView bodyText;

    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    protected void inflateContentView() {
        bodyText = (TextView) findViewById(R.id.nim_message_item_unknown_text);
    }

    @Override
    protected void bindContentView() {
        String text = null;
        if (message.getAttachment() instanceof CustomAttachment) {
            text = ((CustomAttachment) message.getAttachment()).getContent();
        }
        // Covers a missing CustomAttachment as well as a custom attachment whose content is null
        // or empty.
        if (TextUtils.isEmpty(text)) {
            text = context.getString(R.string.unknown_message);
        }
        bodyText.setText(text);
        // Black on received rows, white on sent rows.
        bodyText.setTextColor(isReceivedMessage() ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
    }
}
