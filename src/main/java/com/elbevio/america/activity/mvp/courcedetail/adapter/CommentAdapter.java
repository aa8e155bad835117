/*
 * Shows course comments as rows. Each row has a circular avatar, the user name, the time, the city
 * and the comment text, all taken from PYCommentResponseBean.CommentsBean items.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCommentResponseBean;
import com.elbevio.america.activity.mvp.navigator.adapter.BaseRecycleAdapter;

import java.util.List;

/**
 * Uses the raw adapter type. Every list element must be a CommentsBean, because bindItemView casts
 * each one without checking.
 */
public class CommentAdapter extends BaseRecycleAdapter {

    public CommentAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected BaseHolder getViewholder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_courcedetial_comment;
    }

    /**
     * Sets all four texts straight from the bean with no empty checks. The avatar is loaded from
     * the thumbnail URL as a circle image, with R.mipmap.mine passed to the loader as the resource
     * alongside it.
     */
    @Override
    protected void bindItemView(BaseHolder baseHolder, Object basebean, int i) {
        ViewHolder holder = (ViewHolder) baseHolder;
        PYCommentResponseBean.CommentsBean commentsBean = (PYCommentResponseBean.CommentsBean) basebean;
        holder.cource_comment_time.setText(commentsBean.getTime());
        holder.cource_comment_username.setText(commentsBean.getUser_name());
        holder.cource_comment_location.setText(commentsBean.getResidecity());
        holder.cource_comment_text.setText(commentsBean.getContent());
        ImageLoaderManager.getInstance().loadCircleImage(commentsBean.getThumb(), R.mipmap.mine, holder.cource_comment_avaster);
    }

    /**
     * The layoutall field is bound, but this adapter sets nothing on it.
     */
    class ViewHolder extends BaseHolder {

        @BindView(R.id.cource_comment_avaster)
        ImageView cource_comment_avaster;

        @BindView(R.id.cource_comment_username)
        TextView cource_comment_username;

        @BindView(R.id.cource_comment_time)
        TextView cource_comment_time;


        @BindView(R.id.cource_comment_location)
        TextView cource_comment_location;

        @BindView(R.id.cource_comment_text)
        TextView cource_comment_text;


        @BindView(R.id.layoutall)
        LinearLayout layoutall;


        public ViewHolder(View v) {
            super(v);
        }

    }
}
