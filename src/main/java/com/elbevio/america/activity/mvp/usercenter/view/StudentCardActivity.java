/*
 * Lists the signed-in account's student cards, lets the user switch the active student, unbind
 * linked students or open the add-student screen. At start the presenter is asked for the linked
 * students, and studentItemInfo rebuilds cardBeans as a top card built from saved preferences
 * followed by the returned list. listUiChange then feeds cardBeans to the adapter and shows or
 * hides the manage button and the add footer. Card taps arrive through the ICard callback, and
 * switch or unbind replies rebuild the list through changeAndUnbind. While isUnbinde is set by
 * manage mode, card taps are ignored and the manage state is kept.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.net.NetHelper;
import com.garrora.xes.app.netbusiness.token.TokenManager;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.baseadapter.wrapper.HeaderAndFooterWrapper;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.LoginIn;
import com.elbevio.america.activity.mvp.login.checklogin.LoginSuccSubscriber;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.login.model.UserFlowOtto;
import com.elbevio.america.activity.mvp.navigator.model.ReadSchoolBean;
import com.elbevio.america.activity.mvp.navigator.model.RefreshSchoolOtto;
import com.elbevio.america.activity.mvp.update.util.DownloadApk;
import com.elbevio.america.activity.mvp.usercenter.adapter.ChangeStudentAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.UnBindeBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.StudentCardContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.StudentCardPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StudentCardActivity extends MvpActivity<StudentCardPresenter> implements StudentCardContract.View {

    @BindView(R.id.student_recycle)
    RecyclerView mRvStudent;
    private TextView mTvManager;
    private TextView mViewAddStudent;
    private ChangeStudentAdapter mChangeStudentAdapter;
    /**
     * Once filled, index 0 is the active student's top card and later entries are the other linked
     * students; unbindDialog relies on index 1 when the top card is deleted.
     */
    private List<UserBean> cardBeans = new ArrayList<>();
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private View footer;
    /**
     * True only while manage mode is on; viewClose is the sole place that resets it.
     */
    private boolean isUnbinde = false;

    /**
     * Set together with mTvManager in onCreateOptionsMenu, so viewClose touches it only after
     * mTvManager is non-null.
     */
    private MenuItem item;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_student_card;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.my_account));
        // The loading state lasts until studentItemInfo calls stateMain.
        stateLoading();
        mPresenter.getStudentItem();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvStudent.setLayoutManager(linearLayoutManager);
        ((DefaultItemAnimator) mRvStudent.getItemAnimator()).setSupportsChangeAnimations(false);
        mChangeStudentAdapter = new ChangeStudentAdapter(this);
        headerAndFooterWrapper = new HeaderAndFooterWrapper(mChangeStudentAdapter);
        // Inflated without a parent, so explicit full-width layout params are set before it
        // becomes the footer.
        footer = LayoutInflater.from(this).inflate(R.layout.footer_student_card, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        footer.setLayoutParams(param);
        // Stable ids on both the inner adapter and the wrapper let RecyclerView match rows across
        // the full refreshes used here.
        mChangeStudentAdapter.setHasStableIds(true);
        headerAndFooterWrapper.setHasStableIds(true);
        headerAndFooterWrapper.addFootView(footer);
        mViewAddStudent = footer.findViewById(R.id.add_student);
        mRvStudent.setAdapter(headerAndFooterWrapper);
        headerAndFooterWrapper.notifyDataSetChanged();

        mChangeStudentAdapter.setiCard(new ChangeStudentAdapter.ICard() {
            @Override
            public void click(UserBean cardBean) {
                // Taps do nothing in manage mode.
                if (!isUnbinde) {
                    if (cardBean.istop) {
                        Intent intent = new Intent(StudentCardActivity.this, PYStudentInfoActivity.class);
                        // Request code 1; onActivityResult reloads the list when this screen
                        // returns result code 2, and viewClose leaves manage mode while keeping
                        // the button's current visibility.
                        startActivityForResult(intent, 1);
                        viewClose(mTvManager.getVisibility());
                    } else {
                        // Switching to another student is allowed at most once every 30 seconds.
                        try {
                            // The last switch time lives in preferences, so the limit survives
                            // leaving the screen; zero means none was stored. Example: stored t,
                            // tap at t+12000 gives 12000, which is below 30000 and above 0, so a
                            // toast is shown and nothing is sent; at t+31000 the stamp is renewed
                            // and the switch goes ahead. The stamp is written before the request,
                            // so a failed switch still starts the wait.
                            if (PreferenceUtil.getLong("student_card_time") == 0) {
                                PreferenceUtil.put("student_card_time", System.currentTimeMillis());
                            } else {
                                if (System.currentTimeMillis() - PreferenceUtil.getLong("student_card_time") < 30000
                                        && System.currentTimeMillis() - PreferenceUtil.getLong("student_card_time") > 0) {
                                    ToastUtil.show(StudentCardActivity.this, getString(R.string.student_card_change));
                                    return;
                                } else {
                                    PreferenceUtil.put("student_card_time", System.currentTimeMillis());
                                }
                            }

                        } catch (Exception e) {

                            // Any exception while reading or writing the stamp is only printed,
                            // and the switch still proceeds.
                            e.printStackTrace();
                        }
                        showLoadingDialog();
                        mPresenter.changeStudent(cardBean.getUid());
                    }
                }
            }

            @Override
            public void delete(UserBean cardBean) {
                // Only the dialog text differs; both branches lead to the same unbind flow.
                if (TextUtils.isEmpty(cardBean.getPhone())) {
                    unbindDialog(cardBean, getString(R.string.unbind_tips_no_cellphone));
                } else {
                    unbindDialog(cardBean, getString(R.string.unbind_tips_cellphone));
                }
            }
        });

    }

    /**
     * Confirming on the top card unbinds the card at index 1 with "2" and does nothing when fewer
     * than two cards exist; confirming on any other card unbinds that card with "1". Cancel just
     * closes the dialog.
     */
    private void unbindDialog(UserBean beans, String content) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setPositiveButton(getString(R.string.btn_ok_str), view -> {
            if (beans.istop) {
                if (cardBeans.size() >= 2) {
                    showLoadingDialog();
                    mPresenter.unbindStudent(cardBeans.get(1).getUid(), "2");
                }
            } else {
                showLoadingDialog();
                mPresenter.unbindStudent(beans.getUid(), "1");
            }
        });
        commonDialog.setNegativeButton(getString(R.string.hk_cancel), view -> {
        });
        commonDialog.setTitle(getString(R.string.sure_unbind));
        commonDialog.setContent(content);
        commonDialog.setMessageTextSize(17f);
        commonDialog.show();
    }

    @Override
    protected void setListener() {
        // throttleFirst drops taps within 1000 ms of an accepted one, so a double tap opens one
        // screen; request code 0 reloads the list on result code 1, and stream errors go to
        // LogUtil.e.
        RxView.clicks(mViewAddStudent)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    Intent intent = new Intent(this, AddStudentActivity.class);
                    startActivityForResult(intent, 0);
                    viewClose(mTvManager.getVisibility());
                }, LogUtil::e);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The manage button starts hidden, and viewClose reveals it once listUiChange finds more
        // than one card.
        getMenuInflater().inflate(R.menu.menu_manager, menu);
        item = menu.findItem(R.id.menu_manager);
        mTvManager = item.getActionView().findViewById(R.id.tv_top_bar_right_text);
        mTvManager.setText(getString(R.string.manager_card));
        mTvManager.setTextColor(getResources().getColor(R.color.COLOR_000000));
        mTvManager.setVisibility(View.GONE);
        item.setVisible(false);
        mTvManager.setOnClickListener(view -> {
            // The label doubles as the mode state: showing the manage text means enter manage mode
            // (label becomes the completed text, adapter setSmooth(true), add footer hidden); any
            // other text means leave it via viewClose.
            if (getString(R.string.manager_card).equals(mTvManager.getText().toString())) {
                mTvManager.setText(getString(R.string.hk_completed));
                mChangeStudentAdapter.setSmooth(true);
                headerAndFooterWrapper.notifyDataSetChanged();
                isUnbinde = true;
                if (mViewAddStudent != null) {
                    mViewAddStudent.setVisibility(View.GONE);
                }
            } else {
                viewClose(View.VISIBLE);
            }
        });
        return true;
    }

    /**
     * Leaves manage mode and applies the given visibility to the manage button and its menu item,
     * with the label reset. The add footer is hidden at six or more cards: a top card plus five
     * others gives 6, so it is hidden, while plus four shows it. Passing
     * mTvManager.getVisibility() keeps the button as it is.
     */
    private void viewClose(int unVisible) {
        isUnbinde = false;
        if (mTvManager != null) {
            mTvManager.setVisibility(unVisible);
            if (mTvManager.getVisibility() == View.VISIBLE) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
            mTvManager.setText(getString(R.string.manager_card));
        }
        if (mChangeStudentAdapter != null && headerAndFooterWrapper != null) {
            mChangeStudentAdapter.setSmooth(false);
            headerAndFooterWrapper.notifyDataSetChanged();
        }

        if (mViewAddStudent != null && cardBeans != null) {
            if (cardBeans.size() >= 6) {
                mViewAddStudent.setVisibility(View.GONE);
            } else {
                mViewAddStudent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void studentInfo(BaseResponse<UserBean> response) {
    }

    @Override
    public void changeCardInfo(BaseResponse<UnBindeBean> response) {
        // Success requires data and status "0"; any other reply is ignored with no message.
        if (response != null && response.getData() != null && "0".equals(response.getStatus())) {
            ToastUtil.show(this, getString(R.string.change_success));
            changeAndUnbind(response.getData());
            listUiChange();
            // After a switch the token is checked and the reading school is fetched again.
            // Success, a failed reply and a network failure each post RefreshSchoolOtto, so
            // subscribers refresh however the fetch ends.
            TokenManager.getInstance().checkToken();
            NetHelper.getInstance().request(XesAPP.getAppComponent().retrofitHelper().getReadingSchool(), new NetSubscriber<BaseResponse<ReadSchoolBean>>(null, NetSubscriber.ACTION_NONE) {
                @Override
                public void onDataWithoutView(BaseResponse<ReadSchoolBean> readSchoolBeanBaseResponse) {
                    super.onDataWithoutView(readSchoolBeanBaseResponse);
                    ReadSchoolBean bean = readSchoolBeanBaseResponse.getData();
                    if (bean != null) {
                        PreferenceUtil.put("read_school_id", bean.schoolId);
                        PreferenceUtil.put("read_school_name", bean.schoolName);
                        PreferenceUtil.put("read_district_id", bean.schoolDistrict);
                    } else {
                        // A reply without data clears the three stored school keys instead of
                        // leaving the previous student's values.
                        PreferenceUtil.put("read_school_id", "");
                        PreferenceUtil.put("read_school_name", "");
                        PreferenceUtil.put("read_district_id", "");
                    }
                    OttoManager.getInstance().post(new RefreshSchoolOtto());
                }

                @Override
                public void onDataFailWithoutView(BaseResponse<ReadSchoolBean> readSchoolBeanBaseResponse) {
                    OttoManager.getInstance().post(new RefreshSchoolOtto());
                }

                @Override
                public void onNetFailed(int code, String message) {
                    super.onNetFailed(code, message);
                    OttoManager.getInstance().post(new RefreshSchoolOtto());
                }
            });

        }

    }

    @Override
    public void unbindInfo(BaseResponse<UnBindeBean> baseResponse) {
        if (baseResponse != null && baseResponse.getData() != null && "0".equals(baseResponse.getStatus())) {
            ToastUtil.show(this, getString(R.string.have_unbind));
            changeAndUnbind(baseResponse.getData());
            listUiChange();
        }

    }

    /**
     * Rebuilds cardBeans from a switch or unbind reply: current_user becomes the top card and is
     * applied as the signed-in user through notifyInfo; without it the top card comes from
     * preferences, and switch_over_user is appended after it.
     */
    private void changeAndUnbind(UnBindeBean unBindeBean) {
        cardBeans.clear();
        if (unBindeBean.current_user != null) {
            cardBeans.add(unBindeBean.current_user);
            cardBeans.get(0).istop = true;
            notifyInfo(cardBeans.get(0));
        } else {
            cardBeans.add(setTopCard());
        }
        if (!ListUtils.isEmpty(unBindeBean.switch_over_user)) {
            cardBeans.addAll(unBindeBean.switch_over_user);
        }
        listUiChange();
    }

    /**
     * Pushes the new student into login state and the IM refresh, then posts two bus events. The
     * stored "password" key is cleared when the user has two or more cities, "ignore" is always
     * cleared, and the update dialog check runs with false.
     */
    private void notifyInfo(UserBean userBean) {
        LoginIn.changeUserInfo(userBean, this);
        LoginIn.changeStudentFreshIm(this, userBean);
        OttoManager.getInstance().post(new LoginSuccSubscriber());
        OttoManager.getInstance().post(new UserFlowOtto());
        if (userBean.getCity_list() != null && userBean.getCity_list().size() >= 2) {
            PreferenceUtil.clearKey("password");
        }
        PreferenceUtil.clearKey("ignore");
        DownloadApk.getInstance().updateDialog(this, false);
    }

    /**
     * Reads only local preferences, so the top card reflects whatever was last saved for the
     * signed-in user and needs no network call.
     */
    private UserBean setTopCard() {
        UserBean userBean = new UserBean();
        userBean.istop = true;
        userBean.setAvatar(PreferenceUtil.getStr("py_avatar"));
        userBean.setUsername(PreferenceUtil.getStr("user_name"));
        userBean.setGrd_name(PreferenceUtil.getStr("user_grade_name"));
        userBean.setCard(PreferenceUtil.getStr("user_card_id"));
        userBean.setStu_id(PreferenceUtil.getStr("student_id"));
        userBean.setCity(PreferenceUtil.getStr("user_city_name"));
        userBean.setUid(PreferenceUtil.getStr("uid"));
        userBean.setPhone(PreferenceUtil.getStr("user_cellphone"));
        userBean.setSex(PreferenceUtil.getStr("user_sex"));
        userBean.local_city = PreferenceUtil.getStr("local_city");
        userBean.local_city_name = PreferenceUtil.getStr("local_city_name");
        return userBean;
    }

    @Override
    public void studentItemInfo(BaseResponse<List<UserBean>> response) {
        // stateMain runs before the null check, so loading ends even for a null response, which
        // leaves the list unchanged.
        stateMain();
        if (response != null) {
            cardBeans.clear();
            cardBeans.add(setTopCard());
            if (!ListUtils.isEmpty(response.getData())) {
                cardBeans.addAll(response.getData());
            }
            listUiChange();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for result 1 from the add screen or result 2 from the info screen; any
        // other result leaves the list as is.
        if (requestCode == 0 && resultCode == 1) {
            mPresenter.getStudentItem();
        }
        if (requestCode == 1 && resultCode == 2) {
            mPresenter.getStudentItem();
        }

    }

    /**
     * Runs only on a non-empty list: with one card the other entries and the manage button are
     * hidden; with more, the button is shown unless manage mode is on. In manage mode the current
     * state is left alone.
     */
    private void listUiChange() {
        if (!ListUtils.isEmpty(cardBeans)) {
            if (cardBeans.size() <= 1) {
                mChangeStudentAdapter.setHidenOther(true);
                viewClose(View.GONE);
            } else {
                if (!isUnbinde) {
                    mChangeStudentAdapter.setHidenOther(false);
                    viewClose(View.VISIBLE);
                }
            }
            mChangeStudentAdapter.setmList(cardBeans);
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }

}
