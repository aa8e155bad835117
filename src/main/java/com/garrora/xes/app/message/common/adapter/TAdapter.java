/*
 * Backs a ListView with TViewHolder rows made by reflection from the classes the delegate names.
 * Each new row gets a holder stored as the view's tag; later calls reuse the view and only rebind
 * its holder to the new position and item. Row types are numbered per holder class, in the order
 * the classes are first seen.
 */
package com.garrora.xes.app.message.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list adapter whose rows are TViewHolders; the delegate says which holder class shows the item
 * at a position and whether the row is enabled.
 */
public class TAdapter<T> extends BaseAdapter implements IViewReclaimer {

    protected final Context context;
    private final List<T> items;
    private final TAdapterDelegate delegate;
    private final LayoutInflater inflater;
    /**
     * Maps each holder class to its row type number; numbers start at 0 and grow by one for each
     * new class.
     */
    private final Map<Class<?>, Integer> viewTypes;

    public TAdapter(Context context, List<T> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
        this.inflater = LayoutInflater.from(context);
        this.viewTypes = new HashMap<>(Math.max(1, getViewTypeCount()));
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end give null instead of an item.
        return position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    @Override
    public int getViewTypeCount() {
        // A delegate count below 1 is raised to 1, since a ListView needs at least one row type.
        return Math.max(1, delegate.getViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (getViewTypeCount() == 1) {
            return 0;
        }
        Class<?> clazz = delegate.viewHolderAtPosition(position);
        Integer type = viewTypes.get(clazz);
        if (type == null) {
            // Example: the first class seen gets 0 and the second gets 1. The delegate's count
            // must cover every distinct class, because a ListView needs each type to be below
            // getViewTypeCount.
            type = viewTypes.size();
            viewTypes.put(clazz, type);
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = viewAtPosition(position);
        }
        // Holders are found through the tag set in viewAtPosition, so a convertView must come from
        // this adapter.
        TViewHolder holder = (TViewHolder) view.getTag();
        holder.setPosition(position);
        holder.refresh(getItem(position));
        return view;
    }

    private View viewAtPosition(int position) {
        try {
            // Holder classes need an accessible no-argument constructor; when one is missing, the
            // failure becomes an IllegalStateException.
            TViewHolder holder = delegate.viewHolderAtPosition(position).newInstance();
            holder.setAdapter(this);
            holder.setContext(context);
            View view = holder.getView(inflater);
            view.setTag(holder);
            return view;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot make the row holder for position " + position, e);
        }
    }

    @Override
    public void reclaimView(View view) {
        if (view != null && view.getTag() instanceof TViewHolder) {
            ((TViewHolder) view.getTag()).reclaim();
        }
    }
}
