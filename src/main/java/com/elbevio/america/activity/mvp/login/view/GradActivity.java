/*
 * Loads a list of grades for a city through the presenter, shows it, and handles a tapped grade in
 * one of three ways chosen by intent extras. In guest mode the pick registers a guest with the
 * stored city preferences and restarts into NavigatorActivity. In save mode it enables a save
 * button and stores the grade through the presenter. Otherwise it returns the pick to the caller
 * as extras. indexGradeId and indexGradeName hold the current choice and are shared by the click
 * handler, the save button, dialogSave and the presenter callbacks. Lifecycle methods wrap the
 * super calls with tracing hooks.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.adapter.GradeAdapter;
import com.elbevio.america.activity.mvp.login.model.ChangeUserInfoBean;
import com.elbevio.america.activity.mvp.login.model.CityBean;
import com.elbevio.america.activity.mvp.login.model.GradeBean;
import com.elbevio.america.activity.mvp.login.presenter.GradeContract;
import com.elbevio.america.activity.mvp.login.presenter.GradePresenter;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.utils.AppCacheUtil;

import java.util.List;

@NBSInstrumented
public class GradActivity extends MvpActivity<GradePresenter> implements GradeContract.View {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.xes_grade_listview)
    RecyclerView mLvGradeList;
    @BindView(R.id.xes_grade_tip)
    LinearLayout mLlTop;
    @BindView(R.id.xes_tips_text)
    TextView mTvTips;
    private GradeAdapter mGradeAdapter;
    private List<GradeBean> gradeBeans;
    /**
     * Taken from the "guest" extra; it picks which city code the grade list is requested for and
     * whether a tap registers a guest.
     */
    private boolean guest;

    /**
     * City code from the "cityCode" extra, used for the grade request only outside guest mode,
     * both at start and in doRetry.
     */
    private String mCityCode;

    private TextView mTvSave;//保存控件
    /**
     * Also decides whether the menu shows the save button and whether leaving may ask to confirm.
     */
    private boolean haveSave = false;//  是否可保存
    private boolean showTips = false;//  是否显示提示 tips

    /**
     * Grade id preset by the caller, matched against each grid_id in gradeData.
     */
    private String selected;//选中的年级

    /**
     * Null until gradeData finds the preset grade or a row is tapped; the stored preference is
     * compared against it and written from it after a successful save.
     */
    private String indexGradeName;//选中年级
    private String indexGradeId;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.layout_grade_dialog;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getResources().getString(R.string.select_grade));
        stateLoading();
        // Missing extras fall back to tips shown, no save, not guest.
        showTips = getIntent().getBooleanExtra("tips", true);
        haveSave = getIntent().getBooleanExtra("save", false);
        guest = getIntent().getBooleanExtra("guest", false);
        selected = getIntent().getStringExtra("selected");
        mCityCode = getIntent().getStringExtra("cityCode");

        // Guests use the stored city code instead of the extra; doRetry repeats the same choice.
        if (guest) {
            mPresenter.getGradeList(PreferenceUtil.getStr("user_city_code"));
        } else {
            mPresenter.getGradeList(mCityCode);
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLvGradeList.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; rows arrive later through gradeData.
        mGradeAdapter = new GradeAdapter(GradActivity.this);
        // The tapped grade is recorded first so every branch below, and later dialogSave, sees it.
        mGradeAdapter.setiGrade((grade) -> {
            indexGradeName = grade.getGrid_name();
            indexGradeId = grade.getGrid_id();
            if (guest) {
                //如果城市信息没有获取到  就默认传入 Bay area
                if (TextUtils.isEmpty(PreferenceUtil.getStr("local_city"))) {
                    PreferenceUtil.put("local_city", "415");
                }
                if (TextUtils.isEmpty(PreferenceUtil.getStr("local_city_name"))) {
                    PreferenceUtil.put("local_city_name", "Bay area");
                }
                if (TextUtils.isEmpty(PreferenceUtil.getStr("user_city_code"))) {
                    PreferenceUtil.put("user_city_code", "415");
                }
                if (TextUtils.isEmpty(PreferenceUtil.getStr("user_city_name"))) {
                    PreferenceUtil.put("user_city_name", "Bay area");
                }
                // The presenter's answer arrives in getGuestInfo.
                showLoadingDialog();
                mPresenter.getGuest(AppCacheUtil.getCacheDeviceId(), PreferenceUtil.getStr("user_city_code")
                        , PreferenceUtil.getStr("user_city_name"), indexGradeId,
                        indexGradeName, PreferenceUtil.getStr("local_city"),
                        PreferenceUtil.getStr("local_city_name")
                );
            } else {
                if (haveSave) {
                    // mTvSave is set in onCreateOptionsMenu in save mode. Tapping a grade other
                    // than the stored one enables the button; tapping the stored grade again
                    // disables and greys it.
                    if (!PreferenceUtil.getStr("user_grade_id").equals(indexGradeId)) {
                        mTvSave.setEnabled(true);
                        mTvSave.setTextColor(getResources().getColor(R.color.COLOR_4CAFFD));
                    } else {
                        mTvSave.setEnabled(false);
                        mTvSave.setTextColor(getResources().getColor(R.color.COLOR_999999));
                    }
                } else {
                    //返回所选年级
                    Intent intent = new Intent();
                    intent.putExtra("gradeId", indexGradeId);
                    intent.putExtra("gradeName", indexGradeName);
                    // Result code 0 is used here as in dialogSave, with the chosen id and name as
                    // extras.
                    setResult(0, intent);
                    finish();
                }
            }
        });

        mLvGradeList.setAdapter(mGradeAdapter);
        mGradeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void doRetry() {
        super.doRetry();
        // Repeats the initial request with the same city choice after the base retry handling.
        if (guest) {
            mPresenter.getGradeList(PreferenceUtil.getStr("user_city_code"));
        } else {
            mPresenter.getGradeList(mCityCode);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_save);
        // Outside save mode the item is hidden and mTvSave is never assigned.
        if (!haveSave) {
            menuItem.setVisible(false);
        } else {
            mTvSave = (TextView) menuItem.getActionView().findViewById(R.id.tv_top_bar_right_text);
            // The button starts disabled and grey until a grade other than the stored one is
            // tapped.
            mTvSave.setTextColor(getResources().getColor(R.color.COLOR_999999));
            mTvSave.setText(getResources().getString(R.string.hk_save));
            mTvSave.setEnabled(false);
            mTvSave.setOnClickListener(view -> {
                showLoadingDialog();
                // Only the grid field is filled; the reply is handled in changeNameAndGradInfo.
                ChangeUserInfoBean changeUserInfoBean = new ChangeUserInfoBean();
                changeUserInfoBean.grid = indexGradeId;
                mPresenter.changeUserNameAndGrade(changeUserInfoBean);
            });
        }

        return true;
    }

    @Override
    public void gradeData(BaseResponse<List<GradeBean>> gradeBean) {
        // A null response or null data hides the tip bar and leaves the list as it is.
        if (gradeBean == null || gradeBean.getData() == null) {
            mLlTop.setVisibility(View.GONE);
            return;
        }
        if (showTips) {
            mLlTop.setVisibility(View.VISIBLE);
            mTvTips.setText(getResources().getString(R.string.grade_change_time));
        } else {
            mLlTop.setVisibility(View.GONE);
        }
        gradeBeans = gradeBean.getData();
        // Example: selected "3" with ids "1","3" marks the second row, sets indexGradeId to "3"
        // and stops scanning.
        if (!ListUtils.isEmpty(gradeBeans) && !TextUtils.isEmpty(selected)) {
            for (int i = 0; i < gradeBeans.size(); i++) {
                if (selected.equals(gradeBeans.get(i).getGrid_id())) {
                    indexGradeName = gradeBeans.get(i).getGrid_name();
                    indexGradeId = gradeBeans.get(i).getGrid_id();
                    gradeBeans.get(i).setSelected(true);
                    break;
                }
            }
        }
        mGradeAdapter.setmList(gradeBeans);
        mGradeAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The up button goes through dialogSave like the back key; the exit hook runs on both
        // return paths.
        if (item.getItemId() == android.R.id.home) {
            dialogSave();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;

    }

    /**
     * The back key runs dialogSave and is consumed here; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dialogSave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void changeNameAndGradInfo(BaseResponse baseResponse) {
        // Success means the status code's string form is "0". Only then are the new grade id and
        // name stored, which is what later comparisons read. Any other code closes the screen
        // without storing.
        if ("0".equals("" + baseResponse.getStatusCode())) {
            ToastUtil.show(this, getResources().getString(R.string.change_succed));
            Intent intent = new Intent();
            PreferenceUtil.put("user_grade_id", indexGradeId);
            PreferenceUtil.put("user_grade_name", indexGradeName);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }

    }

    @Override
    public void getGuestInfo(BaseResponse<GuestBean> baseResponse) {
        // On status "0" the guest data is kept, NavigatorActivity starts in a new cleared task and
        // every activity of this affinity finishes; other statuses do nothing here.
        if ("0".equals(baseResponse.getStatus())) {
            GuestBean.guestInfo(baseResponse.getData());
            Intent intent = new Intent(this, NavigatorActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            setResult(0);
            finishAffinity();
        }
    }

    @Override
    public void cityData(BaseResponse<List<CityBean>> cityBeans) {
        if (cityBeans == null || ListUtils.isEmpty(cityBeans.getData())) {
            return;
        }
        // Finds the entry whose id equals the stored user_city_code and rewrites the code and name
        // from it; with no match the preferences stay unchanged.
        for (int i = 0; i < cityBeans.getData().size(); i++) {
            if (cityBeans.getData().get(i).getCity_id().equals(PreferenceUtil.getStr("user_city_code"))) {
                PreferenceUtil.put("user_city_code", cityBeans.getData().get(i).getCity_id());
                PreferenceUtil.put("user_city_name", cityBeans.getData().get(i).getCity_name());
                break;
            }
        }
    }

    /*
  返回时如年级有改动则提示是否保存修改
   */
    private void dialogSave() {
        // With no choice yet, or with the stored grade chosen, it just closes. Cancel in the
        // dialog discards the change, and OK sends the same save request as the save button.
        if (haveSave) {
            if (indexGradeId == null) {
                finish();
            } else {
                if (!indexGradeId.equals(PreferenceUtil.getStr("user_grade_id"))) {
                    CommonDialog commonDialog = new CommonDialog(this);
                    commonDialog.setMessageTextSize(16);
                    commonDialog.setContent(getResources().getString(R.string.save_this_change));
                    commonDialog.setNegativeButton(getResources().getString(R.string.hk_cancel), view -> {
                        finish();
                    });
                    commonDialog.setPositiveButton(getResources().getString(R.string.btn_ok_str), view -> {
                        showLoadingDialog();
                        ChangeUserInfoBean changeUserInfoBean = new ChangeUserInfoBean();
                        changeUserInfoBean.grid = indexGradeId;
                        mPresenter.changeUserNameAndGrade(changeUserInfoBean);
                    });
                    commonDialog.show();
                } else {
                    finish();
                }
            }
        } else {
            // Outside save mode the current choice is returned, and both extras are null if
            // nothing was picked.
            Intent intent = new Intent();
            intent.putExtra("gradeId", indexGradeId);
            intent.putExtra("gradeName", indexGradeName);
            setResult(0, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle method calls its begin hook before super and its end hook after it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
