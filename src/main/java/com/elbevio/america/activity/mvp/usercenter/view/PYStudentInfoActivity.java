/*
 * Shows and edits the logged-in student's profile. initEventAndData fills the rows from values
 * held in PreferenceUtil and asks the presenter for the current and target schools. setListener
 * wires each row to a throttled click that opens a dialog or another screen, and the presenter
 * answers through the View callbacks. Edits made on other screens come back through
 * onActivityResult, which re-reads preferences or queries the presenter again; sex and avatar
 * edits go to the presenter and, on success, are written back to preferences. The avatar flow runs
 * album or camera, then ClipActivity, then upload, and carries photoSavePath, photoSaveName and
 * path between those results.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.BitmapUtils;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PatternUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.picker.photo.widget.TakePhotoUtils;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.garrora.xes.app.resource.permission.PermissionUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.LoginOut;
import com.elbevio.america.activity.mvp.login.model.ChangeUserInfoBean;
import com.elbevio.america.activity.mvp.login.view.AddEmailActivity;
import com.elbevio.america.activity.mvp.login.view.EmailVerifiedActivity;
import com.elbevio.america.activity.mvp.login.view.EmailVerifyActivity;
import com.elbevio.america.activity.mvp.login.view.GradActivity;
import com.elbevio.america.activity.mvp.login.view.LoginActivity;
import com.elbevio.america.activity.mvp.usercenter.dialog.SexDialog;
import com.elbevio.america.activity.mvp.usercenter.dialog.XesAvatarDialog;
import com.elbevio.america.activity.mvp.usercenter.model.AvatarBean;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentSchoolBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.PYStudentInfoContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.PYStudentInfoPresenter;
import com.elbevio.america.activity.mvp.utils.PopupList;
import com.elbevio.america.activity.mvp.widget.dialog.TxtCustomDialog;
import com.elbevio.america.activity.utils.ChangeServiceNumberUtil;
import com.elbevio.america.activity.utils.IntentUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述：学生信息
 */
