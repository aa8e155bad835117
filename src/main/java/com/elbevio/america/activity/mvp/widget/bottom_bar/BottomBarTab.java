/*
 * Builds its view tree in code: a frame holding a centred vertical column with a 24 dp icon above
 * a 10 sp title. When the theme defines it, the frame uses the borderless selectable background.
 * setSelected swaps the icon between the normal and pressed drawables and switches the title
 * colour, and setIcon changes the pressed drawable. BottomBar assigns the position through
 * setTabPosition, and that call is what selects tab 0.
 */
package com.elbevio.america.activity.mvp.widget.bottom_bar;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevio.america.activity.R;

/**
 * One tab of the BottomBar: an icon over a title. The normal icon and grey title show while the
 * tab is not selected, the pressed icon and accent title while it is.
 */
public class BottomBarTab extends FrameLayout {

    private final ImageView mIcon;
    private final TextView mTvTitle;
    private int mIconNormal;
    private int mIconPress;
    /**
     * Stays -1 until BottomBar adds the tab.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, @DrawableRes int iconNormal, @DrawableRes int iconPress, String title) {
        super(context);
        mIconNormal = iconNormal;
        mIconPress = iconPress;

        TypedValue typedValue = new TypedValue();
        // If the theme lacks this attribute, no background is set and touches show no feedback.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)) {
            setBackgroundResource(typedValue.resourceId);
        }

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;

        mIcon = new ImageView(context);
        // Converts 24 dp to pixels; at a density of 3.0 this gives 72 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
        mIcon.setImageResource(iconNormal);
        content.addView(mIcon, iconParams);

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.home_tab_unselect));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 2 dp gap between the icon and the title.
        titleParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        content.addView(mTvTitle, titleParams);

        addView(content, contentParams);
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super keeps the view's own selected state, which setIcon reads through
        // isSelected.
        super.setSelected(selected);
        mIcon.setImageResource(selected ? mIconPress : mIconNormal);
        mTvTitle.setTextColor(ContextCompat.getColor(getContext(),
                selected ? R.color.home_tab_select : R.color.home_tab_unselect));
    }

    /**
     * Replaces the icon shown while the tab is selected (for example "back to top" on Home).
     */
    public void setIcon(@DrawableRes int icon) {
        mIconPress = icon;
        // When the tab is not selected, the new drawable only appears at its next selection
        // through setSelected.
        if (isSelected()) {
            mIcon.setImageResource(icon);
        }
    }

    public void setText(String title) {
        mTvTitle.setText(title);
    }

    public String getText() {
        return mTvTitle.getText().toString();
    }

    void setTabPosition(int position) {
        mTabPosition = position;
        // Only position 0 is selected here; other tabs keep the normal look from the constructor,
        // and a non-zero position never unselects.
        if (position == 0) {
            setSelected(true);
        }
    }

    /**
     * -1 for a tab that was never added to a BottomBar.
     */
    public int getTabPosition() {
        return mTabPosition;
    }
}
