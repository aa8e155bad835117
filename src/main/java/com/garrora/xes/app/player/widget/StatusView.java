package com.garrora.xes.app.player.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.xes.app.player.R;
import com.garrora.xes.app.player.view.XesVideoView;

/**
 * Overlay a video controller lays over the picture for a state the user must act on: no network,
 * play error, or the mobile-data prompt. It shows a message, one round action button with a
 * caption, and (in full screen) a back arrow.
 */
public class StatusView extends FrameLayout {

    private View rootView;
    private TextView tvMessage;
    private ImageView ivAction;
    private TextView tvDes;
    private ImageView ivBack;

    public StatusView(@NonNull Context context) {
        this(context, null);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.xesplayer_layout_status_view, this);
        rootView = findViewById(R.id.xesplayer_status_root);
        tvMessage = findViewById(R.id.xesplayer_status_message);
        ivAction = findViewById(R.id.xesplayer_status_action);
        tvDes = findViewById(R.id.xesplayer_status_des);
        ivBack = findViewById(R.id.xesplayer_status_back);
        // The overlay takes every touch, so taps do not reach the controls underneath.
        setClickable(true);
    }

    public void setStatusMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * The action button shows the given icon and runs the listener when tapped; its caption
     * (setTvStatusDes) does the same.
     */
    public void setBtnButtonTextAndAction(int iconRes, OnClickListener listener) {
        ivAction.setImageResource(iconRes);
        ivAction.setOnClickListener(listener);
        tvDes.setOnClickListener(listener);
    }

    public void setRootViewColor(int color) {
        rootView.setBackgroundColor(color);
    }

    /**
     * Player state 11 is full screen: larger texts and the back arrow; any other state is the
     * small inline player.
     */
    public void setIsFullScreen(int playerState) {
        boolean full = playerState == XesVideoView.PLAYER_FULL_SCREEN;
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, full ? 16 : 13);
        tvDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, full ? 14 : 12);
        setIvBackVisibility(full);
    }

    public void setTvStatusDes(String des) {
        tvDes.setText(des);
    }

    public void setIvBackAction(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    public void setIvBackVisibility(boolean visible) {
        ivBack.setVisibility(visible ? VISIBLE : GONE);
    }
}
