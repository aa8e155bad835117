/*
 * A RecyclerView footer that swaps the base footer's children for a progress indicator and a text
 * label, then shows one of four states chosen by setState. In the complete state the label becomes
 * clickable. A tap switches the footer back to loading and then calls the registered
 * ClickToloadMoreListener, so the caller can load the next page and later set complete or no-more
 * again. The listener is read at tap time, so it can be set before or after the state is entered.
 * The none state hides the whole footer.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.widget.xrecyclerview.LoadingMoreFooter;
import com.garrora.xes.app.resource.widget.xrecyclerview.SimpleViewSwitcher;
import com.garrora.xes.app.resource.widget.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;

/**
 * 加载更多
 */
public class LoadMoreClickToAddMoreFooter extends LoadingMoreFooter {
    /**
     * Read only when the label is tapped in the complete state; while it is null a tap does
     * nothing and the footer stays in the complete state.
     */
    private ClickToloadMoreListener mClickToloadMoreListener;

    protected TextView mText;
    /**
     * Holds the current progress view; setProgressStyle replaces its child, and setState only
     * toggles its visibility.
     */
    private SimpleViewSwitcher progressCon;

    public LoadMoreClickToAddMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadMoreClickToAddMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void initView() {
        // Clearing first means repeated calls still leave exactly one indicator and one label, in
        // that order.
        removeAllViews();
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        progressCon = new SimpleViewSwitcher(getContext());
        progressCon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(getContext());
        progressView.setIndicatorColor(0xffb5b5b5);
        progressView.setIndicatorId(22);
        progressCon.setView(progressView);
        addView(progressCon);

        mText = new TextView(getContext());
        mText.setText("正在加载...");
        addView(mText);

        // Must follow the setLayoutParams call above, because it edits those params in place
        // rather than setting new ones; 50 dp becomes 50 times the density in pixels.
        getLayoutParams().height = ScreenUtil.dip2px(XesAPP.getInstance(), 50);
    }

    @Override
    public void setProgressStyle(int style) {
        // -1: system progress bar
        if (style == -1) {
            progressCon.setView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyle));
        } else {
            AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(getContext());
            progressView.setIndicatorColor(0xffB5B5B5);
            progressView.setIndicatorId(style);
            progressCon.setView(progressView);
        }
    }

    /**
     * Values passed to setState; any other number matches no case and leaves the footer unchanged.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;
    public static final int STATE_NONE = 3;

    @Override
    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                progressCon.setVisibility(View.VISIBLE);
                mText.setText(getContext().getText(R.string.listview_loading));
                // Removing the click listener keeps a second tap during loading from firing the
                // load callback again.
                mText.setOnClickListener(null);
                setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETE:
                progressCon.setVisibility(GONE);
                mText.setText(getContext().getString(R.string.click_to_addmore));
                // A fresh listener is attached each time this state is entered; the tap first
                // calls setState(STATE_LOADING), which removes this same listener before the
                // callback runs.
                mText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickToloadMoreListener != null) {
                            setState(STATE_LOADING);
                            mClickToloadMoreListener.clicktoLoadmore();
                        }
                    }
                });
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_NOMORE:
                mText.setText(getContext().getText(R.string.nomore_loading));
                progressCon.setVisibility(GONE);
                mText.setOnClickListener(null);
                setVisibility(VISIBLE);
                break;
            case STATE_NONE:
                mText.setText("");
                progressCon.setVisibility(GONE);
                mText.setOnClickListener(null);
                // GONE lets the footer take no space in the list; each of the other states sets it
                // visible again.
                setVisibility(GONE);
                break;
        }
    }

    public interface ClickToloadMoreListener {
        void clicktoLoadmore();
    }

    public ClickToloadMoreListener getClickToloadMoreListener() {
        return mClickToloadMoreListener;
    }

    public void setClickToloadMoreListener(ClickToloadMoreListener clickToloadMoreListener) {
        this.mClickToloadMoreListener = clickToloadMoreListener;
    }
}
