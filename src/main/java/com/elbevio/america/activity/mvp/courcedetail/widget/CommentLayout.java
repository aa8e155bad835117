/*
 * Shows a course's student comments, switching between a comment list and an empty or error state
 * depending on what setResponse receives. init inflates and binds the views, remembers the status
 * image background and text, and routes see-more clicks to the IComment listener. A null response
 * shows an error whose clickable tail calls retry. A response without comments restores the
 * remembered empty state. Otherwise the list is filled and a total count shown.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.courcedetail.adapter.StudentCommentAdapter;
import com.elbevio.america.activity.mvp.courcedetail.model.StudentCommentBean;

public class CommentLayout extends LinearLayout {

    private Context mContext;
    View rootview;
    @BindView(R.id.comment_root)
    LinearLayout mLlRoot;
    //学生评论
    @BindView(R.id.comment_recycle)
    RecyclerView mRcycleComment;
    @BindView(R.id.comment_size)
    TextView mTvSize;
    //学生评论内容
    @BindView(R.id.comment_content_layout)
    LinearLayout mLlContent;
    //暂无评论
    @BindView(R.id.no_comment_layout)
    LinearLayout mLlNoComment;
    @BindView(R.id.look_more)
    TextView mTvLookMore;
    @BindView(R.id.other_status_img)
    ImageView mIvStatus;
    @BindView(R.id.other_status_text)
    TextView mTvStatus;
    private BaseResponse<StudentCommentBean> response;
    /**
     * Receives see-more clicks and retry taps; both call sites check for null, so clicks made
     * before it is set do nothing.
     */
    public IComment mIComment;
    /**
     * Status image background and text as they come from the inflated layout, read in init before
     * any setResponse call, so the empty-comment state can restore them after the error branch has
     * overwritten both.
     */
    private Drawable mDefaultStatusBg;
    private CharSequence mDefaultStatusText;

    public CommentLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CommentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        rootview = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment, this);
        ButterKnife.bind(this, rootview);
        mDefaultStatusBg = mIvStatus.getBackground();
        mDefaultStatusText = mTvStatus.getText();

        mTvLookMore.setOnClickListener(view -> {
            if (mIComment != null) {
                mIComment.comment();
            }
        });
    }

    public LinearLayout getmLlRoot() {
        return mLlRoot;
    }

    public void setmIComment(IComment mIComment) {
        this.mIComment = mIComment;
    }

    public void setResponse(BaseResponse<StudentCommentBean> response) {
        this.response = response;
        // A null response is treated as a failed request: the content is hidden and the status
        // area shows the server-error image and the network-error text.
        if (response == null) {
            mLlContent.setVisibility(GONE);
            mLlNoComment.setVisibility(VISIBLE);
            mIvStatus.setBackgroundResource(R.drawable.ic_common_server_error);
            SpannableStringBuilder spannable = new SpannableStringBuilder(mContext.getString(R.string.network_connect_error));
            // LinkMovementMethod is needed for the ClickableSpan below to receive taps.
            mTvStatus.setMovementMethod(LinkMovementMethod.getInstance());
            // Makes only the last four characters clickable; for a 20-character string the span
            // covers indices 16 to 20.
            spannable.setSpan(new TextClick(), spannable.length() - 4, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvStatus.setText(spannable);
        } else {
            // Missing data and an empty comment list are handled alike, and the remembered default
            // image and text are put back so an earlier error state does not linger.
            if (response.getData() == null || ListUtils.isEmpty(response.getData().evaluateList)) {
                mLlContent.setVisibility(GONE);
                mLlNoComment.setVisibility(VISIBLE);
                ViewCompat.setBackground(mIvStatus, mDefaultStatusBg);
                mTvStatus.setText(mDefaultStatusText);
            } else {
                mLlContent.setVisibility(VISIBLE);
                mLlNoComment.setVisibility(GONE);
                mTvLookMore.setVisibility(VISIBLE);
                // A new layout manager and adapter are created on every call, so repeated calls
                // replace the shown list rather than append to it.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                linearLayoutManager.setSmoothScrollbarEnabled(false);
                mRcycleComment.setLayoutManager(linearLayoutManager);
                mRcycleComment.setNestedScrollingEnabled(false);
                StudentCommentAdapter studentCommentAdapter = new StudentCommentAdapter(mContext);
                studentCommentAdapter.setmList(response.getData().evaluateList);
                mRcycleComment.setAdapter(studentCommentAdapter);
                studentCommentAdapter.notifyDataSetChanged();
                try {
                    // totalCount is a string. A count of 1000 or more shows as 999+, so "1500"
                    // gives the all text, then 999+, then the comment suffix, while "37" is shown
                    // as is.
                    if (Integer.parseInt(response.getData().totalCount) >= 1000) {
                        mTvSize.setText(mContext.getString(R.string.all) + "999+" + mContext.getString(R.string.tiao_comment));
                    } else {
                        mTvSize.setText(mContext.getString(R.string.all) + response.getData().totalCount + mContext.getString(R.string.tiao_comment));
                    }
                } catch (Exception e) {
                    mTvSize.setText(mContext.getString(R.string.all) + response.getData().totalCount + mContext.getString(R.string.tiao_comment));
                }
            }
        }
    }

    /**
     * Click span for the last four characters of the error text; a tap calls retry on the listener
     * if one is set.
     */
    @NBSInstrumented
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View view) {
            if (mIComment != null) {
                mIComment.retry();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#4caffd"));    //设置文字颜色
            ds.setUnderlineText(true);     //设置下划线
            ds.bgColor = Color.parseColor("#FFFFFF");    //设置背景色
        }
    }

    /**
     * Callback from this layout to its host: comment for the see-more button, retry for the link
     * in the error text.
     */
    public interface IComment {

        void comment();

        void retry();
    }
}
