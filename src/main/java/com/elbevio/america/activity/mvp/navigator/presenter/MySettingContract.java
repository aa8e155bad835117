/*
 * Declares the settings screen contract. The presenter checks the app version, logs out with a
 * token, and syncs the guest's city and grade fields. The view gets each raw BaseResponse back, or
 * null where the presenter reports a failed logout or sync.
 */
package com.elbevio.america.activity.mvp.navigator.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.update.model.AppVersionModel;

public interface MySettingContract {

    interface Prenster extends BasePresenter<View> {

        void checkVersion(String token, String version);

        void loginOut(String token);

        void sycGuest(String tourist_id,String city_code,String city_name,String grade_id,String grade_name,String local_city,String local_city_name);
    }

    interface View extends BaseView {

        void version(BaseResponse<AppVersionModel> response);

        void loginOutInfo(BaseResponse response);

        void sycGuestInfo(BaseResponse<GuestBean>  response);

    }
}
