/*
 * City picker that pages through a city list and returns the chosen entry to its caller. A search
 * key from the launching intent is sent with each page request to the presenter, which replies
 * through onCityListData, onNoMoreData or onEmptyData. Scrolling to the end requests the next
 * page. Tapping an item puts that item into a result intent and finishes the activity. The static
 * starters launch the picker with SearchCityDialog.REQUEST_CODE_CITY from either an activity or a
 * fragment.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.login.adapter.SelectCityAdapter;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.mvp.login.presenter.SelectCityContract;
import com.elbevio.america.activity.mvp.login.presenter.SelectCityPresenter;
import com.elbevio.america.activity.mvp.usercenter.dialog.SearchCityDialog;

import java.io.Serializable;
import java.util.List;

@NBSInstrumented
public class SelectCityActivity extends MvpActivity<SelectCityPresenter> implements SelectCityContract.View {

    /**
     * Extra key under which the chosen item is placed in the result intent; callers read it from
     * the data in onActivityResult.
     */
    public static final String CITY_MODEL = "city_model";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.rl_select_city)
    RecyclerView mRecyclerView;

    /**
     * One-based page number; load-more advances it and doRetry resets it to 1.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private SelectCityAdapter selectCityAdapter;

    private String searchCityKey;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.please_select_city));
        // Null when the activity is launched without this extra; it is passed to the presenter
        // unchanged.
        searchCityKey = getIntent().getStringExtra("searchCityKey");
        // Creates selectCityAdapter, which setListener dereferences, so this has to run before
        // setListener.
        initRecyclerView();
        mPresenter.queryCityList(pageNo, pageSize, searchCityKey);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectCityAdapter = new SelectCityAdapter();
        mRecyclerView.setAdapter(selectCityAdapter);
        selectCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent  intent = new Intent();
            // The item is cast to Serializable to fit into the intent, so adapter items must
            // implement Serializable or the tap fails with a ClassCastException.
            intent.putExtra(CITY_MODEL, (Serializable) selectCityAdapter.getData().get(position));
            // Result code 0 has the same value as RESULT_CANCELED, so a caller that checks for
            // RESULT_OK never sees the choice; a back press also gives 0 but with null data.
            setResult(0, intent);
            finish();
        });
    }

    @Override
    protected void setListener() {
        selectCityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so with pageSize 20 the first load-more asks for
                // page 2, which is items 21 to 40.
                pageNo++;
                mPresenter.queryCityList(pageNo, pageSize, searchCityKey);
            }
        }, mRecyclerView);
    }

    @Override
    public void onCityListData(List<AmericaCityBean> citys) {
        // addData appends the page to the rows already shown instead of replacing them, then ends
        // the loading state.
        selectCityAdapter.addData(citys);
        selectCityAdapter.loadMoreComplete();
    }

    @Override
    public void onNoMoreData() {
        // loadMoreEnd(true) hides the load-more footer rather than showing an end message, so no
        // further pages are requested.
        selectCityAdapter.loadMoreEnd(true);
        selectCityAdapter.loadMoreComplete();
    }

    @Override
    public void onEmptyData() {
        // Inflated without a parent; the adapter displays it while it holds no data.
        View view = View.inflate(this, R.layout.include_empty_view, null);
        selectCityAdapter.setEmptyView(view);
    }

    /**
     * Both starters use the same request code, so the result reaches onActivityResult of the
     * activity or the fragment that started the picker.
     */
    public static void startForResult(Activity activity, String searchCityKey) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        intent.putExtra("searchCityKey", searchCityKey);
        activity.startActivityForResult(intent, SearchCityDialog.REQUEST_CODE_CITY);
    }

    public static void fragmentStartForResult(Fragment fragment, String searchCityKey) {
        Intent intent = new Intent(fragment.getContext(), SelectCityActivity.class);
        intent.putExtra("searchCityKey", searchCityKey);
        fragment.startActivityForResult(intent, SearchCityDialog.REQUEST_CODE_CITY);
    }

    @Override
    protected void doRetry() {
        // Restarts from page 1 with the same search key after the base class has run its own retry
        // handling.
        super.doRetry();
        pageNo = 1;
        mPresenter.queryCityList(pageNo, pageSize, searchCityKey);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the whole creation phase is recorded.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the agent and keeps the default handling result.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end markers around super.onRestart let the agent time the restart; onResume
        // below follows the same pattern.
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
        // The monitor learns of the start before super.onStart, and onStop reports the stop before
        // the default handling.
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
