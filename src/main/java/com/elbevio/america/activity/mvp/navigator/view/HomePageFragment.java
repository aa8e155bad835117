/*
 * Shows the home feed: a pull-to-refresh, paged list of recommendations whose header holds an
 * auto-sliding banner with dot indicators and an entrance image, plus buttons for service,
 * messages and city. initEventAndData builds the header and adapter, wires the listeners and calls
 * getHomeData, which asks the presenter for page 1 of the columns and for the banner. The
 * presenter answers through the onGet callbacks, which fill the data list shared with the adapter
 * and rebuild the banner. Scrolling drives inline video: when the list comes to rest,
 * autoPlayVideo picks the first fully visible video row, and currentXesVideoView tracks the
 * playing video so that starting another video, or audio from a radio row, pauses it. The banner
 * timer lives in compositeDisposable and is started and stopped only through startAutoPlay and
 * stopAutoPlay.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.NetworkUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.player.model.AudioModel;
import com.garrora.xes.app.player.util.PlayerConstants;
import com.garrora.xes.app.player.view.XesVideoView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpFragment;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLogin;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLoginAspect;
import com.elbevio.america.activity.mvp.login.checklogin.IGuestAction;
import com.elbevio.america.activity.mvp.login.checklogin.LoginSuccSubscriber;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.mvp.login.view.CityActivity;
import com.elbevio.america.activity.mvp.message.view.MessageActivity;
import com.elbevio.america.activity.mvp.navigator.adapter.BannerFragmentAdapter;
import com.elbevio.america.activity.mvp.navigator.adapter.RecommendationAdapter;
import com.elbevio.america.activity.mvp.navigator.model.BannerBean;
import com.elbevio.america.activity.mvp.navigator.model.RecommendationDataBean;
import com.elbevio.america.activity.mvp.navigator.presenter.HomeContract;
import com.elbevio.america.activity.mvp.navigator.presenter.HomePresenter;
import com.elbevio.america.activity.mvp.parentclass.PlayerManager;
import com.elbevio.america.activity.mvp.parentclass.XesAudioView;
import com.elbevio.america.activity.mvp.parentclass.model.ParentAudioModel;
import com.elbevio.america.activity.mvp.servicecenter.view.ServiceCenterActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.web.SchemeManagerActivity;
import com.elbevio.america.activity.mvp.widget.AutoSlidingViewPager;
import com.elbevio.america.activity.mvp.widget.dialog.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as the presenter's view, as the adapter's video callback target and as a guest-aware
 * screen. Its two guest hooks have empty bodies.
 */
