/*
 * Shows a bottom-docked dialog for rating a consultant on four star bars with an optional feedback
 * note of up to 150 characters, and submits them through EvaluationHelper. onCreate loads the
 * rating labels, then wires the views. Each rating change updates that bar's label and enables
 * submit only once all four labels have text. Submitting sums the bars into one score and fills a
 * per-item map before both go into the request. Two layout listeners scroll the submit button
 * above the keyboard and reset the scroll when it hides. Closing by icon, backdrop or back key
 * asks for confirmation once anything has been rated or typed.
 */
package com.garrora.xes.app.message.session.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.GsonUtil;
import com.garrora.xes.app.common.utils.KeyboardUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.message.R;
import com.garrora.xes.app.message.session.helper.EvaluationCallback;
import com.garrora.xes.app.message.session.helper.EvaluationHelper;
import com.garrora.xes.app.message.session.model.EvaluationReq;
import com.garrora.xes.app.message.utils.RatingBar;
import com.garrora.xes.app.resource.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Also acts as the touch listener for the feedback box, so the box can scroll its own text inside
 * the outer ScrollView.
 */
public class EvalutionDialog extends Dialog implements View.OnTouchListener {

    private Button summit;
    private EditText feedBackEt;
    private RatingBar[] ratingBarsList;
    private TextView[] evaluationTvList;
    private ImageView evaluationClose;
    private View blanck;
    /**
     * String array whose entries label each star count; entry n-1 is shown for n stars.
     */
    private int stringArrayId = R.array.evaluation_stage;
    private String[] satisFactionList = null;
    private Activity mActivity;
    private ScrollView scrollView;
    /**
     * Keyboard height read once when the layout listener is registered, used as the minimum bottom
     * shift that counts as the keyboard opening or closing.
     */
    private int keyHeight;
    private TextView tvEditNumber;
    private int length = 0;
    /**
     * Set once any bar gets a positive rating and never reset, so the discard confirmation keeps
     * appearing even if ratings drop back to zero.
     */
    private boolean isCanClose = false;
    private int totalScore = 0;
    /**
     * Sent as the request's evaluator; stays empty unless setConsultantId is called before
     * submitting.
     */
    private String consultantId = "";
    /**
     * Per-item scores keyed "1" to "4", rebuilt by getTotalScore just before each submit.
     */
    private Map<String, Integer> subitemData = new HashMap<>();

    public EvalutionDialog(Activity context) {
        super(context);
        mActivity = context;
    }

    public EvalutionDialog(Activity context, int theme) {
        super(context, theme);
        mActivity = context;
    }

    protected EvalutionDialog(Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mActivity = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which is what fires the
        // layout listeners installed by doScroll and listenKeyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.evalution_dialog);
        // Labels are loaded before the views so that the rating listeners can index
        // satisFactionList.
        initData();
        initView();
    }

    public void setConsultantId(String consultantId) {
        this.consultantId = consultantId;
    }

    private void initData() {
        satisFactionList = mActivity.getResources().getStringArray(stringArrayId);
    }


