/*
 * Shows a paged list of service centres for one area, picked from a top tab, under a collapsing
 * banner. Startup asks the presenter for the filter. The filter's success callback keeps its
 * areas, selects the first one and asks for that area's first page. Each page callback adds its
 * rows to `mSCenterList`, and the adapter draws from that same list. Scroll-to-end loads the next
 * page, and picking another area restarts at page 1. Errors before any list has arrived fill the
 * whole page; later errors appear only in the lower status layout.
 */
package com.elbevio.america.activity.mvp.servicecenter.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.garrora.xes.app.resource.permission.PermissionUtil;
import com.garrora.xes.app.resource.statusbar.StatusBarCompat;
import com.garrora.xes.app.resource.utils.RecyclerTrackHelper;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.garrora.xes.app.resource.widget.xrecyclerview.AppBarStateChangeListener;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.MvpFragment;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherListActivity;
import com.elbevio.america.activity.mvp.servicecenter.adapter.AreaListAdapter;
import com.elbevio.america.activity.mvp.servicecenter.adapter.SCenterListAdapter;
import com.elbevio.america.activity.mvp.servicecenter.model.AreaBean;
import com.elbevio.america.activity.mvp.servicecenter.model.FilterResult;
import com.elbevio.america.activity.mvp.servicecenter.model.ListRequestBean;
import com.elbevio.america.activity.mvp.servicecenter.model.SereverCenterListBean;
import com.elbevio.america.activity.mvp.servicecenter.model.ServiceCenterBean;
import com.elbevio.america.activity.mvp.servicecenter.presenter.ServiceCenterContract;
import com.elbevio.america.activity.mvp.servicecenter.presenter.ServiceCenterFragmentInterface;
import com.elbevio.america.activity.mvp.servicecenter.presenter.ServiceCenterPresenter;
import com.elbevio.america.activity.mvp.servicecenter.widget.ServiceCenterBottomBar;
import com.elbevio.america.activity.mvp.servicecenter.widget.ServiceCenterTopTabs;
import com.elbevio.america.activity.mvp.servicecenter.widget.UiUtil;
import com.elbevio.america.activity.mvp.widget.AppLoadMoreFooter;
import com.elbevio.america.activity.mvp.widget.VerticalBottomSpaceItemDecoration;
import com.elbevio.america.activity.utils.AppPermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceCenterListFragment extends MvpFragment<ServiceCenterPresenter> implements ServiceCenterContract.View, ServiceCenterFragmentInterface {
    private final String TAG = ServiceCenterListFragment.class.getSimpleName();
    @BindView(R.id.ActivityServiceCenterList_ServiceCenterTopTabs)
    ServiceCenterTopTabs mServiceCenterTopTabs;
    @BindView(R.id.ActivityServiceCenterList_XRecyclerView)
    XRecyclerView mSCenterListView;
    @BindView(R.id.ActivityServiceCenterList_MultipleStatusLayout)
    MultipleStatusLayout mMultipleStatusLayout;
    @BindView(R.id.ActivityServiceCenterList_BottomBar)
    ServiceCenterBottomBar mSCenterBottomBar;
    @BindView(R.id.multiple_layout_bottom)
    MultipleStatusLayout mMultipleStatusLayoutBottom;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collasps_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.banner_bg)
    ImageView mImageViewBannerBg;
    @BindView(R.id.banner_text_title)
    TextView mTextViewBannerTitle;
    @BindView(R.id.banner_text_desc)
    TextView mTextViewBannerDesc;
    @BindView(R.id.toolbarsub)
    Toolbar mToolbarSub;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitleToolbar;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;

    /**
     * Set in `initEventAndData`. It must be a `ServiceCenterActivity`, because the cast there
     * fails for any other host.
     */
    ServiceCenterActivity mActivity;

    /**
     * Stays null until the filter returns at least one area, and `loadList` sends nothing while it
     * is null.
     */
    private AreaBean mSelectedAreaBean = null;
    /**
     * The same list object is handed to the adapter, so it is cleared and appended in place rather
     * than replaced.
     */
    private List<ServiceCenterBean> mSCenterList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private SCenterListAdapter mSCenterListAdapter = null;
    /**
     * The most recent request sent. `getServiceCenterListSuccess` compares each response's request
     * against it to drop replies to older requests.
     */
    private ListRequestBean mListRequestBean = null;
    /**
     * 1-based page number. `loadMore` raises it before requesting, and `loadList(false)` resets it
     * to 1.
     */
    private int mPage = 1;
    private boolean isUseCustomAnimation = false;
    private boolean isNational = false;
    private List<AreaBean> mAreaList = new ArrayList<>();
    /**
     * Becomes true after the first accepted list response. It switches one-time setup, and it
     * decides whether errors fill the whole page or only the bottom area.
     */
    private boolean hasLoadData = false;
    private boolean showMenu = true;
    private String businessId;

    public static ServiceCenterListFragment newInstance() {
        return new ServiceCenterListFragment();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().injectF(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_center_list;
    }

    @Override
    protected void initEventAndData() {
        // The full-page loading state stays up until the filter and then the first list page
        // arrive.
        stateLoading();
        if (getArguments() != null) {
            businessId = getArguments().getString("businessId");
        }
        mActivity = (ServiceCenterActivity) getActivity();
        // Only reads a stored preference, so it does not depend on the views set up after it.
        setNational();
        initPopups();
        initListView();
        initBottomBar();
        loadServiceCenterFilters();
    }


    /**
     * Runs once, from the first accepted list response, because `hasLoadData` guards it. A second
     * call would add the status bar height to the toolbar again and register a second offset
     * listener.
     */
    private void initToolbar() {
        mActivity.conigToolbar();
        // Grows the toolbar by the status bar height and pads its top by the same amount, so its
        // contents sit below a translucent status bar. For example, a 56px toolbar with a 24px
        // status bar becomes 80px with 24px top padding.
        mToolbarSub.getLayoutParams().height = mToolbarSub.getLayoutParams().height + StatusBarCompat.getStatusBarHeight(mActivity);
        mToolbarSub.setPadding(0, StatusBarCompat.getStatusBarHeight(mActivity), 0, 0);
        mActivity.setSupportActionBar(mToolbarSub);

        mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Over the banner the toolbar is transparent, with no title and the banner's back icon.
        // When collapsed it turns white and shows the title with the normal back icon. In between
        // it uses a translucent white scrim.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    mTvTitleToolbar.setText("");//这里设置标题为空
                    mToolbarSub.setNavigationIcon(R.mipmap.service_center_back);
                    mCollapsingToolbarLayout.setContentScrimResource(R.color.transparent);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mTvTitleToolbar.setText(getString(R.string.menu_service_center));
                    mToolbarSub.setNavigationIcon(R.mipmap.ic_toolbar_back);
                    mCollapsingToolbarLayout.setContentScrimResource(R.color.COLOR_FFFFFF);
                } else {
                    //中间状态
                    mCollapsingToolbarLayout.setContentScrimResource(R.color.COLOR_40FFFFFF);
                }
            }
        });
    }

    //获取多状态布局当前显示的状态
    private MultipleStatusLayout.Status getMultipleStatusLayoutStatus() {
        // Returns null when the layout is missing or not visible, so callers can tell a hidden
        // layout from a real status.
        return mMultipleStatusLayout != null && mMultipleStatusLayout.getVisibility() == View.VISIBLE ? mMultipleStatusLayout.getStatus() : null;

    }

    //设置多状态布局是否显示
    private void setMultipleStatusLayoutVisibility(int visibility) {
        mMultipleStatusLayout.setVisibility(visibility);
    }

    private void setNational() {
        String cityCode = PreferenceUtil.getStr("user_city_code");
        // A stored city code ending in "0101" marks national mode. An empty or missing code leaves
        // the flag false.
        if (!TextUtils.isEmpty(cityCode) && cityCode.endsWith("0101")) {
            isNational = true;
        }
    }

    /**
     * Makes the status layout visible again in case it was hidden, after closing any loading
     * dialog.
     */
    private void onLoadDataCompleted() {
        hideLoadingDialog();
        setMultipleStatusLayoutVisibility(View.VISIBLE);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    public int getStatusBarHeight() {
        // Returns -1 when the platform has no `status_bar_height` dimension, so callers subtract
        // -1, which adds one pixel.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 初始化顶部区块
     */
    private void initPopups() {
        int maxH = getScreenHeight(getActivity()) - ScreenUtil.dip2px(XesAPP.getInstance(), 130) - getStatusBarHeight();
        ScreenUtil.dip2px(XesAPP.getInstance(), 337.5f);
    }

    /**
     * 初始化 ListView
     */
    private void initListView() {
        mSCenterListAdapter = new SCenterListAdapter(getActivity(), mSCenterList);
        // A centre opens the list of its teachers.
        mSCenterListAdapter.setOnItemClickListener(bean -> TeacherListActivity.startItsSelf(getActivity(), bean.id));
        mLayoutManager = new LinearLayoutManager(getActivity());
        mSCenterListView.setLayoutManager(mLayoutManager);
        mSCenterListView.setAdapter(mSCenterListAdapter);
        // Pull-to-refresh is off, so `onRefresh` is not expected here. Refreshes come from area
        // changes and retries.
        mSCenterListView.setPullRefreshEnabled(false);
        mSCenterListView.addItemDecoration(new VerticalBottomSpaceItemDecoration(ScreenUtil.dip2px(XesAPP.getInstance(), 10)));
        mSCenterListView.setFootView(new AppLoadMoreFooter(getActivity()));
        // Reaching the end of the list calls `loadMore`, which goes through `loadList` to the
        // presenter. The reply arrives in `getServiceCenterListSuccess`.
        mSCenterListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        RecyclerTrackHelper.addRecyclerShowListener(mSCenterListView, positionList -> {
            for (Integer pos : positionList) {
                if (pos >= 0 && !ListUtils.isEmpty(mSCenterList) && pos < mSCenterList.size()) {
                    ServiceCenterBean bean = mSCenterList.get(pos);
                    if (bean == null || TextUtils.isEmpty(bean.id)) {
                        break;
                    }
                } else {
                    break;
                }
            }
        });

    }

    private void initBottomBar() {
        mSCenterBottomBar.setOpenLocationServiceClickListener(view -> {
            // Asks for the location permission first. Only when that call returns true does the
            // code send the user to app settings (GPS already on) or to the GPS settings (GPS
            // off).
            boolean isSuccess = AppPermissionUtil.requestLocationPermission(this, UiUtil.RequestCode_ACCESS_FINE_LOCATION, UiUtil.RequestCode_APPLICATION_DETAILS_SETTINGS);
            if (isSuccess) {
                try {
                    boolean isGpsOpened = PermissionUtil.isGpsOpened(getActivity());
                    if (isGpsOpened) {
                        PermissionUtil.gotoAppSetting(getActivity(), UiUtil.RequestCode_APPLICATION_DETAILS_SETTINGS);
                    } else {
                        PermissionUtil.gotoGpsSetting(this, UiUtil.RequestCode_LOCATION_SOURCE_SETTINGS);
                    }
                } catch (SecurityException s) {
                    s.printStackTrace();
                    PermissionUtil.gotoAppSetting(getActivity(), UiUtil.RequestCode_APPLICATION_DETAILS_SETTINGS);
                }

            }
        });
    }

    /**
     * The reply comes back through `getServiceCenterFilterSuccess` or `ongetFliterError`.
     */
    private void loadServiceCenterFilters() {
        mPresenter.getServiceCenterFilter(PreferenceUtil.getStr("token"));
    }

    private void loadList(boolean isLoadMore) {
        // With no area selected, nothing is sent and the page keeps its current state.
        if (mSelectedAreaBean != null) {
            if (!isLoadMore) {
                mPage = 1;
            }
            ListRequestBean bean = new ListRequestBean();
            bean.setAreaId(mSelectedAreaBean.getArea_id());
            // The count of "10" must match the size check in `getServiceCenterListSuccess`, which
            // treats a full page of 10 rows as a sign that more may follow.
            bean.setMode("2");
            bean.setPage(mPage);
            bean.setCount("10");
            mListRequestBean = bean;
            mPresenter.getServiceCenterList(mListRequestBean);
        }
    }

    /**
     * 刷新。
     */
    private void refresh() {
        // Only before the first data does a refresh put up the full-page loading state. Later
        // refreshes keep the current list visible until the reply arrives.
        if (!hasLoadData) {
            stateLoading();
        }
        loadList(false);
    }

    /**
     * 加载。
     */
    private void loadMore() {
        // An empty list asks for nothing, so the page number cannot move past a list that has no
        // first page.
        if (mSCenterList.size() > 0) {
            mPage++;
            loadList(true);
        }
    }

    @Override
    protected void doRetry() {
        // Goes back to page 1 of the selected area. If no area was ever chosen, `loadList` sends
        // nothing.
        super.doRetry();
        showLoadingDialog();
        refresh();
    }

    @Override
    public void showLoadingDialog() {
        // Skips a second dialog while one is already showing. The dim is set to zero so the page
        // behind stays undimmed.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            super.showLoadingDialog();
            loadingDialog.getWindow().setDimAmount(0f);
        }
    }

    @Override
    public void getServiceCenterFilterSuccess(FilterResult filterResult) {
        // A null filter ends loading and shows the empty state, and no list request is made.
        if (filterResult == null) {
            hideLoadingDialog();
            stateEmpty();
        } else {
            // Areas are appended to `mAreaList`, not swapped in, and the first one becomes the
            // selection.
            if (!ListUtils.isEmpty(filterResult.getArea())) {
                mAreaList.addAll(filterResult.getArea());
            }
            // With no area at all the page shows the empty state.
            if (!ListUtils.isEmpty(mAreaList)) {
                mSelectedAreaBean = mAreaList.get(0);
                mServiceCenterTopTabs.setTabName(ServiceCenterTopTabs.Type.Area, mSelectedAreaBean.getName());
                mServiceCenterTopTabs.setOnTabClickListener(type -> {
                    if (type == ServiceCenterTopTabs.Type.Area) {
                        showAreas();
                    } else {
                        // Tabs other than Area have no content here, so tapping one just closes
                        // it.
                        mServiceCenterTopTabs.closeTab();
                    }
                });
                loadList(false);
            } else {
                stateEmpty();
            }
        }
    }

    /**
     * The Area tab's choice of the filter's areas; picking one loads its centres from page 1.
     */
    private void showAreas() {
        AreaListAdapter adapter = new AreaListAdapter(getActivity(), mAreaList);
        // `indexOf` gives -1 if the selected area is no longer in the list, so no row is marked.
        adapter.setSelected(mAreaList.indexOf(mSelectedAreaBean));
        new AlertDialog.Builder(getActivity())
                .setAdapter(adapter, (dialog, which) -> {
                    mSelectedAreaBean = mAreaList.get(which);
                    mServiceCenterTopTabs.setTabName(ServiceCenterTopTabs.Type.Area, mSelectedAreaBean.getName());
                    refresh();
                })
                .setOnDismissListener(dialog -> mServiceCenterTopTabs.closeTab())
                .show();
    }

    @Override
    public void getServiceCenterListSuccess(ListRequestBean listRequestBean, SereverCenterListBean resultBean) {
        // A response is used only when there is no recorded request or its request equals the
        // latest one, so a slow reply for an older area or page cannot overwrite newer rows. A
        // null result is dropped too.
        if ((mListRequestBean == null || mListRequestBean.equals(listRequestBean)) && resultBean != null) {
            stateMain();
            // The first accepted response sets up the toolbar. If that first page is empty,
            // `showMenu` is switched off.
            if (!hasLoadData) {
                initToolbar();
                if (ListUtils.isEmpty(resultBean.list)) {
                    showMenu = false;
                }
                hasLoadData = true;
            }
            onLoadDataCompleted();
            // Page 1 replaces the banner and the rows. Later pages only append.
            int requestPage = listRequestBean.getPage();
            if (requestPage == 1) {
                setBanner(resultBean);
                mSCenterList.clear();
            }
            mSCenterListView.refreshComplete();
            mSCenterListView.loadMoreComplete();

            List<ServiceCenterBean> serviceCenterBeanList = resultBean.list;
            if (!ListUtils.isEmpty(serviceCenterBeanList)) {
                mSCenterList.addAll(serviceCenterBeanList);
                // A full page of 10 keeps load-more on. For example, 7 rows on page 2 end paging
                // with the no-more footer, while 7 rows on page 1 just turn load-more off. An
                // empty later page also sets no-more.
                if (serviceCenterBeanList.size() == 10) {
                    mSCenterListView.setLoadingMoreEnabled(true);
                } else {
                    if (requestPage > 1) {
                        mSCenterListView.setNoMore(true);
                    } else {
                        mSCenterListView.setLoadingMoreEnabled(false);
                    }
                }
            } else {
                if (requestPage > 1) {
                    mSCenterListView.setNoMore(true);
                }
            }
            mSCenterListAdapter.notifyDataSetChanged();
            // An empty first page shows the not-found message in the bottom status layout and
            // hides the list area, then returns before the content views are shown again.
            if (requestPage == 1) {
                if (mSCenterList.size() == 0) {
                    mMultipleStatusLayoutBottom.showEmpty(getResources().getString(R.string.sc_not_find), R.mipmap.error_icon_service_empty);
                    mLayoutBottom.setVisibility(View.GONE);
                    mNestedScrollView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mSCenterListView.smoothScrollToPosition(0);
                }
            }
            // Any other accepted page brings back the app bar and list, and hides the scroll view
            // that hosts the empty and error states.
            mMultipleStatusLayoutBottom.showContent();
            mAppBarLayout.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.VISIBLE);
            mNestedScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * The transparent background is set first, so the area behind shows through until the image
     * loader fills the view.
     */
    private void setBanner(SereverCenterListBean resultBean) {
        mImageViewBannerBg.setBackgroundResource(R.color.transparent);
        ImageLoaderManager.getInstance().loadImage(resultBean.background_img, mImageViewBannerBg);
        mTextViewBannerTitle.setText(resultBean.title);
        mTextViewBannerDesc.setText(resultBean.comment);
    }

    /**
     * Adds the suffix "市" to the stored city name when it is missing. An empty or null name is
     * returned unchanged.
     */
    private String getCityName() {
        String name = PreferenceUtil.getStr("user_city_name");
        if (!TextUtils.isEmpty(name) && !name.endsWith("市")) {
            name += "市";
        }
        return name;
    }

    @Override
    public void ongetFliterError() {
        // Removes the tab listener so the area tab does nothing while the error shows. The retry
        // button requests the filter again.
        mServiceCenterTopTabs.setOnTabClickListener(null);
        stateErrorWhiteButton(getString(R.string.network_connect_error_new),
                R.drawable.ic_common_connect_error,
                getString(R.string.retry_again),
                v -> {
                    stateLoading();
                    loadServiceCenterFilters();
                });
    }

    /**
     * 设置列表是否使用自定义动画
     */
    @Override
    public void setUseCustomAnimation(boolean isUse) {
        isUseCustomAnimation = isUse;
    }


    @Override
    public void ongetListError(int code, String message, int page) {
        // With no data shown yet, the error fills the whole page and the activity title is
        // cleared. The server's message is used when present, otherwise a generic network message.
        if (!hasLoadData) {
            if (TextUtils.isEmpty(message)) {
                stateErrorWhiteButton(getString(R.string.network_connect_error_new),
                        R.drawable.ic_common_connect_error,
                        getString(R.string.retry_again),
                        v -> doRetry());
            } else {
                stateErrorWhiteButton(message,
                        R.drawable.ic_common_connect_error,
                        getString(R.string.retry_again),
                        v -> doRetry());
            }
            mActivity.setTitle("");
        } else {
            stateMain();
            if (TextUtils.isEmpty(message)) {
                mMultipleStatusLayoutBottom.showErrorWhiteButton(getString(R.string.network_connect_error_new),
                        R.drawable.ic_common_connect_error,
                        getString(R.string.retry_again),
                        v -> doRetry());
            } else {
                mMultipleStatusLayoutBottom.showErrorWhiteButton(message,
                        R.drawable.ic_common_connect_error,
                        getString(R.string.retry_again),
                        v -> doRetry());
            }
            mLayoutBottom.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
        }
    }

}
