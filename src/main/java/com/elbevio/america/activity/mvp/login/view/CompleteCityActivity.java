/*
 * Shows grouped cities from the presenter and returns the one the user taps. initEventAndData
 * starts a loading state and requests the list, sets the title from the "guest" extra and decides
 * whether to show the stored location-city row. newCityData fills CityLayout, hides the location
 * row when the stored local_city is absent from the list, and preselects the city passed in. A tap
 * converts the CityLayout item to an AmericaCityBean, returns it under "city" and finishes.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.mvp.login.model.CityBean;
import com.elbevio.america.activity.mvp.login.model.CityParentBean;
import com.elbevio.america.activity.mvp.login.presenter.CityContract;
import com.elbevio.america.activity.mvp.login.presenter.CityPresenter;

import java.util.List;

@NBSInstrumented
public class CompleteCityActivity extends MvpActivity<CityPresenter> implements CityContract.View {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.city_layout)
    CityLayout cityLayout;
    @BindView(R.id.current_location_city)
    TextView mTVCity;
    @BindView(R.id.location_layout)
    LinearLayout mLlCity;
    /**
     * Comes from the "city" extra and is used only to preselect an entry. The lambda in
     * initEventAndData has a parameter of the same name, which hides this field.
     */
    private AmericaCityBean cityBean;
    private boolean isGuest;
    /**
     * 是否显示定位城市
     */
    private boolean isShowTopLocation = true;

    @Override
    protected void initInject() {
        getActivityComponent().inject(CompleteCityActivity.this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_complete_city;
    }

    @Override
    protected void initEventAndData() {
        // The loading state stays until the list arrives in newCityData; doRetry sends the same
        // request again.
        stateLoading();
        mPresenter.getNewCity();
        isGuest = getIntent().getBooleanExtra("guest", false);
        cityBean = (AmericaCityBean) getIntent().getSerializableExtra("city");
        if (isGuest) {
            setTitle(getResources().getString(R.string.change_city));
        } else {
            setTitle(getResources().getString(R.string.please_select_city));
        }
        // The row is shown only when both the stored location name and code are non-empty.
        // newCityData later recomputes this visibility from the list.
        if (!TextUtils.isEmpty(PreferenceUtil.getStr("user_location_city_name")) && !TextUtils.isEmpty(PreferenceUtil.getStr("user_location_city_code"))) {
            mLlCity.setVisibility(View.VISIBLE);
            mTVCity.setText(PreferenceUtil.getStr("user_location_city_name"));
        } else {
            mLlCity.setVisibility(View.GONE);
        }
        cityLayout.setmISelectCity(cityBean -> {
            // The caller (StudentCompleteActivity) passes and reads back an AmericaCityBean.
            AmericaCityBean city = new AmericaCityBean();
            // Chained assignment copies one source value into several fields. For example,
            // localCityId fills id, cityId and local_city, so callers reading any of them get the
            // same code.
            city.id = city.cityId = city.local_city = cityBean.localCityId;
            city.name = city.cityName = city.fullName = cityBean.localCity;
            city.area = city.areaCode = cityBean.areaId;
            Intent intent = new Intent();
            intent.putExtra("city", city);
            // Returns result code 0 with the city under "city", then closes the picker.
            setResult(0, intent);
            finish();
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void cityData(BaseResponse<List<CityBean>> listBaseResponse) {

    }

    @Override
    public void newCityData(BaseResponse<List<CityParentBean>> listBaseResponse) {
        // A null response, an empty list or an unbound layout leaves the screen unchanged.
        if (listBaseResponse == null || ListUtils.isEmpty(listBaseResponse.getData()) || cityLayout == null) {
            return;
        }
        // Compared with each city's local_city; this key is written as the area code by the
        // profile-completion submit.
        String locationCityCode = PreferenceUtil.getStr("local_city");
        // Scans groups in order and stops at the first match. With groups [x,y] and [z] and code
        // "z", group 0 sets the flag false twice, then group 1 sets it true and both loops break.
        // A group with an empty list leaves the flag as the previous group set it.
        for (int i = 0; i < listBaseResponse.getData().size(); i++) {
            if (!ListUtils.isEmpty(listBaseResponse.getData().get(i).cityDtoList)) {
                for (int j = 0; j < listBaseResponse.getData().get(i).cityDtoList.size(); j++) {
                    if (locationCityCode.equals(listBaseResponse.getData().get(i).cityDtoList.get(j).local_city)){
                        isShowTopLocation = true;
                        break;
                    }else {
                        isShowTopLocation = false;
                    }
                }
            }
            if (isShowTopLocation){
                break;
            }
        }
        // This replaces the visibility chosen in initEventAndData, so a match shows the row even
        // if the stored location name was empty.
        if (isShowTopLocation){
            mLlCity.setVisibility(View.VISIBLE);
        }else {
            mLlCity.setVisibility(View.GONE);
        }
        // The data is set before the selection, so setSelectedPos can find the entry by the passed
        // city's local_city.
        cityLayout.setmListData(listBaseResponse.getData());
        if (cityBean != null) {
            cityLayout.setSelectedPos(cityBean.local_city);
        }
    }

    @Override
    public void americaCityData(BaseResponse<List<AmericaCityBean>> listBaseResponse) {

    }

    @Override
    protected void doRetry() {
        super.doRetry();
        // Reissues the same city request that initEventAndData started.
        mPresenter.getNewCity();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Like the other lifecycle overrides here, this only wraps the super call with tracing
        // hooks.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
