/*
 * Builds the add-or-edit form for a recipient address and sends it through AddressPresenter.
 * initEventAndData reads the mode from the intent extras. In update mode it pre-fills the fields
 * and addressAdd, and in both modes it asks the presenter for the area list that the city-list
 * screen later receives. The city comes either from SearchCityDialog followed by
 * SelectCityActivity or from AddressCityActivity, and onActivityResult stores either answer in
 * mArea. The complete menu item runs doComplete, which validates the form, copies it into
 * addressAdd and calls add or update; the presenter answers through the AddressContract.View
 * callbacks, where success posts refresh events on OttoManager and closes the screen. isChanged,
 * set by each edit, decides whether leaving asks for confirmation.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.StringUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.mvp.login.view.SelectCityActivity;
import com.elbevio.america.activity.mvp.usercenter.dialog.SearchCityDialog;
import com.elbevio.america.activity.mvp.usercenter.model.Address;
import com.elbevio.america.activity.mvp.usercenter.model.AddressAdd;
import com.elbevio.america.activity.mvp.usercenter.model.AddressDelete;
import com.elbevio.america.activity.mvp.usercenter.model.AddressSelectResult;
import com.elbevio.america.activity.mvp.usercenter.model.Area;
import com.elbevio.america.activity.mvp.usercenter.model.RefreshAddress;
import com.elbevio.america.activity.mvp.usercenter.model.RefreshAddressList;
import com.elbevio.america.activity.mvp.usercenter.presenter.AddressContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.AddressPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Describe(修改/添加地址)
 */