public class HomePageFragment extends MvpFragment<HomePresenter> implements HomeContract.View, RecommendationAdapter.PlayNextVoide, IGuestAction {
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_home_service)
    ImageView ivService;
    @BindView(R.id.iv_home_message)
    ImageView ivMsg;
    @BindView(R.id.tv_home_area)
    TextView tvArea;

    /**
     * Page number of the next column request. It is reset to 1 by getHomeData and incremented
     * after each successful response.
     */
    private int page = 1;
    private View headerView;
    private ImageView ivEntrance;
    private LinearLayout layoutBannerIndicator;
    private AutoSlidingViewPager pagerBanner;
    /**
     * Banner list from the last banner response. The page listener and addBannerIndicator both
     * read its size, so it must match the adapter currently set on pagerBanner.
     */
    private List<BannerBean> bannerBeans;
    private RecommendationAdapter adapter;
    /**
     * Backing list handed to RecommendationAdapter at construction. Page 1 clears it and later
     * pages append to it in place, so the adapter sees the changes without a new list.
     */
    private List<RecommendationDataBean> data = new ArrayList<>();
    /**
     * City picked in CityActivity. It is sent back to that screen as the current choice the next
     * time the area label is tapped.
     */
    private AmericaCityBean cityBean;
    private ImageView ivBannerDefault;

    /**
     * Interval subscription that advances the banner. It is also added to compositeDisposable, so
     * stopAutoPlay disposes it through clear().
     */
    private Disposable bannarDisposable;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * One indicator view per banner, in banner order. onPageSelected highlights the entry at the
     * page index modulo the banner count.
     */
    private List<ImageView> bannerDotViewLists = new ArrayList<>();
    /**
     * Guards startAutoPlay so that repeated calls while sliding do not stack several timers.
     */
    private boolean isAutoSliding;


    /**
     * True once the header's top edge has scrolled to or above the top of the screen. It is
     * recomputed on every scroll and decides whether scrollToTop acts.
     */
    private boolean isToTop = false;

    /**
     * Static description of the toMessage execution, built in the static block and turned into a
     * join point on each call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Runs through CheckLoginAspect (as woven): a guest is sent to login instead of the message
     * centre. The body is toMessage_aroundBody0, reached through HomePageFragment$AjcClosure1.
     */
    @CheckLogin
    private void toMessage() {
        // Bundles this fragment and a fresh join point into a closure. CheckLoginAspect then
        // decides whether the closure body, toMessage_aroundBody0, runs.
        HomePageFragment$AjcClosure1 closure = new HomePageFragment$AjcClosure1(new Object[]{this, Factory.makeJP(ajc$tjp_0, this, this)});
        try {
            CheckLoginAspect.aspectOf().weaveJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect raised unchanged, including checked exceptions, without
            // declaring them.
            throw rethrow$(throwable);
        }
    }

    /**
     * Actual message-centre navigation. It is reached only through the closure, so calling it
     * directly skips the login check.
     */
    static final void toMessage_aroundBody0(HomePageFragment ajc$this, JoinPoint thisJoinPoint) {
        ajc$this.startActivity(new Intent(ajc$this.getActivity(), MessageActivity.class));
    }

    static {
        // Runs once at class load, so ajc$tjp_0 is set before any toMessage call.
        Factory factory = new Factory("HomePageFragment.java", HomePageFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "toMessage",
                "com.elbevio.america.activity.mvp.navigator.view.HomePageFragment", "", "", "", "void"), 107);
    }

    /**
     * The generic cast is erased at runtime, so the original throwable propagates as is and the
     * declared RuntimeException is never returned. Callers write throw only to satisfy the
     * compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static HomePageFragment newInstance() {

        // Arguments stay empty; the fragment reads all of its inputs from preferences and the
        // presenter.
        Bundle args = new Bundle();
        HomePageFragment fragment = new HomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().injectF(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initEventAndData() {
        // The order matters. The header must be inflated and its views found, and the adapter
        // created, before setListener attaches listeners to pagerBanner, ivEntrance and the
        // adapter.
        initRefreshHeader();
        rvHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        headerView = View.inflate(getActivity(), R.layout.layout_home_list_header, null);
        ivEntrance = headerView.findViewById(R.id.iv_home_entrance);
        ivBannerDefault = headerView.findViewById(R.id.img_no_banner);
        layoutBannerIndicator = headerView.findViewById(R.id.ll_banner_indicator);
        pagerBanner = headerView.findViewById(R.id.banner);
        // Banner pages get a 7dp gap. Up to 5 pages on each side stay alive, so neighbouring
        // banner fragments are not rebuilt on every slide.
        pagerBanner.setPageMargin(ScreenUtil.dip2px(mContext, 7));
        pagerBanner.setOffscreenPageLimit(5);
        adapter = new RecommendationAdapter(data);
        // The header becomes adapter position 0, which shifts every data row by one in the list's
        // positions.
        adapter.addHeaderView(headerView);
        adapter.bindToRecyclerView(rvHome);
        adapter.setPlayNextVoide(this);
        // Shows the stored city name until a new city comes back from CityActivity.
        tvArea.setText(PreferenceUtil.getStr("user_city_name"));
        setListener();
        getHomeData();
    }

    private void setListener() {
        // AutoSlidingViewPager decides when sliding pauses and resumes, for example around a
        // touch. The fragment only supplies the timer.
        pagerBanner.setAutoSlideListener(new AutoSlidingViewPager.AutoSlideListener() {
            @Override
            public void startAutoPlay() {
                HomePageFragment.this.startAutoPlay(pagerBanner);
            }

            @Override
            public void stopAutoPlay() {
                HomePageFragment.this.stopAutoPlay();
            }
        });
        ivEntrance.setOnClickListener(v -> SchemeManagerActivity.startScheme(getActivity(), "talxesapp://current/py_course_list?gradeType=1"));
        ivService.setOnClickListener(v -> startActivity(new Intent(getActivity(), ServiceCenterActivity.class)));
        ivMsg.setOnClickListener(v -> {
            toMessage();
        });
        // Opens the city picker with request code 0, which onActivityResult handles.
        tvArea.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CityActivity.class);
            intent.putExtra("city", cityBean);
            intent.putExtra("guest", true);
            startActivityForResult(intent, 0);
        });
        adapter.setOnItemChildClickListener(this::showPopu);
        adapter.setOnItemClickListener(this::setOnItemClick);
        rvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // The RecyclerView is not currently scrolling.
                        // Only when scrolling stops is the current video re-checked and, if
                        // needed, another one chosen. This avoids starting players mid-fling.
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // The RecyclerView is currently being dragged by outside input such as user touch input.
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: // The RecyclerView is currently animating to a final position while not under outside control.
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // These positions drive autoPlayVideo, which maps each one to a child view by
                    // subtracting firstItemPosition.
                    LinearLayoutManager linearManager = ((LinearLayoutManager) layoutManager);
                    // 获取可视的最后一个view
                    lastItemPosition = linearManager.findLastVisibleItemPosition();
                    // 获取可视的第一个view
                    firstItemPosition = linearManager.findFirstVisibleItemPosition();
                }
                // Turns the adapter's isRfVideo flag back on once the user scrolls, in case
                // rfAudio left it off.
                if (!adapter.isRfVideo()) {
                    adapter.setIsRfVideo(true);
                }

                Rect rect = new Rect();
                boolean localVisibleRect = headerView.getGlobalVisibleRect(rect);
                Log.d("-honme-", rect.top + "");
                Log.d("-honme-", localVisibleRect + "");
                // A positive top means part of the screen still lies above the header, so the list
                // counts as not at the top. NavigatorActivity is told the result on every scroll.
                if (rect.top > 0) {
                    isToTop = false;
                } else {
                    isToTop = true;
                }

                ((NavigatorActivity) getActivity()).setHomeView(isToTop);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the page stored by the last success. For example, after page
                // 1 succeeds, page is 2.
                mPresenter.getHomeColumns(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // Load-more may have been switched off by a short page, so a refresh turns it back
                // on and drops the no-more footer.
                refresh.setEnableLoadMore(true);
                getHomeData();
                adapter.removeAllFooterView();
            }
        });
    }

    private int lastItemPosition;
    private int firstItemPosition;

    private void getHomeData() {
        // Resetting to 1 makes the next column response replace the list rather than append to it.
        page = 1;
        mPresenter.getHomeColumns(page);
        mPresenter.getBanner(PreferenceUtil.getStr("student_id"), PreferenceUtil.getStr("user_city_code"),
                PreferenceUtil.getStr("user_grade_id"), "1");
    }

    @Override
    public void showGuestView() {

    }

    @Override
    public void onGetLoginSuccSubscriber(LoginSuccSubscriber loginSuccSubscriber) {

    }

    @Override
    public void onGetHomeColumnsSucc(BaseResponse<List<RecommendationDataBean>> response) {
        // A page-1 response replaces the list; any later page is appended.
        if (page == 1) {
            data.clear();
        }
        List<RecommendationDataBean> list = response.getData();
        if (!ListUtils.isEmpty(list)) {
            data.addAll(list);
        }
        // A missing or short page (fewer than the page size 10) ends paging: load-more is turned
        // off and the no-more footer is added. onRefresh turns load-more back on and removes it.
        if (list == null || list.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
            View inflate = View.inflate(getActivity(), R.layout.footer_no_more, null);
            adapter.addFooterView(inflate);

        }
        // Paging advances only on success. For example, a full first page of 10 items leaves page
        // at 2 for the next load-more.
        adapter.notifyDataSetChanged();
        page += 1;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onGetHomeColumnsFail(int code, String msg) {
        // On failure page is left unchanged, so the next load-more asks for the same page again.
        // Only the spinners stop.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onGetBannerSuccess(BaseResponse<List<BannerBean>> baseResponse) {
        bannerBeans = baseResponse.getData();
        // With no banners, a placeholder image is sized to the screen width minus 28dp at a
        // 994:346 ratio. For example, a 1080px screen at density 3 gives a width of 996 and a
        // height of 996*346/994, which is 346 after integer division.
        if (data == null || bannerBeans == null || bannerBeans.size() == 0) {
            // 设置轮播无数据
            int bannerWidth = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 28);
            int bannerHeight = bannerWidth * 346 / 994;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBannerDefault.getLayoutParams();
            layoutParams.height = bannerHeight;
            ivBannerDefault.setLayoutParams(layoutParams);
            ivBannerDefault.setVisibility(View.VISIBLE);
            pagerBanner.setVisibility(View.GONE);
            // Stops any timer left from an earlier banner list. addBannerIndicator then hides the
            // dots because the list is empty.
            stopAutoPlay();
            addBannerIndicator();
        } else {
            pagerBanner.setVisibility(View.VISIBLE);
            BannerFragmentAdapter bannerFragmentAdapter = new BannerFragmentAdapter(getFragmentManager(), bannerBeans
                    , (bannerWidth, bannerHeight) -> {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pagerBanner.getLayoutParams();
                // The adapter reports the measured banner size. A zero height falls back to 115dp.
                layoutParams.height = bannerHeight == 0 ? ScreenUtil.dip2px(mContext, 115) : bannerHeight;
                pagerBanner.setLayoutParams(layoutParams);
            });

            pagerBanner.setAdapter(bannerFragmentAdapter);
            // Starts at the largest multiple of the banner count not above 16383, so the page
            // index modulo the count is 0 and the first banner shows. For example, 4 banners start
            // at 16380 and 3 start at 16383. A single banner starts at 0.
            pagerBanner.setCurrentItem(bannerBeans.size() > 1 ? 16383 - 16383 % bannerBeans.size() : 0);
            ivBannerDefault.setVisibility(View.GONE);
            // Only two or more banners slide; a single banner stays still.
            if (bannerBeans.size() > 1) {
                startAutoPlay(pagerBanner);
            }
            addBannerIndicator();
            pagerBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // A single banner has no dots, so there is nothing to highlight.
                    if (bannerDotViewLists == null || bannerDotViewLists.size() == 0) {
                        return;
                    }
                    // Maps the ever-growing page index back to a banner index. For example, page
                    // 16385 with 4 banners maps to 1.
                    position = position % (bannerBeans.size());

                    for (int i = 0; i < bannerBeans.size(); i++) {
                        if (position == i) {
                            bannerDotViewLists.get(i).setBackgroundResource(R.drawable.bg_radius_3_ffffff);
                        } else {
                            bannerDotViewLists.get(i).setBackgroundResource(android.R.color.transparent);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public void onGetBannerFailed(int code, String msg) {
    }

    public void startAutoPlay(AutoSlidingViewPager pagerBanner) {
        // Only one timer runs at a time. Any leftover subscription is disposed before a new one is
        // created.
        if (!isAutoSliding) {
            isAutoSliding = true;
            if (bannarDisposable != null) {
                bannarDisposable.dispose();
            }
            // Ticks every 3 seconds on a background scheduler. The page change itself runs on the
            // main thread, where view updates must happen.
            bannarDisposable = Observable.interval(3 * 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        int currentItem = pagerBanner.getCurrentItem();
                        pagerBanner.setCurrentItem(currentItem + 1);
                    });
            compositeDisposable.add(bannarDisposable);
        }
    }

    /**
     * clear() disposes every subscription held in compositeDisposable, the banner timer included,
     * and leaves the container usable for the next startAutoPlay.
     */
    public void stopAutoPlay() {
        isAutoSliding = false;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    private void addBannerIndicator() {
        // Old dots are removed first, so calling this after every banner response never leaves
        // duplicates.
        layoutBannerIndicator.removeAllViews();
        bannerDotViewLists.clear();
        if (bannerBeans != null && bannerBeans.size() > 1) {
            if (layoutBannerIndicator.getVisibility() == View.GONE) {
                layoutBannerIndicator.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < bannerBeans.size(); i++) {
                ImageView view = new ImageView(mContext);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT));
                // Each dot is 3dp by 10dp. The first is drawn highlighted, matching the start page
                // chosen in onGetBannerSuccess.
                param.height = ScreenUtil.dip2px(mContext, 3);
                param.width = ScreenUtil.dip2px(mContext, 10);
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.bg_radius_3_ffffff);
                } else {
                    view.setBackgroundResource(android.R.color.transparent);
                }

                layoutBannerIndicator.addView(view, param);
                bannerDotViewLists.add(view);
            }
        } else {
            layoutBannerIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, so the current city stays.
        if (data == null) return;
        switch (requestCode) {
            case 0: {
                cityBean = (AmericaCityBean) data.getSerializableExtra("city");

                // The label is updated only when the returned city's name differs from the current
                // text.
                if (cityBean != null && !cityBean.name.equals(tvArea.getText())) {
                    tvArea.setText(cityBean.name);
                }
                break;
            }
        }
    }

    private XesVideoView currentXesVideoView;


    @Override
    public void playNext(XesVideoView xesVideoView) {

        // The adapter offers a video. It becomes current only when isPlayingDoSomething finds it
        // fully in view and handles its playback.
        boolean continuePlay = isPlayingDoSomething(xesVideoView);
        if (continuePlay) {
            currentXesVideoView = xesVideoView;
        }
    }

    @Override
    public void starVideo(XesVideoView xesVideoView) {
        // Audio and inline video never play together: any playing audio is paused, then the list
        // is rebound through rfAudio.
        XesAudioView ijkVideoView = PlayerManager.getInstance().getIjkVideoView();
        if (ijkVideoView != null && ijkVideoView.isPlaying()) {
            PlayerManager.getInstance().pauseAudio();
            rfAudio();
        }
        if (currentXesVideoView != null) {
            // Starting a different video pauses the previous one first. The same view starting
            // again changes nothing.
            if (currentXesVideoView != xesVideoView) {
                currentXesVideoView.pause();
                currentXesVideoView = xesVideoView;
            }
        } else {
            currentXesVideoView = xesVideoView;
        }
    }

    @Override
    public void goToVideoDetail(int position) {
        // Guards against stale positions. Only rows whose msg_type is "2" open the detail page.
        if (adapter.getData().size() > position && "2".equals(adapter.getData().get(position).getMsg_type())) {
            AppWebViewActivity.startWebView(mContext, "", adapter.getData().get(position).getMsg_data().getDetail_url());
        }
    }

    /**
     * Returns true only for a non-null video that is fully visible and not at window y 0. In that
     * case it restarts a completed video, or starts or retries an idle or stopped one only on
     * Wi-Fi or when mobile playback is allowed, muted. It still returns true when the network rule
     * blocks playback. Otherwise it pauses: the current video when this one is off screen or at y
     * 0, or this one when it is only partly visible.
     */
    public boolean isPlayingDoSomething(XesVideoView xesVideoView) {
        boolean flag = false;
        if (xesVideoView != null) {
            Rect currentPlayRect = new Rect();
            boolean localVisibleRect = xesVideoView.getLocalVisibleRect(currentPlayRect);
            System.out.println("visible:" + localVisibleRect); //是否可见
            if (localVisibleRect) {
                int visibleHeight = xesVideoView.getHeight();
                // Full visibility means the local visible rectangle spans the view's whole height
                // from top 0. A view clipped at either edge fails this check.
                if (currentPlayRect.top == 0 && currentPlayRect.bottom == visibleHeight) {
                    int[] xy = new int[2];
                    xesVideoView.getLocationInWindow(xy);
                    System.out.println("aksdf" + "location[0]" + xy[0] + "location[1]" + xy[1]);
                    // A video whose window y is 0 is treated as no longer in the feed, so the
                    // current video is paused instead.
                    if (xy[1] == 0 && currentXesVideoView != null) {
                        currentXesVideoView.pause();
                    } else {
                        if (!xesVideoView.isPlaying()) {
                            // 5: error state, 0: idle state
                            if (xesVideoView.getCurrentPlayState() == XesVideoView.STATE_PLAYBACK_COMPLETED) {
                                xesVideoView.retry();
                            } else {
                                if (NetworkUtil.isWifi(mContext) || PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK) {
                                    if (xesVideoView.getCurrentPlayState() == XesVideoView.STATE_IDLE) {
                                        xesVideoView.start();
                                    } else {
                                        xesVideoView.retry();
                                    }
                                    xesVideoView.setMute(true);
                                }
                            }
                        }
                        flag = true;
                    }
                } else {
                    if (xesVideoView.isPlaying()) {
                        xesVideoView.pause();
                    }
                }
            } else {
                if (currentXesVideoView != null) {
                    currentXesVideoView.pause();
                }
            }
        }
        return flag;
    }

    private void rfAudio() {
        // Turns the adapter's isRfVideo flag off and rebinds every row, then turns the flag back
        // on 500ms later on the main thread. The flag is therefore off only during that rebind.
        adapter.setIsRfVideo(false);
        adapter.notifyDataSetChanged();
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            adapter.setIsRfVideo(true);
        });
    }

    private void initRefreshHeader() {
        // These ClassicsHeader texts are static fields, so they apply to every ClassicsHeader
        // created afterwards, not just this one. Loading reuses the refreshing text.
        ClassicsHeader.REFRESH_HEADER_PULLING = getResources().getString(R.string.listview_header_hint_normal);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getResources().getString(R.string.refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getResources().getString(R.string.refreshing);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getResources().getString(R.string.listview_header_hint_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getResources().getString(R.string.refresh_done);
        ClassicsHeader.REFRESH_HEADER_FAILED = "加载失败";
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        // Hides the last-refresh time and keeps the finished state on screen for 200ms.
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setFinishDuration(200);
        classicsHeader.setDrawableMarginRight(10);
        classicsHeader.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        classicsHeader.setAccentColor(getResources().getColor(R.color.COLOR_FFB5B5B5));
        refreshLayout.setRefreshHeader(classicsHeader);
    }

    private void setOnItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the fragment's adapter, not the parameter, to read the tapped row. Each jump type
        // opens either a web page or a scheme, or plays audio.
        RecommendationDataBean data = this.adapter.getData().get(position);
        int jumpType = data.getJumpType();
        switch (jumpType) {
            case RecommendationDataBean.JUMP_LECTURE_TYPE:
                AppWebViewActivity.startWebView(mView.getContext(), "", data.getMsg_data().getDetail_url());
                break;
            case RecommendationDataBean.JUMP_CAREFULLY_TYPE:
                SchemeManagerActivity.startScheme(mContext, data.getMsg_data().getDetail_url(),"推荐");
                break;
            case RecommendationDataBean.JUMP_VIDEO_TYPE:
                AppWebViewActivity.startWebView(mContext,"",data.getMsg_data().getDetail_url());
                break;
            case RecommendationDataBean.JUMP_HEADLINE_TYPE:
                AppWebViewActivity.startWebView(mContext, "", data.getMsg_data().getHeadline_url());
                break;
            case RecommendationDataBean.JUMP_RADIO_TYPE:
                // Radio rows play a one-item cached playlist from index 0. Any playing inline
                // video is then paused, and rows are rebound so they reflect the audio.
                ArrayList<AudioModel> audioModelList = new ArrayList<>();
                ParentAudioModel audioModel = new ParentAudioModel();
                audioModel.url = data.getMsg_data().getAudio_url();
                audioModel.isCache = true;
                audioModel.title = data.getMsg_title();
                audioModel.from = "0";
                audioModel.ready_count = data.getMsg_data().getAudio_duration();
                audioModel.title = data.getMsg_title();
                audioModelList.add(audioModel);
                PlayerManager.getInstance().playAudio(audioModelList, 0, false, false);
                PlayerManager.getInstance().setStartPate(1, data.getMsg_id());
                if (currentXesVideoView != null && currentXesVideoView.isPlaying()) {
                    currentXesVideoView.pause();
                }
                rfAudio();
                break;
            case RecommendationDataBean.JUMP_CLASS_TYPE:
                SchemeManagerActivity.startScheme(mContext, data.getMsg_data().getDetail_url());
                break;
        }

    }

    /**
     * 不感兴趣
     */
    private void showPopu(BaseQuickAdapter adapter, View bt, int position) {
        // The popup dims the screen at 0.1 and closes on an outside touch. Tapping its content
        // removes the row.
        EasyPopup easyPopup = new EasyPopup(mContext)
                .setContentView(R.layout.layout_no_interest_pop,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true).setFocusAndOutsideEnable(true)
                .setDimColor(mContext.getResources().getColor(R.color.black)).setDimValue(0.1f)
                .createPopup();

        easyPopup.getContentView().setOnClickListener(v -> {
            easyPopup.dismiss();
            // Removes the row at the position captured when the popup opened. This works because
            // this adapter's data list can be changed in place.
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
        });

        int[] location = new int[2];
        bt.getLocationOnScreen(location);
        // Places the popup 148dp left of and 52dp above the tapped button's screen position.
        easyPopup.showAtLocation(bt, Gravity.NO_GRAVITY, location[0] - ScreenUtil.dip2px(getActivity(), 148),
                location[1] - ScreenUtil.dip2px(getActivity(), 52));
    }

    private void autoPlayVideo(RecyclerView recyclerView) {
        // Keeps the current video if it still qualifies. Otherwise it scans visible rows top to
        // bottom using the positions saved in onScrolled.
        boolean continuePlay = isPlayingDoSomething(currentXesVideoView);
        if (!continuePlay) {
            for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                // Child indexes count from the first visible row. For example, with rows 3 to 6
                // visible, row 5 is child 2.
                View childAt = recyclerView.getChildAt(i - firstItemPosition);
                if (childAt != null) {
                    XesVideoView videoView = (XesVideoView) childAt.findViewById(R.id.xesplayer);
                    if (videoView != null && !TextUtils.isEmpty(videoView.getCurrentUrl())) {
                        Rect currentPlayRect = new Rect();
                        videoView.getLocalVisibleRect(currentPlayRect);
                        int visibleHeight = videoView.getHeight();
                        // The first row whose video is fully visible ends the scan, even when the
                        // network rule keeps it from starting. So at most one video starts per
                        // stop.
                        if (currentPlayRect.top == 0 && currentPlayRect.bottom == visibleHeight) {
                            if (!videoView.isPlaying()) {
                                // 5: error state, 0: idle state
                                if (videoView.getCurrentPlayState() == XesVideoView.STATE_PLAYBACK_COMPLETED) {
                                    currentXesVideoView = videoView;
                                    videoView.retry();
                                    // A completed video is replayed with its existing mute
                                    // setting, while a fresh start below is always muted.
                                    videoView.setMute(videoView.isMute());
                                } else {
                                    if (NetworkUtil.isWifi(mContext) || PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK) {
                                        currentXesVideoView = videoView;
                                        if (videoView.getCurrentPlayState() == XesVideoView.STATE_IDLE) {
                                            videoView.start();
                                        } else {
                                            videoView.retry();
                                        }
                                        videoView.setMute(true);
                                    }
                                }
                            }
                            break;
                        }
                    } else {
                        // A visible row without a video or a URL pauses the current video. A later
                        // row in the scan may still start another.
                        if (currentXesVideoView != null) {
                            currentXesVideoView.pause();
                        }
                    }
                }
            }
        }
    }


    public void scrollToTop() {
        // Scrolls only while the header's top is at or above the screen top, as last recorded in
        // onScrolled.
        if (isToTop) {
            rvHome.smoothScrollToPosition(0);
        }
    }

    public boolean isToTop() {
        return isToTop;
    }

}
