/*
 * Two-tab header with one tab per Type value, Area and Brand, each made of a label and an arrow
 * icon. At most one tab is open at a time, held in selectedType, where null means none. Clicking a
 * tab that is not already open first closes the open one, then records the new selection, colors
 * its label, flips its arrow and reports the type to the registered listener. closeTab is the
 * reverse path and is public, so callers can close the open tab themselves without any callback.
 */
package com.elbevio.america.activity.mvp.servicecenter.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.america.activity.R;

/**
 * Handles the clicks of both tabs itself. The annotation and the enter/exit calls in onClick wrap
 * each click for the instrumentation library.
 */
@NBSInstrumented
public class ServiceCenterTopTabs
        extends LinearLayout
        implements View.OnClickListener {

    private Context mContext = null;
    
    private View mTab1 = null;
    private TextView mTab1_Text = null;
    private ImageView mTab1_Icon = null;

    private View mTab2 = null;
    private TextView mTab2_Text = null;
    private ImageView mTab2_Icon = null;
    
    /**
     * Built once and shared by both tab icons. startAnimation clears the icon first, so a flip
     * still running is replaced.
     */
    private RotateAnimation mOpenRotateAnimation = null;
    private RotateAnimation mCloseRotateAnimation = null;
    
    /**
     * The open tab, or null when none is open. It changes only through setSelectedType, which is
     * called from the tab click handlers and closeTab.
     */
    private Type selectedType = null;

    private OnTabClickListener mOnTabClickListener = null;

    public ServiceCenterTopTabs(Context context) {
        this(context, null);
    }

    public ServiceCenterTopTabs(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceCenterTopTabs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        init(context);
    }
    
    private void init(Context context) {
        this.mContext = context;
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_service_center_top_tabs, null);

        // Tab 1
        mTab1 = rootView.findViewById(R.id.SCenterTopTab_1);
        mTab1_Text = (TextView) rootView.findViewById(R.id.SCenterTopTab_1_Text);
        mTab1_Icon = (ImageView) rootView.findViewById(R.id.SCenterTopTab_1_Icon);
        mTab1.setOnClickListener(this);
        
        // Tab 2
        mTab2 = rootView.findViewById(R.id.SCenterTopTab_2);
        mTab2_Text = (TextView) rootView.findViewById(R.id.SCenterTopTab_2_Text);
        mTab2_Icon = (ImageView) rootView.findViewById(R.id.SCenterTopTab_2_Icon);
        mTab2.setOnClickListener(this);

        // The root is added at full width and wrapped height, because inflating it without a
        // parent drops its own layout attributes.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(rootView, lp);

        initAnimations();
    }

    private void initAnimations() {
        // Both use -180 degrees: open turns an arrow from 0 to -180 and close turns it from -180
        // back to 0. Fill-after holds each end angle between clicks.
        mOpenRotateAnimation = AnimationUtil.getRotateAnimation(false, -180);
        mCloseRotateAnimation = AnimationUtil.getRotateAnimation(true, -180);
    }

    private void setSelectedType(Type type) {
        this.selectedType = type;
    }
    
    private void setTextColor(TextView textView, @ColorRes int color) {
        textView.setTextColor(ContextCompat.getColor(mContext, color));
    }
    
    /**
     * Clearing first drops any flip still in progress, so the new one runs from its own start
     * angle.
     */
    private void startAnimation(ImageView imageView, boolean isClose) {
        imageView.clearAnimation();
        if (isClose) {
            imageView.startAnimation(mCloseRotateAnimation);
        } else {
            imageView.startAnimation(mOpenRotateAnimation);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dispatch by view id. Any other id falls through to the exit call and does nothing else.
        int id = v.getId();
        if (id == R.id.SCenterTopTab_1) {
            onClickTab1();
        } else if (id == R.id.SCenterTopTab_2) {
            onClickTab2();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onClickTab1() {
        // Clicking the tab that is already open does nothing, with no close and no callback.
        // Switching from Brand goes through closeTab first, which resets tab 2's color and flips
        // its arrow back before tab 1 opens.
        if (selectedType != Type.Area) {
            closeTab();
            setSelectedType(Type.Area);

            setTextColor(mTab1_Text, R.color.COLOR_4CAFFD);
            startAnimation(mTab1_Icon, false);

            // The listener is optional and receives the newly set type, Area here.
            if (mOnTabClickListener != null) {
                mOnTabClickListener.onClick(selectedType);
            }
        }
    }

    private void onClickTab2() {
        // Mirrors onClickTab1 for the Brand tab, so opening it first closes Area if Area is open.
        if (selectedType != Type.Brand) {
            closeTab();
            setSelectedType(Type.Brand);

            setTextColor(mTab2_Text, R.color.COLOR_4CAFFD);
            startAnimation(mTab2_Icon, false);

            if (mOnTabClickListener != null) {
                mOnTabClickListener.onClick(selectedType);
            }
        }
    }

    /**
     * Empty or null names are ignored, so the label keeps its previous text, and a null type
     * changes nothing. For Brand, any name containing the hk_all string is shown as the hk_filter
     * text instead of the name itself.
     */
    public void setTabName(Type type, String name) {
        if (type == Type.Area) {
            if (!TextUtils.isEmpty(name)) {
                mTab1_Text.setText(name);
            }
        } else if (type == Type.Brand) {
            if (!TextUtils.isEmpty(name)) {
                if (name.contains(mContext.getString(R.string.hk_all))) {
                    mTab2_Text.setText(R.string.hk_filter);
                } else {
                    mTab2_Text.setText(name);
                }
            }
        }
    }

    /**
     * Resets the open tab's label to the default color resource and flips its arrow back. With
     * nothing open it does nothing and starts no animation. The listener is not notified.
     */
    public void closeTab() {
        if (selectedType == Type.Area) {
            setSelectedType(null);

            setTextColor(mTab1_Text, R.color.COLOR_333333);
            startAnimation(mTab1_Icon, true);
        } else if (selectedType == Type.Brand) {
            setSelectedType(null);

            setTextColor(mTab2_Text, R.color.COLOR_333333);
            startAnimation(mTab2_Icon, true);
        }
    }
    
    public enum Type {
        Area,
        Brand
    }
    
    /**
     * Called only when a tab opens, never when closeTab runs.
     */
    public interface OnTabClickListener {
        void onClick(Type type);
    }

    /**
     * Getter && Setter
     */
    public OnTabClickListener getOnTabClickListener() {
        return mOnTabClickListener;
    }

    /**
     * Passing null turns callbacks off, because both click handlers check for null before calling.
     */
    public void setOnTabClickListener(OnTabClickListener mOnTabClickListener) {
        this.mOnTabClickListener = mOnTabClickListener;
    }
}
