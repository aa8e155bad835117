/*
 * Extends RecyclerView with pull-to-refresh and load-more by wrapping the caller's adapter and
 * tracking the gesture and load state in fields. onTouchEvent feeds scaled finger movement to
 * ArrowRefreshHeader and asks it on release whether to refresh. onScrollStateChanged starts a
 * load-more when scrolling settles at the end of the list. The isLoadingData and isNoMore flags
 * gate that trigger until loadMoreComplete, setNoMore or refreshComplete clears them. DataObserver
 * re-sends the inner adapter's change events with positions shifted past the fixed rows.
 */
package com.garrora.xes.app.resource.widget.xrecyclerview;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more. The adapter set on it is wrapped: position 0
 * is the refresh header, then the views added with addHeaderView, then the adapter's items, then
 * the load-more footer. Pulling down at the top past the header height and releasing calls
 * LoadingListener.onRefresh (end it with refreshComplete); scrolling to the last item calls
 * onLoadMore (end it with loadMoreComplete, or setNoMore(true) when there is no more data).
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Finger movement is divided by this before it reaches the header, so a 90 px drag moves the
     * header 30 px.
     */
    private static final float DRAG_RATE = 3;
    /**
     * These view types are reserved for the fixed rows. Added headers take 10002, 10003 and so on,
     * one per entry in mHeaderViews.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int HEADER_INIT_INDEX = 10002;

    /**
     * Set just before onLoadMore is called and cleared by loadMoreComplete or setNoMore; while it
     * is true, scrolling cannot start a second load.
     */
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    private int mRefreshProgressStyle = ProgressStyle.BallSpinFadeLoader;
    private int mLoadingMoreProgressStyle = ProgressStyle.BallSpinFadeLoader;
    private final List<View> mHeaderViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;
    /**
     * The value -1 means no previous touch Y has been recorded yet.
     */
    private float mLastY = -1;
    private LoadingListener mLoadingListener;
    private ArrowRefreshHeader mRefreshHeader;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private View mFootView;
    private final AdapterDataObserver mDataObserver = new DataObserver();
    /**
     * Starts as EXPANDED, so pulling works when no AppBarLayout is found above the list.
     */
    private AppBarStateChangeListener.State appbarState = AppBarStateChangeListener.State.EXPANDED;
    private AppBarLayout mAppBarLayout;
    private AppBarStateChangeListener mAppBarStateListener;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRefreshHeader = new ArrowRefreshHeader(getContext());
        mRefreshHeader.setProgressStyle(mRefreshProgressStyle);
        LoadingMoreFooter footView = new LoadingMoreFooter(getContext());
        footView.setProgressStyle(mLoadingMoreProgressStyle);
        mFootView = footView;
        // The footer stays hidden until the first load-more shows it.
        mFootView.setVisibility(GONE);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Adds a view shown above the items (below the refresh header). Add headers before
     * setAdapter.
     */
    public void addHeaderView(View view) {
        // Added headers shift every later position, so the whole wrapper is redrawn.
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the load-more footer (a LoadingMoreFooter subclass gets the state changes).
     */
    public void setFootView(View view) {
        mFootView = view;
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public View getFootView() {
        return mFootView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Besides resetting the footer, disabling load-more also removes the footer slot from
        // WrapAdapter.getItemCount and isFooter.
        if (!enabled && mFootView instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) mFootView).setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshProgressStyle = style;
        mRefreshHeader.setProgressStyle(style);
    }

    public void setLoadingMoreProgressStyle(int style) {
        mLoadingMoreProgressStyle = style;
        if (mFootView instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) mFootView).setProgressStyle(style);
        }
    }

    /**
     * Ends a load-more: the footer leaves its loading state and further loads may start.
     */
    public void loadMoreComplete() {
        isLoadingData = false;
        if (mFootView instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) mFootView).setState(LoadingMoreFooter.STATE_COMPLETE);
        } else if (mFootView != null) {
            // A footer that is not a LoadingMoreFooter has no states, so it is simply hidden.
            mFootView.setVisibility(GONE);
        }
    }

    /**
     * noMore = true shows the "no more" footer and stops load-more until it is set false again
     * (refreshComplete does that).
     */
    public void setNoMore(boolean noMore) {
        // Clearing isLoadingData here ends a load in progress as well, so setNoMore can be used in
        // place of loadMoreComplete.
        isLoadingData = false;
        isNoMore = noMore;
        if (mFootView instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) mFootView).setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
        } else if (mFootView != null) {
            mFootView.setVisibility(isNoMore ? VISIBLE : GONE);
        }
    }

    /**
     * Starts a refresh from code: shows the refreshing header and calls onRefresh.
     */
    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            mRefreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
            mLoadingListener.onRefresh();
        }
    }

    /**
     * Shows the refreshing header without calling onRefresh (the caller loads by itself).
     */
    public void refreshNoCallBack() {
        if (pullRefreshEnabled) {
            mRefreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
        }
    }

    /**
     * Ends a refresh: the header folds away and load-more is allowed again.
     */
    public void refreshComplete() {
        // Calling setNoMore(false) lets load-more trigger again after the list has been refreshed.
        mRefreshHeader.refreshComplete();
        setNoMore(false);
    }

    /**
     * Clears both load flags, returns the footer to its complete state and folds the header.
     */
    public void reset() {
        setNoMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is detached from the old inner adapter so that its later changes no longer
        // reach the new wrapper.
        if (mWrapAdapter != null) {
            mWrapAdapter.getOriginalAdapter().unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        // The observer on the inner adapter forwards its notifications to the wrapper with shifted
        // positions.
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    /**
     * The adapter given to setAdapter (not the wrapper).
     */
    @Override
    public Adapter getAdapter() {
        return mWrapAdapter != null ? mWrapAdapter.getOriginalAdapter() : null;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // This covers a grid manager set after the adapter. In the other order,
        // WrapAdapter.onAttachedToRecyclerView applies the lookup.
        if (mWrapAdapter != null && layout instanceof GridLayoutManager) {
            applyFullSpan((GridLayoutManager) layout);
        }
    }

    /**
     * Makes the refresh header, added headers and footer span a full grid row. Other rows use the
     * previous lookup at the inner position: with 2 headers, wrapped position 5 becomes 5 - 3 = 2.
     * The default lookup is skipped because it returns 1 anyway.
     */
    private void applyFullSpan(final GridLayoutManager gridManager) {
        final GridLayoutManager.SpanSizeLookup original = gridManager.getSpanSizeLookup();
        if (original instanceof FullSpanSizeLookup) {
            // Already wrapped by this list (setAdapter or setLayoutManager again); it reads the
            // current wrapper, so wrapping it again would subtract the header offset twice.
            return;
        }
        gridManager.setSpanSizeLookup(new FullSpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mWrapAdapter != null && (mWrapAdapter.isHeader(position) || mWrapAdapter.isFooter(position)
                        || mWrapAdapter.isRefreshHeader(position))) {
                    return gridManager.getSpanCount();
                }
                if (original != null && !(original instanceof GridLayoutManager.DefaultSpanSizeLookup)) {
                    return original.getSpanSize(position - (mWrapAdapter == null ? 0 : mWrapAdapter.getHeadersCount() + 1));
                }
                return 1;
            }
        });
    }

    /**
     * An empty subclass that only serves as a marker, so applyFullSpan can recognize a lookup it
     * has already installed.
     */
    private abstract class FullSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a scroll that has come to rest can start a load, and only while no load is running.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisibleItemPosition;
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last position per span, and the largest is taken: spans
            // reporting [7, 9] give 9.
            int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
            lastVisibleItemPosition = into[0];
            for (int value : into) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, value);
            }
        } else {
            // Any other manager is treated as a LinearLayoutManager.
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // Requires that the last wrapped row is visible and that the list holds more rows than are
        // on screen, so a short list that fits the screen never loads more. For example, 20 items
        // with no added headers and load-more enabled give 22 rows, and the trigger fires once row
        // 21 is visible.
        if (layoutManager.getChildCount() > 0
                && lastVisibleItemPosition >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount()
                && !isNoMore
                && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
            // The flag is set before the callback, so a listener that calls loadMoreComplete
            // synchronously leaves it cleared.
            isLoadingData = true;
            if (mFootView instanceof LoadingMoreFooter) {
                ((LoadingMoreFooter) mFootView).setState(LoadingMoreFooter.STATE_LOADING);
            } else if (mFootView != null) {
                mFootView.setVisibility(VISIBLE);
            }
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the first event seen is not ACTION_DOWN, the baseline comes from this event, so the
        // first delta is zero.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is positive while the finger moves down.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isOnTop() && pullRefreshEnabled && appbarState == AppBarStateChangeListener.State.EXPANDED) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        // While a pull is stretching the header and refreshing has not started,
                        // the event is consumed without calling super, so the list does not scroll
                        // under the finger.
                        return false;
                    }
                }
                break;
            default:
                // UP, CANCEL and every other action end the gesture. The baseline resets, and
                // releaseAction decides whether the pull passed the threshold.
                mLastY = -1;
                if (isOnTop() && pullRefreshEnabled && appbarState == AppBarStateChangeListener.State.EXPANDED) {
                    if (mRefreshHeader.releaseAction() && mLoadingListener != null) {
                        mLoadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The refresh header is attached (the list is scrolled to its top).
     */
    private boolean isOnTop() {
        // The header sits at wrapped position 0, so it has a parent only while the list has it
        // laid out.
        return mRefreshHeader.getParent() != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inside a CoordinatorLayout with an AppBarLayout, pulling to refresh only starts while
        // the app bar is fully expanded.
        ViewParent p = getParent();
        while (p != null && !(p instanceof CoordinatorLayout)) {
            p = p.getParent();
        }
        if (p != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) p;
            // Children are scanned from last to first, and only the first AppBarLayout found gets
            // the listener.
            for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
                View child = coordinatorLayout.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    mAppBarLayout = (AppBarLayout) child;
                    mAppBarStateListener = new AppBarStateChangeListener() {
                        @Override
                        public void onStateChanged(AppBarLayout appBarLayout, State state) {
                            appbarState = state;
                        }
                    };
                    mAppBarLayout.addOnOffsetChangedListener(mAppBarStateListener);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The next attach adds a listener again.
        if (mAppBarLayout != null) {
            // Removing the listener stops that app bar from updating appbarState after this list
            // is detached.
            mAppBarLayout.removeOnOffsetChangedListener(mAppBarStateListener);
            mAppBarLayout = null;
            mAppBarStateListener = null;
        }
    }

    /**
     * Shifts every inner position by the header count plus one for the refresh header: with 2
     * added headers, an insert at inner position 0 is reported at 3.
     */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.getHeadersCount() + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getHeadersCount() + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getHeadersCount() + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.getHeadersCount() + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // The move uses the same offset for both ends, so fixed rows keep their places.
            int offset = mWrapAdapter.getHeadersCount() + 1;
            mWrapAdapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
        }
    }

    /**
     * Lays out the rows as the refresh header, the added headers, the inner items and then the
     * footer. With 2 headers, 5 items and load-more on, there are 9 rows: 0 is the refresh header,
     * 1–2 are headers, 3–7 are items and 8 is the footer.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        Adapter getOriginalAdapter() {
            return adapter;
        }

        int getHeadersCount() {
            return mHeaderViews.size();
        }

        boolean isRefreshHeader(int position) {
            return position == 0;
        }

        boolean isHeader(int position) {
            return position >= 1 && position < mHeaderViews.size() + 1;
        }

        boolean isFooter(int position) {
            // The footer exists only while load-more is enabled, which matches getItemCount.
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(mRefreshHeader);
            }
            // The view type maps back to its index in mHeaderViews, so 10003 selects the second
            // header.
            if (viewType >= HEADER_INIT_INDEX && viewType < HEADER_INIT_INDEX + mHeaderViews.size()) {
                return new SimpleViewHolder(mHeaderViews.get(viewType - HEADER_INIT_INDEX));
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFootView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Fixed rows carry their own views and have nothing to bind.
            if (isRefreshHeader(position) || isHeader(position) || isFooter(position)) {
                return;
            }
            int adjPosition = position - (getHeadersCount() + 1);
            if (adjPosition < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, adjPosition);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isRefreshHeader(position) || isHeader(position) || isFooter(position)) {
                return;
            }
            int adjPosition = position - (getHeadersCount() + 1);
            if (adjPosition < adapter.getItemCount()) {
                // An empty payload list means a full rebind.
                if (payloads.isEmpty()) {
                    adapter.onBindViewHolder(holder, adjPosition);
                } else {
                    adapter.onBindViewHolder(holder, adjPosition, payloads);
                }
            }
        }

        @Override
        public int getItemCount() {
            int count = getHeadersCount() + 1 + adapter.getItemCount();
            return loadingMoreEnabled ? count + 1 : count;
        }

        @Override
        public int getItemViewType(int position) {
            if (isRefreshHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (isHeader(position)) {
                // The header at position 1 gets 10002, the next gets 10003, and so on.
                return HEADER_INIT_INDEX + position - 1;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            int adjPosition = position - (getHeadersCount() + 1);
            int type = adapter.getItemViewType(adjPosition);
            // The inner adapter may not use a reserved type. With 2 headers, 10000 through 10003
            // are taken.
            if (type == TYPE_REFRESH_HEADER || type == TYPE_FOOTER
                    || (type >= HEADER_INIT_INDEX && type < HEADER_INIT_INDEX + mHeaderViews.size())) {
                throw new IllegalStateException("XRecyclerView reserves view types 10000 to " + (HEADER_INIT_INDEX + mHeaderViews.size() - 1));
            }
            return type;
        }

        @Override
        public long getItemId(int position) {
            // Fixed rows fall outside 0 to the item count minus one and report NO_ID.
            int adjPosition = position - (getHeadersCount() + 1);
            if (adjPosition >= 0 && adjPosition < adapter.getItemCount()) {
                return adapter.getItemId(adjPosition);
            }
            return NO_ID;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                // Setting the adapter after a grid manager installs the full-span lookup here.
                applyFullSpan((GridLayoutManager) manager);
            }
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            int position = holder.getLayoutPosition();
            // In staggered grids, the fixed rows are made full width when they are attached.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && (isHeader(position) || isRefreshHeader(position) || isFooter(position))) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            // A SimpleViewHolder marks a fixed row, so the inner adapter only receives holders it
            // created.
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            if (holder instanceof SimpleViewHolder) {
                // Returning false for the fixed rows lets RecyclerView discard them instead of
                // recycling them.
                return false;
            }
            return adapter.onFailedToRecycleView(holder);
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
