/*
 * Applies the same enable/disable logic as the matcher watcher, but every field only needs at
 * least one character. onTextChanged records each EditText's emptiness in mItem, ANDs the results
 * into flag, and statusChange applies enabled state, background resource and text color to the
 * Button or TextView given at construction. A running TimeCountUtil blocks updates, and MULTI_VIEW
 * also requires setHasChecked(true).
 */
package com.elbevio.america.activity.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextChangeUtil implements TextWatcher {
    private ArrayList<Boolean> mItem = new ArrayList<>();
    private ArrayList<EditText> mTextList;
    private boolean flag;
    private int mAfterResource;
    private int mBeforeResource;
    private TextView textView;
    private Button button;
    private TYPE mType = TYPE.EDIT_VIEW;
    private boolean isTvEnable = true;
    private TimeCountUtil mTimeCountUtil;

    public enum TYPE{EDIT_VIEW, MULTI_VIEW};
    private boolean hasChecked = false;

    /**
     * This is the TextView form with a countdown; the button field stays null, so only the
     * TextView is restyled.
     */
    public TextChangeUtil(ArrayList<EditText> mTextList, TextView textView, int beforResource, int afterResource, TYPE type, TimeCountUtil timeCountUtil) {
        this.mTextList = mTextList;
        this.textView = textView;
        this.mAfterResource = afterResource;
        this.mBeforeResource = beforResource;
        this.mType = type;
        this.mTimeCountUtil = timeCountUtil;
    }

    public TextChangeUtil(ArrayList<EditText> mTextList, Button button, int beforResource, int afterResource, TYPE type) {
        this.mTextList = mTextList;
        this.button = button;
        this.mAfterResource = afterResource;
        this.mBeforeResource = beforResource;
        this.mType = type;
    }

    /**
     * Same as the ArrayList form, for callers that hold their fields in a List.
     */
    public TextChangeUtil(List<EditText> mTextList, Button button, int beforResource, int afterResource, TYPE type) {
        // Because of the copy, later adds or removes on the caller's list are not seen by this
        // watcher.
        this(new ArrayList<>(mTextList), button, beforResource, afterResource, type);
    }

    public TextChangeUtil() {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mItem.clear();

        // Returns while the countdown is ticking so the countdown keeps control of the view; mItem
        // is cleared first regardless.
        if (mTimeCountUtil != null && mTimeCountUtil.getTimer()!=-1) return;

        for (int i = 0; i < mTextList.size() ; i++){
            // Only length is checked, so a field holding just spaces counts as filled.
            mItem.add(mTextList.get(i).getText().length() > 0);
        }

        // With no fields, nothing is ANDed and flag stays true, so the target is enabled. Example:
        // fields "ab" and "" give [true, false], so flag is false.
        flag = true;

        for (int i = 0; i < mItem.size(); i ++){
            flag = flag && mItem.get(i);
        }

        switch (mType) {
            case EDIT_VIEW:
                statusChange();
                break;
            case MULTI_VIEW:
                // Until setHasChecked(true) is called, MULTI_VIEW keeps computing flag but leaves
                // the view alone.
                if (hasChecked) {
                    statusChange();
                }
                break;
            default:
                statusChange();
                break;
        }
    }



    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Restyles at once with the flag from the last text change, which is false before any change.
     */
    public void setHasChecked(boolean hasChecked) {
        this.hasChecked = hasChecked;
        statusChange();
    }


    /**
     * The button's enabled state pairs mAfterResource with white text, and its disabled state
     * pairs mBeforeResource with translucent white; the TextView uses #007dff text when enabled.
     */
    private void statusChange() {
        if (flag){
            if (button != null) {
                button.setEnabled(true);
                button.setBackgroundResource(mAfterResource);
                button.setTextColor(Color.parseColor("#FFFFFF"));
            }

            if (textView != null) {
                if (isTvEnable) {
                    textView.setEnabled(true);
                    textView.setTextColor(Color.parseColor("#007dff"));
                    textView.setBackgroundResource(mAfterResource);
                } else {
                    textView.setEnabled(false);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    textView.setBackgroundResource(mBeforeResource);
                }
            }

        } else {
            if (button != null) {
                button.setEnabled(false);
                button.setBackgroundResource(mBeforeResource);
                button.setTextColor(Color.parseColor("#4DFFFFFF"));
            }

            if  (textView != null) {
                textView.setEnabled(false);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundResource(mBeforeResource);
            }
        }
    }
}
