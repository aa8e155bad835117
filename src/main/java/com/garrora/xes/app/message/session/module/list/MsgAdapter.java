/*
 * Recycler adapter for a chat's messages that maps each message type to one of three row kinds.
 * onCreateDefViewHolder builds a MsgViewHolderBase for the kind, inflates its view and wraps both
 * in a RowHolder. convert then binds each message to the wrapped holder. updateMessage swaps in a
 * message's newer state in place.
 */
package com.garrora.xes.app.message.session.module.list;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garrora.xes.app.message.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.garrora.xes.app.message.session.viewholder.MsgViewHolderBase;
import com.garrora.xes.app.message.session.viewholder.MsgViewHolderText;
import com.garrora.xes.app.message.session.viewholder.MsgViewHolderTip;
import com.garrora.xes.app.message.session.viewholder.MsgViewHolderUnknown;

import java.util.List;

/**
 * The messages of a chat, oldest first: text in bubbles, tips and team notifications as middle
 * lines, everything else as its text or "unknown message".
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {

    /**
     * Row kinds returned by getDefItemViewType; each kind maps to one holder class in
     * onCreateDefViewHolder.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_TIP = 2;
    private static final int TYPE_OTHER = 3;

    public interface ViewHolderEventListener {
        /**
         * A long press on a message; event is null when it came from a plain long click.
         */
        void onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item, MotionEvent event);
    }

    /**
     * Handler of long presses on rows, exposed through getEventListener.
     */
    private final ViewHolderEventListener eventListener;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, ViewHolderEventListener eventListener) {
        super(recyclerView, data);
        this.eventListener = eventListener;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        MsgTypeEnum type = getItem(position).getMsgType();
        if (type == MsgTypeEnum.text) {
            return TYPE_TEXT;
        }
        // Tips and notifications share the middle-line row.
        if (type == MsgTypeEnum.tip || type == MsgTypeEnum.notification) {
            return TYPE_TIP;
        }
        return TYPE_OTHER;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        MsgViewHolderBase holder;
        switch (viewType) {
            case TYPE_TEXT:
                holder = new MsgViewHolderText(this);
                break;
            case TYPE_TIP:
                holder = new MsgViewHolderTip(this);
                break;
            default:
                holder = new MsgViewHolderUnknown(this);
                break;
        }
        // The holder inflates its own view; RowHolder keeps the holder with that view, so convert
        // can reach it again when the row is recycled.
        return new RowHolder(holder.inflate(parent), holder);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, IMMessage item, int position) {
        ((RowHolder) holder).msgHolder.bind(item);
    }

    /**
     * Replaces a message shown (same uuid) with its newer state, e.g. after sending.
     */
    public void updateMessage(IMMessage message) {
        // Linear scan using isTheSame; only the first match is replaced, and a message that is not
        // in the list is ignored.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isTheSame(message)) {
                mData.set(i, message);
                // Refreshes only that row instead of the whole list.
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Pairs a row view with the MsgViewHolderBase that fills it.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase msgHolder;

        RowHolder(View itemView, MsgViewHolderBase msgHolder) {
            super(itemView);
            this.msgHolder = msgHolder;
        }
    }
}
