/*
 * Turns a list of items into ListView rows that are all inflated from one layout id, and reuses
 * row views as the list scrolls. getView inflates a row only when the ListView offers no view to
 * reuse, stores a new ViewHolder in the row's tag, and takes it back from the tag on later calls.
 * Each call then passes the holder, the item and its position to the subclass's convert.
 * setSelected stores a position and redraws every row, so convert can compare against getSelected.
 */
package com.elbevio.america.activity.mvp.servicecenter.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over one row layout. Subclasses fill a row in convert; the row's views are
 * looked up once and kept in the row's ViewHolder. getSelected is the position marked as chosen
 * (the first row until setSelected is called).
 */
public abstract class ListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    private int mLayoutId;
    /**
     * setSelected stores any int as given, with no check against the list size.
     */
    private int mSelected = 0;

    public ListViewAdapter(Context context, List<T> list, int layoutId) {
        mContext = context;
        mList = list;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelected() {
        return mSelected;
    }

    public void setSelected(int selected) {
        mSelected = selected;
        // Redraws all visible rows, so both the old and the new selected row are painted again.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The parent is passed so the row root's layout params apply; attachToRoot is false
            // because the ListView adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for reused rows too, so convert must set every view state it changes on any row.
        convert(holder, getItem(position), position);
        return convertView;
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    /**
     * Keeps the views of one row by id.
     */
    public static class ViewHolder {
        private final View mConvertView;
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View convertView) {
            mConvertView = convertView;
        }

        public View getConvertView() {
            return mConvertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = mViews.get(viewId);
            // The first lookup for an id searches the row's view tree; later lookups for the same
            // id come from the cache.
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // The cast is unchecked: a V that does not match the view's real class fails with a
            // ClassCastException at the caller.
            return (V) view;
        }
    }
}
