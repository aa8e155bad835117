/*
 * Declares the two sides of the address screen: View lists the callbacks the screen receives, and
 * Presenter lists the requests that AddressPresenter sends for it.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.usercenter.model.Address;
import com.elbevio.america.activity.mvp.usercenter.model.AddressAdd;
import com.elbevio.america.activity.mvp.usercenter.model.AddressDelete;
import com.elbevio.america.activity.mvp.usercenter.model.AddressSelectResult;
import com.elbevio.america.activity.mvp.usercenter.model.Area;

import java.util.ArrayList;
import java.util.List;

public interface AddressContract {


    interface View extends BaseView {

        /**
         * Called with a non-null list; a reply without data goes to getAddressError instead.
         */
        void getAddressSuccess(List<Address> addressList);

        void getAddressError();

        void getAreaInfoSuccess(ArrayList<Area> area);

        void addAddressSucc();

        void addAddressError(String msg);

        void updateAddressSucc();

        void deleteAddressSucc();

        void deleteAddressRrror();

        void setDefaultAddressSuc(Address address);

        /**
         * onlyOneAddress is the flag given to setSelectDefaultAddress, handed back unchanged with
         * the result.
         */
        void selectAddressSucc(AddressSelectResult result,boolean onlyOneAddress);
    }

    interface Presenter extends BasePresenter<View> {

        void getAddressList(String token, int Id);

        /**
         * AddressPresenter treats the second argument as an address id and sends it to
         * API.setDefalutAddress; the Address is handed back through setDefaultAddressSuc only when
         * the server status code is 0.
         */
        void setDefaultAddress(String token, String studentId, Address address);

        void setSelectDefaultAddress(String token, String studentId, boolean onlyOneAddress);

        void getAreaInfo(String token);

        void addAddress(AddressAdd address);

        void updateAddress(AddressAdd address);

        void deleteAddress(AddressDelete address);
    }
}
