/*
 * Shows a course schedule as a grid whose column count follows the number of items. The view
 * inflates its own layout, binds it, hides it, then sets up the RecyclerView over a list that it
 * shares with the adapter. onDataLoaded changes that list, picks the grid layout, and decides
 * whether the button that opens the full schedule appears.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.xes.app.common.utils.ScreenUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.adapter.SchedulerAdapter;
import com.elbevio.america.activity.mvp.courcedetail.model.CourceTableBean;
import com.elbevio.america.activity.mvp.courcedetail.view.PYCourceDetialActivity;
import com.elbevio.america.activity.mvp.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SchedulerCourceView extends LinearLayout {
    @BindView(R.id.schedule_stage)
    TextView scheduleStage;
    @BindView(R.id.recylerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_see_more_outline)
    TextView mBtnSeeMoreOutline;
    private View mMyView;
    private Context mContext;
    /**
     * Shared by reference with the adapter, so changes here followed by notifyDataSetChanged reach
     * the displayed grid.
     */
    private List<CourceTableBean> mList = new ArrayList<CourceTableBean>();
    private SchedulerAdapter adapter;
    protected RecyclerView.LayoutManager mRecyclerLayoutManager;
    /**
     * Sets the column count for four or more items and the fallback when the list is empty.
     */
    static final int GRID_SIZE = 4;

    public SchedulerCourceView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SchedulerCourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflated without a root, so the LayoutParams built next decide how the content is added
        // to this view.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_scheduler_cource_view, null);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Must run before initRecyclerView, because recyclerView is null until the binding sets
        // it.
        ButterKnife.bind(this, mMyView);
        // Stays hidden until a non-empty list arrives in onDataLoaded.
        mMyView.setVisibility(GONE);
        initRecyclerView();
        addView(mMyView, param);
    }

    public void initRecyclerView() {
        mRecyclerLayoutManager = getLayoutManager();
        recyclerView.setLayoutManager(mRecyclerLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(GRID_SIZE, ScreenUtil.dip2px(mContext, 1f), false));
        adapter = new SchedulerAdapter(mContext, mList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A refresh clears the old items first, while any other call appends to them. The incoming
     * list must not be null. An empty list hides the whole view, but on a non-refresh call any
     * earlier items stay in mList.
     */
    public void onDataLoaded(boolean isRefresh, boolean isShortMode, boolean hasShortMode, String title, List<CourceTableBean> courceTableBeanList) {
        if (isRefresh) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        if (courceTableBeanList.size() == 0) {
            mMyView.setVisibility(GONE);
        } else {
            mMyView.setVisibility(VISIBLE);
            scheduleStage.setText(title);
            List<CourceTableBean> resultlist = courceTableBeanList;
            mList.addAll(resultlist);
            // Runs after addAll, so the column count reflects the combined list.
            changeLayoutManager();
            // Shows the button in short mode and hides it otherwise.
            setShortMode(isShortMode, hasShortMode);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows the button only when both flags are true. Its click casts the context to
     * PYCourceDetialActivity, so any other context would throw there.
     */
    public void setShortMode(boolean isShortMode, boolean hasShortMode) {
        if (isShortMode && hasShortMode) {
            mBtnSeeMoreOutline.setVisibility(VISIBLE);
            mBtnSeeMoreOutline.setOnClickListener(view -> {
                if (mContext!=null) {
                    ((PYCourceDetialActivity) mContext).showFullScheder();
                }
            });
        } else {
            mBtnSeeMoreOutline.setVisibility(GONE);
        }

    }


    // With fewer items than GRID_SIZE, use one column per item
    private void changeLayoutManager() {
        // With 3 items the grid gets 3 columns and with 6 items it gets 4. An empty list falls
        // back to GRID_SIZE, because GridLayoutManager rejects a span count below 1.
        if (mList.size() < GRID_SIZE) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, mList.size() != 0 ? mList.size() : GRID_SIZE));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, GRID_SIZE));
        }
    }

    /**
     * Supplies the default four-column grid used at setup. changeLayoutManager replaces it on
     * every non-empty load.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, GRID_SIZE);
    }

}
