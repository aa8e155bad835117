/*
 * Shows a teacher's profile page: an intro video or a placeholder, the teacher's name and picture,
 * and two tabs that switch between an intro fragment and a course-list fragment. startItsSeft
 * passes the teacher id and two flags as intent extras, which onPrepareIntent reads back.
 * initEventAndData then requests the teacher and installs both fragments without teacher data.
 * When the presenter returns the teacher in getTeacherInfoSucc, the page picks its video or
 * no-video layout, recreates both fragments with the loaded teacher and fills the header. The
 * course fragment's retry calls refreshData to repeat the request, and the video player is paused
 * and released with the activity's lifecycle.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.player.costomize_controller.VideoController;
import com.garrora.xes.app.player.listener.OnPlayerStateListener;
import com.garrora.xes.app.player.player.PlayerConfig;
import com.garrora.xes.app.player.view.XesVideoView;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.FullScreenMvpActivity;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.TeacherInfo;
import com.elbevio.america.activity.mvp.selectcourse.presenter.TeacherInfoContract;
import com.elbevio.america.activity.mvp.selectcourse.presenter.TeacherInfoPresenter;

import java.util.concurrent.TimeUnit;

/**
 *    Description: 教师详情
 */
@NBSInstrumented
public class TeacherDetailActivity extends FullScreenMvpActivity<TeacherInfoPresenter> implements TeacherInfoContract.View {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_teacher_img)
    ImageView ivTeacherImg;
    @BindView(R.id.iv_teacher_icon)
    ImageView ivTeacherIcon;
    @BindView(R.id.iv_teacher_background)
    ImageView ivTeacherBackground;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_name_big)
    TextView tvTeacherNameBig;
    @BindView(R.id.xes_video_view)
    XesVideoView xesVideoView;
    @BindView(R.id.rl_no_video_view)
    RelativeLayout rlNoVideoView;
    @BindView(R.id.ll_video_view)
    LinearLayout llVideoView;
    @BindView(R.id.fl_teacher_detail)
    FrameLayout flTeacherDetail;
    @BindView(R.id.tab_introduce)
    RadioButton tabIntroduce;
    @BindView(R.id.tab_class)
    RadioButton tabClass;
    @BindView(R.id.teacher_rg)
    RadioGroup teacherRg;

    /**
     * Slots 1 and 2 hold the intro and course fragments; the tab listeners show one and hide the
     * other.
     */
    private Fragment[] mFragments = new Fragment[4];

    private String teacher_id;
    private boolean mainTeacher;
    private boolean autoPlayVideo;
    /**
     * Set to the current time when playback starts or resumes.
     */
    private long playStartTime;

    /**
     * Opens this screen; the extras are read back in onPrepareIntent under the same keys.
     */
    public static void startItsSeft(Context context, String teacher_id, boolean mainTeacher, boolean autoPlayVideo) {
        Intent intent = new Intent(context, TeacherDetailActivity.class);
        intent.putExtra("teacher_id", teacher_id);
        intent.putExtra("is_main_teacher", mainTeacher);
        intent.putExtra("autoPlayVideo", autoPlayVideo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        teacher_id = intent.getStringExtra("teacher_id");
        // Both flags default to false when the caller leaves them out.
        mainTeacher = intent.getBooleanExtra("is_main_teacher", false);
        autoPlayVideo = intent.getBooleanExtra("autoPlayVideo", false);
        // Without a teacher id there is nothing to load, so the user sees a message and the screen
        // closes.
        if (this.teacher_id == null) {
            ToastUtil.show(this, getResources().getString(R.string.teacher_info_error));
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        // The request runs while placeholder fragments are shown. Each is built with a null
        // teacher, so the course fragment shows its error state until getTeacherInfoSucc replaces
        // both.
        mPresenter.getTeacherInfo(teacher_id, mainTeacher);
        TeacherInfoFragment teacherInfoFragment = TeacherInfoFragment.newInstance(null);
        TeacherCourseFragment teacherCourseFragment = TeacherCourseFragment.newInstance(null, mainTeacher);
        mFragments[1] = teacherInfoFragment;
        mFragments[2] = teacherCourseFragment;

        loadMultipleRootFragment(R.id.fl_teacher_detail, 1,
                mFragments[1],
                mFragments[2]);
    }


    @Override
    protected void setListener() {
        // Clicking the back area closes the screen; errors from the click stream are logged.
        RxView.clicks(rlBack).throttleFirst(0, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finish(),
                        LogUtil::e);
        tabIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                showHideFragment(mFragments[1], mFragments[2]);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tabClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                showHideFragment(mFragments[2], mFragments[1]);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void getTeacherInfoSucc(TeacherInfo teacherInfo) {

        // hasVideo decides which set of views is filled. With a video, the small name and picture
        // next to the player are used; without one, the large name, a blurred background and an
        // icon are used.
        boolean hasVideo;
        // A null or empty video URL counts as no video.
        if (teacherInfo.getTea_video_url() == null || teacherInfo.getTea_video_url().equals("")) {
            hasVideo = false;
            llVideoView.setVisibility(View.GONE);
            rlNoVideoView.setVisibility(View.VISIBLE);
        } else {
            hasVideo = true;
            llVideoView.setVisibility(View.VISIBLE);
            rlNoVideoView.setVisibility(View.GONE);

            // The controller's thumbnail gets the teacher_detail image as its background before
            // the player is configured with the config, URL and controller.
            VideoController videoController = new VideoController(this);
            ImageView thumb = videoController.getThumb();
            if (null != thumb) {
                thumb.setBackgroundResource(R.mipmap.teacher_detail);
            }
            PlayerConfig config = new PlayerConfig.Builder()
                    .build();
            xesVideoView.setPlayerConfig(config);
            xesVideoView.setUrl(teacherInfo.getTea_video_url());
            xesVideoView.setVideoOrAudioController(videoController);
            // Playback starts at once only if the caller asked for autoplay.
            if(autoPlayVideo) {
                xesVideoView.start();
            }
        }
        // New fragments are built with the loaded teacher, replacing the placeholders from
        // initEventAndData.
        TeacherInfoFragment teacherInfoFragment = TeacherInfoFragment.newInstance(teacherInfo);
        TeacherCourseFragment teacherCourseFragment = TeacherCourseFragment.newInstance(teacherInfo, mainTeacher);
        mFragments[1] = teacherInfoFragment;
        mFragments[2] = teacherCourseFragment;

        loadMultipleRootFragment(R.id.fl_teacher_detail, 1,
                mFragments[1],
                mFragments[2]);
        // Clicking the intro tab runs its listener, so the intro fragment is shown and the course
        // list hidden.
        tabIntroduce.performClick();

        // A null or empty name leaves the name views unchanged.
        if (teacherInfo.getTea_teacher_name() != null && !teacherInfo.getTea_teacher_name().equals("")) {
            if (hasVideo) {
                tvTeacherName.setText(teacherInfo.getTea_teacher_name());
            } else {
                tvTeacherNameBig.setText(teacherInfo.getTea_teacher_name());
            }
        }

        String tea_picture_url = teacherInfo.getTea_picture_url();
        if (!TextUtils.isEmpty(tea_picture_url)) {
            // The picture field may hold several comma-separated paths, and only the first is
            // used. A full http or https URL is used as is; otherwise the domain is prefixed, so
            // for 'p/a.jpg,p/b.jpg' the loaded URL is the domain followed by 'p/a.jpg'.
            String[] split = tea_picture_url.split(",");
            String picUrl;
            if (split[0].startsWith("http://") || split[0].startsWith("https://")) {
                picUrl = split[0];
            } else {
                picUrl = teacherInfo.getTea_picture_domain() + split[0];
            }
            if (hasVideo) {
                ImageLoaderManager.getInstance().loadCircleBorderTopImage(picUrl, R.mipmap.male_teacher, ivTeacherImg, 1, -1);
            } else {
                ImageLoaderManager.getInstance().loadBlurImage(picUrl, ivTeacherBackground);
                ImageLoaderManager.getInstance().loadCircleBorderTopImage(picUrl, R.mipmap.male_teacher, ivTeacherIcon, 1, -1);
            }
        } else {
            // With no picture, a sex value of "1" selects the male_teacher image; any other value,
            // null included, selects the female_teacher image.
            if ("1".equals(teacherInfo.getTea_sex())) {
                if (hasVideo) {
                    ivTeacherImg.setBackground(getResources().getDrawable(R.mipmap.male_teacher));
                } else {
                    ImageLoaderManager.getInstance().loadBlurImage(R.mipmap.male_teacher, ivTeacherBackground);
                    ivTeacherIcon.setBackground(getResources().getDrawable(R.mipmap.male_teacher));
                }
            } else {
                if (hasVideo) {
                    ivTeacherImg.setBackground(getResources().getDrawable(R.mipmap.female_teacher));
                } else {
                    ImageLoaderManager.getInstance().loadBlurImage(R.mipmap.female_teacher, ivTeacherBackground);
                    ivTeacherIcon.setBackground(getResources().getDrawable(R.mipmap.female_teacher));
                }
            }
        }

        // Records the start time on play and resume; the other player events are ignored.
        if(xesVideoView != null) {
            xesVideoView.setOnPlayerStateLinstner(new OnPlayerStateListener() {
                @Override
                public void onPlay() {
                    playStartTime = System.currentTimeMillis();
                }

                @Override
                public void onPause() {

                }

                @Override
                public void onResume() {
                    playStartTime = System.currentTimeMillis();
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onPercentChanged(double percent) {

                }

                @Override
                public void onPlayNext() {

                }

                @Override
                public void release() {

                }
            });
        }
    }

    @Override
    public void onGetLessonListDataSucc(PYListDataResponse data) {

    }

    /**
     * Repeats the teacher request; on success getTeacherInfoSucc rebuilds both fragments.
     */
    public void refreshData() {
        mPresenter.getTeacherInfo(teacher_id, mainTeacher);
    }

    @Override
    public void onBackPressed() {
        // The player handles back first; the screen's default back handling runs only when the
        // player does not consume the press.
        if (!xesVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground, and the player is released in
        // onDestroy.
        if(xesVideoView != null) {
            xesVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(xesVideoView != null) {
            xesVideoView.release();
        }
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and its end marker follows it, so the whole
        // creation call falls between them.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the tracing hooks before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart and resume are each bracketed by begin and end hooks around the super call.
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
        // Start is bracketed the same way, while stop is reported before its super call with no
        // end hook.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
