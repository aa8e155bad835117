/*
 * Shows the update prompt as a dialog-style activity. It reads the AppVersionModel and the setting
 * flag from the Intent, fills the title and text, and picks the two-button layout when is_force is
 * "0" or the one-button layout otherwise, mirroring that in UpdateStatus.isForce. Both upgrade
 * buttons open the app's store listing without closing the dialog. Only the cancel button finishes
 * it, and on automatic prompts it also raises the counter DownloadApk compares with 3. The back
 * key is consumed for every update type.
 */
package com.elbevio.america.activity.mvp.update.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.update.model.AppVersionModel;
import com.elbevio.america.activity.mvp.update.model.UpdateStatus;
import com.elbevio.america.activity.mvp.update.util.DownloadApk;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 版本更新弹窗
 * 非强制更新：自动弹出时一天不超过一次，累计不超过3次（通过setting进入的不计入次数），显示两个按钮
 * 强制更新：只显示一个按钮，且不能通过返回键关闭
 */
public class UpdateDialogActivity extends Activity {
    /**
     * Stays null when the "update" extra is missing, and then only the button texts are set and no
     * button has a listener.
     */
    private AppVersionModel mAppVerisonModel;

    private Unbinder bind;

    @BindView(R.id.update_root_layout)
    RelativeLayout mRlRoot;
    //多按钮
    @BindView(R.id.tv_dialog_title)
    TextView mTvTitle;
    @BindView(R.id.layout_dialog_two)
    LinearLayout mLlTwo;
    @BindView(R.id.tv_dialog_info)
    EditText mTvInfo;
    @BindView(R.id.btn_dialog_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_dialog_ok)
    Button mBtnSure;
    //一按钮
    @BindView(R.id.layout_dialog_one)
    LinearLayout mLlOne;
    @BindView(R.id.btn_dialog_only)
    Button mBtnOnly;

    private boolean isSetting = false;//是否通过点击setting 升级
    private File apkFile = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_common);
        bind = ButterKnife.bind(this);
        // Touches outside the dialog window do not close it, so it can only be dismissed through
        // the buttons.
        setFinishOnTouchOutside(false);

        // Resets the shared progress for this prompt.
        UpdateStatus.getInstance().process = 0;

        initEventAndData();
    }

    protected void initEventAndData() {
        mAppVerisonModel = (AppVersionModel) getIntent().getSerializableExtra("update");

        isSetting = getIntent().getBooleanExtra("setting", false);
        // Clears the shared cancel flag before a new prompt.
        DownloadApk.getInstance().isCancelled = false;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");// 必须小写 通用小写还没问题,否则会有bug
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String date = formatter.format(curDate);

        //设置文本
        mBtnCancel.setText(R.string.hk_upgrade_notnow);
        mBtnOnly.setText(R.string.hk_upgrade_rightnow);
        mBtnSure.setText(R.string.hk_upgrade_rightnow);

        mBtnSure.setTag("1");

        if (mAppVerisonModel != null) {
            // Title is the string resource followed directly by the version text.
            mTvTitle.setText(getString(R.string.hk_upgrade_to_newversion) + mAppVerisonModel.list.version);
            mTvInfo.setText(mAppVerisonModel.list.explain);

            // Only exactly "0" is non-forced; any other value, null included, gives the single
            // button and sets isForce true.
            if ("0".equals(mAppVerisonModel.list.is_force)) {
                UpdateStatus.getInstance().isForce = false;
                mLlOne.setVisibility(View.GONE);
                mLlTwo.setVisibility(View.VISIBLE);
            } else {
                mLlTwo.setVisibility(View.GONE);
                mLlOne.setVisibility(View.VISIBLE);

                UpdateStatus.getInstance().isForce = true;
            }

            //根据设置入口版本不更新时间
            if (!isSetting) {
                // Stamps today's date, which showDialogUpdate compares to allow one automatic
                // prompt per day; prompts opened from settings leave it unchanged.
                PreferenceUtil.put("update", date);
            }

            mBtnCancel.setOnClickListener(view -> {
                //不记录手动更新的
                if (!isSetting) {
                    // Example: 2 becomes 3 on the third cancel, and the < 3 check in
                    // showDialogUpdate then stops automatic prompts until the version changes.
                    int time = PreferenceUtil.getInt("new_update_times");
                    PreferenceUtil.put("new_update_times", time + 1);
                }
                finish();
            });

            mBtnSure.setOnClickListener(v -> {
                rateNow(UpdateDialogActivity.this);
            });
            mBtnOnly.setOnClickListener(v -> {
                rateNow(UpdateDialogActivity.this);
            });
        }
    }

    /**
     * Tries the market: URI limited to the Play Store app. If no activity resolves, it falls back
     * to the web listing, and if neither resolves it does nothing. A failed start is only logged.
     */
    public void rateNow(Context context) {

        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
            rateIntent.setPackage("com.android.vending");
            if (rateIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(rateIntent);
            } else {
                rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                if (rateIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(rateIntent);
                }
            }
        } catch (ActivityNotFoundException ex) {
            Log.e(UpdateDialogActivity.class.getSimpleName(), "GoogleMarket Intent not found");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate; calling unbind a second time throws.
        bind.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for back consumes it so the activity stays open; other keys report
        // unhandled without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