    private void initView() {

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        tvEditNumber = (TextView) findViewById(R.id.tv_edit_number);
        blanck = findViewById(R.id.evaluation_black);
        feedBackEt = (EditText) findViewById(R.id.et_feedback);
        feedBackEt.setOnTouchListener(this);
        // The 150-character cap must match the 150 used by the counter and trim in
        // afterTextChanged.
        feedBackEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
        feedBackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Updates the remaining-characters counter after every edit; for example 40 typed
                // characters show 110 between the two string resources.
                length = editable.length();
                if (length > 150) {
                    editable.delete(150, editable.length());
                }
                tvEditNumber.setText(mActivity.getString(R.string.hk_length_available) + (150 - length) + mActivity.getString(R.string.hk_gezi));
            }
        });
        summit = (Button) findViewById(R.id.ok);
        // Submit starts disabled and is enabled only by the rating listener once every bar has a
        // label.
        summit.setEnabled(false);
        summit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationReq request = new EvaluationReq();
                request.evaluate_content = feedBackEt.getText().toString().trim();
                // getTotalScore also fills subitemData, so it has to run before subitem_data is
                // serialized below.
                request.score = getTotalScore();
                request.evaluate_user_id = PreferenceUtil.getStr("student_id");
                request.evaluator = consultantId;
                request.type = 1;
                request.subitem_data = GsonUtil.gson().toJsonTree(subitemData);
                EvaluationHelper helper = new EvaluationHelper();
                helper.EvaluationConsultant(mActivity, request, new EvaluationCallback() {
                    @Override
                    public void success() {
                        // On success the current time is stored under "date"; the toast and
                        // dismiss run only if the dialog is still on screen, since the callback
                        // may arrive after it was closed.
                        PreferenceUtil.put("date", System.currentTimeMillis());
                        if (isShowing()) {
                            ToastUtil.showLong(mActivity, "评价成功，感谢您的评价");
                            dismiss();
                        }
                    }

                    @Override
                    public void failure(Exception exception) {
                    }
                });
            }
        });
        evaluationClose = (ImageView) findViewById(R.id.evaluation_close);
        evaluationClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        blanck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        RatingBar rb0 = (RatingBar) findViewById(R.id.rb0);
        TextView rb0_logotype = (TextView) findViewById(R.id.rb0_logotype);
        RatingBar rb1 = (RatingBar) findViewById(R.id.rb1);
        TextView rb1_logotype = (TextView) findViewById(R.id.rb1_logotype);
        RatingBar rb2 = (RatingBar) findViewById(R.id.rb2);
        TextView rb2_logotype = (TextView) findViewById(R.id.rb2_logotype);
        RatingBar rb3 = (RatingBar) findViewById(R.id.rb3);
        TextView rb3_logotype = (TextView) findViewById(R.id.rb3_logotype);
        ratingBarsList = new RatingBar[]{rb0, rb1, rb2, rb3};
        evaluationTvList = new TextView[]{rb0_logotype, rb1_logotype, rb2_logotype, rb3_logotype};

        // Bars and labels are paired by index, so rb0 drives rb0_logotype and so on.
        for (int i = 0; i < 4; i++) {
            initRatingBar(ratingBarsList[i], evaluationTvList[i]);
        }
        doScroll();
        listenKeyboard();
    }

    /**
     * Adds up the four bars' star counts and records each under keys "1" to "4". For example stars
     * 5, 4, 3, 5 give a score of 17 and a map of 1=5, 2=4, 3=3, 4=5.
     */
    private int getTotalScore() {
        totalScore = 0;
        for (int i = 1; i < 5; i++) {
            totalScore = totalScore + (int) ratingBarsList[i - 1].getStarStep();
            subitemData.put("" + i, (int) ratingBarsList[i - 1].getStarStep());
        }
        return totalScore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before normal dispatch on every touch, so a tap anywhere outside the feedback area
        // hides the keyboard even if a child consumes the event.
        hideKeyboard(event);
        return super.dispatchTouchEvent(event);
    }

    private void doScroll() {

        //当弹出输入键盘时，将提交按钮滑动至可见区域
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on every layout pass while the keyboard is up. It scrolls so the
                        // button's bottom edge sits at the keyboard's top edge. Example: screen 1920,
                        // keyboard 800, so the keyboard top is at 1120. A button at y 1200 with
                        // height 100 gives 1200 + 100 - 1120 = 180 px of scroll. Zero or negative
                        // values mean it is already visible.
                        int keyboardHeight = KeyboardUtil.getKeyboardHeight(mActivity);
                        if (keyboardHeight > 0) {
                            int locations[] = new int[2];
                            int scroolHeight = 0;
                            if (summit != null) {
                                summit.getLocationOnScreen(locations);
                                scroolHeight = locations[1] + summit.getHeight()
                                        - (ScreenUtil.getScreenHeight(mActivity) - keyboardHeight);
                            }

                            if (scroolHeight > 0 && scrollView != null) {
                                scrollView.smoothScrollBy(0, scroolHeight);
                            }
                        }
                    }
                });

    }

    private void listenKeyboard() {

        // A layout change counts as a keyboard event only if the bottom moves by more than this
        // value. For example, with keyHeight 700, a bottom going from 1920 to 1120 moves by 800
        // and counts as opening.
        keyHeight = KeyboardUtil.getKeyboardHeight(mActivity);
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    // 键盘弹出
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    // 键盘关闭
                    feedBackEt.setSelection(0);
                    // When the keyboard closes, the cursor goes back to the first character and
                    // the form scrolls back to the top, undoing the scroll that doScroll added.
                    scrollView.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Sets up one bar with no stars and whole-star steps, and links it to the label that shows the
     * wording for its rating.
     */
    private void initRatingBar(RatingBar rb, final TextView textView) {

        rb.setClickable(true);
        rb.setStar(0);
        rb.setStepSize(RatingBar.StepSize.Full);
        rb.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                Log.d("RatingBar", "RatingBar-Count=" + RatingCount);
                // Ceil rounds any fractional count up, so 3.0 gives 3 and shows
                // satisFactionList[2].
                int RatingNumber = (int) Math.ceil(RatingCount);
                if (RatingNumber > 0) {
                    textView.setText(RatingNumber > 6 ? "" : satisFactionList[RatingNumber - 1]);
                    textView.setVisibility(View.VISIBLE);
                    isCanClose = true;
                    // Checks the four labels in order; the first empty one disables submit and
                    // stops, so submit is enabled only when all four have text.
                    for (int i = 0; i < 4; i++) {
                        if (TextUtils.isEmpty(evaluationTvList[i].getText())) {
                            summit.setEnabled(false);
                            summit.setBackground(mActivity.getResources().getDrawable(R.drawable.unsummit_button));
                            break;
                        } else {
                            summit.setEnabled(true);
                            summit.setBackground(mActivity.getResources().getDrawable(R.drawable.evaluation_summit_button));
                        }
                    }

                } else {
                    // A rating of zero disables submit and hides that bar's label.
                    summit.setEnabled(false);
                    summit.setBackground(mActivity.getResources().getDrawable(R.drawable.unsummit_button));
                    textView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Docks the dialog at the bottom at full width, with height fitted to its content, and
        // clears the decor padding so the content spans the whole screen width.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    private void close() {
        // The condition reduces to "something has been rated or non-blank feedback typed". Then a
        // confirm dialog is shown whose positive button dismisses this dialog; otherwise it closes
        // at once.
        if (isCanClose||(!isCanClose && !TextUtils.isEmpty(feedBackEt.getText().toString().trim()))) {
            CommonDialog commonDialog = new CommonDialog(mActivity);
            commonDialog.setTitle("放弃评价？");
            commonDialog.setContent("您的评价还未提交，是否放弃评价？");
            commonDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            commonDialog.setNegativeButton("取消", null);
            commonDialog.show();
        } else {

            dismiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key uses the same confirm-or-dismiss rule as close().
                if (isCanClose||(!isCanClose && !TextUtils.isEmpty(feedBackEt.getText().toString().trim()))) {
                    CommonDialog commonDialog = new CommonDialog(mActivity);
                    commonDialog.setTitle("放弃评价？");
                    commonDialog.setContent("您的评价还未提交，是否放弃评价？");
                    commonDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                    commonDialog.setNegativeButton("取消", null);
                    commonDialog.show();
                } else {
                    dismiss();
                }
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * 触摸点在输入框及字数提示之外时隐藏软键盘
     *
     * @param event TouchEvent
     */
    public void hideKeyboard(MotionEvent event) {
        try {
            if (feedBackEt != null && feedBackEt instanceof EditText) {
                int location[] = {0, 0};
                int location_ed[] = {0, 0};

                feedBackEt.getLocationOnScreen(location);
                tvEditNumber.getLocationOnScreen(location_ed);
                int left = location[0];
                int top = location[1];
                int top_ed = location_ed[1];
                int right = left + feedBackEt.getWidth();
                int bottom = top + feedBackEt.getHeight();
                int bottom_ed = top_ed + tvEditNumber.getHeight();
                // The keyboard hides when the touch is left or right of the edit box, or above
                // both the edit box and the counter, or below both. A touch within the box's
                // columns and between those bounds keeps it open.
                if (event.getRawX() < left || event.getRawX() > right || event.getRawY() < top && event.getRawY() < top_ed
                        || event.getRawY() > bottom && event.getRawY() > bottom_ed) {
                    IBinder token = feedBackEt.getWindowToken();
                    InputMethodManager imm = (InputMethodManager) feedBackEt.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 解决scrollview中嵌套EditText导致不能上下滑动的问题
        if (v.getId() == R.id.et_feedback && canVerticalScroll(feedBackEt)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    private boolean canVerticalScroll(EditText editText) {
        // scrollY 是当前文本框“滑动”的位置
        int scrollY = editText.getScrollY();

        // scrollRange 内容的总高度
        int scrollRange = editText.getLayout().getHeight();

        // Visible text height is the view height minus the compound top and bottom padding.
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom();
        // 能滑动的最大值 = 内容的总高度 - 一屏能浏览的高度
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        // With text height 600 and a visible height of 260, the difference is 340. A scrollY of 0
        // gives 0 < 339, which is true. Text shorter than the box gives a negative difference, so
        // scrollY 0 returns false.
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }
}
