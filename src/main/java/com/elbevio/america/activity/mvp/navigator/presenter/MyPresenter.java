/*
 * Feeds a MyContract.View with the shop and left-pay counts and with the user-centre flow cards.
 * The counts come from two API observables zipped into one BaseResponse of CountBean, which is
 * only sent when the user is not a guest. The cards come through requestLocalFirst, with query
 * values read from PreferenceUtil. Both results go to mView through NetSubscriber callbacks, and
 * each subscription goes to addSubscribe.
 */
package com.elbevio.america.activity.mvp.navigator.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.net.NetHelper;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.courcedetail.model.CountBean;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLoginRequest;
import com.elbevio.america.activity.mvp.navigator.model.UserCardFlowBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyPresenter extends RxPresenter<MyContract.View> implements MyContract.Prenster {

    private API API;


    @Inject
    public MyPresenter(API API) {
        this.API = API;
    }


    @Override
    @CheckLoginRequest
    public void getShoppingNumAndLeftPayNumInfoSuccess(String token) {
        // Guests have no cart or pending payments to count
        if (!GuestBean.isGuest()) {
            // zipWith waits until both requests have emitted and then combines their results into
            // one response. If either stream errors, no combined result is produced.
            addSubscribe(API.getShoppingNum()
                    .zipWith(API.getLeftPayNum(token), (shopNumBean, leftPayNum) -> {
                        BaseResponse<CountBean> objectBaseResponse = new BaseResponse<>();
                        CountBean countBean = new CountBean();
                        // A status of "0" counts as success. A part that fails or has null data
                        // leaves its count at the CountBean default. Example: shop status "0" with
                        // count "3" and left-pay status "1" give shopNum 3, leftNum untouched, and
                        // response status "0". If neither part succeeds, the status is never set.
                        if (shopNumBean.getStatus().equals("0")) {
                            CountBean shopNumBeanData = shopNumBean.getData();
                            if (shopNumBeanData != null) {
                                objectBaseResponse.setStatus(shopNumBean.getStatus());
                                // A non-numeric count makes parseInt throw inside the zipper,
                                // which turns the zipped stream into an error instead of a result.
                                countBean.setShopNum(Integer.parseInt(shopNumBeanData.getCount()));
                            }

                        }
                        if (leftPayNum.getStatus().equals("0")) {
                            CountBean leftPayNumData = leftPayNum.getData();
                            if (leftPayNumData != null) {
                                // When both parts succeed, this write comes last, but both writes
                                // store "0".
                                objectBaseResponse.setStatus(leftPayNum.getStatus());
                                countBean.setLeftNum(Integer.parseInt(leftPayNumData.getCount()));
                            }
                        }
                        objectBaseResponse.setData(countBean);
                        return objectBaseResponse;
                    })
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new NetSubscriber<BaseResponse<CountBean>>(mView, NetSubscriber.ERROR_NONE) {
                        @Override
                        public void onDataSuccess(BaseResponse<CountBean> data) {
                            // When this check passes, the view receives both counts at once, even
                            // if only one of them came from a successful response.
                            if (data.getData() != null) {
                                CountBean countBean = data.getData();
                                mView.shoppingNumAndLeftPayNumInfoSuccess(
                                        countBean.getShopNum(), countBean.getLeftNum());
                            }
                        }
                    }));
        }

    }

    @Override
    public void getUserCenterFlowInfo() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // Falls back to 0 when the stored grade id is not numeric. parseInt also throws
        // NumberFormatException on null, so that case gets 0 as well.
        int gradle = 0;
        try {
            gradle = Integer.parseInt(PreferenceUtil.getStr("user_grade_id"));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        // The cached copy is keyed by the current server host plus /v1/im/mineModularizeData. The
        // request sends the stored student, uid, city, card and name values, the parsed grade, and
        // two fixed string literals.
        addSubscribe(NetHelper.getInstance()
                .requestLocalFirst(
                        XesAPP.getInstance().getCurrentServerHost() + "/v1/im/mineModularizeData",
                        new TypeToken<BaseResponse<List<UserCardFlowBean>>>() {
                        }.getType(),
                        API.getUserCardFlow(headers, PreferenceUtil.getStr("student_id"),
                                PreferenceUtil.getStr("uid"),
                                PreferenceUtil.getStr("user_city_code"),
                                gradle,
                                PreferenceUtil.getStr("user_card_id"),
                                 PreferenceUtil.getStr("user_name"),
                                "2.5.2",
                                "2"
                        ),
                        new NetSubscriber<BaseResponse<List<UserCardFlowBean>>>(mView, NetSubscriber.ACTION_NONE) {

                            // The cached subscriber uses ACTION_NONE, while the network one below
                            // uses the default constructor. Both forward only a non-empty list, so
                            // a null or empty result makes no view call.
                            @Override
                            public void onDataSuccess(BaseResponse<List<UserCardFlowBean>> response) {
                                super.onDataSuccess(response);
                                List<UserCardFlowBean> list =response.getData();
                                if (list != null && list.size() > 0) {
                                    mView.getUserCenterFlowSucc(list);
                                }
                            }
                        },
                        new NetSubscriber<BaseResponse<List<UserCardFlowBean>>>(mView) {

                            @Override
                            public void onDataSuccess(BaseResponse<List<UserCardFlowBean>> response) {
                                super.onDataSuccess(response);
                                List<UserCardFlowBean> list =response.getData();
                                if (list != null && list.size() > 0) {
                                    mView.getUserCenterFlowSucc(list);
                                }
                            }
                        }
                ));
    }
}
