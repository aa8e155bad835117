/*
 * A vertical letter index strip. It draws the entries of its word list, one per slot, where each
 * slot is a 27th of the view's height counted from the top, and the touched entry is drawn in fake
 * bold. Touches are mapped back to a slot. Each time the slot changes, the letter goes to the
 * listener and to an optional popup TextView; lifting or cancelling clears the highlight and hides
 * the popup. Only the two-argument constructor fills the default # and A–Z list, and setWord
 * replaces the list with sorted map keys.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.utils.CityComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SideBar extends View {

    /**
     * Optional popup that shows the current letter while a finger is down.
     */
    private TextView mTextDialog;
    private ArrayList<String> word = new ArrayList<>();
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index into word of the highlighted entry; -1 means none is highlighted.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private int textColor = Color.parseColor("#4CAFFD");
    /**
     * Passed straight to Paint.setTextSize, so the value is in pixels.
     */
    private int textSize = 30;
    private Context mContext;

    public SideBar(Context context) {
        super(context);
        mContext = context;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Only this constructor fills the default list; with the other two nothing is drawn until
        // setWord is called.
        addWord();
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.sidebar);
        // Attributes are read by their position in the sidebar styleable array, so index 0 must
        // stay the color and index 1 the size.
        textColor = typedArray.getInt(0, Color.parseColor("#4CAFFD"));
        textSize = typedArray.getInt(1, 30);
        typedArray.recycle();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (word.isEmpty()) {
            return;
        }
        // Slot height does not depend on the list size: with 1350 px and 27 entries this gives
        // 1350 and slots of 50; with 10 entries it gives 500, still slots of 50, so a short list
        // fills only the top of the strip.
        int height = getHeight() * word.size() / 27;
        int width = getWidth();
        int singleHeight = height / word.size();
        for (int i = 0; i < word.size(); i++) {
            paint.setColor(textColor);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            if (i == choose) {
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(word.get(i)) / 2;
            // Baseline at the bottom of slot i, so entry 0 sits at y 50 when slots are 50 px.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(word.get(i), xPos, yPos, paint);
            // Resetting clears fake bold, so only the chosen entry is bold; color, antialiasing
            // and size are therefore set again on each pass.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // y is mapped in slots of one 27th of the view height, as drawn. Example: y 300 of 1350
        // gives index 6. The range check below drops touches outside the drawn entries.
        final int c = (int) (y / getHeight() * 27);
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setBackgroundColor(0x00000000);
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Firing only when the slot changes means sliding within one letter does not
                // repeat the callback.
                if (oldChoose != c) {
                    if (c >= 0 && c < word.size()) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(word.get(c));
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(word.get(c));
                            mTextDialog.setVisibility(View.VISIBLE);
                        }
                        choose = c;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true for every action, including down, keeps the rest of the gesture here.
        // Because super is never called, onTouchEvent and any touch listener on this view do not
        // run.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Neither setter invalidates, so a new color or size shows on the next redraw.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    private void addWord() {
        word.add("#");
        word.add("A");
        word.add("B");
        word.add("C");
        word.add("D");
        word.add("E");
        word.add("F");
        word.add("G");
        word.add("H");
        word.add("I");
        word.add("J");
        word.add("K");
        word.add("L");
        word.add("M");
        word.add("N");
        word.add("O");
        word.add("P");
        word.add("Q");
        word.add("R");
        word.add("S");
        word.add("T");
        word.add("U");
        word.add("V");
        word.add("W");
        word.add("X");
        word.add("Y");
        word.add("Z");
    }

    /**
     * Only the map keys are used and the values are ignored. Each key is wrapped in an
     * AmericaCityBean so CityComparator can order it, then copied back. An empty map leaves
     * nothing to draw.
     */
    public void setWord(Map<String, String> word) {
        this.word.clear();
        List<AmericaCityBean> listData = new ArrayList<>();
        for (Map.Entry<String, String> entry : word.entrySet()) {
            AmericaCityBean americaCityBean = new AmericaCityBean();
            americaCityBean.letters = entry.getKey();
            listData.add(americaCityBean);
        }
        CityComparator comparator = new CityComparator();
        Collections.sort(listData, comparator);

        for (int i = 0; i < listData.size(); i++)
            this.word.add(listData.get(i).letters);
        invalidate();
    }
}
