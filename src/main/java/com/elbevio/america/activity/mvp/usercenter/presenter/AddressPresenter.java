/*
 * Runs the address-book requests for the address screen: listing, adding, editing and deleting
 * addresses, choosing a default one, and fetching area data. Each method composes an API call with
 * RxUtil.rxSchedulerHelper, subscribes a NetSubscriber bound to mView, registers it through
 * addSubscribe, and turns the reply into one AddressContract.View callback. Values that a callback
 * needs, such as the Address or the onlyOneAddress flag, are captured as final parameters so the
 * anonymous subscriber can use them when the reply comes in.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.Address;
import com.elbevio.america.activity.mvp.usercenter.model.AddressAdd;
import com.elbevio.america.activity.mvp.usercenter.model.AddressDelete;
import com.elbevio.america.activity.mvp.usercenter.model.AddressSelectResult;
import com.elbevio.america.activity.mvp.usercenter.model.Area;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddressPresenter extends RxPresenter<AddressContract.View> implements AddressContract.Presenter {

    private API API;

    @Inject
    public AddressPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getAddressList(String token, int Id) {
        addSubscribe(API.getAddressList(token, Id)
                .compose(RxUtil.<BaseResponse<List<Address>>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<Address>>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<Address>> response) {
                        if (response.getData() != null) {
                            mView.getAddressSuccess(response.getData());
                        } else {
                            mView.getAddressError();
                        }
                    }
                }));
    }

    @Override
    public void setDefaultAddress(String token, String addressId, final Address address) {
        addSubscribe(API.setDefalutAddress(token, addressId)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse response) {
                        if(response.getStatusCode() == 0){
                            mView.setDefaultAddressSuc(address);
                        }else {
                            mView.showErrorMsg(response.getMsg());
                        }
                    }
                })
        );
    }

    @Override
    public void setSelectDefaultAddress(String token, String addressId,final boolean onlyOneAddress) {
        addSubscribe(API.setSelectDefalutAddress(token, addressId)
                .compose(RxUtil.<BaseResponse<AddressSelectResult>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<AddressSelectResult>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<AddressSelectResult> response) {
                        AddressSelectResult result = response.getData();
                        if (result != null){
                            mView.selectAddressSucc(result,onlyOneAddress);
                        }
                    }
                })
        );
    }

    @Override
    public void getAreaInfo(String token) {
        addSubscribe(API.getAreaInfo(token)
                .compose(RxUtil.<BaseResponse<ArrayList<Area>>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<ArrayList<Area>>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<ArrayList<Area>> response) {
                        mView.getAreaInfoSuccess(response.getData());
                    }
                }));
    }

    @Override
    public void addAddress(AddressAdd address) {
        addSubscribe(API.addAddress(address).compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse response) {
                        mView.addAddressSucc();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        mView.addAddressError(msg);
                    }
                }));
    }

    @Override
    public void updateAddress(AddressAdd address) {
        addSubscribe(API.updateAddress(address).compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse response) {
                        mView.updateAddressSucc();
                    }
                }));
    }

    @Override
    public void deleteAddress(AddressDelete address) {
        addSubscribe(API.deleteAddress(address).compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse response) {
                        mView.deleteAddressSucc();
                    }
                }));
    }
}
