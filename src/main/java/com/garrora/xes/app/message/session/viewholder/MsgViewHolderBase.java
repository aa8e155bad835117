/*
 * Builds one chat row in two stages: inflate creates the shared row layout once, puts the
 * subclass's layout inside the content frame and wires click and long click, and bind is then
 * called for each message shown in that row. bind sets the time, side, bubble, team name and
 * failure mark, then hands over to bindContentView. Subclasses reach their own views through
 * findViewById, which needs the view field that inflate sets. The message field holds the last
 * bound message, so the click handlers act on whatever bind received most recently.
 */
package com.garrora.xes.app.message.session.viewholder;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garrora.xes.app.im.business.helper.TeamHelper;
import com.garrora.xes.app.message.R;
import com.garrora.xes.app.message.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.garrora.xes.app.message.session.module.list.MsgAdapter;

/**
 * One message row of a chat: avatar on the sender's side, the sender's name in teams, the
 * message's own content in a bubble, time and a "not sent" mark. Subclasses make the content.
 */
public abstract class MsgViewHolderBase {

    /**
     * getMsgAdapter casts this to MsgAdapter, so a long click needs the holder to be created with
     * a MsgAdapter.
     */
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    /**
     * Null until the first bind; the long-click handler and every subclass bindContentView read
     * it.
     */
    protected IMMessage message;
    protected FrameLayout contentContainer;
    private LinearLayout bodyLayout;
    private ImageView avatarLeft;
    private ImageView avatarRight;
    private TextView nameText;
    private TextView timeText;
    private TextView failedText;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /**
     * Bubble of received messages; 0 for none.
     */
    protected int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    /**
     * Bubble of sent messages; 0 for none.
     */
    protected int rightBackground() {
        return R.drawable.nim_message_item_right_selector;
    }

    protected void onItemClick() {
    }

    /**
     * Rows without avatar and bubble (tips, team notifications) return false.
     */
    protected boolean isMiddleItem() {
        return false;
    }

    public final View inflate(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        bodyLayout = view.findViewById(R.id.nim_message_item_body);
        avatarLeft = view.findViewById(R.id.nim_message_item_portrait_left);
        avatarRight = view.findViewById(R.id.nim_message_item_portrait_right);
        nameText = view.findViewById(R.id.nim_message_item_nickname);
        timeText = view.findViewById(R.id.nim_message_item_time);
        failedText = view.findViewById(R.id.nim_message_item_failed);
        contentContainer = view.findViewById(R.id.nim_message_item_content);
        // Attached to contentContainer (attachToRoot true), so inflateContentView can find the
        // subclass views through findViewById right after.
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        inflateContentView();
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With a listener, the long click is consumed (true). Without one it returns
                // false, so the press is not consumed.
                MsgAdapter.ViewHolderEventListener listener = getMsgAdapter().getEventListener();
                if (listener != null) {
                    listener.onViewHolderLongClick(contentContainer, view, message, null);
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    public final void bind(IMMessage message) {
        this.message = message;
        // Month-day hour:minute from the message's millis, e.g. "03-07 14:05".
        timeText.setText(DateFormat.format("MM-dd HH:mm", message.getTime()));
        if (isMiddleItem()) {
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            failedText.setVisibility(View.GONE);
            bodyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // Resource 0 removes a bubble left by an earlier bind, since a row can be bound again
            // with another message.
            contentContainer.setBackgroundResource(0);
        } else {
            boolean received = isReceivedMessage();
            avatarLeft.setVisibility(received ? View.VISIBLE : View.GONE);
            avatarRight.setVisibility(received ? View.GONE : View.VISIBLE);
            // Received rows align left with the left bubble, sent rows align right with the right
            // bubble; a subclass returning 0 from either method gets no bubble.
            bodyLayout.setGravity(received ? Gravity.LEFT : Gravity.RIGHT);
            int background = received ? leftBackground() : rightBackground();
            contentContainer.setBackgroundResource(background);
            // Names show only for received team messages; TeamHelper gets an empty string as the
            // fallback name.
            if (received && message.getSessionType() == SessionTypeEnum.Team) {
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(TeamHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount(), ""));
            } else {
                nameText.setVisibility(View.GONE);
            }
            // The "not sent" mark shows only on own messages whose status is fail.
            failedText.setVisibility(!received && message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        }
        // Runs after this.message is set, so subclasses read the new message here.
        bindContentView();
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected final View findViewById(int id) {
        return view.findViewById(id);
    }

    protected MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }
}
