/*
 * Black error panel that inflates a layout with top and bottom messages, a center image and a back
 * button, and exposes setters that callers use to fill them and attach listeners. It is clickable
 * so touches stop here, and it overrides touch dispatch to keep its parent from intercepting taps
 * while still handing over gestures that move past the touch slop.
 */
package com.elbevio.america.activity.mvp.navigator.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevio.america.activity.R;

/**
 * 错误提示视图, 包括上下文字、中间图片与返回按钮
 */
public class ErrorView extends LinearLayout {

    // 最上面的文字描述
    private TextView topTv;

    // 最下面的文字描述
    private TextView bottomTv;

    // 中间的图片与按钮
    private ImageView centerIv;

    // 返回按钮
    private ImageView goBackIv;

    // 按下时的x坐标
    private float downX;

    // 按下时的y坐标
    private float downY;

    public ErrorView(Context context) {
        // Delegates with null attributes so that init runs only once, from the two-argument
        // constructor.
        this(context, null);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化操作
     */
    private void init() {
        View rootView = LayoutInflater.from(getContext()).
                inflate(R.layout.xesplayer_home_error_view, this);
        topTv = rootView.findViewById(R.id.topTv);
        bottomTv = rootView.findViewById(R.id.bottomTv);
        centerIv = rootView.findViewById(R.id.centerIv);
        goBackIv = rootView.findViewById(R.id.goBackIv);
        setBackgroundResource(android.R.color.black);
        // Being clickable, the panel consumes touches that would otherwise fall through to views
        // behind it.
        setClickable(true);
    }

    /**
     * 设置最上面的文字信息
     */
    public void setTopMessage(String msg) {
        // The null guards in these setters cover layouts that lack one of these ids, where
        // findViewById left the field null.
        if (topTv != null) {
            topTv.setText(msg);
        }
    }

    /**
     * 设置最下面的文字信息
     */
    public void setBottomMessage(String msg) {
        if (bottomTv != null) {
            bottomTv.setText(msg);
        }
    }

    /**
     * 设置中心的点击事件监听器
     */
    public void setCenterClick(View.OnClickListener onClickListener) {
        if (centerIv != null) {
            centerIv.setOnClickListener(onClickListener);
        }
    }


    public void setCenterImage(int id) {
        if (centerIv != null) {
            centerIv.setImageResource(id);
        }
    }

    public void setGoBackVisible(boolean visible) {
        if (goBackIv != null) {
            goBackIv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setGoBackClick(View.OnClickListener onClickListener) {
        if (goBackIv != null) {
            goBackIv.setOnClickListener(onClickListener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is kept so later move events can measure how far the finger has
                // travelled.
                downX = ev.getX();
                downY = ev.getY();
                // 如果按下
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float dx = Math.abs(moveX - downX);
                float dy = Math.abs(moveY - downY);
                // If the finger moves beyond the system touch slop on either axis, say an 8 px
                // slop against a 10 px horizontal drag, the parent may intercept again and treat
                // the gesture as its own scroll.
                if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() ||
                        dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Every action, including ones not matched above, still goes through normal dispatch so
        // child clicks keep working.
        return super.dispatchTouchEvent(ev);
    }

}
