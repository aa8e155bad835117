/*
 * Pages through months in a pager. The page at position p shows the month lying p minus
 * currentPage months from dateTime, formatted with a pattern from string resources as centered
 * white 18sp text. Each position's TextView is created once and kept in cacheViews. destroyItem
 * only detaches it from the container, so the same view is re-added, with its text and tag
 * refreshed, when the page returns. Returning POSITION_NONE makes the pager rebuild every page on
 * a data-set change.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.LogUtil;
import com.elbevio.america.activity.R;

import org.joda.time.DateTime;

public class MonthAdapterNew extends PagerAdapter {

    private Context mContext;

    /**
     * Maps page position to its TextView. getCacheViews exposes it, so callers can reach pages
     * that are currently detached.
     */
    private SparseArray<TextView> cacheViews;

    public SparseArray<TextView> getCacheViews() {
        return cacheViews;
    }

    private int pageCount;

    /**
     * Page position that shows dateTime's own month; other pages are offset from it.
     */
    private int currentPage;

    private DateTime dateTime;


    /**
     * Used alone, this leaves pageCount at 0 and dateTime null, so the pager shows no pages.
     */
    public MonthAdapterNew(Context context) {
        this.mContext = context;
        cacheViews = new SparseArray<>();
    }

    public MonthAdapterNew(Context context, int count, int currentPage, DateTime dateTime) {
        this(context);
        this.pageCount = count;
        this.currentPage = currentPage;
        this.dateTime = dateTime;
    }


    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView view;
        // Each position gets one TextView, created on its first request and reused on every later
        // one.
        if (cacheViews != null && cacheViews.size() > 0) {
            if (cacheViews.get(position) != null) {
                view = cacheViews.get(position);
            } else {
                view = (TextView) getView(null, position);
                cacheViews.put(position, view);
            }
        } else {
            view = (TextView) getView(null, position);
            cacheViews.put(position, view);
        }

        // With currentPage 5, position 3 gives offset -2, so the page shows the month two months
        // before dateTime.
        int offsetMonth = position - currentPage;
        // 实际显示的日期
        DateTime currentDay = dateTime.plusMonths(offsetMonth);
        view.setText(currentDay.toString(mContext.getString(R.string.hk_format_yy)));
        // The tag carries the page's DateTime, so code holding the view can read which month it
        // shows.
        view.setTag(currentDay);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtil.d("execute destroyItem position:" + position);
        // object is the TextView returned by instantiateItem, matched by identity in
        // isViewFromObject. It stays in cacheViews after removal.
        TextView view = (TextView) object;
        container.removeView(view);
        LogUtil.i("viewList size:" + cacheViews.size());
    }

    /**
     * Builds a new styled TextView only when given null; every call in this class passes null.
     */
    private View getView(TextView cacheView, int postion) {
        if (cacheView == null) {
            cacheView = new TextView(mContext);
            cacheView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            cacheView.setTextColor(mContext.getResources().getColor(R.color.COLOR_FFFFFF));
            cacheView.setGravity(Gravity.CENTER);
        }

        return cacheView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager treat every existing page as stale on notifyDataSetChanged and call
        // instantiateItem again, which redraws month texts from the current dateTime and
        // currentPage.
        return POSITION_NONE;
    }

}
