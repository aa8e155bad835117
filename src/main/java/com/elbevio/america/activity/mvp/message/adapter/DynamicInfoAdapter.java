/*
 * Feeds a RecyclerView either with CardNotices cards or, when an error type is set, with a single
 * status row. For cards, view types, holder creation and binding all go to a ServiceDynamicHelper
 * built from the same context. The status row is inflated from item_status_layout_guest and filled
 * by bindStatusViewHolder. mErrorType switches between the modes: showError sets it and refreshes
 * the list, and addDatas puts it back to -1. Most status buttons post a CardRefreshEvent through
 * OttoManager.
 */
package com.elbevio.america.activity.mvp.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.elbevio.america.activity.mvp.message.model.CardRefreshEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态信息
 */
public class DynamicInfoAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private List<CardNotices> datas;
    private ServiceDynamicHelper serviceDynamicHelper;
    /**
     * -1 means list mode. Any value of 0 or more puts the adapter in status mode, which shows
     * exactly one row.
     */
    private int mErrorType = -1;

    public DynamicInfoAdapter(Context context) {
        mContext = context;
        serviceDynamicHelper = new ServiceDynamicHelper(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowError()) {
            // -1 marks the status row and is only returned in status mode. onCreateViewHolder
            // checks the mode itself rather than this value.
            return -1;
        }
        return serviceDynamicHelper.getItemViewType(datas.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isShowError()) {
            return ViewHolder.createViewHolder(mContext, parent, R.layout.item_status_layout_guest);
        }
        return serviceDynamicHelper.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (isShowError()) {
            bindStatusViewHolder(holder);
        } else {
            serviceDynamicHelper.onBindViewHolder(holder, datas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (isShowError()) {
            return 1;
        }
        // In list mode a null list counts as empty, for example before setDatas or addDatas is
        // first called.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Keeps the caller's list by reference and leaves mErrorType as it is, so an earlier showError
     * stays in effect. Nothing here notifies the RecyclerView, so the caller has to.
     */
    public void setDatas(List<CardNotices> datas) {
        this.datas = datas;
    }

    /**
     * Creates the list on first use, leaves status mode and appends in order. Like setDatas, it
     * does not notify the RecyclerView.
     */
    public void addDatas(List<CardNotices> morDatas) {
        if (datas == null) {
            datas = new ArrayList<CardNotices>();
        }
        this.mErrorType = -1;
        datas.addAll(morDatas);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes to it show up at the next bind.
     */
    public List<CardNotices> getDatas() {
        return datas;
    }

    /**
     * For example, showError(2) makes getItemCount return 1, and that row shows the server-error
     * text; a negative value returns the adapter to list mode.
     */
    public void showError(int errorType) {
        this.mErrorType = errorType;
        notifyDataSetChanged();
    }

    private boolean isShowError() {
        return mErrorType >= 0;
    }

    // error types: 0 no network, 1 empty, 2 server error, 3 not logged in
    private void bindStatusViewHolder(ViewHolder holder) {
        // The status layout must contain a MultipleStatusLayout with the id multiple_layout.
        MultipleStatusLayout layout = (MultipleStatusLayout) holder.getView(R.id.multiple_layout);
        if (mErrorType == 0) {
            layout.showError(mContext.getString(R.string.network_connect_error), R.mipmap.common_error_no_network, mContext.getString(R.string.retry_again), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    OttoManager.getInstance().post(new CardRefreshEvent());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (mErrorType == 1) {
            layout.showError(mContext.getString(R.string.no_dynamic_refresh), R.mipmap.guest_servicefragment_noservice, mContext.getString(R.string.retry_again), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    OttoManager.getInstance().post(new CardRefreshEvent());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (mErrorType == 2) {
            layout.showError(mContext.getString(R.string.network_service_error), R.drawable.ic_common_server_error, mContext.getString(R.string.retry_again), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    OttoManager.getInstance().post(new CardRefreshEvent());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (mErrorType == 3) {
            layout.showError(mContext.getString(R.string.no_dynamic_login), R.mipmap.guest_servicefragment_noservice, mContext.getString(R.string.to_login), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // Any other non-negative type, such as 4, lands here and shows the hk_noclass_today
            // text with an hk_see_nextclass button, which also posts a CardRefreshEvent.
            layout.showError(mContext.getString(R.string.hk_noclass_today), R.mipmap.guest_servicefragment_noservice, mContext.getString(R.string.hk_see_nextclass), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    OttoManager.getInstance().post(new CardRefreshEvent());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Both listener setters pass the listener straight to serviceDynamicHelper.
     */
    public void setOn14ItemClickListener(ServiceDynamicHelper.On14ItemClickListener on14ItemClickListener) {
        serviceDynamicHelper.setOn14ItemClickListener(on14ItemClickListener);
    }

    public void setOnUpdateListener(ServiceDynamicHelper.OnUpdateListener onUpdateListener) {
        serviceDynamicHelper.setOnUpdateListener(onUpdateListener);
    }
}
