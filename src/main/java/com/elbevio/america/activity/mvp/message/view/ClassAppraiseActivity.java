/*
 * Runs a lesson evaluation screen with two forms, chosen by the evaluate type found in the first
 * action of the card passed in the intent. One form takes a star rating, an audit choice, a
 * comment and an anonymous checkbox. The other takes an option list from AppraiseAdapter, a
 * comment and a callback checkbox. Input listeners update the shared fields mRatingCount,
 * isPangting and mIsAllCheck, and isCanSubmit reads them to gate the submit button. Submitting
 * builds an AppraiseBean for the presenter; its success leads to sendAction, then to an Otto event
 * that this same activity receives and uses to finish itself. Back navigation asks for
 * confirmation once anything has been entered.
 */
package com.elbevio.america.activity.mvp.message.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.EmojiUtil;
import com.garrora.xes.app.common.utils.KeyboardUtil;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.message.adapter.AppraiseAdapter;
import com.elbevio.america.activity.mvp.message.model.AppraiseBean;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.elbevio.america.activity.mvp.message.model.EvaluateOptions;
import com.elbevio.america.activity.mvp.message.model.FnishAppRaiseEvent;
import com.elbevio.america.activity.mvp.message.presenter.ClassAppraiseContract;
import com.elbevio.america.activity.mvp.message.presenter.ClassAppraisePresenter;
import com.elbevio.america.activity.mvp.message.widget.RatingBar;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;
import com.elbevio.america.activity.mvp.usercenter.view.ClassInfoLayout;
import com.elbevio.america.activity.utils.ValueMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements View.OnTouchListener so that onTouch below can receive touches from the comment
 * EditText, which registers this activity in setListener.
 */