@NBSInstrumented
public class PYStudentInfoActivity extends MvpActivity<PYStudentInfoPresenter> implements PYStudentInfoContract.View {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.xes_user_avatar_img)
    ImageView mIvAvatar;                     //头像
    @BindView(R.id.xes_uc_username)
    RelativeLayout mLlUserName;              //姓名
    @BindView(R.id.name_img_change)
    ImageView mIvNameChange;
    @BindView(R.id.xes_uc_name)
    TextView mTvName;
    @BindView(R.id.xes_uc_grade)
    RelativeLayout mLlGrade;                 //年级
    @BindView(R.id.xes_uc_grade_text)
    TextView mTvGrad;
    @BindView(R.id.xes_uc_cellphone)
    RelativeLayout mLlCellphone;             //手机
    @BindView(R.id.xes_uc_cellphone_text)
    TextView mTvCellphone;
    @BindView(R.id.xes_uc_city_change)
    RelativeLayout mLlCityChange;            //城市
    @BindView(R.id.city_img_change)
    ImageView mIvCity;
    @BindView(R.id.xes_uc_city)
    TextView mTvCity;
    @BindView(R.id.xes_uc_student_num)
    TextView mTvNumber;                      //ID
    @BindView(R.id.xes_uc_sex)
    RelativeLayout mLlUserSex;               //性别
    @BindView(R.id.xes_uc_xes_text)
    TextView mUserSexText;
    @BindView(R.id.xes_user_avatar)
    LinearLayout mLlAvatar;                  //头像选择
    @BindView(R.id.xes_uc_email)
    RelativeLayout emailLayout;              //邮箱
    @BindView(R.id.xes_email_text)
    TextView emailText;
    @BindView(R.id.email_label)
    TextView emailLable;
    @BindView(R.id.xes_target_school)
    RelativeLayout mLlTargetSchool;          //目标校
    @BindView(R.id.xes_target_school_text)
    TextView mTvTargetSchool;
    @BindView(R.id.xes_current_school)
    RelativeLayout mRlCurrentSchool;
    @BindView(R.id.xes_current_school_text)
    TextView mTvCurrentSchool;
    /**
     * Last school data from the presenter. It is assigned only in currentSchoolInfo, so it stays
     * null until that callback first runs, and it is passed unchanged to TargetSchoolActivity.
     */
    private CurrentSchoolBean mCurrentSchoolBean;

    /**
     * File name of the camera shot. PHOTOTAKE's result rebuilds the full path from photoSavePath
     * plus this name, so it must be set before the capture intent starts.
     */
    private String photoSaveName;
    /**
     * Request codes for album pick, camera shot and clip result. They share the onActivityResult
     * switch with the IntentUtil codes, and a switch cannot hold duplicate case labels, so each
     * must differ from those.
     */
    public static final int PHOTOZOOM = 0; // 相册
    public static final int PHOTOTAKE = 1; // 拍照
    public static final int IMAGE_COMPLETE = 2; // 修改头像后
    /**
     * Directory string ending in a slash, so appending photoSaveName gives a file path. It is
     * assigned in initEventAndData, and the camera and clip steps rely on that having run.
     */
    private String photoSavePath;
    /**
     * Image path for the current avatar step: first the picked or shot file, then the clipped file
     * from ClipActivity, which is uploaded.
     */
    private String path; // 头像存放的路径

    /**
     * Sex code ("1" or "0") last sent to the presenter. changeNameAndGradInfo reads it to choose
     * the label, the stored value and the placeholder.
     */
    private String sexTemp;

    /**
     * Entries of the popup on the student number. Only the copy entry is added, so the click
     * handler needs no position check.
     */
    private List<String> popupMenuItemList = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_student_info_peiyou;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getResources().getString(R.string.student_info));
        // Registered with the event bus here and unregistered in onDestroy; the two calls must
        // stay paired.
        OttoManager.getInstance().register(this);

        popupMenuItemList.add(getResources().getString(R.string.copy_number));
        // 绑定popup list
        PopupList popupList = new PopupList(this);
        // The click handler ignores the chosen position and copies the number with spaces removed:
        // "12 34" becomes "1234". With no stored card id, the placeholder text shown in that view
        // is what gets copied.
        popupList.bind(mTvNumber, popupMenuItemList, new PopupList.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                return true;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mTvNumber.getText().toString().replaceAll(" ", "")); // 复制内容到剪切板
                ToastUtil.show(PYStudentInfoActivity.this, getString(R.string.copy_succ));
            }
        });

        // The city arrow shows only when a secondary city code is stored. The city row's click
        // handler does nothing either way.
        if (TextUtils.isEmpty(PreferenceUtil.getStr("user_second_city_code"))) {
            mIvCity.setVisibility(View.GONE);
        } else {
            mIvCity.setVisibility(View.VISIBLE);
        }

        // A name-change flag of "0" hides the edit arrow. The same flag makes the name row show
        // its not-supported dialog in setListener.
        if ("0".equals(PreferenceUtil.getStr("user_name_change"))) {
            mIvNameChange.setVisibility(View.GONE);
        } else {
            mIvNameChange.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(PreferenceUtil.getStr("user_cellphone"))) {
            mTvCellphone.setText(getString(R.string.not));
        } else {
            // A stored phone number is shown only in the masked form that PatternUtil returns.
            mTvCellphone.setText(PatternUtil.hiddenPhone(PreferenceUtil.getStr("user_cellphone")));
        }

        if (TextUtils.isEmpty(PreferenceUtil.getStr("user_card_id"))) {
            mTvNumber.setText(getString(R.string.not));
        } else {
            mTvNumber.setText(PreferenceUtil.getStr("user_card_id"));
        }
        mTvCity.setText(PreferenceUtil.getStr("user_city_name"));
        mTvName.setText(PreferenceUtil.getStr("user_name"));

        // Only sex "1" gets the male label and the boy placeholder. Any other value, including
        // empty or the "2" that changeNameAndGradInfo stores, gets the female label and the girl
        // placeholder.
        if ("1".equals(PreferenceUtil.getStr("user_sex"))) {
            mUserSexText.setText(getString(R.string.hk_man));
            ImageLoaderManager.getInstance().loadCircleImage(PreferenceUtil.getStr("py_avatar"), R.mipmap.me_boy3_icon, mIvAvatar);
        } else {
            mUserSexText.setText(getString(R.string.hk_woman));
            ImageLoaderManager.getInstance().loadCircleImage(PreferenceUtil.getStr("py_avatar"), R.mipmap.me_girl3_icon, mIvAvatar);
        }

        userEmail();//初始化邮箱状态

        mTvGrad.setText(PreferenceUtil.getStr("user_grade_name"));

        // 初始化裁剪、拍照出的图片保存路径
        File file = new File(Environment.getExternalStorageDirectory(), "Xes" + "/" + "cache");
        // Creates the Xes/cache directory on external storage if it is missing, so the camera app
        // has somewhere to write the shot.
        if (!file.exists()) {
            file.mkdirs();
        }
        // Same directory as a string with a trailing slash, used later to build the camera file
        // path.
        photoSavePath = Environment.getExternalStorageDirectory() + "/Xes" + "/"
                + "cache" + "/";
        // The answer arrives in currentSchoolInfo, which fills both school rows.
        mPresenter.currentSchool(PreferenceUtil.getStr("token"));
    }
    /**
     * 检查邮箱状态
     */
    private void userEmail() {
        String email = PreferenceUtil.getStr("user_email");
        int index = email.indexOf("@");
        if (index > 3) {
            email = email.substring(0, 3) + "****" + email.substring(index);
        }

        // An empty address shows the not-finished text instead.
        if (!TextUtils.isEmpty(email)) {
            emailText.setText(email);
        } else {
            emailText.setText(getString(R.string.not_finished));
        }

        // An email_verify value of "1" selects the unverified label. That matches setListener,
        // which opens EmailVerifyActivity for the same value.
        if ("1".equals(PreferenceUtil.getStr("email_verify"))) {
            emailLable.setText(getString(R.string.email_address_unverified));
        } else {
            emailLable.setText(getString(R.string.email_address_verified));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void setListener() {

        // Every row's clicks pass through throttleFirst(1000 ms): the first tap in each one-second
        // window is handled and the rest are dropped, so a double tap opens one screen. Errors go
        // to LogUtil.e.
        RxView.clicks(emailLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // With no stored email, AddEmailActivity opens. Otherwise a verify flag of "1"
                    // opens EmailVerifyActivity and any other value opens EmailVerifiedActivity,
                    // each with the address. All three use EMAIL_INTENT, so the return refreshes
                    // the row.
                    if (TextUtils.isEmpty(PreferenceUtil.getStr("user_email"))) {
                        Intent intent = new Intent(this, AddEmailActivity.class);
                        startActivityForResult(intent, IntentUtil.EMAIL_INTENT);
                    } else {
                        if ("1".equals(PreferenceUtil.getStr("email_verify"))) {
                            Intent intent = new Intent(this, EmailVerifyActivity.class);
                            intent.putExtra("email", PreferenceUtil.getStr("user_email"));
                            startActivityForResult(intent, IntentUtil.EMAIL_INTENT);
                        } else {
                            Intent intent = new Intent(this, EmailVerifiedActivity.class);
                            intent.putExtra("email", PreferenceUtil.getStr("user_email"));
                            startActivityForResult(intent, IntentUtil.EMAIL_INTENT);
                        }
                    }
                }, LogUtil::e);

        // 性别修改
        RxView.clicks(mLlUserSex).
                throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Choosing the sex already shown does nothing. The other choice shows the
                    // loading dialog and sends a ChangeUserInfoBean with only sex set ("1" man,
                    // "0" woman). It also records that value in sexTemp, which the response
                    // callback relies on.
                    SexDialog sexDialog = new SexDialog(this);
                    sexDialog.setiSexy(new SexDialog.ISexy() {

                        @Override
                        public void man() {
                            if (mUserSexText.getText().equals(getString(R.string.hk_man))) {

                            } else {
                                showLoadingDialog();
                                ChangeUserInfoBean changeUserInfoBean = new ChangeUserInfoBean();
                                changeUserInfoBean.sex = "1";
                                mPresenter.changeUserNameAndGrade(changeUserInfoBean);
                                sexTemp = "1";
                            }

                        }

                        @Override
                        public void woman() {
                            if (mUserSexText.getText().equals(getString(R.string.hk_woman))) {

                            } else {
                                showLoadingDialog();
                                ChangeUserInfoBean changeUserInfoBean = new ChangeUserInfoBean();
                                changeUserInfoBean.sex = "0";
                                mPresenter.changeUserNameAndGrade(changeUserInfoBean);
                                sexTemp = "0";
                            }
                        }
                    });
                    sexDialog.show();
                }, LogUtil::e);

        // 手机修改
        RxView.clicks(mLlCellphone).
                throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Phone changes are not offered here. The dialog only shows the not-supported
                    // text with a single acknowledge button and no cancel, and both item callbacks
                    // are empty.
                    TxtCustomDialog customDialog = new TxtCustomDialog(PYStudentInfoActivity.this);
                    customDialog.setTitle(ChangeServiceNumberUtil.changenNumber(getResources().getString(R.string.current_not_supp_cellphone)));
                    customDialog.setHasCancel(false);
                    customDialog.setCancelable(false);
                    customDialog.setItemClick(new TxtCustomDialog.ItemClick() {
                        @Override
                        public void ok() {

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    customDialog.show();
                    // Button text and title size are applied after show(). The title size is set
                    // only when the dialog returns a title view.
                    customDialog.setOnlyBtnText(getResources().getString(R.string.i_got_it));
                    if (customDialog.getmTvTitle() != null) {
                        customDialog.getmTvTitle().setTextSize(16);
                    }
                }, LogUtil::e);

        // 城市修改
        RxView.clicks(mLlCityChange).
                throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                }, LogUtil::e);

        // 姓名修改
        RxView.clicks(mLlUserName).
                throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Only a name-change flag of "0" reacts, showing the same kind of
                    // not-supported dialog. Any other value leaves the tap without effect.
                    if ("0".equals(PreferenceUtil.getStr("user_name_change"))) {
                        TxtCustomDialog customDialog = new TxtCustomDialog(PYStudentInfoActivity.this);
                        customDialog.setTitle(ChangeServiceNumberUtil.changenNumber(getResources().getString(R.string.current_not_supp)));
                        customDialog.setHasCancel(false);
                        customDialog.setCancelable(false);
                        customDialog.setItemClick(new TxtCustomDialog.ItemClick() {
                            @Override
                            public void ok() {

                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        customDialog.show();
                        customDialog.setOnlyBtnText(getResources().getString(R.string.i_got_it));
                        if (customDialog.getmTvTitle() != null) {
                            customDialog.getmTvTitle().setTextSize(16);
                        }
                    }
                }, LogUtil::e);

        // 年级修改
        RxView.clicks(mLlGrade).
                throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                            // GradActivity receives the local city code, the save flag and the
                            // current grade id. On return, GRADE_INTENT re-reads the grade name
                            // from preferences rather than from the result intent.
                            Intent intent = new Intent(this, GradActivity.class);
                            intent.putExtra("cityCode", PreferenceUtil.getStr("local_city"));
                            intent.putExtra("save", true);
                            intent.putExtra("selected", PreferenceUtil.getStr("user_grade_id"));
                            startActivityForResult(intent, IntentUtil.GRADE_INTENT);
                    }, LogUtil::e);

        // 头像修改
        RxView.clicks(mLlAvatar).
                throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Album (request 0) answers with the picture's Uri; the camera app (request 1)
                    // writes the photo to photoSavePath + photoSaveName, handed to it through the
                    // FileProvider once the camera permission is granted (the first tap asks for
                    // it). Both go on to ClipActivity.
                    XesAvatarDialog avatarDialog = new XesAvatarDialog(this);
                    avatarDialog.setiAblum(() -> {
                        avatarDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, PHOTOZOOM);
                    });
                    avatarDialog.setiTakePhoto(() -> {
                        if (PermissionUtil.checkPermission(this, Manifest.permission.CAMERA)) {
                            avatarDialog.dismiss();
                            // The name comes from the current millisecond count, so a value such
                            // as 1234567890123 gives 1234567890123.png and each shot gets its own
                            // file.
                            photoSaveName = System.currentTimeMillis() + ".png";
                            // The Uri authority is the package name plus ".fileprovider".
                            // FileProvider.getUriForFile throws if no provider with that authority
                            // covers the file. The flag lets the camera app write to the Uri.
                            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                                    new File(photoSavePath, photoSaveName));
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivityForResult(intent, PHOTOTAKE);
                        }
                    });
                    avatarDialog.show();
                }, LogUtil::e);


        // 目标校
        RxView.clicks(mLlTargetSchool).
                throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Passes the last school data, which is null if the presenter has not answered
                    // yet. On return, TARGET_SCCOOL queries the schools again.
                    Intent intent = new Intent(this, TargetSchoolActivity.class);
                    intent.putExtra("target", mCurrentSchoolBean);
                    startActivityForResult(intent, IntentUtil.TARGET_SCCOOL);
                }, LogUtil::e);


        // 在读校
        RxView.clicks(mRlCurrentSchool).
                throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Passes the displayed text, which is the not-finished placeholder when no
                    // current school is set.
                    Intent intent = new Intent(this, CurrentSchoolActivity.class);
                    intent.putExtra("school", mTvCurrentSchool.getText());
                    startActivityForResult(intent, IntentUtil.CURRENT_SCCOOL);
                }, LogUtil::e);

    }

    /**
     * 更新城市信息
     */
    @Override
    public void changeCityInfo(BaseResponse baseResponse) {
        // Clears the token and runs the shared logout with the server message. It then starts
        // LoginActivity with NEW_TASK and CLEAR_TASK, so the existing task is cleared, and adds
        // the changecity extra.
        PreferenceUtil.put("token", "");
        LoginOut.loginOut(this, true, baseResponse.getMsg());
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("changecity", true);
        startActivity(intent);
    }

    /**
     * 更新性别信息
     */
    @Override
    public void changeNameAndGradInfo(BaseResponse baseResponse) {
        // A null response is ignored. Status "0" counts as success: the label, the stored sex and
        // the placeholder follow sexTemp, storing "1" for man and "2" for woman. Other statuses
        // show the server message when there is one.
        if (baseResponse != null) {
            if ("0".equals(baseResponse.getStatus())) {

                ToastUtil.show(PYStudentInfoActivity.this, getString(R.string.hk_change_succ));
                if ("1".equals(sexTemp)) {
                    mUserSexText.setText(getString(R.string.hk_man));
                    PreferenceUtil.put("user_sex", "1");
                    ImageLoaderManager.getInstance().loadCircleImage(PreferenceUtil.getStr("py_avatar"), R.mipmap.me_boy3_icon, mIvAvatar);
                } else {
                    mUserSexText.setText(getString(R.string.hk_woman));
                    PreferenceUtil.put("user_sex", "2");
                    ImageLoaderManager.getInstance().loadCircleImage(PreferenceUtil.getStr("py_avatar"), R.mipmap.me_girl3_icon, mIvAvatar);
                }
            } else {
                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                    ToastUtil.show(PYStudentInfoActivity.this, baseResponse.getMsg());
                }
            }
        }
    }

    /**
     * 头像修改
     */
    @Override
    public void changePhotoInfo(BaseResponse<AvatarBean> baseResponse) {
        // Stores the avatar URL returned by the upload and reloads the avatar view from it, using
        // the loader overload without a placeholder.
        ToastUtil.show(PYStudentInfoActivity.this, getResources().getString(R.string.change_phot_succ));
        PreferenceUtil.put("py_avatar", baseResponse.getData().getAvatar_url());
        if (("1").equals(PreferenceUtil.getStr("user_sex"))) {
            ImageLoaderManager.getInstance().loadCircleImage(PreferenceUtil.getStr("py_avatar"), mIvAvatar);
        } else {
            ImageLoaderManager.getInstance().loadCircleImage(PreferenceUtil.getStr("py_avatar"), mIvAvatar);
        }
    }

    /**
     * 当前校、目标校
     */
    @Override
    public void currentSchoolInfo(BaseResponse<CurrentSchoolBean> baseResponse) {
        // Keeps the data for the target-school screen and fills the current-school row, falling
        // back to the not-finished text. The text colour is the same in both cases.
        mCurrentSchoolBean = baseResponse.getData();
        if (!TextUtils.isEmpty(baseResponse.getData().getRead_name())) {
            mTvCurrentSchool.setText(baseResponse.getData().getRead_name());
            mTvCurrentSchool.setTextColor(getResources().getColor(R.color.COLOR_1C234B));
        } else {
            mTvCurrentSchool.setText(getResources().getString(R.string.not_finished));
            mTvCurrentSchool.setTextColor(getResources().getColor(R.color.COLOR_1C234B));
        }
        // With no target names, the row shows not-finished. Otherwise the non-empty names are
        // joined with a full-width comma. For targets empty, "A", "B": the first is skipped, "A"
        // is appended with a comma because the third exists, then "B" is appended, giving "A，B".
        if (TextUtils.isEmpty(baseResponse.getData().getTarget1_name())
                && TextUtils.isEmpty(baseResponse.getData().getTarget2_name())
                && TextUtils.isEmpty(baseResponse.getData().getTarget3_name())) {
            mTvTargetSchool.setText(getResources().getString(R.string.not_finished));
            mTvTargetSchool.setTextColor(getResources().getColor(R.color.COLOR_1C234B));
        } else {
            // Cleared first because the names below are appended to whatever text is present.
            mTvTargetSchool.setText("");
            mTvTargetSchool.setTextColor(getResources().getColor(R.color.COLOR_1C234B));

            if (!TextUtils.isEmpty(baseResponse.getData().getTarget1_name())) {
                mTvTargetSchool.append(baseResponse.getData().getTarget1_name());
                if (!TextUtils.isEmpty(baseResponse.getData().getTarget2_name())
                        || !TextUtils.isEmpty(baseResponse.getData().getTarget3_name())) {
                    mTvTargetSchool.append("，");
                }
            }
            if (!TextUtils.isEmpty(baseResponse.getData().getTarget2_name())) {
                mTvTargetSchool.append(baseResponse.getData().getTarget2_name());
                if (!TextUtils.isEmpty(baseResponse.getData().getTarget3_name())) {
                    mTvTargetSchool.append("，");
                }
            }
            if (!TextUtils.isEmpty(baseResponse.getData().getTarget3_name())) {
                mTvTargetSchool.append(baseResponse.getData().getTarget3_name());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // Email returns are handled before the result-code check, so the row refreshes even when
        // the email screen is cancelled. Every other case needs RESULT_OK.
        if (requestCode == IntentUtil.EMAIL_INTENT) {
            userEmail();
        } else if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Album: converts the returned Uri to a file path, corrects the photo's rotation,
                // then opens ClipActivity. Missing data returns at once, without reaching the
                // super call.
                case PHOTOZOOM:
                    if (data != null) {
                        Uri uri = data.getData();
                        path = TakePhotoUtils.getPath(this, uri);

                        BitmapUtils.amendRotatePhoto(path);

                        Intent intent = new Intent(PYStudentInfoActivity.this, ClipActivity.class);
                        intent.putExtra("path", path);
                        startActivityForResult(intent, IMAGE_COMPLETE);
                    } else {
                        return;
                    }
                    break;
                case PHOTOTAKE:
                    // Camera: the photo is at the path chosen before capture, so the result intent
                    // is not read.
                    path = photoSavePath + photoSaveName;

                    BitmapUtils.amendRotatePhoto(path);

                    Intent intent = new Intent(PYStudentInfoActivity.this, ClipActivity.class);
                    intent.putExtra("path", path);
                    startActivityForResult(intent, IMAGE_COMPLETE);
                    break;
                case IMAGE_COMPLETE:// 修改成后图片
                    // The loading dialog is shown before the null check. With a clipped path, the
                    // avatar is uploaded using the token with double quotes stripped, and the
                    // reply arrives in changePhotoInfo.
                    showLoadingDialog();
                    if (data != null) {
                        path = data.getStringExtra("path");

                        // 上传头像
                        mPresenter.changePhoto(PreferenceUtil.getStr("token").replace("\"", ""), path);
                    }
                    break;
                // Both school screens trigger a fresh query rather than reading their result
                // intent.
                case IntentUtil.TARGET_SCCOOL:
                    mPresenter.currentSchool(PreferenceUtil.getStr("token"));
                    break;
                case IntentUtil.CURRENT_SCCOOL:
                    mPresenter.currentSchool(PreferenceUtil.getStr("token"));
                    break;
                // Name and grade are read back from preferences, so the new values shown are
                // whatever those screens stored.
                case IntentUtil.USERNAME_INTENT:
                    // 姓名更新
                    mTvName.setText(PreferenceUtil.getStr("user_name"));
                    break;
                case IntentUtil.GRADE_INTENT:
                    mTvGrad.setText(PreferenceUtil.getStr("user_grade_name"));
                    break;
                default:
                    break;
            }
            // Reached only for RESULT_OK returns that get past the switch, so super is not called
            // for email returns or for an album return without data.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus that initEventAndData registered with.
        OttoManager.getInstance().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home finishes with result code 2 for the caller. Every path calls the instrumentation
        // exit before returning, so any new return needs the same call.
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(2);
                finish();
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back also finishes with result code 2, and the event is still passed to super
        // afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(2);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and its end mark follows it, so the base class's
        // creation work falls between the two.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        // Restart and resume are bracketed by begin and end marks around the superclass call, in
        // the same way as onCreate.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop report this activity's class name to the application state monitor, next
        // to the superclass call.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
