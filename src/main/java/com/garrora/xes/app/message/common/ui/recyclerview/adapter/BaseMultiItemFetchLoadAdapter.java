/*
 * Backs a RecyclerView from a list it shares with the caller, letting subclasses choose row types,
 * make holders and bind items. Binding the first row asks the listener for older items once;
 * fetchMoreComplete clears that request and, when items came back, puts them in front. setNewData
 * replaces everything and allows fetching again.
 */
package com.garrora.xes.app.message.common.ui.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter with several row types that asks for older items (fetch more) when its first
 * row comes into view, as a chat does when scrolled to the top.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IRecyclerView {

    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    protected final RecyclerView recyclerView;
    protected final Context mContext;
    /**
     * This is the caller's list itself, not a copy, so every change here changes it too; it must
     * not be null, since getItemCount reads its size.
     */
    protected final List<T> mData;
    private RequestFetchMoreListener fetchMoreListener;
    /**
     * True from the request until fetchMoreComplete or setNewData, so binding row 0 again in the
     * meantime does not ask again.
     */
    private boolean fetching;
    /**
     * Turned off by an empty fetch result and turned back on only by setNewData.
     */
    private boolean fetchMoreEnabled = true;

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        this.mData = data;
    }

    protected abstract int getDefItemViewType(int position);

    protected abstract RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected abstract void convert(RecyclerView.ViewHolder holder, T item, int position);

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    @Override
    public int getHeaderLayoutCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only binding position 0 asks; scrolling back to the top after a fetch binds the new
        // first row and asks again.
        if (position == 0 && fetchMoreEnabled && !fetching && fetchMoreListener != null && !mData.isEmpty()) {
            fetching = true;
            fetchMoreListener.onFetchMoreRequested();
        }
        convert(holder, mData.get(position), position);
    }

    public void setOnFetchMoreListener(RequestFetchMoreListener listener) {
        fetchMoreListener = listener;
    }

    /**
     * Puts the older items before the list; none left ends fetching for good.
     */
    public void fetchMoreComplete(List<T> older) {
        fetching = false;
        if (older == null || older.isEmpty()) {
            fetchMoreEnabled = false;
            return;
        }
        // Example: with 30 items and 20 older ones, the old first item moves to position 20 and
        // rows 0 to 19 are announced as inserted.
        mData.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    public void setNewData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // A new list resets both flags, so fetching starts over even after an empty result.
        fetching = false;
        fetchMoreEnabled = true;
        notifyDataSetChanged();
    }

    public void appendData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }
}
