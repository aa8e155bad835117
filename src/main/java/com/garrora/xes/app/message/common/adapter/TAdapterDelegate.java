/*
 * Contract an adapter queries for its view-type count, which types are enabled, and each
 * position's holder class.
 */
package com.garrora.xes.app.message.common.adapter;

/**
 * 代理
 */
public interface TAdapterDelegate {

    boolean enabled(int viewType);

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    int getViewTypeCount();

}
