/*
 * Single-layout list adapter built on MultiItemTypeAdapter: its constructor registers one delegate
 * that accepts every item, uses layoutId and forwards binding to the subclass's convert.
 */
package com.elbevio.america.activity.common.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.elbevio.america.activity.common.baseadapter.base.ItemViewDelegate;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;

import java.util.List;

/**
 * Adapter whose items all use one layout; subclasses bind an item in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;
    protected LayoutInflater mInflater;

    public CommonAdapter(final Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;

        // As the first delegate it gets view type 0, and since it matches every item,
        // getItemViewType always picks it; any delegate a subclass adds later is never chosen.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // CommonAdapter.this selects the outer abstract convert, not the delegate's own
                // method.
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
