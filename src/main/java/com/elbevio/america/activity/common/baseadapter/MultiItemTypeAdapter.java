/*
 * RecyclerView adapter over a list of items that hands layout choice and binding to registered
 * delegates. addItemViewDelegate files each delegate under the next view type number.
 * getItemViewType asks the delegates in that order for the first one that accepts the item, and
 * onCreateViewHolder inflates that delegate's layout and attaches the click listeners once per
 * holder. onBindViewHolder lets the first accepting delegate bind the item, and click callbacks
 * read the holder's position at the moment of the tap.
 */
package com.elbevio.america.activity.common.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.elbevio.america.activity.common.baseadapter.base.ItemViewDelegate;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter whose items can take several layouts: each ItemViewDelegate says which
 * items it takes, its layout and how to bind them. Taps on an item go to the OnItemClickListener.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;

    /**
     * Keyed by view type; SparseArray iterates keys in ascending order, so when several delegates
     * accept an item the one added first wins.
     */
    private SparseArray<ItemViewDelegate<T>> mDelegates = new SparseArray<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegate every item gets the default type 0 and onCreateViewHolder finds no
        // delegate for it, so at least one must be added before the list shows items.
        if (!useItemViewDelegateManager()) {
            return super.getItemViewType(position);
        }
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.valueAt(i).isForViewType(item, position)) {
                return mDelegates.keyAt(i);
            }
        }
        // An item that no delegate accepts stops the list with this exception.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = mDelegates.get(viewType);
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
        onViewHolderCreated(holder, holder.getConvertView());
        // Listeners are set here, once per holder, rather than on each bind.
        setListener(parent, holder, viewType);
        return holder;
    }

    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    /**
     * Binds through the delegate that takes the item. The position handed on is the holder's
     * adapter position: inside a list that wraps this adapter with header rows (XRecyclerView's
     * refresh header, HeaderAndFooterWrapper) it counts those rows too, and callers rely on that.
     */
    private void bindItem(ViewHolder holder, T item) {
        // Example: with one header row above, mDatas index 0 was typed with position 0 but is
        // bound here with position 1, so a delegate that decides by position can see different
        // values in the two places.
        int position = holder.getAdapterPosition();
        for (int i = 0; i < mDelegates.size(); i++) {
            ItemViewDelegate<T> delegate = mDelegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        if (!isEnabled(viewType)) {
            return;
        }
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Read at tap time, so it follows moves and removals; it is
                    // RecyclerView.NO_POSITION (-1) while the holder has no position.
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                }
            }
        });

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                }
                // Without a listener the long press is not consumed.
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no item is asked for.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the items shown; the caller refreshes the list (notifyDataSetChanged).
     */
    public void setmDatas(List<T> datas) {
        mDatas = datas;
    }

    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        // The type is the delegate count before this call: adding A then B gives A type 0 and B
        // type 1. A null delegate is ignored, and the method still returns this.
        int viewType = mDelegates.size();
        if (itemViewDelegate != null) {
            mDelegates.put(viewType, itemViewDelegate);
        }
        return this;
    }

    protected boolean useItemViewDelegateManager() {
        return mDelegates.size() > 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
