/*
 * Builds a header that onMove grows or shrinks by changing its inner container's layout height.
 * releaseAction then decides whether to refresh by comparing that height with the header's
 * measured content height. setState swaps the status text and the spinner, and smoothScrollTo
 * animates the height. refreshComplete shows the done text, folds the header to zero and then
 * returns it to the normal state.
 */
package com.garrora.xes.app.resource.widget.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrora.xes.app.resource.R;
import com.garrora.xes.app.resource.widget.xrecyclerview.progressindicator.AVLoadingIndicatorView;

/**
 * The pull-to-refresh header of XRecyclerView: grows while the list is pulled down, asks to be
 * released once tall enough, shows a spinner while refreshing and folds away when done.
 */
class ArrowRefreshHeader extends LinearLayout implements BaseRefreshHeader {

    /**
     * Also used as reset's delay, so the state goes back to normal only once the fold animation
     * has ended.
     */
    private static final int ANIM_DURATION = 300;

    private LinearLayout mContainer;
    private SimpleViewSwitcher mProgressBar;
    private TextView mStatusTextView;
    private int mState = STATE_NORMAL;
    private int mMeasuredHeight;

    ArrowRefreshHeader(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);
        // The 12 is in dp, converted to pixels with the screen density.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mContainer.setPadding(0, padding, 0, padding);

        mProgressBar = new SimpleViewSwitcher(getContext());
        AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(getContext());
        progressView.setIndicatorColor(0xffb5b5b5);
        progressView.setIndicatorId(ProgressStyle.BallSpinFadeLoader);
        mProgressBar.setView(progressView);
        mProgressBar.setVisibility(View.GONE);
        mContainer.addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mStatusTextView = new TextView(getContext());
        mStatusTextView.setText(R.string.xrv_pull_to_refresh);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        mContainer.addView(mStatusTextView, textParams);

        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This height is both the pull needed to trigger a refresh and the height the header holds
        // while refreshing. If measuring gives 0 or less, 50dp is used instead.
        mMeasuredHeight = getMeasuredHeight();
        if (mMeasuredHeight <= 0) {
            mMeasuredHeight = (int) (50 * getResources().getDisplayMetrics().density);
        }
        // The header starts with zero height, so it is hidden until the list is pulled.
        setVisibleHeight(0);
    }

    void setProgressStyle(int style) {
        // Any style other than SysProgress is passed to the loading indicator as its indicator id.
        if (style == ProgressStyle.SysProgress) {
            mProgressBar.setView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall));
        } else {
            AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(getContext());
            progressView.setIndicatorColor(0xffb5b5b5);
            progressView.setIndicatorId(style);
            mProgressBar.setView(progressView);
        }
    }

    void setState(int state) {
        // Returning early for an unchanged state keeps the refreshing case from restarting its
        // animation on a repeated call.
        if (state == mState) {
            return;
        }
        switch (state) {
            case STATE_NORMAL:
                mProgressBar.setVisibility(View.GONE);
                mStatusTextView.setText(R.string.xrv_pull_to_refresh);
                break;
            case STATE_RELEASE_TO_REFRESH:
                mProgressBar.setVisibility(View.GONE);
                mStatusTextView.setText(R.string.xrv_release_to_refresh);
                break;
            case STATE_REFRESHING:
                mProgressBar.setVisibility(View.VISIBLE);
                mStatusTextView.setText(R.string.xrv_refreshing);
                smoothScrollTo(mMeasuredHeight);
                break;
            case STATE_DONE:
                mProgressBar.setVisibility(View.GONE);
                mStatusTextView.setText(R.string.xrv_refresh_done);
                break;
            default:
                break;
        }
        mState = state;
    }

    int getState() {
        return mState;
    }

    int getMeasuredContentHeight() {
        return mMeasuredHeight;
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        // The done text stays visible for 200 ms before the header folds away.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 200);
    }

    void reset() {
        smoothScrollTo(0);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_NORMAL);
            }
        }, ANIM_DURATION);
    }

    @Override
    public void onMove(float delta) {
        // A hidden header only opens on a positive delta, but once visible it follows the pull
        // both ways. While mState is at most STATE_RELEASE_TO_REFRESH, the height alone chooses
        // the state: with a threshold of 150, a height of 140 plus a delta of 20 gives 160 and
        // switches to release.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        // A height of zero means nothing was pulled, so nothing animates and no refresh starts.
        if (height == 0) {
            return false;
        }
        // With a threshold of 150, releasing at 180 starts a refresh and returns true, while
        // releasing at 120 folds the header to 0.
        if (height > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // While refreshing the header stays at its full height; otherwise it folds away.
        if (mState == STATE_REFRESHING && height > mMeasuredHeight) {
            smoothScrollTo(mMeasuredHeight);
        }
        if (mState != STATE_REFRESHING) {
            smoothScrollTo(0);
        }
        return isOnRefresh;
    }

    void setVisibleHeight(int height) {
        // Clamping at zero stops a large upward delta from giving a negative layout height.
        if (height < 0) {
            height = 0;
        }
        ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    private void smoothScrollTo(int destHeight) {
        // The animation starts from the current container height, and every frame is written back
        // through setVisibleHeight.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
