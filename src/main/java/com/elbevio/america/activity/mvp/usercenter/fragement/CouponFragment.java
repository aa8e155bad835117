/*
 * Shows one coupon list tab, picked by a type string from the arguments ("0", "1" or "2", each
 * with its own empty-state message), and lets the user redeem a coupon code. The host pushes the
 * list in through setmCouponBeans, which builds the adapter through haveCoupon. If the list
 * arrives before the views are bound, initEventAndData replays it once binding is done. Redeeming
 * sends the code to the presenter, which answers through addInfo. deleteInfo removes the entry at
 * mPosition from the same list and refreshes the list wrapper.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrora.xes.app.common.utils.KeyboardUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpFragment;
import com.elbevio.america.activity.common.baseadapter.wrapper.HeaderAndFooterWrapper;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.adapter.CouponListAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.CouponBean;
import com.elbevio.america.activity.mvp.usercenter.model.CouponListBean;
import com.elbevio.america.activity.mvp.usercenter.model.PYCouponBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponPresenter;
import com.elbevio.america.activity.mvp.usercenter.view.CouponActivity;
import com.elbevio.america.activity.mvp.widget.dialog.EasyPopup;

import java.util.List;

@SuppressLint("ValidFragment")
public class CouponFragment extends MvpFragment<CouponPresenter> implements CouponContract.View {

    /**
     * Defaults to empty, so without arguments no type branch matches and no empty-state text is
     * set.
     */
    private String mType = "";

    private CouponListAdapter couponAdapter;
    /**
     * The same list reference is handed to CouponListAdapter, and deleteInfo removes entries from
     * it before notifying the wrapper.
     */
    private List<CouponBean> mCouponBeans;
    @BindView(R.id.xes_coupon_not_used)
    RecyclerView mRvCoupon;
    @BindView(R.id.xes_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.xes_exchange)
    LinearLayout mRlToExchange;
    @BindView(R.id.layout_mult_status)
    MultipleStatusLayout multipleStatusLayout;
    @BindView(R.id.tv_error_text_coupon)
    TextView mTvError;
    @BindView(R.id.et_coupon_code)
    EditText etCode;
    @BindView(R.id.tv_exchange_coupon)
    TextView tvExchange;

    private String deleteCouponCode;
    private HeaderAndFooterWrapper headerAndFooterWrapper;

    private Unbinder mUnBinder;

    /**
     * Index of the entry that deleteInfo removes from mCouponBeans.
     */
    private int mPosition;

    private IExchangeCoupon mIExchangeCoupon;
    private EasyPopup mMenu;

    /**
     * The type is stored under the "type" key, which initEventAndData reads back.
     */
    public static CouponFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CouponFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built, bound and injected only on the first call; later calls return the
        // same cached view.
        if (mView == null) {
            mView = super.onCreateView(inflater, container, savedInstanceState);
            mUnBinder = ButterKnife.bind(this, mView);
            interruptInject();
        } else {
            // Reuse the cached view; detach it from its previous parent first
            ViewGroup parent = (ViewGroup) mView.getParent();
            // A view that still has a parent cannot be added to a new one, so it is removed first.
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().injectF(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xes_coupon_fragment;
    }

    @Override
    protected void initEventAndData() {
        // Without arguments, for example when the public constructor is used directly, mType stays
        // empty.
        if (getArguments() != null) {
            mType = (String) getArguments().getSerializable("type");
        }

        tvExchange.setOnClickListener(mExchange);

        mRlToExchange.setVisibility(View.GONE);

        // setmCouponBeans may have run before the views existed, when its null checks skipped the
        // UI. This step applies the stored list now that the views are bound.
        if (mCouponBeans == null || mCouponBeans.size() <= 0) {
            mRlNoResult.setVisibility(View.VISIBLE);
            if ("0".equals(mType)) {
                mTvError.setText(getString(R.string.hk_no_has_coupon));
            } else if ("1".equals(mType)) {
                mTvError.setText(getString(R.string.has_no_useless_coupon));
            } else if ("2".equals(mType)) {
                mTvError.setText(getString(R.string.has_no_used_coupon));
            }
        } else {
            mRlNoResult.setVisibility(View.GONE);
            haveCoupon(mCouponBeans);
        }
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button text is grey while the field is empty and dark once anything is
                // typed.
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    tvExchange.setTextColor(getResources().getColor(R.color.COLOR_A1A5BB));
                } else {
                    tvExchange.setTextColor(getResources().getColor(R.color.COLOR_333333));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCode.setOnFocusChangeListener((v, hasFocus) -> {
            // The hint is only swapped while the field is empty, so typed text is never affected.
            // The null check covers callbacks that arrive after unbinding cleared etCode.
            if (etCode != null && TextUtils.isEmpty(etCode.getText().toString())) {
                if (hasFocus) {
                    etCode.setHint(R.string.enter_coupon_code);
                } else {
                    etCode.setHint(R.string.exchange_coupon);
                }
            }
        });
    }

    /**
     * An empty code does nothing: no loading dialog is shown and no request is sent. Otherwise the
     * token saved under "token" goes with the request.
     */
    private View.OnClickListener mExchange = v -> {
        String code = etCode.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            showLoadingDialog();
            mPresenter.addCoupon(PreferenceUtil.getStr("token"), code, CouponPresenter.FROMCOUPON);
        }
    };


    @Override
    public void couponListInfo(BaseResponse<CouponListBean> baseResponse) {

    }

    @Override
    public void deleteInfo(BaseResponse baseResponse) {
        ToastUtil.show(getActivity(), getString(R.string.hk_del_succ));

        // Example: with one coupon and mPosition 0, the list size drops to 0, the list is hidden
        // and the no-result view is shown. Type "0" only sets the text, while types "1" and "2"
        // use stateEmpty with the ticket image.
        mCouponBeans.remove(mPosition);
        if (mCouponBeans.size() == 0) {
            mRvCoupon.setVisibility(View.GONE);
            mRlNoResult.setVisibility(View.VISIBLE);
            mTvError.setVisibility(View.VISIBLE);
            if ("0".equals(mType)) {
                mTvError.setText(getString(R.string.hk_no_has_coupon));
            }
            if ("1".equals(mType)) {
                stateEmpty(getString(R.string.has_no_useless_coupon), R.mipmap.ticket_inset);
            }
            if ("2".equals(mType)) {
                stateEmpty(getString(R.string.has_no_used_coupon), R.mipmap.ticket_inset);
            }
        }
        // Notifying the wrapper rather than the inner adapter keeps its header and footer
        // positions in step with the list.
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Each call creates a new layout manager, adapter and wrapper. The null checks let it run
     * before the views are bound, in which case it does nothing.
     */
    private void haveCoupon(List<CouponBean> couponBeans) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        if (couponBeans.size() > 0 && mRlNoResult != null) {
            mRlNoResult.setVisibility(View.GONE);
        }
        if (mRvCoupon != null) {
            mRvCoupon.setVisibility(View.VISIBLE);
            mRvCoupon.setLayoutManager(linearLayoutManager);
            couponAdapter = new CouponListAdapter(getActivity(), couponBeans, mType, 0);
            headerAndFooterWrapper = new HeaderAndFooterWrapper(couponAdapter);
            mRvCoupon.setAdapter(headerAndFooterWrapper);
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void stateError() {
        super.stateError();
    }

    @Override
    public void addInfo(BaseResponse baseResponse) {
        // A null response skips the toast, the reload and the clearing of the field, but the
        // keyboard is still hidden.
        if (baseResponse != null) {
            ToastUtil.show(getActivity(), getResources().getString(R.string.dui_huan_succ));
            ((CouponActivity) getActivity()).getData();
            etCode.setText("");
        }
        KeyboardUtil.hideKeyboard(etCode);
    }

    @Override
    public void pyCouponInfo(BaseResponse<PYCouponBean> baseResponse) {

    }

    public void setmIExchangeCoupon(IExchangeCoupon mIExchangeCoupon) {
        this.mIExchangeCoupon = mIExchangeCoupon;
    }


    /**
     * The list must not be null, since size() is called on it. An empty list only shows the
     * no-result view and leaves any existing adapter in place.
     */
    public void setmCouponBeans(List<CouponBean> mCouponBeans) {
        this.mCouponBeans = mCouponBeans;
        if (mCouponBeans.size() > 0) {
            haveCoupon(mCouponBeans);
        } else {
            if (mRlNoResult != null) {
                mRlNoResult.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface IExchangeCoupon {
        void itemClick();
    }
}
