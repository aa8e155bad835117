/*
 * Shows a horizontal row of icon buttons, one per entry added with addItem, which stores each
 * label and click listener in two parallel lists. The adapter binds the listener at the same index
 * and picks the icon by comparing the label to several string resources and two literal labels.
 * Entries must be added before show, which displays the dialog only when at least one entry
 * exists.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elbevio.america.activity.R;

import java.util.ArrayList;

public class MessageDialog extends AlertDialog {
    private RecyclerView recycle;
    private Context mContext;

    private MessageAdapter messageAdapter = null;
    /**
     * Kept index-aligned with listenerList: addItem appends to both together, so position N in one
     * matches position N in the other.
     */
    private ArrayList<String> nameArrayList;
    private ArrayList<View.OnClickListener> listenerList;

    public MessageDialog(Context context) {
        super(context, R.style.dialog_default_style);
        this.mContext = context;
        initView();
    }

    /**
     * Runs from the constructor rather than onCreate, so the adapter and both lists exist before
     * the first show and addItem can be called right after construction.
     */
    private void initView() {
        messageAdapter = new MessageAdapter();
        nameArrayList = new ArrayList<>();
        listenerList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogmessage_selector);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        recycle.setAdapter(messageAdapter);
        // With reverseLayout set to true, items are laid out from the end, so the first added
        // entry sits at the end of the row.
        recycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true));
    }

    /**
     * The listener may be null; it is passed as is to setOnClickListener when the row is bound.
     */
    public void addItem(String msg, View.OnClickListener listener) {
        nameArrayList.add(msg);
        listenerList.add(listener);
    }

    @Override
    public void show() {
        if (nameArrayList.size() > 0) {
            messageAdapter.notifyDataSetChanged();
            super.show();
        }
    }

    public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_message_selector_item, null);
            return new MessageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MessageViewHolder holder, int position) {
            String msg = nameArrayList.get(position);
            holder.imageView.setOnClickListener(listenerList.get(position));
            if (mContext.getString(R.string.hk_msgstatus_read).equals(msg)) {
                holder.imageView.setBackgroundResource(R.drawable.nim_unread_message);
            } else if (mContext.getString(R.string.hk_msgstatus_delete).equals(msg)) {
                holder.imageView.setBackgroundResource(R.drawable.nim_delete);
            } else if (mContext.getString(R.string.hk_msgstatus_totop).equals(msg)) {
                holder.imageView.setBackgroundResource(R.drawable.nim_top_message);
            } else if (mContext.getString(R.string.hk_msgstatus_canceltop).equals(msg)) {
                holder.imageView.setBackgroundResource(R.drawable.nim_no_top_message);
            } else if ("上移".equals(msg)) {
                holder.imageView.setBackgroundResource(R.drawable.up_to_course);
            } else if ("下移".equals(msg)) {
                holder.imageView.setBackgroundResource(R.drawable.down_to_course);
            }
        }

        @Override
        public int getItemCount() {
            // Reads the live list, so the count follows addItem calls once notifyDataSetChanged
            // has run in show.
            return nameArrayList.size();
        }

        public class MessageViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;

            public MessageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.nim_message_item_imageview);
            }
        }
    }
}
