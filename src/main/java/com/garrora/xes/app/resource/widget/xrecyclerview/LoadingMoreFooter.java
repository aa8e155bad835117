/*
 * Builds the load-more row as a centered LinearLayout that holds an indicator slot and a status
 * text, and switches between the loading, complete and no-more looks. Both constructors call
 * initView, which creates progressCon and mText. setProgressStyle and setState dereference those
 * two fields, so an override of initView must assign them or also override both methods.
 * XRecyclerView calls setState from its scroll and completion methods, and calls setProgressStyle
 * when the style changes.
 */
package com.garrora.xes.app.resource.widget.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrora.xes.app.resource.R;
import com.garrora.xes.app.resource.widget.xrecyclerview.progressindicator.AVLoadingIndicatorView;

/**
 * The "loading more" row at the end of an XRecyclerView: spinner and text while loading, a
 * "no more" text when the list is complete, hidden otherwise. Subclasses replace the look by
 * overriding initView, setProgressStyle and setState (initView runs from the constructor).
 */
public class LoadingMoreFooter extends LinearLayout {

    /**
     * Values for setState; any other value falls to the default branch and changes nothing.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private SimpleViewSwitcher progressCon;
    private TextView mText;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        setGravity(Gravity.CENTER);
        // RecyclerView.LayoutParams are used because the footer becomes an item view of the list:
        // it spans the full width and wraps its height.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressCon = new SimpleViewSwitcher(getContext());
        progressCon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(getContext());
        progressView.setIndicatorColor(0xffb5b5b5);
        progressView.setIndicatorId(ProgressStyle.BallSpinFadeLoader);
        progressCon.setView(progressView);
        addView(progressCon);

        mText = new TextView(getContext());
        mText.setText(getContext().getString(R.string.listview_loading));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 10 dp to pixels, so on a density of 2.0 every margin is 20 px.
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        layoutParams.setMargins(margin, margin, margin, margin);
        mText.setLayoutParams(layoutParams);
        addView(mText);
    }

    public void setProgressStyle(int style) {
        if (style == ProgressStyle.SysProgress) {
            // setView removes the previous indicator, so each call leaves exactly one indicator in
            // the slot.
            progressCon.setView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall));
        } else {
            AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(getContext());
            progressView.setIndicatorColor(0xffb5b5b5);
            progressView.setIndicatorId(style);
            progressCon.setView(progressView);
        }
    }

    /**
     * STATE_NOMORE hides the indicator, and only STATE_LOADING makes it visible again.
     * STATE_COMPLETE hides the whole row and leaves the indicator's visibility as it was.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                progressCon.setVisibility(View.VISIBLE);
                mText.setText(getContext().getText(R.string.listview_loading));
                setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETE:
                mText.setText(getContext().getText(R.string.listview_loading));
                setVisibility(View.GONE);
                break;
            case STATE_NOMORE:
                mText.setText(getContext().getText(R.string.nomore_loading));
                progressCon.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
