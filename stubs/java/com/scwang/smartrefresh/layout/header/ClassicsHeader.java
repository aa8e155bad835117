// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.header.ClassicsHeader: the classic
// "arrow + text" pull-to-refresh header. Its texts come from the static REFRESH_HEADER_* fields, read each
// time the state changes; SmartRefreshLayout tells it the state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Date;

/**
 * Shows an arrow and a title, plus the last refresh time once a refresh has finished, for each
 * state SmartRefreshLayout reports through onStateChanged. Unlike the library's header, it has no
 * progress spinner.
 */
public class ClassicsHeader extends LinearLayout {

    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh done";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";

    /** States SmartRefreshLayout reports. */
    public static final int STATE_PULLING = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_FINISH = 3;
    public static final int STATE_FAILED = 4;

    private final ImageView mArrowView;
    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private boolean mEnableLastTime = true;
    private int mFinishDuration = 500;
    private Date mLastTime;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(DensityUtil.dp2px(60));
        mArrowView = new ImageView(context);
        LayoutParams arrowParams = new LayoutParams(DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        arrowParams.rightMargin = DensityUtil.dp2px(20);
        addView(mArrowView, arrowParams);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastUpdateText.setVisibility(GONE);
        texts.addView(mTitleText);
        texts.addView(mLastUpdateText);
        addView(texts);
        onStateChanged(STATE_PULLING);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        mLastUpdateText.setVisibility(enable && mLastTime != null ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    /** Gap between the arrow and the text, in dp. */
    public ClassicsHeader setDrawableMarginRight(float dp) {
        LayoutParams params = (LayoutParams) mArrowView.getLayoutParams();
        params.rightMargin = DensityUtil.dp2px(dp);
        mArrowView.setLayoutParams(params);
        return this;
    }

    public ClassicsHeader setArrowResource(@DrawableRes int resId) {
        mArrowView.setImageResource(resId);
        return this;
    }

    public ClassicsHeader setAccentColor(@ColorInt int accentColor) {
        mTitleText.setTextColor(accentColor);
        mLastUpdateText.setTextColor(accentColor & 0x00ffffff | 0xcc000000);
        mArrowView.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        return this;
    }

    /** How long the finished text stays before the header closes, in ms. */
    public int getFinishDuration() {
        return mFinishDuration;
    }

    /** Shows the text and arrow of a state reported by SmartRefreshLayout. */
    public void onStateChanged(int state) {
        switch (state) {
            case STATE_RELEASE:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                mArrowView.setVisibility(VISIBLE);
                // The arrow turns at once; the library animates the turn.
                mArrowView.setRotation(180);
                break;
            // While refreshing, the arrow is only hidden; the library's header shows a spinning
            // progress view here.
            case STATE_REFRESHING:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                mArrowView.setVisibility(GONE);
                break;
            case STATE_FINISH:
            case STATE_FAILED:
                mTitleText.setText(state == STATE_FINISH ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
                mArrowView.setVisibility(GONE);
                if (state == STATE_FINISH) {
                    mLastTime = new Date();
                    mLastUpdateText.setText(DateFormat.format("MM-dd HH:mm", mLastTime));
                    mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
                }
                break;
            case STATE_PULLING:
            default:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.setRotation(0);
                break;
        }
    }
}
