/*
 * Shows a list of cities that can be filtered by typing and jumped through by initial letter, and
 * returns the tapped city to the caller. initEventAndData reads the "guest" flag and the current
 * city from the intent and asks the presenter for cities. americaCityData receives them, and
 * initAdapter rebuilds each entry with an initial letter and a selection flag, sorts them with
 * CityComparator and shows them. The letters gathered during that pass are then handed to the side
 * bar. The debounced search stream and the two search-view buttons switch the adapter between the
 * full list and a filtered list. The lifecycle overrides report to the networkbench tracing agent,
 * and onDestroy disposes the search subscription.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PinyinUtils;
import com.garrora.xes.app.common.utils.StringUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.adapter.CityAdapter;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.mvp.login.model.CityBean;
import com.elbevio.america.activity.mvp.login.model.CityParentBean;
import com.elbevio.america.activity.mvp.login.presenter.CityContract;
import com.elbevio.america.activity.mvp.login.presenter.CityPresenter;
import com.elbevio.america.activity.mvp.selectcourse.widget.HeadSearchView;
import com.elbevio.america.activity.mvp.widget.SideBar;
import com.elbevio.america.activity.utils.CityComparator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 城市选择页
 */
@NBSInstrumented
public class CityActivity extends MvpActivity<CityPresenter> implements CityContract.View {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.xes_city_recycle)
    RecyclerView cityRecycle;
    @BindView(R.id.xes_abc_sideBar)
    SideBar mSidebar;
    @BindView(R.id.citySearchView)
    HeadSearchView citySearchView;
    @BindView(R.id.clCityAddress)
    ConstraintLayout clCityAddress;
    @BindView(R.id.tvCityEmptyResult)
    TextView tvCityEmptyResult;
    private CityAdapter cityAdapter;
    /**
     * Only chooses the page title; the list and the result are the same either way.
     */
    private boolean isGuest;
    private CityComparator cityComparator;
    /**
     * Full city list; null until the presenter answers, then replaced by the enriched, sorted
     * copies from filledData.
     */
    private List<AmericaCityBean> listData;
    private AmericaCityBean cityBean;
    /**
     * Used as a set of initial letters, with each key mapped to itself, so repeated letters
     * collapse to one entry for the side bar.
     */
    private Map<String, String> leters;
    private LinearLayoutManager manager;

    /**
     * Reused across searches and cleared at the start of each one.
     */
    private List<AmericaCityBean> searchCityData = new ArrayList<>();
    private Disposable searchDisposable;
    @Override
    protected void initEventAndData() {
        stateLoading();
        // Must exist before the presenter callback, because filledData writes letters into it.
        leters = new HashMap<>();
        isGuest = getIntent().getBooleanExtra("guest", false);
        // May be null when the caller passes no current city; then no entry is marked selected.
        cityBean = (AmericaCityBean) getIntent().getSerializableExtra("city");
        // Results arrive later through americaCityData; until then cityAdapter stays null and
        // search input is ignored.
        mPresenter.getAmericaCity();
        if (isGuest) {
            setTitle(getResources().getString(R.string.change_city));
        } else {
            setTitle(getResources().getString(R.string.please_select_city));
        }
        initView();

    }

    private void initView() {
        citySearchView.setBtnFinish(false);
        citySearchView.setTvSearchTitle(false);
    }

    /**
     * Empty; this screen is filled only through americaCityData.
     */
    @Override
    public void cityData(BaseResponse<List<CityBean>> cityBeans) {

    }

    @Override
    public void newCityData(BaseResponse<List<CityParentBean>> baseResponse) {

    }

    @Override
    public void americaCityData(BaseResponse<List<AmericaCityBean>> cityBeans) {
        // A null response or an empty list leaves the adapter unbuilt and the side bar in its
        // layout-defined state.
        if (cityBeans != null && !ListUtils.isEmpty(cityBeans.getData())) {
            listData = cityBeans.getData();
            initAdapter();
            mSidebar.setVisibility(View.VISIBLE);
            // Called after initAdapter because filledData is what fills leters.
            mSidebar.setWord(leters);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_city;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void setListener() {
        //监听文本框变化
        searchDisposable = RxTextView.textChanges(citySearchView.getEditable())
                .debounce(1, TimeUnit.SECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    // Text typed before the city data arrives is dropped.
                    if (cityAdapter == null) {
                        return;
                    }
                    String content = charSequence.toString();
                    searchCityData.clear();
                    if (!StringUtil.isEmpty(content)) {
                        for (AmericaCityBean bean : listData) {
                            // The match is a case-insensitive substring check on the name, so
                            // "york" matches "New York". Cities with an empty name never match.
                            if (!StringUtil.isEmpty(bean.name) && bean.name.toLowerCase().contains(content.toLowerCase())) {
                                searchCityData.add(bean);
                            }

                        }
                        // A match replaces the adapter contents. When nothing matches, only the
                        // visibility changes, and the adapter keeps whatever list it showed
                        // before.
                        if (!ListUtils.isEmpty(searchCityData)) {
                            clCityAddress.setVisibility(View.VISIBLE);
                            tvCityEmptyResult.setVisibility(View.GONE);
                            cityAdapter.setList(searchCityData);
                        } else {
                            clCityAddress.setVisibility(View.GONE);
                            tvCityEmptyResult.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Blank text restores the full sorted list.
                        cityAdapter.setList(listData);
                        clCityAddress.setVisibility(View.VISIBLE);
                        tvCityEmptyResult.setVisibility(View.GONE);
                    }
                });
        // Clearing the text also feeds the search stream, which restores the full list again once
        // the debounce delay has passed.
        citySearchView.setBtnTocancelOnclick(v -> {
            citySearchView.getEditable().setText("");
            citySearchView.getEditable().clearFocus();
            if (cityAdapter != null) {
                cityAdapter.setList(listData);
            }
            tvCityEmptyResult.setVisibility(View.GONE);
            clCityAddress.setVisibility(View.VISIBLE);
        });
        // Unlike cancel, this does not clear the typed text; it only restores the full list and
        // the visibility.
        citySearchView.setbtnClearHotwordsOnclick(v -> {
            citySearchView.getEditable().clearFocus();
            if (cityAdapter != null) {
                cityAdapter.setList(listData);
            }
            tvCityEmptyResult.setVisibility(View.GONE);
            clCityAddress.setVisibility(View.VISIBLE); });
    }

    private void initAdapter() {
        cityComparator = new CityComparator();
        mSidebar.setOnTouchingLetterChangedListener(mSideBarListener);
        if (!ListUtils.isEmpty(listData)) {
            // filledData returns new bean objects, so the sorted copies replace the server list
            // and later searches run over them.
            listData = filledData(listData);
            Collections.sort(listData, cityComparator);
        }

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        cityRecycle.setLayoutManager(manager);
        cityAdapter = new CityAdapter(this);
        cityRecycle.setAdapter(cityAdapter);
        cityAdapter.setList(listData);
        // The tapped city is returned under "city" with RESULT_CANCELED, so the caller has to read
        // the extra without checking for RESULT_OK.
        cityAdapter.setiCity(bean -> {
            Intent intent = new Intent();
            intent.putExtra("city", bean);
            setResult(RESULT_CANCELED, intent);
            finish();
        });
    }

    /**
     * 为城市列表填充首字母和选中状态
     */
    private List<AmericaCityBean> filledData(List<AmericaCityBean> date) {
        // Only area, id, local_city and name are copied; any other fields of the new beans keep
        // their defaults.
        List<AmericaCityBean> mAbcList = new ArrayList<>();
        // Any exception ends the loop, and the entries built before it are still returned.
        try {
            for (int i = 0; i < date.size(); i++) {
                AmericaCityBean bean = new AmericaCityBean();
                bean.area = date.get(i).area;
                bean.id = date.get(i).id;
                bean.local_city = date.get(i).local_city;
                bean.name = date.get(i).name;
                // 汉字转换成拼音
                String pinyin = PinyinUtils.getPinYin(date.get(i).name);
                // Only the first pinyin letter counts: pinyin "beijing" gives "B", and a digit or
                // symbol gives "#". An empty pinyin also gives "#".
                String sortString = StringUtil.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    bean.letters = sortString.toUpperCase();
                } else {
                    bean.letters = "#";
                }
                // Records this letter for the side bar; duplicates overwrite the same key.
                leters.put(bean.letters, bean.letters);
                // Marks the entry whose id equals the passed-in current city; a null id on either
                // side never marks an entry.
                if (cityBean != null && bean.id != null && bean.id.equals(cityBean.id)) {
                    bean.selected = true;
                } else {
                    bean.selected = false;
                }
                mAbcList.add(bean);
            }
        } catch (Exception e) {
        }
        return mAbcList;

    }

    /**
     * 设置触摸右侧字母栏接口
     */
    private SideBar.OnTouchingLetterChangedListener mSideBarListener = new SideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            // Asks the adapter for the first row under the touched letter. A result of -1 means
            // there is no such row, and scrolling is skipped.
            int position = cityAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                // An offset of 0 puts that row at the very top of the list.
                manager.scrollToPositionWithOffset(position,0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the tracing also covers the base class's
        // setup work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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

    @Override
    protected void onDestroy() {
        // Stops the debounced stream so that it cannot touch views after the activity is gone.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }
}
