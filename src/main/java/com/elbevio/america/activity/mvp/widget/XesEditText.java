/*
 * Keeps a single Drawable as the clear button and shows or hides it by swapping the right compound
 * drawable in updateRightPic. updateRightPic runs at construction, after every text change and on
 * every focus change. Taps are tested against the right padding area that holds the button. The
 * button comes from the layout's right drawable or, when there is none, from ic_xes_edit_clear.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elbevio.america.activity.R;

/**
 * Input field with a clear button at its right end: the button shows while the field has focus
 * and holds text; tapping it runs the listener set with setRightPicOnclickListener (or, without
 * one, empties the field). The layout's drawableRight is used as the button when it has one.
 */
public class XesEditText extends AppCompatEditText {
    /**
     * Held even while hidden, so it can be shown again without reloading.
     */
    private Drawable mRightDrawable;
    private RightPicOnclickListener mRightPicOnclickListener;

    public XesEditText(Context context) {
        this(context, null);
    }

    public XesEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XesEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 of getCompoundDrawables is the right-hand drawable; the order is left, top,
        // right, bottom.
        mRightDrawable = drawables[2];
        if (mRightDrawable == null) {
            mRightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_xes_edit_clear);
        }
        // setCompoundDrawables uses the bounds as given, so a drawable with empty bounds would not
        // show; its intrinsic size fills them in.
        if (mRightDrawable != null && (mRightDrawable.getBounds().isEmpty())) {
            mRightDrawable.setBounds(0, 0, mRightDrawable.getIntrinsicWidth(), mRightDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only this callback matters: each change can make the text empty or non-empty.
                updateRightPic();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateRightPic();
    }

    public void setRightPicOnclickListener(RightPicOnclickListener listener) {
        mRightPicOnclickListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateRightPic();
    }

    private void updateRightPic() {
        if (mRightDrawable == null) {
            return;
        }
        // The button shows only while the field is focused and holds at least one character.
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and changes only the right slot.
        setCompoundDrawables(drawables[0], drawables[1], show ? mRightDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reacts only on a lift, and only while the button is shown, so the area of a hidden
        // button behaves as ordinary text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The total right padding includes the drawable's width, so this x is the button's
            // left edge; any y position within the view counts.
            int buttonLeft = getWidth() - getTotalPaddingRight();
            if (event.getX() >= buttonLeft && event.getX() <= getWidth()) {
                if (mRightPicOnclickListener != null) {
                    mRightPicOnclickListener.rightPicClick();
                } else {
                    // Emptying the text triggers onTextChanged, which then hides the button.
                    setText("");
                }
                // Consuming the lift keeps EditText from also handling it as a tap in the text.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface RightPicOnclickListener {
        void rightPicClick();
    }
}
