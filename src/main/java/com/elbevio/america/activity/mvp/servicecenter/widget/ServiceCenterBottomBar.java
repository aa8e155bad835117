/*
 * Bottom bar with two alternative panels. One is a not-open panel offering a location-service
 * button; the other is an opened panel with a text line and a refresh icon. init inflates the
 * layout, caches its child views and builds one endless spin animation. The public methods then
 * switch which panel is visible and drive that spin while locating, and callers attach their own
 * click handlers to the two buttons.
 */
package com.elbevio.america.activity.mvp.servicecenter.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevio.america.activity.R;

public class ServiceCenterBottomBar extends LinearLayout{
    
    /**
     * Kept so startLocationAnim can look up its string resource.
     */
    private Context mContext = null;
    
    private View mNotOpenView = null;
    private View mOpenLocationService = null;
    
    private View mOpenedView = null;
    private TextView mOpenedViewInfo = null;
    private ImageView mOpenedViewIcon = null;
    
    private RotateAnimation mRotateAnimation = null;
    
    public ServiceCenterBottomBar(Context context) {
        this(context, null);
    }

    public ServiceCenterBottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceCenterBottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }
    
    private void init(Context context) {
        this.mContext = context;
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's own layout attributes are dropped, and addView
        // below falls back to default layout params.
        View rootView = inflater.inflate(R.layout.view_service_center_bottom_bar, null);

        mNotOpenView = rootView.findViewById(R.id.SCenterBottomBar_NotOpen_View);
        mOpenLocationService = rootView.findViewById(R.id.SCenterBottomBar_OpenLocationService);

        mOpenedView = rootView.findViewById(R.id.SCenterBottomBar_Opened_View);
        mOpenedViewInfo = (TextView) rootView.findViewById(R.id.SCenterBottomBar_Opened_View_Info);
        mOpenedViewIcon = (ImageView) rootView.findViewById(R.id.SCenterBottomBar_Opened_View_Icon);

        addView(rootView);

        initAnim();
    }
    
    private void initAnim() {
        // One full turn (0 to 359 degrees) per second about the icon's center. It repeats until
        // clearAnimation is called.
        mRotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setFillAfter(true);
    }

    public void showNotOpenView() {
        mOpenedView.setVisibility(View.GONE);
        mNotOpenView.setVisibility(View.VISIBLE);
    }

    /**
     * The private variant lets startLocationAnim show the panel with the icon disabled. The public
     * overload always enables it.
     */
    private void showOpenView(String info, boolean isRefreshEnabled) {
        mNotOpenView.setVisibility(View.GONE);
        mOpenedView.setVisibility(View.VISIBLE);

        mOpenedViewInfo.setText(info);
        mOpenedViewIcon.setEnabled(isRefreshEnabled);
    }

    public void showOpenView(String info) {
        showOpenView(info, true);
    }

    /**
     * Shows the opened panel with the locating text and a disabled icon. Clearing first restarts
     * the spin from 0 if it was already running.
     */
    public void startLocationAnim() {
        showOpenView(mContext.getString(R.string.hk_locating), false);

        mOpenedViewIcon.clearAnimation();
        mOpenedViewIcon.startAnimation(mRotateAnimation);
    }

    /**
     * Stops the spin and re-enables the icon, but leaves the info text unchanged. Callers set the
     * result text through showOpenView.
     */
    public void stopLocationAnim() {
        mOpenedViewIcon.clearAnimation();
        mOpenedViewIcon.setEnabled(true);
    }

    /**
     * The handler goes on the button inside the not-open panel. The refresh handler below goes on
     * the icon in the opened panel.
     */
    public void setOpenLocationServiceClickListener(OnClickListener onClickListener) {
        mOpenLocationService.setOnClickListener(onClickListener);
    }

    public void setRefreshLocationClickListener(OnClickListener onClickListener) {
        mOpenedViewIcon.setOnClickListener(onClickListener);
    }
}
