/*
 * Fills each message-box row from its entity, with fallbacks for a missing title, content, time or
 * icon based on the box type. A tap opens the box through openBox, sets the entity's unread count
 * to zero and rebinds the row so the badge disappears. The list is held by reference, so changes
 * the caller makes to it show up only after a notify call. defaultTitle and defaultIcon share one
 * type switch, and any type they don't name is treated as a business notice.
 */
package com.elbevio.america.activity.mvp.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.message.model.MessageListEntity;
import com.elbevio.america.activity.mvp.message.view.BusinessNoticeActivity;
import com.elbevio.america.activity.mvp.message.view.DynamicActivity;

import java.util.List;

/**
 * Rows of the message centre: icon, box title, newest message, its time and the unread count.
 * A tap opens the box: business (type 1) and important (type 2) notices in BusinessNoticeActivity,
 * study trends (type 0) in DynamicActivity. The opened box counts as read.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

    private final Context mContext;
    /**
     * Not copied; clearing unread counts writes into the caller's entities.
     */
    private final List<MessageListEntity> mList;

    public MessageAdapter(Context context, List<MessageListEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageHolder holder, int position) {
        final MessageListEntity entity = mList.get(position);
        // An empty title falls back to the type's default name.
        holder.tvTitle.setText(TextUtils.isEmpty(entity.getTitle()) ? defaultTitle(entity.getBiz_type()) : entity.getTitle());
        holder.tvContent.setText(TextUtils.isEmpty(entity.getContent())
                ? mContext.getString(R.string.message_box_empty) : entity.getContent());
        // A null time shows as blank.
        holder.tvTime.setText(entity.getTime() == null ? "" : entity.getTime());
        int unread = entity.getUnread_count();
        if (unread > 0) {
            holder.tvUnread.setVisibility(View.VISIBLE);
            // Counts above 99 are capped: 5 shows "5", 150 shows "99+"; zero or less hides the
            // badge.
            holder.tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            holder.tvUnread.setVisibility(View.GONE);
        }
        // The type's local icon is used when the entity has no icon URL, and is otherwise passed
        // to the loader with the URL.
        int localIcon = defaultIcon(entity.getBiz_type());
        if (TextUtils.isEmpty(entity.getIcon())) {
            holder.ivIcon.setImageResource(localIcon);
        } else {
            ImageLoaderManager.getInstance().loadImage(entity.getIcon(), localIcon, holder.ivIcon);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBox(entity);
                // Only the local count is reset here; no request is made.
                entity.setUnread_count(0);
                // The holder's current position is used, since the row may have moved since it was
                // bound.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    private void openBox(MessageListEntity entity) {
        Intent intent;
        // Only the study-trend type opens DynamicActivity. Every other value, including unknown
        // ones, opens BusinessNoticeActivity with the type as the "type" extra.
        if (entity.getBiz_type() == MessageListEntity.BIZ_TYPE_DYNAMIC) {
            intent = new Intent(mContext, DynamicActivity.class);
        } else {
            intent = new Intent(mContext, BusinessNoticeActivity.class);
            intent.putExtra("type", entity.getBiz_type());
        }
        mContext.startActivity(intent);
    }

    /**
     * Unknown types get the business notice title, matching where openBox sends them.
     */
    private String defaultTitle(int bizType) {
        switch (bizType) {
            case MessageListEntity.BIZ_TYPE_DYNAMIC:
                return mContext.getString(R.string.hk_study_trends);
            case MessageListEntity.BIZ_TYPE_IMPORTANT:
                return mContext.getString(R.string.important_notice);
            default:
                return mContext.getString(R.string.business_notice);
        }
    }

    private int defaultIcon(int bizType) {
        switch (bizType) {
            case MessageListEntity.BIZ_TYPE_DYNAMIC:
                return R.mipmap.message_dynamic_icon;
            case MessageListEntity.BIZ_TYPE_IMPORTANT:
                return R.mipmap.message_important_icon;
            default:
                return R.mipmap.message_business_icon;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvTitle;
        final TextView tvContent;
        final TextView tvTime;
        final TextView tvUnread;

        MessageHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_message_icon);
            tvTitle = itemView.findViewById(R.id.tv_message_title);
            tvContent = itemView.findViewById(R.id.tv_message_content);
            tvTime = itemView.findViewById(R.id.tv_message_time);
            tvUnread = itemView.findViewById(R.id.tv_message_unread);
        }
    }
}
