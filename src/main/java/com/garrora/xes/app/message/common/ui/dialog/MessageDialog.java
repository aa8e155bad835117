/*
 * Popup showing a horizontal row of icon buttons. Callers register name and click-listener pairs
 * with addItem, then call show. The two lists run in parallel, so position n binds the nth name
 * and the nth listener. onCreate inflates the layout and attaches the adapter to a RecyclerView
 * with a reversed horizontal layout. show refreshes the adapter and opens the dialog only when at
 * least one item exists. Each row's icon is chosen by matching its name against four string
 * resources or two literal labels.
 */
package com.garrora.xes.app.message.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrora.xes.app.message.R;

import java.util.ArrayList;

/**
 * 信息弹窗
 */
public class MessageDialog extends AlertDialog {
    /**name集合*/
    private ArrayList<String> nameArrayList;
    /**点击监听集合*/
    private ArrayList<View.OnClickListener> listenerList;
    private RecyclerView recycle;
    private MessageAdapter messageAdapter = null;
    private Context mContext;

    public MessageDialog(Context context) {
        super(context, R.style.dialog_default_style);
        mContext = context;
        // The lists are created in the constructor, so addItem works before onCreate runs on the
        // first show.
        initView();
    }

    private void initView() {
        messageAdapter = new MessageAdapter();
        nameArrayList = new ArrayList<>();
        listenerList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_selector);
        recycle = findViewById(R.id.recycle);
        recycle.setAdapter(messageAdapter);
        recycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true));
    }

    /**
     * 添加按钮
     *
     * @param name 按钮名称
     * @param clickListener 点击监听
     */
    public void addItem(String name, View.OnClickListener clickListener) {
        // The name and listener are added together, so both lists stay the same length and share
        // indices for onBindViewHolder.
        nameArrayList.add(name);
        listenerList.add(clickListener);
    }

    @Override
    public void show() {
        // With no items, nothing is shown; notifyDataSetChanged picks up any items added since the
        // last show.
        if (nameArrayList.size() > 0) {
            messageAdapter.notifyDataSetChanged();
            super.show();
        }
    }

    public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout_ attributes from its XML
            // are not applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.nim_message_selector_item, null);
            MessageViewHolder messageViewHolder = new MessageViewHolder(view);
            return messageViewHolder;
        }

        @Override
        public void onBindViewHolder(MessageViewHolder holder, int position) {
            String name = nameArrayList.get(position);
            // The click listener goes on the image view, not the row root.
            holder.imageView.setOnClickListener(listenerList.get(position));
            // Names are compared with localized resource strings, so callers must pass exactly
            // that text; a name matching none of the cases gets no background set here.
            if (mContext.getString(R.string.hk_msgstatus_read).equals(name)) {
                holder.imageView.setBackgroundResource(R.drawable.nim_unread_message);
            } else if (mContext.getString(R.string.hk_msgstatus_delete).equals(name)) {
                holder.imageView.setBackgroundResource(R.drawable.nim_delete);
            } else if (mContext.getString(R.string.hk_msgstatus_totop).equals(name)) {
                holder.imageView.setBackgroundResource(R.drawable.nim_top_message);
            } else if (mContext.getString(R.string.hk_msgstatus_canceltop).equals(name)) {
                holder.imageView.setBackgroundResource(R.drawable.nim_no_top_message);
            } else if ("上移".equals(name)) {
                holder.imageView.setBackgroundResource(R.drawable.up_to_course);
            } else if ("下移".equals(name)) {
                holder.imageView.setBackgroundResource(R.drawable.down_to_course);
            }

        }

        @Override
        public int getItemCount() {
            // The count follows the name list, which has the same length as the listener list.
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
