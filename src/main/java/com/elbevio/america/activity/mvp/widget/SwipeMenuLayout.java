/*
 * Measures its first child as the row content and the other children as menu items as tall as the
 * row, then lays every visible child side by side from the left, so the menu starts beyond the
 * content's right edge. Opening is a horizontal scroll of the whole group: scrollX runs from 0
 * (closed) to mMenuWidth (open). It is set directly while dragging and animated by the Scroller
 * through computeScroll otherwise. onInterceptTouchEvent takes the gesture from the children once
 * a move is mostly horizontal and past the touch slop; onTouchEvent then follows the finger and,
 * on release, snaps open when more than half the menu shows. onMeasure recomputes mMenuWidth,
 * which drives the drag clamp, the snap and isExpand.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row that slides left to show its menu (a delete button...). The first child is the row's
 * content and fills the width; the other children are the menu, laid out to the right of it.
 * Dragging left opens the menu, dragging right closes it; a release snaps to the nearer state.
 */
public class SwipeMenuLayout extends ViewGroup {
    private final Scroller mScroller;
    /**
     * The distance a finger must travel before a move counts as a drag.
     */
    private final int mTouchSlop;
    private boolean isSwipeEnable = true;
    /**
     * Sum of the menu children's widths plus margins, which is also the furthest the row can
     * scroll.
     */
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * True from the move that passes the slop until the release; the intercept and touch handlers
     * share it.
     */
    private boolean isDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Whether the row can be swiped open; turning it off closes an open menu.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
        // Any running animation is stopped and the row jumps shut without animating, so nothing
        // can reopen it afterwards.
        if (!swipeEnable && getScrollX() != 0) {
            mScroller.abortAnimation();
            scrollTo(0, 0);
        }
    }

    public boolean isSwipeEnable() {
        return isSwipeEnable;
    }

    /**
     * Slides the menu open.
     */
    public void smoothExpand() {
        smoothScrollTo(mMenuWidth);
    }

    /**
     * Slides the menu shut.
     */
    public void smoothClose() {
        smoothScrollTo(0);
    }

    public boolean isExpand() {
        // False while the menu width is 0, which happens with no visible menu children or before
        // the first measure.
        return mMenuWidth > 0 && getScrollX() >= mMenuWidth;
    }

    private void smoothScrollTo(int x) {
        // Aborting first lets a new target replace a running animation. Opening from 0 with a
        // 200px menu scrolls by dx = 200 over 250ms.
        mScroller.abortAnimation();
        int dx = x - getScrollX();
        if (dx == 0) {
            return;
        }
        mScroller.startScroll(getScrollX(), 0, dx, 0, 250);
        // The redraw this requests calls computeScroll, which drives the animation frame by frame.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the Scroller is still running, this moves to its current x and requests another
        // frame; once it finishes, the loop stops.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int contentHeight = 0;
        int contentWidth = 0;
        mMenuWidth = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only child 0 sets the wanted size; if it is GONE, the row asks for its padding
            // alone.
            if (i == 0) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Menu children get exactly the row's inner height, so buttons fill the row whatever
        // height their layout asks for.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 1; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // A fixed layout width is used as given. match_parent and wrap_content are negative
            // constants, so both let the child take its natural width.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, menuHeightSpec);
            mMenuWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            child.layout(childLeft, top + lp.topMargin, childLeft + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            // Each child starts right after the previous one's right margin, which places the menu
            // past the visible width when the content fills the row.
            left = childLeft + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Only a move whose horizontal travel beats both the slop and the vertical travel
                // is taken, so vertical swipes stay with a scrolling parent and taps stay with the
                // children.
                if (dx > mTouchSlop && dx > dy) {
                    isDragging = true;
                    // Keeps the enclosing list from taking over the gesture for its own scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // Claiming DOWN, which happens when no child took it, keeps the rest of the
                // gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // This path skips the intercept handler, so the slop is checked again here,
                // horizontally only.
                if (!isDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isDragging) {
                    // Moving the finger left increases scrollX. For example, scrollX 50, last x
                    // 300 and x 280 give 70, which is then clamped to 0..mMenuWidth.
                    int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(mMenuWidth, scrollX)), 0);
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // With a 200px menu, a release at 101 opens the menu and a release at 100
                    // closes it.
                    if (getScrollX() > mMenuWidth / 2) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                    isDragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        // Taps that never turned into a drag fall through to the ViewGroup handling, so clicks on
        // the row itself still work.
        return super.onTouchEvent(ev);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children must carry MarginLayoutParams because onMeasure and onLayout cast to that type.
        // checkLayoutParams makes the framework convert any other params through
        // generateLayoutParams(LayoutParams).
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
