/*
 * Draws a rounded badge inside a full-size overlay view stacked above a target. setBadgeNumber
 * turns the count into mBadgeText, whose three states drive onDraw: null draws nothing, empty
 * draws a fixed 8dp dot, anything else a pill sized to the text. bindTarget puts the overlay into
 * a BadgeContainer sized like the target, and onDraw positions the pill inside the overlay's own
 * bounds from gravity and offsets. The setters return this for chaining and call invalidate, so
 * changes show on the next draw.
 */
package com.garrora.xes.app.resource.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A red badge drawn over a target view: a number ("99+" above 99), or a plain dot for -1; 0 hides
 * it. bindTarget wraps the target in a FrameLayout (taking its place and layout params) and lays
 * the badge over it; gravity and offsets place the badge inside the target's bounds.
 */
public class QBadgeView extends View {

    private int mBadgeNumber;
    /**
     * null hides the badge, empty shows the dot, anything else is the text drawn; only
     * setBadgeNumber sets it.
     */
    private String mBadgeText;
    private int mBadgeGravity = Gravity.END | Gravity.TOP;
    /**
     * Pixel distance from the edges picked by the gravity; on an axis whose gravity is centre it
     * is ignored.
     */
    private float mGravityOffsetX;
    private float mGravityOffsetY;
    private int mColorBackground = 0xFFE84E40;
    private int mColorText = Color.WHITE;
    private float mTextSize;
    private float mPadding;
    private boolean mShowShadow = true;
    private boolean mDraggable = true;
    private int mStrokeColor;
    private float mStrokeWidth;
    private View mTargetView;
    private final Paint mBadgeBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgeBackgroundBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Text size 11sp goes through scaledDensity so it follows the user's font scale; padding
        // and offsets are plain dp.
        mTextSize = 11 * getResources().getDisplayMetrics().scaledDensity;
        mPadding = 5 * density;
        mGravityOffsetX = 1 * density;
        mGravityOffsetY = 1 * density;
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        mBadgeTextPaint.setFakeBoldText(true);
        mBadgeBackgroundBorderPaint.setStyle(Paint.Style.STROKE);
        // Match-parent params make the overlay cover the whole BadgeContainer, which has the
        // target's size, so gravity is resolved against the target's bounds.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Whether the badge can be dragged away. The badge here is never dragged; the flag is kept
     * for the caller's chain.
     */
    public QBadgeView setmDraggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }

    /**
     * Lays the badge over target (replacing target in its parent by a FrameLayout holding both).
     */
    public QBadgeView bindTarget(View target) {
        if (target == null) {
            throw new IllegalStateException("target view can not be null");
        }
        // Detaching first lets an already bound badge move to a new target; adding a view that
        // still has a parent throws.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent targetParent = target.getParent();
        if (targetParent instanceof ViewGroup) {
            mTargetView = target;
            // A target already wrapped for an earlier badge is not wrapped again; the new badge
            // joins the same container.
            if (targetParent instanceof BadgeContainer) {
                ((BadgeContainer) targetParent).addView(this);
            } else {
                ViewGroup targetContainer = (ViewGroup) targetParent;
                // The container takes the target's index and layout params, so the parent lays it
                // out where the target was; the target then fills the container, and the badge,
                // added last, draws above it.
                int index = targetContainer.indexOfChild(target);
                ViewGroup.LayoutParams targetParams = target.getLayoutParams();
                targetContainer.removeView(target);
                BadgeContainer badgeContainer = new BadgeContainer(getContext());
                targetContainer.addView(badgeContainer, index, targetParams);
                badgeContainer.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                badgeContainer.addView(this);
            }
        } else {
            throw new IllegalStateException("target view must have a parent");
        }
        return this;
    }

    public View getTargetView() {
        return mTargetView;
    }

    /**
     * n &gt; 0 shows the number ("99+" above 99), -1 a dot, 0 hides the badge.
     */
    public QBadgeView setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        // Any negative count gives the dot, not only -1; mBadgeNumber keeps the raw value, so
        // after setBadgeNumber(150) getBadgeNumber returns 150 while 99+ is shown.
        if (badgeNumber < 0) {
            mBadgeText = "";
        } else if (badgeNumber > 99) {
            mBadgeText = "99+";
        } else if (badgeNumber > 0) {
            mBadgeText = String.valueOf(badgeNumber);
        } else {
            mBadgeText = null;
        }
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        mBadgeGravity = gravity;
        invalidate();
        return this;
    }

    /**
     * Distance of the badge from the target's edges given by the gravity; isDpValue = true reads
     * the offsets as dp.
     */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        mGravityOffsetX = offsetX * scale;
        mGravityOffsetY = offsetY * scale;
        invalidate();
        return this;
    }

    /**
     * A ring around the badge; isDpValue = true reads the width as dp.
     */
    public QBadgeView stroke(int color, float width, boolean isDpValue) {
        mStrokeColor = color;
        mStrokeWidth = isDpValue ? width * getResources().getDisplayMetrics().density : width;
        invalidate();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        mColorBackground = color;
        invalidate();
        return this;
    }

    /**
     * Removes the badge (animate is accepted for the caller's chain; the badge simply goes).
     */
    public void hide(boolean animate) {
        // Goes through setBadgeNumber(0), so mBadgeText becomes null and getBadgeNumber returns 0;
        // the overlay stays in its container and shows again on the next positive count.
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeText == null) {
            return;
        }
        mBadgeTextPaint.setTextSize(mTextSize);
        mBadgeTextPaint.setColor(mColorText);
        mBadgeBackgroundPaint.setColor(mColorBackground);
        if (mShowShadow) {
            // A 2dp blur shifted 1px down in translucent black; it is cleared in the other branch
            // because the same paint is reused on every draw.
            mBadgeBackgroundPaint.setShadowLayer(2 * getResources().getDisplayMetrics().density, 0, 1, 0x33000000);
        } else {
            mBadgeBackgroundPaint.clearShadowLayer();
        }
        float textHeight = mBadgeTextPaint.descent() - mBadgeTextPaint.ascent();
        float height;
        float width;
        if (mBadgeText.isEmpty()) {
            height = width = 8 * getResources().getDisplayMetrics().density;
        } else {
            // Example: with textHeight 30px and padding 15px (5dp at density 3), height is 37.5; a
            // digit 17px wide needs 17 + 30 = 47, so width is 47, and the max with height keeps a
            // narrow text at least a circle.
            height = textHeight + mPadding * 0.5f;
            width = Math.max(height, mBadgeTextPaint.measureText(mBadgeText) + mPadding * 2);
        }
        float left;
        float top;
        // Horizontal gravity is resolved against the layout direction, so START and END become
        // LEFT or RIGHT; any other value, including none, falls to the right edge.
        int horizontal = Gravity.getAbsoluteGravity(mBadgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (horizontal) {
            case Gravity.LEFT:
                left = mGravityOffsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (getWidth() - width) / 2f;
                break;
            default:
                // Example: in a 300px wide overlay with a 3px offset and width 47, left is 300 - 3
                // - 47 = 250.
                left = getWidth() - mGravityOffsetX - width;
                break;
        }
        // Vertical gravity is read as given, and anything but bottom or centre, including none,
        // places the badge at the top.
        switch (mBadgeGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = getHeight() - mGravityOffsetY - height;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (getHeight() - height) / 2f;
                break;
            default:
                top = mGravityOffsetY;
                break;
        }
        mBadgeRect.set(left, top, left + width, top + height);
        float radius = height / 2f;
        canvas.drawRoundRect(mBadgeRect, radius, radius, mBadgeBackgroundPaint);
        // The stroke is centred on the badge outline, so half its width lies outside the filled
        // shape.
        if (mStrokeWidth > 0) {
            mBadgeBackgroundBorderPaint.setColor(mStrokeColor);
            mBadgeBackgroundBorderPaint.setStrokeWidth(mStrokeWidth);
            canvas.drawRoundRect(mBadgeRect, radius, radius, mBadgeBackgroundBorderPaint);
        }
        if (!mBadgeText.isEmpty()) {
            // ascent is negative, so subtracting the mean of descent and ascent puts the text's
            // vertical middle on the rect's centre.
            float baseline = mBadgeRect.centerY() - (mBadgeTextPaint.descent() + mBadgeTextPaint.ascent()) / 2f;
            canvas.drawText(mBadgeText, mBadgeRect.centerX(), baseline, mBadgeTextPaint);
        }
    }

    /**
     * The FrameLayout that takes the target's place and holds target and badge.
     */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
