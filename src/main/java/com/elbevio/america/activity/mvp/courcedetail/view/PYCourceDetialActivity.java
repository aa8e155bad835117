/*
 * Shows one course's detail page: a NestedScrollView holding an introduction section, a comment
 * section and a commend section, with a four-tab bar that both follows and drives the scroll
 * position. initEachView registers for bus events, hides the teacher picker, sends the detail
 * request for claId and wires the scroll and tab listeners. Those two listeners share mTabLayout
 * and are switched on and off so that one doesn't fire the other. onLoadCourceDetialFaceSucc turns
 * a detail response into a teacher id list for the comment request, the teacher feature callbacks,
 * the outline and schedule fragments and the intro video and image. onGetRecommendCourse and
 * getCommentInfo fill the remaining sections, and doRetry and a RefreshDetail bus event both
 * repeat the detail request.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.player.costomize_controller.VideoController;
import com.garrora.xes.app.player.player.PlayerConfig;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.courcedetail.model.FeatureBean;
import com.elbevio.america.activity.mvp.courcedetail.model.LHBean;
import com.elbevio.america.activity.mvp.courcedetail.model.MediaBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.RefreshDetail;
import com.elbevio.america.activity.mvp.courcedetail.model.StudentCommentBean;
import com.elbevio.america.activity.mvp.courcedetail.model.TeacherHeadBean;
import com.elbevio.america.activity.mvp.courcedetail.widget.CommendLayout;
import com.elbevio.america.activity.mvp.courcedetail.widget.CommentLayout;
import com.elbevio.america.activity.mvp.courcedetail.widget.CourseIntroduceLayout;
import com.elbevio.america.activity.mvp.courcedetail.widget.OutlineDialog;
import com.elbevio.america.activity.mvp.courcedetail.widget.PYClassinfoDetialView;
import com.elbevio.america.activity.mvp.courcedetail.widget.SpecialTeachDialog;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.SpecialTeachBean;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherDetailActivity;
import com.elbevio.america.activity.mvp.usercenter.model.RecommendCourseParamBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情界面
 */
@NBSInstrumented
public class PYCourceDetialActivity extends BasePYCourceDetialActivity{

    public NBSTraceUnit _nbs_trace;

    /**
     * Teacher ids of the current course joined by commas, e.g. "12,34". It is null until the first
     * detail response and empty when that response lists no teachers; the comment retry checks it
     * before asking again.
     */
    private String teachers;

    /**
     * The three scroll sections; their getTop() values serve as the scroll offsets that tabs 2 to
     * 4 map to, both when scrolling and when a tab is tapped.
     */
    @BindView(R.id.course_introduce)
    CourseIntroduceLayout mIntroduce;

    @BindView(R.id.course_commend)
    CommendLayout mCommend;