@NBSInstrumented
public class AddressAddActivity extends MvpActivity<AddressPresenter> implements AddressContract.View {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_receiver_name)
    EditText tvReceiverName;  // 收货人姓名
    @BindView(R.id.tv_edit_tel)
    EditText tvEditTel;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;  // 所在地区
    @BindView(R.id.tv_chose_sheng_shi_xian)
    TextView tvChoseShengShiXian;  // 选着省市县
    @BindView(R.id.rl_show_address_picker)
    RelativeLayout rlShowAddressPicker;
    @BindView(R.id.tv_contact_infomation)
    TextView tvContactInfomation;  // 收货人信息
    @BindView(R.id.iv_location)
    ImageView ivLocation;  //定位
    @BindView(R.id.tv_edit_full_address)
    EditText tvEditFullAddress;  // 详细地址
    @BindView(R.id.tv_location_now)
    TextView tvLocationNow;  //现在的地址情况
    @BindView(R.id.address_switch)
    Switch addressSwitch;  //是否设置为默认地址的开关控件
    @BindView(R.id.set_default_address)
    TextView setDefaultAddress;   //设置为默认地址
    @BindView(R.id.tv_edit_zip_code)
    EditText tvEditZipCode;
    @BindView(R.id.tv_zip_code)
    TextView tvZipCode;  // 邮政编码
    @BindView(R.id.tv_full_address)
    TextView tvFullAddress;  // 完整地址
    @BindView(R.id.rlDelete)
    RelativeLayout rlDelete;

    /**
     * Replaced wholesale by getAreaInfoSuccess; until that callback arrives it is this empty list,
     * and the empty list is what the city-list screen receives.
     */
    private ArrayList<Area> areaList = new ArrayList<>();
    /**
     * Request body shared by add and update; in update mode initAddressData seeds its province,
     * city and address ids, so a save without a new city choice keeps the stored ones.
     */
    private AddressAdd addressAdd = new AddressAdd();
    /**
     * Sent as default_id: "1" when the switch is on, "0" otherwise; kept in step by
     * initAddressData and the switch listener.
     */
    private String defaultAddress = "0";
    /**
     * City chosen in this session from either picker; while it is null doComplete leaves the area
     * in addressAdd untouched.
     */
    private Area mArea;
    public static final String ADD = "add";
    public static final String UPDATE = "update";
    /**
     * Intent extra key whose value is ADD or UPDATE; any other value, or no extras at all, leaves
     * the screen in add mode.
     */
    public static final String ADDTYPE = "addtype";
    public boolean isUpdate = false;
    /**
     * Address being edited, read from the "address" extra; stays null in add mode.
     */
    private Address address;

    /**
     * Set by any text, switch or city change; showSaveDialog asks before leaving only when it is
     * true.
     */
    public boolean isChanged = false;
    //字符过滤器
    private InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\s$\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted chunk is scanned, so one bad character rejects all of it: pasting
            // "Main St." returns "" because of the period, while "Main St" returns null and goes
            // in as typed.
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                return "";
            }
        }
    };

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void initEventAndData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String addType = bundle.getString(ADDTYPE);
            if (addType != null) {
                if (addType.equals(ADD)) {//add
                    isUpdate = false;
                } else if (addType.equals(UPDATE)) {//update
                    // Pre-fill runs before isUpdate is set and takes its values from the bundle's
                    // "address" entry.
                    initAddressData(bundle);
                    isUpdate = true;
                }
            }
        }
        initView();
        // The cities an address can be in, for the A-Z city list (AddressCityActivity).
        mPresenter.getAreaInfo(PreferenceUtil.getStr("token"));

        // The delete row is made visible only here, in update mode.
        if (isUpdate) {
            setTitle(getString(R.string.edit_address));
            rlDelete.setVisibility(View.VISIBLE);
        } else {
            setTitle(getString(R.string.hk_add_address));
        }
    }

    private void initView() {
        // The filter array set here holds only this filter; the phone and zip code fields get no
        // character filter.
        tvReceiverName.setFilters(new InputFilter[]{inputFilter});
        tvEditFullAddress.setFilters(new InputFilter[]{inputFilter});
    }

    private void initAddressData(Bundle bundle) {
        address = (Address) bundle.get("address");
        if (address != null) {
            if (address.getRiRecipientName() != null)
                tvReceiverName.setText(address.getRiRecipientName());
            if (address.getRiProvinceName() != null) {
                tvChoseShengShiXian.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.COLOR_ff000000));
                // Shown as "City(Province)", so "Austin" and "Texas" give "Austin(Texas)"; this
                // replaces the placeholder, which lets the area check in doComplete pass in update
                // mode.
                tvChoseShengShiXian.setText(address.getRiCityName() + "(" + address.getRiProvinceName() + ")");
            }
            if (address.getRiMobilePhoneNumber() != null)
                tvEditTel.setText(address.getRiMobilePhoneNumber());
            if (address.getRiDetailAddress() != null)
                tvEditFullAddress.setText(address.getRiDetailAddress());
            // Only the exact string "1" counts as default; null or any other value turns the
            // switch off.
            if (address.getRiIsDefault() != null && address.getRiIsDefault().equals("1")) {
                addressSwitch.setChecked(true);
                defaultAddress = "1";
            } else {
                addressSwitch.setChecked(false);
                defaultAddress = "0";
            }
            tvEditZipCode.setText(address.getRiPostCode());
            // Seeding the stored ids means an edit that never opens a picker still sends the
            // original province and city.
            addressAdd.setProvince_id(address.getRiProvinceId());
            addressAdd.setProvince_name(address.getRiProvinceName());
            addressAdd.setCity_id(address.getRiCityId());
            addressAdd.setCity_name(address.getRiCityName());
            // address_id identifies which record updateAddress changes.
            addressAdd.setAddress_id(address.getRiId());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void setListener() {
        addressSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isChanged = true;
            if (isChecked) {
                defaultAddress = "1";
            } else {
                defaultAddress = "0";
            }
        });

        // throttleFirst passes the first tap and drops the others within the next 1000 ms, so a
        // double tap opens one dialog.
        RxView.clicks(rlDelete).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    CommonDialog commonDialog = new CommonDialog(AddressAddActivity.this);
                    commonDialog.setMessageTextSize(16);
                    commonDialog.setContent(getResources().getString(R.string.sure_to_delete_url));
                    commonDialog.setNegativeButton(getResources().getString(R.string.hk_cancel), view -> {
                        commonDialog.dismiss();
                    });

                    commonDialog.setPositiveButton(getResources().getString(R.string.btn_ok_str), view -> {
                        AddressDelete addressDelete = new AddressDelete();
                        addressDelete.setToken(PreferenceUtil.getStr("token"));
                        // Reached only from the delete row, which is made visible in update mode,
                        // where address was read from the extras.
                        addressDelete.setAddress_id(address.getRiId());
                        // On success deleteAddressSucc closes the screen; deleteAddressRrror does
                        // nothing, so on failure the screen stays as it was.
                        mPresenter.deleteAddress(addressDelete);
                        commonDialog.dismiss();
                    });
                    commonDialog.show();
                });


        tvReceiverName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any keystroke, even one later erased, marks the form as changed; the other three
                // watchers below do the same.
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvEditTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvEditFullAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvEditZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        RxView.clicks(rlShowAddressPicker).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The dialog hands back a city value that is passed to SelectCityActivity;
                    // onActivityResult reads the SearchCityDialog.REQUEST_CODE_CITY result as a
                    // "city_model" extra.
                    SearchCityDialog searchCityDialog = new SearchCityDialog(AddressAddActivity.this, city -> {
                        SelectCityActivity.startForResult(AddressAddActivity.this, city);

                    }
                    );
                    searchCityDialog.show();
                });
        // The row's arrow opens the A-Z list of the cities getAreaInfo brought; it answers an Area.
        RxView.clicks(ivLocation).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> startActivityForResult(new Intent(this, AddressCityActivity.class).putExtra("cityList", areaList), REQUEST_CODE_CITY_LIST));
    }

    /**
     * Request code matched in onActivityResult for the AddressCityActivity answer, which carries
     * the Area under "areaBean".
     */
    private static final int REQUEST_CODE_CITY_LIST = 1002;


    /**
     * 完成
     */
    private void doComplete() {
        // Checks run in order and only the first failure is shown; length checks use trimmed text,
        // so "  Ann  " counts as 3 characters against the 32 limit.
        if (TextUtils.isEmpty(tvReceiverName.getText().toString().trim())) {
            ToastUtil.show(AddressAddActivity.this, getString(R.string.please_edit_real_name));
        } else if (tvReceiverName.getText().toString().trim().length() > 32) {
            ToastUtil.show(AddressAddActivity.this, getString(R.string.address_rule));
        } else if (TextUtils.isEmpty(tvEditTel.getText().toString().trim())) {
            ToastUtil.show(AddressAddActivity.this, getString(R.string.address_rule2));
        } else if (tvChoseShengShiXian.getText().toString().trim().equals(getString(R.string.please_select_area))) {
            ToastUtil.show(AddressAddActivity.this, getString(R.string.please_select_area));
        }else if (TextUtils.isEmpty(tvEditFullAddress.getText().toString().trim())) {
            ToastUtil.show(AddressAddActivity.this, getString(R.string.address_rule4));
        } else if (tvEditFullAddress.getText().toString().trim().length() > 100) {
            ToastUtil.show(AddressAddActivity.this, getString(R.string.address_rule5));
        } else if (StringUtil.isEmpty(tvEditZipCode.getText().toString().trim())) {
            // Phone and zip code are only checked for being non-empty, not for their format.
            ToastUtil.show(AddressAddActivity.this, R.string.zipcode_rule6);
        } else {
            addressAdd.setToken(PreferenceUtil.getStr("token"));
            addressAdd.setReceiver(tvReceiverName.getText().toString().trim());
            addressAdd.setReceiver_phone(tvEditTel.getText().toString().trim());
            String fullAddress = tvEditFullAddress.getText().toString().trim();
            addressAdd.setAddress(fullAddress);
            addressAdd.setDefault_id(defaultAddress);

            // A city picked this session overrides the seeded ids; with none picked, addressAdd
            // keeps what initAddressData put there, or nothing in add mode.
            if (mArea != null) {
                addressAdd.setCity_id(mArea.getCityId());
                addressAdd.setCity_name(mArea.getCityName());
                addressAdd.setProvince_id(mArea.getProvinceId());
                addressAdd.setProvince_name(mArea.getProvinceName());
            }

            addressAdd.setPost_code(tvEditZipCode.getText().toString().trim());

            // The presenter replies through addAddressSucc or addAddressError, or through
            // updateAddressSucc.
            if (isUpdate) {
                mPresenter.updateAddress(addressAdd);
            } else {
                mPresenter.addAddress(addressAdd);
            }
        }

    }


    @Override
    public void getAddressSuccess(List<Address> addressList) {

    }

    @Override
    public void getAddressError() {

    }

    @Override
    public void setDefaultAddressSuc(Address address) {

    }

    @Override
    public void getAreaInfoSuccess(ArrayList<Area> areaList) {
        // Kept for the ivLocation click, which passes it to AddressCityActivity as the "cityList"
        // extra.
        this.areaList = areaList;

    }

    @Override
    public void addAddressSucc() {
        ToastUtil.show(AddressAddActivity.this, getString(R.string.add_address_success));
        // Posts both refresh events for any subscribers, then closes the screen.
        OttoManager.getInstance().post(new RefreshAddressList());
        OttoManager.getInstance().post(new RefreshAddress());
        finish();
    }

    @Override
    public void addAddressError(String msg) {
        // Falls back to the generic add_address_error text when the presenter gives no message.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show(AddressAddActivity.this, getString(R.string.add_address_error));
        } else {
            ToastUtil.show(AddressAddActivity.this, msg);
        }
    }

    @Override
    public void updateAddressSucc() {
        ToastUtil.show(AddressAddActivity.this, getString(R.string.update_address_success));
        OttoManager.getInstance().post(new RefreshAddressList());
        OttoManager.getInstance().post(new RefreshAddress());
        finish();
    }


    @Override
    public void deleteAddressSucc() {
        // Unlike the add and update callbacks, this closes the screen before posting the refresh
        // events and shows no toast.
        finish();
        OttoManager.getInstance().post(new RefreshAddressList());
        OttoManager.getInstance().post(new RefreshAddress());
    }

    @Override
    public void deleteAddressRrror() {

    }

    @Override
    public void selectAddressSucc(AddressSelectResult data, boolean success) {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete, menu);
        return true;
    }

    /**
     * Time of the last accepted complete tap; because it starts at 0, the first tap always passes.
     */
    private long lastClickTime = 0L;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        if (id == R.id.menu_complete) {
            long timeMis = Calendar.getInstance().getTimeInMillis();
            // Manual 1000 ms throttle: taps at 5000 and 5800 ms run doComplete once, since 800 is
            // not over 1000; a rejected tap leaves lastClickTime alone, so a tap at 6001 runs
            // again.
            if (timeMis - lastClickTime > 1000) {
                lastClickTime = timeMis;
                doComplete();
            }
            // Each return path calls the exit hook, so every enter call is paired with one exit.
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == android.R.id.home) {
            // The toolbar up arrow goes through the same confirmation as the back key.
            showSaveDialog();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * 按下系统back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Shows the prompt and consumes the key, so the screen stays until the prompt is answered.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showSaveDialog();
            return true;
        }
        // Any key other than back gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击标题栏back时显示“是否保存地址”
     * 点击键盘back键时显示“是否保存地址”
     */
    private void showSaveDialog() {
        // With no edits the screen closes at once, without a prompt.
        if (isChanged) {
            final CommonDialog commonDialog = new CommonDialog(AddressAddActivity.this);
            commonDialog.setMessageTextSize(16);
            commonDialog.setContent(mContext.getResources().getString(R.string.save_address_tip));
            commonDialog.setNegativeButton(getResources().getString(R.string.hk_cancel), view -> {
                commonDialog.dismiss();
            });
            // Confirming discards the edits and closes; nothing is saved from this dialog.
            commonDialog.setPositiveButton(getResources().getString(R.string.btn_ok_str), view -> {
                commonDialog.dismiss();
                finish();
            });
            commonDialog.show();
        } else {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not checked, so only a null data skips this branch.
        if (requestCode == REQUEST_CODE_CITY_LIST && data != null) {
            mArea = (Area) data.getSerializableExtra("areaBean");
            isChanged = true;
            tvChoseShengShiXian.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.COLOR_ff000000));
            // The row shows the Area's own getAddress text, which also takes the row off the
            // placeholder that doComplete checks for.
            tvChoseShengShiXian.setText(mArea.getAddress());
        }
        if (requestCode == SearchCityDialog.REQUEST_CODE_CITY) {
            if (data != null) {
                AmericaCityBean cityModel = (AmericaCityBean) data.getSerializableExtra("city_model");
                // The city bean is turned into a fresh Area so doComplete reads the answers from
                // both pickers the same way.
                mArea = new Area();
                mArea.setCityId(cityModel.cityId);
                mArea.setCityName(cityModel.cityName);
                mArea.setProvinceId(cityModel.provinceId);
                mArea.setProvinceName(cityModel.provinceName);
                isChanged = true;
                tvChoseShengShiXian.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.COLOR_ff000000));
                tvChoseShengShiXian.setText(cityModel.fullName);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base activity's setup falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override below brackets its super call with the NBS begin and end hooks.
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
        // Stop only notifies the state monitor before super; it has no end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
