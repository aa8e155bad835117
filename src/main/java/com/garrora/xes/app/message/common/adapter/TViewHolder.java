package com.garrora.xes.app.message.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One row of a TAdapter list: inflates its layout once and fills it for each item it shows.
 * Subclasses need a public no-argument constructor (the adapter makes them by class).
 */
public abstract class TViewHolder implements IScrollStateListener {

    protected Context context;
    protected TAdapter adapter;
    protected View view;
    protected int position;

    public TViewHolder() {
    }

    protected abstract int getResId();

    /**
     * Looks the row's views up (after the layout is inflated).
     */
    protected abstract void inflate();

    /**
     * Shows the item in the row.
     */
    protected abstract void refresh(Object item);

    public View getView(LayoutInflater inflater) {
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAdapter(TAdapter adapter) {
        this.adapter = adapter;
    }

    public TAdapter getAdapter() {
        return adapter;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected boolean isFirstItem() {
        return position == 0;
    }

    protected boolean isLastItem() {
        return adapter != null && position == adapter.getCount() - 1;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) view.findViewById(resId);
    }

    @Override
    public void onImmutable() {
    }

    @Override
    public void reclaim() {
    }
}
