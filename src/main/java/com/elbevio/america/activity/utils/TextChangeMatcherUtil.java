/*
 * Enables or disables one Button or TextView according to whether every watched field is valid:
 * EMAIL-typed entries must match emailPattern, and the others just need text. Each text change
 * rebuilds mItem, folds it into flag, and statusChange restyles the target. A running
 * TimeCountUtil countdown blocks updates, and MULTI_VIEW mode also waits on setHasChecked(true).
 */
package com.elbevio.america.activity.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextChangeMatcherUtil implements TextWatcher {
    public static final int EMPTY = 0;
    public static final int EMAIL = 1;
    private ArrayList<Boolean> mItem = new ArrayList<>();
    private ArrayList<MatcherType> mTextList;
    private boolean flag;
    private int mAfterResource;
    private int mBeforeResource;
    private TextView textView;
    private Button button;
    private TYPE mType = TYPE.EDIT_VIEW;
    private boolean isTvEnable = true;
    private TimeCountUtil mTimeCountUtil;

    public enum TYPE {EDIT_VIEW, MULTI_VIEW}

    ;
    private boolean hasChecked = false;

    /**
     * This is the TextView form tied to a countdown; button stays null, so statusChange restyles
     * only the TextView.
     */
    public TextChangeMatcherUtil(ArrayList<MatcherType> mTextList, TextView textView, int beforResource, int afterResource, TYPE type, TimeCountUtil timeCountUtil) {
        this.mTextList = mTextList;
        this.textView = textView;
        this.mAfterResource = afterResource;
        this.mBeforeResource = beforResource;
        this.mType = type;
        this.mTimeCountUtil = timeCountUtil;
    }

    public TextChangeMatcherUtil(ArrayList<MatcherType> mTextList, Button button, int beforResource, int afterResource, TYPE type) {
        this.mTextList = mTextList;
        this.button = button;
        this.mAfterResource = afterResource;
        this.mBeforeResource = beforResource;
        this.mType = type;
    }

    public TextChangeMatcherUtil() {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mItem.clear();

        // While the countdown is ticking (timer not -1), the method returns before touching the
        // view, so the countdown's disabled look is kept; mItem has already been cleared by then.
        if (mTimeCountUtil != null && mTimeCountUtil.getTimer() != -1) return;

        for (int i = 0; i < mTextList.size(); i++) {
            MatcherType matcherType = mTextList.get(i);
            if (matcherType.type == EMAIL) {
                if (!isEmail(matcherType.editText.getText().toString()))
                    mItem.add(false);
                else
                    mItem.add(true);
            } else {
                mItem.add(mTextList.get(i).editText.getText().length() > 0);
            }
        }

        // Starts true and ANDs in each result, so an empty field list leaves flag true and enables
        // the target.
        flag = true;

        for (int i = 0; i < mItem.size(); i++) {
            flag = flag && mItem.get(i);
        }

        switch (mType) {
            case EDIT_VIEW:
                statusChange();
                break;
            case MULTI_VIEW:
                // In MULTI_VIEW the view is updated only after setHasChecked(true); text changes
                // before that still refresh flag.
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
     * Restyles at once using the flag from the last text change; before any change flag is false,
     * so the target is disabled.
     */
    public void setHasChecked(boolean hasChecked) {
        this.hasChecked = hasChecked;
        statusChange();
    }


    /**
     * When flag is true, the button gets mAfterResource with white text and the TextView gets
     * mAfterResource with #007dff text; otherwise both are disabled with mBeforeResource, and the
     * button text is translucent white (#4DFFFFFF).
     */
    private void statusChange() {
        if (flag) {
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
            if (textView != null) {
                textView.setEnabled(false);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundResource(mBeforeResource);
            }
        }
    }

    /**
     * Returns false for null or empty input; otherwise matches() must cover the whole string, not
     * just find a match somewhere inside it.
     */
    public boolean isEmail(String strEmail) {
        boolean isValid = false;
        //是否为空
        if (strEmail == null || "".equals(strEmail)) {
            isValid = false;
        } else {
            Matcher matcher = emailPattern.matcher(strEmail);
            /*
             * 返回: 当且仅当该模式匹配所提供的输入序列时，才返回true
             */
            isValid = matcher.matches();
        }
        return isValid;
    }

    /**
     * Static twin of isEmail for callers without an instance, with the same null, empty and
     * pattern rules.
     */
    public static boolean verifyEmail(String email) {
        boolean isValid = false;
        //是否为空
        if (email == null || "".equals(email)) {
            isValid = false;
        } else {
            Matcher matcher = emailPattern.matcher(email);
            isValid = matcher.matches();
        }
        return isValid;
    }

    //Email 正则
    public static Pattern emailPattern = Pattern.compile("\\w+([-.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

}
