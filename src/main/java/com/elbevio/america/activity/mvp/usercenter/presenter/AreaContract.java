/*
 * Pairs the area-selection view with its presenter, which looks up areas and target schools and
 * returns each full response to the view.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.AreaBean;
import com.elbevio.america.activity.mvp.usercenter.model.SchoolBean;

import java.util.List;

/**
 * 选择地区合约类接口
 */

public interface AreaContract {

    interface View extends BaseView {
        void areaInfo(BaseResponse<List<AreaBean>> bean);
        void targetSchoolInfo(BaseResponse<List<SchoolBean>> bean);
    }

    interface Prenster extends BasePresenter<View> {
        void queryArea(String areaId);
        /**
         * AreaPresenter passes these three strings to API.getTargetSchoolList in order and names
         * the third one page.
         */
        void getTargetSchoolList(String token, String id, String areaId);
    }
}