    @BindView(R.id.course_comment)
    CommentLayout mComment;

    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.layout_mult_status)
    MultipleStatusLayout mLayoutMultStatus;
    /**
     * Shadow under the tab bar; it is always shown and hidden together with mTabLayout.
     */
    @BindView(R.id.base_toolbar_shadow)
    View vShadow;

    @Override
    protected int getLayout() {
        return R.layout.py_cource_detial_coordinator_video;
    }

    /**
     * Left empty because the tab labels and listeners are set up in initEachView instead.
     */
    @Override
    protected void initTabAndPagerData() {
    }

    @Override
    protected void initEachView() {
        // Registered here and unregistered in onDestroy, so refreshDetail receives RefreshDetail
        // events only between those two points.
        OttoManager.getInstance().register(this);
        // The teacher picker and its list are not used on this screen.
        layout_select_teacher.setVisibility(View.GONE);
        mRvTeacher.setVisibility(View.GONE);
        mPresenter.getCourceDetialFace(claId);

        // The tab bar starts hidden and only appears once the content has scrolled more than 3 px
        // (see the scroll listener below).
        mTabLayout.setVisibility(View.GONE);
        vShadow.setVisibility(View.GONE);
        setToolbarShadowVisibility(View.GONE);
        setToolbarLineVisibility(View.VISIBLE);

        // The tab listener is attached before tab_1 is checked, so that initial check goes through
        // the same handler as a tap: tab_1 is colored and the page scrolls to the top.
        setCheckedListener(false);
        mTabLayout.check(R.id.tab_1);
        tab1.setText(getString(R.string.py_course));
        tab2.setText(getString(R.string.production));
        tab3.setText(getString(R.string.reviews));
        tab4.setText(getString(R.string.commend));
        // Keeps the tab bar in step with the scroll position. Example with section tops 600, 1400
        // and 2200: scrollY 1000 is above 600 and below 1400, so tab_2 is checked and colored;
        // scrollY 2500 selects tab_4, and scrollY 100 selects tab_1.
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //暂时移除选中监听，避免滚动时触发跳转
            setCheckedListener(true);

            //设置tab栏的显示或者隐藏
            if (scrollY > 3) {
                mTabLayout.setVisibility(View.VISIBLE);
                vShadow.setVisibility(View.VISIBLE);
            } else {
                mTabLayout.setVisibility(View.GONE);
                vShadow.setVisibility(View.GONE);
            }

            //判断当前的位置
            if (scrollY < mIntroduce.getTop()) {
                mTabLayout.check(R.id.tab_1);
                barChange(0);
            }

            if (scrollY < mComment.getTop() && scrollY > mIntroduce.getTop()) {
                mTabLayout.check(R.id.tab_2);
                barChange(1);
            }

            if (scrollY < mCommend.getTop() && scrollY > mComment.getTop()) {
                mTabLayout.check(R.id.tab_3);
                barChange(2);
            }

            if (scrollY > mCommend.getTop()) {
                mTabLayout.check(R.id.tab_4);
                barChange(3);
            }

            //设置选中监听
            setCheckedListener(false);
        });

        // The description image lives inside the scroll view, so its zoom, pan and quick-scale
        // gestures are turned off and it behaves as a fixed picture within the page.
        mIntroduce.getmImgDesc().setQuickScaleEnabled(false);
        mIntroduce.getmImgDesc().setPanEnabled(false);
        mIntroduce.getmImgDesc().setZoomEnabled(false);

        // The comment section's retry repeats the comment request only once teacher ids are known;
        // the loading dialog it shows is hidden again in getCommentInfo.
        mComment.setmIComment(new CommentLayout.IComment() {
            @Override
            public void retry() {
                if (!TextUtils.isEmpty(teachers)) {
                    showLoadingDialog();
                    mPresenter.getComment(teachers, 1, 2);
                }
            }

            @Override
            public void comment() {
            }

        });
    }

    /**
     * 设置选中监听
     *
     * @param isNull 监听是否为空
     */
    private void setCheckedListener(boolean isNull) {
        // Passing true detaches the handler, so check() calls made from the scroll listener don't
        // scroll the page back to a section top; passing false reattaches it.
        if (isNull) {
            mTabLayout.setOnCheckedChangeListener(null);
        } else {
            // On a tap, recolors the tabs and scrolls to the start of the chosen section: 0 for
            // tab_1, then the top of mIntroduce, mComment or mCommend. Choosing tab_4 also reports
            // the recommend section as shown, passing the abtest value that onGetRecommendCourse
            // sets.
            mTabLayout.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.tab_1:
                        barChange(0);
                        scrollToY(0);
                        break;
                    case R.id.tab_2:
                        barChange(1);
                        scrollToY(mIntroduce.getTop());
                        break;
                    case R.id.tab_3:
                        barChange(2);
                        scrollToY(mComment.getTop());
                        break;
                    case R.id.tab_4:
                        barChange(3);
                        scrollToY(mCommend.getTop());
                        reportRecommendShow(abtest);
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * 设置tab选项的颜色改变
     *
     * @param position 选中的tab位置
     */
    private void barChange(int position) {
        // Gives the tab at position the selected color and the other three the default color.
        // Callers pass 0 to 3; the bound check only stops values of 4 or more, which leave all
        // four tabs in the default color.
        String defaultColor = "#A1A5BB";
        String selectColor = "#1082FF";
        String[] colors = {defaultColor, defaultColor, defaultColor, defaultColor};

        if (position < colors.length) {
            colors[position] = selectColor;
        }

        tab1.setTextColor(Color.parseColor(colors[0]));
        tab2.setTextColor(Color.parseColor(colors[1]));
        tab3.setTextColor(Color.parseColor(colors[2]));
        tab4.setTextColor(Color.parseColor(colors[3]));
    }

    private void scrollToY(final int height) {
        // The scroll is posted to the view's queue, so it runs after the current check and layout
        // work; the target offset is fixed when scrollToY is called. The null check covers a run
        // after unbind has cleared the field.
        mNestedScrollView.post(() -> {
            if (mNestedScrollView != null) {
                mNestedScrollView.scrollTo(0, height);
            }
        });
    }


    @Override
    public void onLoadCourceDetialFaceSucc(PYCourceDetialFaceResponseBean result) {
        // The base handling runs first; this override then adds the comment request, teacher
        // features, recommend request, outline and schedule fragments and the intro media.
        super.onLoadCourceDetialFaceSucc(result);
        if (result != null) {
            List<TeacherHeadBean> teacher = pyClassinfo.getTeacherFromResponseBean(result);
            // Joins teacher ids with commas and then drops the last comma: ids 12 and 34 give
            // "12,34," and then "12,34"; an empty teacher list gives "".
            StringBuffer buffer = new StringBuffer();
            for(int i =0;i<teacher.size();i++){
                buffer.append(teacher.get(i).getTeacher_id());
                buffer.append(",");
            }
            teachers = buffer.length() > 0 ? buffer.substring(0,buffer.length()-1) : "";
            // Sent for every non-null response, including one whose teacher list is empty; only
            // the retry path checks teachers first.
            mPresenter.getComment(teachers, 1, 2);

            // 老师特色
            if (pyClassinfo.getFeature() != null) {
                pyClassinfo.getFeature().setTeacherList(teacher);
                // The feature callback is attached only when special_data has entries; otherwise
                // the feature view gets just the teacher list.
                if (!ListUtils.isEmpty(result.special_data)) {
                    pyClassinfo.getFeature().setFeatureList(result.special_data);
                    pyClassinfo.setmIFeature(new PYClassinfoDetialView.IFeature() {
                        @Override
                        public void feature() {
                            // Each tap rebuilds the SpecialTeachBean items from special_data in
                            // list order and opens a new dialog with them.
                            List<SpecialTeachBean> specialTeachBeans = new ArrayList<>();
                            for (int i = 0; i < result.special_data.size(); i++) {
                                FeatureBean featureBean = result.special_data.get(i);
                                SpecialTeachBean bean = new SpecialTeachBean(featureBean.icon, featureBean.title, featureBean.content, featureBean.url);
                                specialTeachBeans.add(bean);
                            }
                            SpecialTeachDialog mSpecialTeachDialog = new SpecialTeachDialog(PYCourceDetialActivity.this);
                            mSpecialTeachDialog.bindData(specialTeachBeans);
                            mSpecialTeachDialog.show();
                        }

                        @Override
                        public void team(boolean isHaveDetail, String teacherId, boolean isMain) {
                            // Opens the teacher's detail page, passing isHaveDetail through as the
                            // last argument.
                            if (isHaveDetail) {
                                TeacherDetailActivity.startItsSeft(mContext, teacherId, isMain, true);
                            } else {
                                TeacherDetailActivity.startItsSeft(mContext, teacherId, isMain, false);
                            }
                        }
                    });
                }
            }
        }

        // Runs whenever isCourseRecommend is set, even when result is null. It sends one class id
        // (claId) together with the city code and student id read from preferences.
        if (isCourseRecommend) {
            RecommendCourseParamBean bean = new RecommendCourseParamBean();
            bean.setCityId(PreferenceUtil.getStr("user_city_code"));
            bean.setStuId(PreferenceUtil.getStr("student_id"));
            ArrayList<String> ids = new ArrayList<>();
            ids.add(claId);
            bean.setClaIds(ids);
            mPresenter.getRecommendCourse(bean);
        }

        //添加我的课程和我的课表
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.layout_outline, mOutlineCourceDetialFragment);
        fragmentTransaction.add(R.id.layout_scheducer, mSchedulerCourceDetialFragment);
        // commitAllowingStateLoss commits even after the activity state has been saved, at the
        // cost that this change may not be restored with that state.
        fragmentTransaction.commitAllowingStateLoss();

        // result may be null here, so lh_data is read only behind a null check.
        LHBean lhBean = result != null ? result.lh_data : null;
        if (lhBean != null) {
            if (!TextUtils.isEmpty(lhBean.suitable)) {
                mIntroduce.getmTvObject().setText(lhBean.suitable);
                mIntroduce.getmLayoutObject().setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(lhBean.goal)) {
                mIntroduce.getmTvGoal().setText(lhBean.goal);
                mIntroduce.getmLayoutGoal().setVisibility(View.VISIBLE);
            }

            // The description block shows if either medium is valid; the video and the image are
            // then filled independently, so both can appear.
            if (lhBean.isVideoLegal() || lhBean.isImageLegal()) {
                mIntroduce.getmLayoutDesc().setVisibility(View.VISIBLE);

                if (lhBean.isVideoLegal()) {
                    mIntroduce.getmXesVideoView().setVisibility(View.VISIBLE);
                    // The new controller supplies the thumbnail view that the cover image is
                    // loaded into below.
                    VideoController videoController = new VideoController(this);
                    mIntroduce.getmXesVideoView().setPlayerConfig(new PlayerConfig.Builder().build());

                    //视频地址
                    String videoUrl = lhBean.video.url;
                    mIntroduce.getmXesVideoView().setUrl(videoUrl);
                    mIntroduce.getmXesVideoView().setVideoOrAudioController(videoController);

                    //设置视频宽高
                    MediaBean cover = lhBean.cover;
                    // Width is the screen width less 40 dp; height keeps the cover's aspect ratio,
                    // multiplying before dividing so integer division loses little. Example: a
                    // 1080 px screen with 40 dp = 120 px gives 960; a 1280x720 cover gives
                    // 720*960/1280 = 540. If the cover size isn't valid, the height from the
                    // layout stays.
                    int coverwidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 40);
                    mIntroduce.getmXesVideoView().getLayoutParams().width = coverwidth;
                    if (cover.isSizeLegal()) {
                        int coverheight = cover.getHeight() * coverwidth / cover.getWidth();
                        mIntroduce.getmXesVideoView().getLayoutParams().height = coverheight;
                    }

                    //封面地址
                    String coverUrl = cover.url;
                    int placeResId = R.color.solarTextColor;
                    // The cover goes into the controller's thumbnail, with the solarTextColor
                    // color as placeholder.
                    ImageLoaderManager.getInstance().loadImage(coverUrl, placeResId, videoController.getThumb());
                }

                if (lhBean.isImageLegal()) {
                    mIntroduce.getmImgDesc().setVisibility(View.VISIBLE);
                    MediaBean image = lhBean.image;

                    //设置图片宽高
                    int imgwidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 40);
                    mIntroduce.getmImgDesc().getLayoutParams().width = imgwidth;
                    if (image.isSizeLegal()) {
                        // Same sizing as the video: height = image height * width / image width,
                        // applied only when the image size is valid.
                        int imgheight = image.getHeight() * imgwidth / image.getWidth();
                        mIntroduce.getmImgDesc().getLayoutParams().height = imgheight;
                    }
                    //展示图片

                    Glide.with(this)
                            .downloadOnly()
                            .load(image.url)
                            .into(new CustomTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    // The image view reads from a file path through
                                    // ImageSource.uri, so Glide downloads the file (downloadOnly)
                                    // instead of decoding a bitmap, and the path of the downloaded
                                    // file is handed over.
                                    mIntroduce.getmImgDesc().setImage(ImageSource.uri(resource.getAbsolutePath()));
                                }

                                // Nothing from the file is kept, so there is nothing to release
                                // when the load is cleared.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onGetRecommendCourse(List<PYListDataResponse.PYLessonInfo> infos) {
        // A null list changes nothing. A non-null one, even if empty, hides tab_4 and the
        // recommend-all layout and adds a new RecommendCourceDetialFragment in layout_recommend.
        if (infos != null) {
            if (infos.size() > 0) {
                // abtest takes the first course's appid; the tab_4 handler later passes it to
                // reportRecommendShow.
                abtest = infos.get(0).appid;
                String cla_id = "";
                String app_id = "";
                for (int i = 0; i < infos.size(); i++) {
                    cla_id += infos.get(i).getCla_id() + ",";
                    app_id += infos.get(i).appid + ",";
                }
            }

            tab4.setVisibility(View.GONE);
            mCommend.getmLinearLayoutRecommendAll().setVisibility(View.GONE);
            RecommendCourceDetialFragment fragment = new RecommendCourceDetialFragment();
            // The data is handed over before the fragment is added, because the fragment reads it
            // when it builds its list.
            fragment.showCourse(infos, claId);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.layout_recommend, fragment);
            fragmentTransaction.commitAllowingStateLoss();
            // Records when the recommend list was added, in recommendStartTime.
            recommendStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void getCommentInfo(BaseResponse<StudentCommentBean> response) {
        // Hides the dialog that the comment retry showed, then hands the whole response to the
        // comment section.
        hideLoadingDialog();
        mComment.setResponse(response);
    }

    public void showFullOutline() {
        OutlineDialog courseDialogFragment = new OutlineDialog();
        // Shows the full outline fragment in a dialog tagged "outline".
        courseDialogFragment.setFragment(mFragmentOutlineFull);
        courseDialogFragment.show(getSupportFragmentManager(),"outline");
    }

    public void showFullScheder() {
        OutlineDialog   courseDialogFragment = new OutlineDialog();
        courseDialogFragment.setFragment(mFragmentSchedulerFull);
        // show commits a fragment transaction, which throws IllegalStateException once the
        // activity state has been saved; here such a failure is only logged.
        try {
            courseDialogFragment.show(getSupportFragmentManager(),"scheduer");

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void doRetry() {
        super.doRetry();
        // Runs the base retry first, then repeats the detail request for claId.
        mPresenter.getCourceDetialFace(claId);
    }

    @Subscribe
    public void refreshDetail(RefreshDetail refreshDetail) {
        mPresenter.getCourceDetialFace(claId);
    }

    @Override
    public void onBackPressed() {
        // The video view gets the back press first; the activity handles it only when the video
        // view returns false.
        if (mIntroduce != null && !mIntroduce.getmXesVideoView().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the intro video whenever the screen leaves the foreground.
        if (mIntroduce != null && mIntroduce.getmXesVideoView() != null) {
            mIntroduce.getmXesVideoView().pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEachView.
        OttoManager.unregister(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base setup is included, and the end of
        // creation is marked after it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets its super call with NBS begin and end markers in the
        // same way.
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
