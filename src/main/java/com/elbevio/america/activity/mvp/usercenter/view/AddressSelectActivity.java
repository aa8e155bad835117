/*
 * Lists the user's saved addresses in a RecyclerView, either as an address book or, when started
 * with ADDRESSTYPE set to FROMROERPAGER, as a picker that also hands the order's current address
 * to the adapter. The presenter loads the list and answers through getAddressSuccess or
 * getAddressError, which switch between the list layout and the empty layout. The loaded list is
 * kept in arrayList so the adapter's edit and set-default callbacks can find the Address by
 * position. Otto events link it to other screens: RefreshAddressList triggers a reload, and a
 * changed default posts RefreshAddress. Leaving with exactly one address asks the presenter to
 * select it instead of finishing at once.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.usercenter.adapter.AddressAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.Address;
import com.elbevio.america.activity.mvp.usercenter.model.AddressSelectResult;
import com.elbevio.america.activity.mvp.usercenter.model.Area;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.RefreshAddress;
import com.elbevio.america.activity.mvp.usercenter.model.RefreshAddressList;
import com.elbevio.america.activity.mvp.usercenter.presenter.AddressContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.AddressPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class AddressSelectActivity extends MvpActivity<AddressPresenter> implements AddressContract.View {

    public NBSTraceUnit _nbs_trace;

    public static final String FROMMYPAGE = "frommypage";
    /**
     * Value of the ADDRESSTYPE extra that puts the screen in picker mode; any other value, or
     * none, gives the address-book title.
     */
    public static final String FROMROERPAGER = "fromorderpager";
    public static final String ADDRESSTYPE = "addresstype";

    @BindView(R.id.rv_address_select)
    RecyclerView rvAddressSelect;

    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;

    @BindView(R.id.tv_add_address_for_empty)
    TextView tvAddAddressForEmpty;

    @BindView(R.id.ll_address)
    LinearLayout  llAddress;

    @BindView(R.id.ll_address_empty)
    LinearLayout llAddressEmpty;

    private AddressAdapter addressAdapter;
    private String mBundleString;
    /**
     * Last list delivered by getAddressSuccess; null until the first load succeeds, which is why
     * the back handlers check for null before reading it.
     */
    private List<Address> arrayList;
    /**
     * Set only in picker mode, from the "address" extra; stays null otherwise and then the adapter
     * gets no order address.
     */
    private CreateOrderResult.OrderAddressBean orderAddress;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address_select;
    }

    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroy, so refreshAddressPage receives events for
        // the screen's whole life.
        OttoManager.register(this);

        // Expects the starting intent to carry extras; the address type decides the title and
        // whether an order address is read.
        Bundle extras = getIntent().getExtras();
        mBundleString = extras.getString(ADDRESSTYPE);
        addressAdapter = new AddressAdapter(mContext);
        if (mBundleString != null && mBundleString.equals(FROMROERPAGER)) {
            setTitle(getString(R.string.select_receive_address));
            orderAddress = (CreateOrderResult.OrderAddressBean) extras.getSerializable("address");
        } else {
            setTitle(getString(R.string.my_receive_address));
        }

        rvAddressSelect.setLayoutManager(new LinearLayoutManager(this));
        rvAddressSelect.setAdapter(addressAdapter);
        // Results come back through getAddressSuccess or getAddressError; retries and refresh
        // events repeat this same call.
        mPresenter.getAddressList(PreferenceUtil.getStr("token"), 0);

    }

    @Override
    @SuppressLint("CheckResult")
    protected void setListener() {

        // Positions index into arrayList, the list last passed to the adapter; the edit screen
        // gets "addtype" set to "update" and the chosen Address under "address".
        addressAdapter.setOnEditListener((view, position) -> {
            Address address = arrayList.get(position);
            Intent intent = new Intent(this, AddressAddActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("addtype", "update");
            bundle.putSerializable("address", address);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        addressAdapter.setSelectDefalutAddressListener(((view, position) -> {
            Address address = arrayList.get(position);
            // Passes false for the flag that the back handlers set to true when exactly one
            // address exists.
            mPresenter.setSelectDefaultAddress(PreferenceUtil.getStr("token"), address.getRiId(), false);
        }));

        // throttleFirst keeps only the first click in each 100 ms window: taps at 0 ms and 60 ms
        // open one screen, a tap at 150 ms opens another. Both buttons go through the same limit
        // check.
        RxView.clicks(tvAddAddress).throttleFirst(100L, TimeUnit.MILLISECONDS).subscribe(aVoid -> jumpAddAddressActivity());
        RxView.clicks(tvAddAddressForEmpty).throttleFirst(100L, TimeUnit.MILLISECONDS).subscribe(aVoid -> jumpAddAddressActivity());
    }

    private void jumpAddAddressActivity() {
        // Caps the list at five by the adapter's count: with 5 items only a toast is shown, with 4
        // the add screen opens with "addtype" set to "add".
        if (addressAdapter.getItemCount() >= 5) {
            ToastUtil.show(AddressSelectActivity.this, getString(R.string.address_size_tip));
        } else {
            Intent intent = new Intent(this, AddressAddActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("addtype", "add");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void getAddressSuccess(List<Address> arrayList) {
        stateMain();
        this.arrayList = arrayList;
        // With entries, the order address is passed along only in picker mode; with none, the
        // adapter is still given the empty list before the empty layout is shown.
        if (arrayList.size() > 0) {
            if (orderAddress != null) {
                addressAdapter.addAll(arrayList, orderAddress);
            } else {
                addressAdapter.addAll(arrayList);
            }
            llAddress.setVisibility(View.VISIBLE);
            llAddressEmpty.setVisibility(View.GONE);
            tvAddAddress.setVisibility(View.VISIBLE);
        } else {
            addressAdapter.addAll(arrayList);
            llAddress.setVisibility(View.GONE);
            tvAddAddress.setVisibility(View.VISIBLE);
            llAddressEmpty.setVisibility(View.VISIBLE);
            tvAddAddressForEmpty.setVisibility(View.VISIBLE);
            // tvAddAddress stays visible in both branches; only the empty branch changes its text.
            tvAddAddress.setText(R.string.hk_add_address);
        }
    }

    @Override
    public void getAddressError() {
        // On failure the empty layout is shown, but arrayList and the adapter keep whatever they
        // held before.
        stateMain();
        llAddress.setVisibility(View.GONE);
        llAddressEmpty.setVisibility(View.VISIBLE);
        tvAddAddressForEmpty.setVisibility(View.VISIBLE);
        tvAddAddress.setText(R.string.hk_add_address);
    }

    @Subscribe
    public void refreshAddressPage(RefreshAddressList result) {
        mPresenter.getAddressList(PreferenceUtil.getStr("token"), 0);
    }


    @Override
    public void getAreaInfoSuccess(ArrayList<Area> list) {

    }

    @Override
    public void addAddressSucc() {

    }

    @Override
    public void addAddressError(String msg) {

    }

    @Override
    public void deleteAddressSucc() {

    }

    @Override
    public void deleteAddressRrror() {
        ToastUtil.show(AddressSelectActivity.this, getString(R.string.delete_address_error));
    }

    @Override
    public void updateAddressSucc() {

    }

    @Override
    public void selectAddressSucc(AddressSelectResult data, boolean onlyOneAddress) {
        // The result is posted either way; only when onlyOneAddress is true does the screen also
        // close.
        if (onlyOneAddress) {
            OttoManager.getInstance().post(data);
            finish();
        } else {
            OttoManager.getInstance().post(data);
        }
    }

    @Override
    public void setDefaultAddressSuc(Address address) {
        // Tells other subscribers the default changed, then reloads so this list shows the new
        // default.
        OttoManager.getInstance().post(new RefreshAddress());
        mPresenter.getAddressList(PreferenceUtil.getStr("token"), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this no further Otto events reach the destroyed screen.
        OttoManager.unregister(this);
    }

    @Override
    protected void doRetry() {
        mPresenter.getAddressList(PreferenceUtil.getStr("token"), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean onOptionsItemSelected;
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item,this);
        if (item.getItemId() == android.R.id.home) {
            if ((arrayList != null) && (arrayList.size() == 1)) {
                mPresenter.setSelectDefaultAddress(PreferenceUtil.getStr("token"), arrayList.get(0).getRiId(), true);
            } else {
                finish();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        boolean onKeyDown;
        // Back mirrors home: with a single address it requests selection and returns false without
        // calling super, so the default back handling does not run; otherwise super handles the
        // key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if ((arrayList != null) && (arrayList.size() == 1)) {
                mPresenter.setSelectDefaultAddress(PreferenceUtil.getStr("token"), arrayList.get(0).getRiId(), true);
                onKeyDown = false;
            } else {
                onKeyDown = super.onKeyDown(keyCode,event);
            }
            return onKeyDown;
        } 
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the trace covers the base class's setup as well.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        // Begin and end markers wrap super so the instrumentation measures the framework's work in
        // between.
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
        // Only a stop notice before super; unlike the other hooks there is no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