@NBSInstrumented
public class ClassAppraiseActivity extends MvpActivity<ClassAppraisePresenter> implements ClassAppraiseContract.View, View.OnTouchListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.class_info_layout)
    ClassInfoLayout mClassInfoLayout;
    @BindView(R.id.et_appraise)
    EditText mEtAppraise;
    @BindView(R.id.tv_remain_count)
    TextView mTvRemainCount;
    @BindView(R.id.ratingbar)
    RatingBar mRatingBar;
    @BindView(R.id.ll_pangting)
    LinearLayout mLlPangting;
    @BindView(R.id.ll_wei_pangting)
    LinearLayout mLlWeiPangting;
    @BindView(R.id.tv_lesson_score)
    TextView mTvLessonScore;
    @BindView(R.id.iv_pangting)
    ImageView mIvPangting;
    @BindView(R.id.tv_pangting)
    TextView mTvPangting;
    @BindView(R.id.iv_wei_pangting)
    ImageView mIvWeiPangting;
    @BindView(R.id.tv_wei_pangting)
    TextView mTvWeiPangting;
    @BindView(R.id.btn_submit_appraise)
    TextView mBtnSubmit;
    @BindView(R.id.rb_anonymous_or_callback)
    CheckBox mRbAnonymousOrCallBack;
    @BindView(R.id.ll_root_layout)
    LinearLayout mLlRootLayout;
    @BindView(R.id.scrol_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_teacher_tip)
    TextView mTvTeacherTip;
    @BindView(R.id.inc_appraise)
    LinearLayout llIncAppraise;
    @BindView(R.id.inc_appraise_old)
    LinearLayout llIncAppraiseOld;
    @BindView(R.id.rv_appraise)
    RecyclerView mRvAppraise;
    @BindView(R.id.tv_class_appraise_des)
    TextView tvClassAppraiseDes;
    private String mComment;
    /**
     * -1 means neither option chosen, 1 means auditing and 0 means not auditing; isCanSubmit and
     * the back-press checks treat -1 as "nothing entered".
     */
    private int isPangting = -1;//默认都没选择
    private TransferClassEntity transferClassEntity;
    private CardNotices serviceDynamicEntity;
    /**
     * Keeps 0 when the card has no actions or no ext, so the form shown then depends on how 0
     * compares with the ValueMap constants.
     */
    private int mEvaluateType = 0; //0、1：普通评价，2：新评价
    /**
     * Holds the value last reported by RatingBar; the submit code doubles it into a 0–10 score, so
     * a rating of 3.5 is sent as "7".
     */
    private float mRatingCount = -1; // -1代表没有选择，也代表提交按钮不可以点击
    private String mClass_id;//班级ID
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    /**
     * Last visible window height seen by possiblyResizeChildOfContent; because it starts at 0, the
     * first layout pass with a real height counts as a change.
     */
    private int usableHeightPrevious;
    /**
     * Screen Y of the submit button, captured only while a keyboard height is reported; the value
     * is kept, so later doScroll calls reuse it.
     */
    private int scroolHeight;
    private CardNotices.ExtObject ext;
    /**
     * Set only by the adapter callback; isCanSubmit returns it directly for the new form.
     */
    private boolean mIsAllCheck = false; //新评价的选项是否都已选择
    private ArrayList<EvaluateOptions> mEvaluateOptions;//新评价选项的列表
    private AppraiseAdapter appraiseAdapter;
    /**
     * Turns true on the first adapter callback and never resets, so from then on leaving the
     * screen always shows the confirmation dialog.
     */
    private boolean checked=false;
    private CardNotices.EvaluateInfo evaluateInfo;


    /**
     * Both objects go in as Serializable extras under "classInfo" and "cardInfo"; initEventAndData
     * reads them back with these same keys.
     */
    public static void startItsSeft(Context context, TransferClassEntity transferClassEntity, CardNotices serviceDynamicEntity) {
        Intent intent = new Intent(context, ClassAppraiseActivity.class);
        intent.putExtra("classInfo", transferClassEntity);
        intent.putExtra("cardInfo", serviceDynamicEntity);
        context.startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_class_appraise;
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        setTitle(getResources().getString(R.string.hk_course_evaluate));
        // Registration lets onLessonAppraiseSuc receive FnishAppRaiseEvent; onDestroy unregisters
        // it.
        OttoManager.getInstance().register(this);
        // Fires on every layout pass of the scroll view's tree, which includes the resize when the
        // soft keyboard appears or disappears.
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        };

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        mLlRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // A tap on the empty root area takes focus away from the comment box.
                mEtAppraise.clearFocus();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        EmojiUtil.appendEmojiFilterToEditext(mEtAppraise);

        // Either extra may be absent; each later use is guarded by a null check, and the defaults
        // of the fields stay in place otherwise.
        transferClassEntity = (TransferClassEntity) getIntent().getSerializableExtra("classInfo");
        serviceDynamicEntity = (CardNotices) getIntent().getSerializableExtra("cardInfo");

        if (transferClassEntity != null) {
            if (serviceDynamicEntity != null) {
                List<CardNotices.Actions> actions = serviceDynamicEntity.getActions();
                if (actions != null && actions.size() > 0) {
                    // Only the first action's ext is used; any further actions are ignored.
                    CardNotices.Actions cardAction = actions.get(0);
                    ext = cardAction.getExt();

                    if (ext != null) {
                        String course_order = ext.course_order;
                        mEvaluateType = ext.evaluate_type;
                        evaluateInfo = ext.evaluate_info;
                        mClass_id = ext.class_id;

                        // The lesson order is appended to the class name only when both are
                        // non-empty, for example name + hk_di + "3" + hk_jiang; the bound class
                        // info then shows the longer name.
                        if (!TextUtils.isEmpty(course_order)) {
                            String className = transferClassEntity.getClassName();
                            if (!TextUtils.isEmpty(className)) {
                                className = className + getResources().getString(R.string.hk_di) + course_order + getResources().getString(R.string.hk_jiang);
                                transferClassEntity.setClassName(className);
                            }

                        }
                    }
                }
            }

            mClassInfoLayout.bindData(transferClassEntity,true);
            String teacherName = transferClassEntity.getTeacherName();

            if ((mEvaluateType == ValueMap.ClassAppraiseType.APPRAISE_COMMON || mEvaluateType == ValueMap.ClassAppraiseType.APPRAISE_COMMON_OLD) && !TextUtils.isEmpty(teacherName)) {
                // replaceAll treats the hk_main resource plus ":" as a regular expression and
                // removes every match; the cleaned name then replaces each "#" in the tip text.
                teacherName = teacherName.replaceAll(getResources().getString(R.string.hk_main)+":", "");
                mTvTeacherTip.setText(getString(R.string.class_appraise_teacher_tip).replaceAll("#",teacherName));
            }
        }

        // Starts disabled; the rating, audit and adapter listeners enable it once their form is
        // complete.
        mBtnSubmit.setEnabled(false);
        // When the type matches neither branch, neither include layout is made visible and
        // isCanSubmit always returns false.
        if (mEvaluateType == ValueMap.ClassAppraiseType.APPRAISE_COMMON || mEvaluateType == ValueMap.ClassAppraiseType.APPRAISE_COMMON_OLD) {
            llIncAppraiseOld.setVisibility(View.VISIBLE);
        } else if (mEvaluateType == ValueMap.ClassAppraiseType.APPRAISE_CHANGE_TEACHER) {//新评价
            llIncAppraise.setVisibility(View.VISIBLE);
            if (evaluateInfo!=null){
               tvClassAppraiseDes.setText(evaluateInfo.title);
               if (evaluateInfo.options!=null){
                    appraiseAdapter = new AppraiseAdapter(mContext, evaluateInfo.options);
                    mRvAppraise.setAdapter(appraiseAdapter);
                   mRvAppraise.setLayoutManager( new LinearLayoutManager(this));
                      // The callback enables the button only when every option is checked and
                      // never disables it, but the submit click re-checks isCanSubmit, which reads
                      // the latest mIsAllCheck.
                      appraiseAdapter.setOnAllCheckListener((isAllCheck, evaluateOptions) -> {
                          checked=true;
                          mIsAllCheck = isAllCheck;
                          mEvaluateOptions = evaluateOptions;
                          if (mIsAllCheck) mBtnSubmit.setEnabled(true);
                      });
               }
            }
            // In this form the checkbox means "needs a callback"; in the common form its checked
            // state means the name is hidden.
            mRbAnonymousOrCallBack.setText(R.string.need_callback);
            mRbAnonymousOrCallBack.setChecked(false); //默认是不需要回访
            mEtAppraise.setHint(getString(R.string.class_device));
            // Hiding the box for class_type 1 or 2 leaves it unchecked, so these classes always
            // submit call_back 0.
            if (ext!=null&&(1==ext.class_type||2==ext.class_type)){
              mRbAnonymousOrCallBack.setVisibility(View.GONE);
            }

        }
    }


    @Override
    protected void setListener() {
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Repeats the gate in case the button became enabled while the form is now
                // incomplete.
                if (isCanSubmit()) {
                    AppraiseBean appraiseBean = new AppraiseBean();
                    mComment = mEtAppraise.getText().toString();
                    if (TextUtils.isEmpty(mComment)) {
                        mComment = "";
                    }
                    appraiseBean.comment = mComment;
                    appraiseBean.evaluate_type = mEvaluateType;
                    String user_token = PreferenceUtil.getStr("token");
                    appraiseBean.token = user_token;
                    boolean isChecked = mRbAnonymousOrCallBack.isChecked();
                    String isName;
                    // Checked means anonymous, so show_name is "N"; unchecked sends "Y".
                    if (isChecked) {
                        isName = "N";
                    } else {
                        isName = "Y";
                    }
                    // The 0–5 rating with half steps becomes an integer from 0 to 10, for example
                    // 4.5 becomes 9; in the new form the rating is never set, so the value is
                    // computed from -1 and gives -2.
                    int starNumInt = (int) (mRatingCount * 2); // 0-5分，需要是0-10，需要是5星半的形式
                    String starNum = starNumInt + "";
                    String isAudit = "N"; // 默认是不旁听
                    if (isPangting == 1) {//旁听
                        isAudit = "Y";
                    }

                    // Without ext there is no class or card id, so the click sends nothing.
                    if (ext != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("cla_id", ext.class_id);
                        params.put("type", getTypeValue(ext));
                        params.put("proposal", mComment);
                        String card_id = ext.msg_id;

                        appraiseBean.class_type = ext.class_type;
                        appraiseBean.card_id = card_id;


                        if (mEvaluateType == ValueMap.ClassAppraiseType.APPRAISE_COMMON || mEvaluateType == ValueMap.ClassAppraiseType.APPRAISE_COMMON_OLD) {//普通评价
                            appraiseBean.show_name = isName; //Y  N，是否显示姓名
                            appraiseBean.star_num = starNum; //评分
                            appraiseBean.is_audit = isAudit; //不旁听/旁听
                            params.put("score", starNum); //评分
                            params.put("listen_type", isPangting == 1 ? "旁听" : "不旁听"); //是否旁听

                        } else if (mEvaluateType == ValueMap.ClassAppraiseType.APPRAISE_CHANGE_TEACHER) {     //新评价
                            // The new form sends the options captured by the adapter callback;
                            // mEvaluateOptions is non-null here because the same callback that set
                            // mIsAllCheck set it too.
                            appraiseBean.evaluate_options = mEvaluateOptions;
                            int isCallback = 0; //0不需要回访，1需要回访
                            if (isChecked) {
                                isCallback = 1;
                            } else {
                                isCallback = 0;
                            }
                            appraiseBean.call_back = isCallback;
                            params.put("score", getScore(mEvaluateOptions));
                            params.put("listen_type", "");
                        }

                        // With no card id the request goes to lessonAppraiseOld using positional
                        // values, where callBack is "2" when checked and "1" when unchecked;
                        // otherwise the whole bean goes to lessonAppraise.
                        if (TextUtils.isEmpty(card_id)) {//没有卡片ID时走旧接口
                            String callBack;
                            if (isChecked) {
                                callBack = "2";
                            } else {
                                callBack = "1";
                            }
                            mPresenter.lessonAppraiseOld(ext.class_id, ext.course_id, mComment, starNum, callBack);
                        } else {
                            mPresenter.lessonAppraise(appraiseBean);
                        }
                    }

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mEtAppraise.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.d(hasFocus+"");
                // When the box gains focus, the remaining-character count is shown and the view
                // scrolls toward the submit button.
                if (hasFocus) {
                    mTvRemainCount.setVisibility(View.VISIBLE);
                    doScroll();
                } else {
                    if (mEtAppraise != null && TextUtils.isEmpty(mEtAppraise.getText())) {
                    }
                }
            }
        });

        mEtAppraise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the comment at 500 characters; for example, a paste giving 510 characters
                // is cut to 500, setText runs this watcher again with length 500, and the count
                // shows "0".
                String sequence = editable.toString();
                if (!TextUtils.isEmpty(sequence)) {
                    int length = sequence.length();
                    if (length <= 500) {
                        mTvRemainCount.setText(500 - length + "");
                    } else {
                        mTvRemainCount.setText("0");
                        String str = sequence.substring(0, 500); //做截断处理
                        mEtAppraise.setText(str);
                        // Puts the caret at the end, because setText otherwise places it at the
                        // start.
                        mEtAppraise.setSelection(str.length());

                    }
                } else {
                    mTvRemainCount.setText("500");
                }
            }
        });
        // Routes touches on the comment box to onTouch so that its scrolling and the outer scroll
        // view can coexist.
        mEtAppraise.setOnTouchListener(this);

        // The rating and audit listeners are attached only for the common form; the new form's
        // button is driven by the adapter callback.
        if (mEvaluateType == ValueMap.ClassAppraiseType.APPRAISE_COMMON || mEvaluateType == ValueMap.ClassAppraiseType.APPRAISE_COMMON_OLD) {
            mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    mRatingCount = ratingCount;


                    // Shows the doubled score, for example a rating of 3 shows hk_score + "6", in
                    // orange once any rating is given.
                    mTvLessonScore.setText(getString(R.string.hk_score) + (int) (mRatingCount * 2));
                    mTvLessonScore.setTextColor(Color.parseColor("#F76C1D"));
                    if (isCanSubmit()) {
                        mBtnSubmit.setEnabled(true);
                    }
                }
            });

            mLlPangting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Re-selecting the current choice returns early; the exit hook still runs
                    // first so that every onClickEventEnter is paired with an exit.
                    if (isPangting == 1) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    mIvPangting.setImageResource(R.mipmap.pangting_true);
                    mIvWeiPangting.setImageResource(R.mipmap.wei_pangting_false);
                    mTvPangting.setTextColor(getResources().getColor(R.color.COLOR_007DFF));
                    mTvWeiPangting.setTextColor(getResources().getColor(R.color.BLACK_PERCENT_50));
                    isPangting = 1; //旁听

                    // Enables the button once a rating is also present; the button is not disabled
                    // here.
                    if (isCanSubmit()) {
                        mBtnSubmit.setEnabled(true);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            mLlWeiPangting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (isPangting == 0) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    mIvPangting.setImageResource(R.mipmap.pangting_false);
                    mIvWeiPangting.setImageResource(R.mipmap.wei_pangting_true);
                    mTvPangting.setTextColor(getResources().getColor(R.color.BLACK_PERCENT_50));
                    mTvWeiPangting.setTextColor(getResources().getColor(R.color.COLOR_007DFF));
                    isPangting = 0; //不旁听

                    if (isCanSubmit()) {
                        mBtnSubmit.setEnabled(true);
                    }
                    NBSActionInstrumentation.onClickEventExit();

                }
            });
        }

    }


    /**
     * For the common form, submission needs both a rating and an audit choice (neither is -1); for
     * the new form it needs all options checked; any other type returns false.
     */
    private boolean isCanSubmit() {

        boolean isSubmit = false;
        if ((mEvaluateType == ValueMap.ClassAppraiseType.APPRAISE_COMMON || mEvaluateType == ValueMap.ClassAppraiseType.APPRAISE_COMMON_OLD)) { //普通评价
            if (mRatingCount != -1 && isPangting != -1) {
                isSubmit = true;
            }

        } else if (mEvaluateType == ValueMap.ClassAppraiseType.APPRAISE_CHANGE_TEACHER) { //新评价
            isSubmit = mIsAllCheck;
        }


        return isSubmit;
    }


    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Finishes at once only when nothing has been entered: empty comment, no rating, no audit
     * choice and no adapter callback yet; otherwise asks first.
     */
    @Override
    public void onBackPressedSupport() {
        String comment = mEtAppraise.getText().toString();

        if (TextUtils.isEmpty(comment) && mRatingCount == -1 && isPangting == -1&&!checked) {
            finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * 点击返回，提示这个退出界面窗口
     */
    private void showExitDialog() {
        // Cancel only dismisses the dialog and keeps the entered data; confirm finishes the
        // activity without submitting.
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle(getResources().getString(R.string.give_up_comment));
        commonDialog.setContent(getResources().getString(R.string.you_have_give_up_comment));
        commonDialog.setNegativeButton(getResources().getString(R.string.hk_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                commonDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        commonDialog.setPositiveButton(getResources().getString(R.string.btn_ok_str), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ClassAppraiseActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();

            }
        });

        commonDialog.show();


    }

    /**
     * 给状态栏上左上角的返回按钮加的事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Applies the same "nothing entered" test as onBackPressedSupport to the toolbar home
        // button and returns true so the item counts as handled.
        if (item.getItemId() == android.R.id.home) {
            String comment = mEtAppraise.getText().toString();
            if (TextUtils.isEmpty(comment) && mRatingCount == -1 && isPangting == -1&&!checked) {
                finish();
            } else {
                showExitDialog();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else {
            boolean result = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return result;
        }
    }

    private void doScroll() {
        // The button's position is captured only while the keyboard reports a height; with 0 the
        // earlier scroolHeight is kept, and if none was ever stored no scroll happens.
        int keyboardHeight = KeyboardUtil.getKeyboardHeight(this);
        if (keyboardHeight > 0) {
            int[] location = new int[2];
            mBtnSubmit.getLocationOnScreen(location);
            scroolHeight = location[1];
        }

        if (scroolHeight > 0) {
            // Passes the button's screen Y as the scroll offset, which moves the content down by
            // about the button's height above the top of the screen.
            scrollView.smoothScrollTo(0, scroolHeight);
        }
    }


    private int computeUsableHeight() {
        Rect r = new Rect();
        // The visible display frame shrinks when the soft keyboard covers the window, so this
        // height drops while the keyboard is open.
        scrollView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    /**
     * Acts only when the visible height changed; for example, with a root height of 2000 and a
     * usable height of 1200 the difference of 800 is above 500, so the keyboard counts as shown,
     * while a usable height of 1950 counts as hidden.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = scrollView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                doScroll();
            } else {
                // keyboard probably just became hidden

                mEtAppraise.setSelection(0);
            }
            scrollView.requestLayout();
            // Recording the height means later layout passes with the same height do nothing, so
            // this block cannot loop through requestLayout.
            usableHeightPrevious = usableHeightNow;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEventAndData; the listener removal is skipped if either
        // reference is null.
        OttoManager.getInstance().unregister(this);
        if (onGlobalLayoutListener != null && scrollView != null) {
            scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
        }
    }

    @Override
    public void onLeesonAppraiseSucc() {
        if (serviceDynamicEntity != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("Content-Type", "application/json");
            CardNotices.Actions cardAction = new CardNotices.Actions();
            cardAction.area = PreferenceUtil.getStr("user_city_code");
            cardAction.index = 0;
            cardAction.plat = "android";
            cardAction.type = "click";

            int index = 0;
            mPresenter.sendAction(params, PreferenceUtil.getStr("student_id"), serviceDynamicEntity.getCard_id(), cardAction, index);
        } else {
            hideLoadingDialog();
        }


    }

    @Override
    public void sendActionSuccess(String card_id, int pos) {
        int score = PreferenceUtil.getInt("class_banner_score");
        if ((int)(mRatingCount*2)*10 < score || !PreferenceUtil.getBoolFalse("show_comment_banner")) {
            ToastUtil.show(this,getResources().getString(R.string.comment_succ));
        }

        // Posts the card id with the doubled score; this activity is itself subscribed, so the
        // post also closes it through onLessonAppraiseSuc.
        OttoManager.getInstance().post(new FnishAppRaiseEvent(card_id, (int)(mRatingCount*2)));

    }

    @Subscribe
    public void onLessonAppraiseSuc(FnishAppRaiseEvent fnishAppRaiseEvent) {


        finish();

    }

    /**
     * 处理EditText和ScrollView的滚动冲突
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the comment text can scroll, the parent chain is asked not to intercept, so drags
        // move the text rather than the page; the request is released on ACTION_UP. Returning
        // false lets the EditText still handle the touch.
        if (view.getId() == R.id.et_appraise) {
            if (canVerticalScroll(mEtAppraise)) {//EditText可滚动


                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        return false;
    }

    /**
     * Compares the laid-out text height with the visible height inside the compound padding; for
     * example, content of 600 and visible height of 400 give 200, so scrollY 0 returns true
     * because 0 < 199. Content shorter than the box gives a negative difference, which returns
     * false when scrollY is 0.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 评价接口的type字段
     */
    public static String getTypeValue(CardNotices.ExtObject ext){
        //type=0、1：普通评价，type=2：新评价
        String type="";
        // Both common types map to "普通评价"; the new type maps class_type 4, 1 and 2 to their
        // labels, and any other combination returns "".
        if (ext.evaluate_type == ValueMap.ClassAppraiseType.APPRAISE_COMMON_OLD || ext.evaluate_type == ValueMap.ClassAppraiseType.APPRAISE_COMMON ){
            type = "普通评价";
        }else if ( ext.evaluate_type == ValueMap.ClassAppraiseType.APPRAISE_CHANGE_TEACHER){ //新评价
            if(ext.class_type == 4){
                type = "面授换师";
            }else if(ext.class_type == 1){
                type = "在线换师";
            }else if(ext.class_type == 2) {
                type = "双师换师";
            }
        }
        return type;
    }

    /**
     * 新评价各选项的评分，用作score字段
     */
    private String getScore(ArrayList<EvaluateOptions> mEvaluateOptions){
        // Each option is copied with only its option and star_score, and the list's toString
        // result, in the form "[a, b]" built from the elements' own toString, is sent as the
        // score. The loop needs a non-null list.
        ArrayList<EvaluateOptions> evaluateOptions = new ArrayList<>();
        for (EvaluateOptions bean : mEvaluateOptions){
           evaluateOptions.add(new EvaluateOptions(bean.option,bean.star_score));
        }
         return evaluateOptions.toString();
    }

    /**
     * The lifecycle overrides from here to the end wrap each super call with NBS instrumentation
     * hooks; begin hooks run before the platform call and end hooks after it, so they bracket its
     * timing.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press and then defers to the default handling, so back-key behaviour
        // still reaches onBackPressed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is recorded before the super call, so the state monitor sees it even if
        // super.onStop throws.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
