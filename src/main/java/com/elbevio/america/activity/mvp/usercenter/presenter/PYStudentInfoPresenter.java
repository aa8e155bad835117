/*
 * Presenter for the student info screen that sends profile changes and reads the current school,
 * passing each server response straight to the matching view callback. The photo upload builds a
 * multipart request and goes through NetHelper.request. The other three calls use compose with
 * RxUtil.rxSchedulerHelper and subscribeWith, and every subscription is registered with
 * addSubscribe.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.net.NetHelper;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.ChangeUserInfoBean;
import com.elbevio.america.activity.mvp.usercenter.model.AvatarBean;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentSchoolBean;
import com.elbevio.america.activity.mvp.usercenter.model.UploadFileToQiNiuRequest;
import com.elbevio.america.activity.utils.RxUtil;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PYStudentInfoPresenter extends RxPresenter<PYStudentInfoContract.View> implements PYStudentInfoContract.Prenster {

    private API API;

    @Inject
    public PYStudentInfoPresenter(API API) {
        this.API = API;
    }

    @Override
    public void changePhoto(String Token, String photo) {

        UploadFileToQiNiuRequest uploadFileToQiNiuRequest = new UploadFileToQiNiuRequest();
        uploadFileToQiNiuRequest.setQiniuToken(Token);
        // The token travels as a plain-text multipart part; the request object only holds it
        // between the setter and the getter.
        RequestBody qiniuToken = RequestBody.create(MediaType.parse("text/plain"), uploadFileToQiNiuRequest.getQiniuToken());

        File file = new File(photo);
        // OkHttp reads the file only when the request is written, not here, so a bad path surfaces
        // as a request failure rather than an exception in this method.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The form field is named photo, and the file's own name is used as the uploaded filename
        // with the image/jpg type set above.
        MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);

        addSubscribe(NetHelper.getInstance()
                .request(API.changePhoto(qiniuToken, body), new NetSubscriber<BaseResponse<AvatarBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {

                    @Override
                    public void onDataSuccess(BaseResponse<AvatarBean> avatarBeanBaseResponse) {
                        mView.changePhotoInfo(avatarBeanBaseResponse);
                    }
                }));
    }

    @Override
    public void currentSchool(String token) {
        addSubscribe(API.currentSchool(token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<CurrentSchoolBean>>(mView, NetSubscriber.ACTION_NONE) {

                    @Override
                    public void onDataSuccess(BaseResponse<CurrentSchoolBean> currentSchoolBeanBaseResponse) {
                        mView.currentSchoolInfo(currentSchoolBeanBaseResponse);
                    }

                })
        );
    }

    @Override
    public void getChangeCity(String token, String address) {
        addSubscribe(API.getChangeCity(token, address)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse cityBeanBaseResponse) {
                        mView.changeCityInfo(cityBeanBaseResponse);
                    }
                }));
    }

    @Override
    public void changeUserNameAndGrade(ChangeUserInfoBean changeUserInfoBean) {
        addSubscribe(API.changeUserNameAndGrade(changeUserInfoBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse cityBeanBaseResponse) {
                        mView.changeNameAndGradInfo(cityBeanBaseResponse);
                    }

                    // Data failures run the default handling and then reach the same
                    // changeNameAndGradInfo callback as successes, so the view must tell them
                    // apart by the response status.
                    @Override
                    public void onDataFailed(BaseResponse cityBeanBaseResponse) {
                        super.onDataFailed(cityBeanBaseResponse);
                        mView.changeNameAndGradInfo(cityBeanBaseResponse);
                    }

                })
        );
    }
}
