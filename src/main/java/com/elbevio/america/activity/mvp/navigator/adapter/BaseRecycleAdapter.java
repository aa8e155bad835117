/*
 * Provides a generic RecyclerView adapter whose subclasses supply a layout id, a holder factory
 * and a bind step. It inflates each row from that layout, casts each holder to BaseHolder and
 * passes the bind step the item at that position. The backing list is held by reference, and a
 * null list counts as empty.
 */
package com.elbevio.america.activity.mvp.navigator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter {

    protected Context mContext;
    protected List<T> mList;

    public BaseRecycleAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * 添加数据
     *
     */
    public void addAll(List<T> dataList) {
        // When no list is held yet, the passed list itself becomes the backing list, so later
        // appends also change the caller's list.
        if (mList == null) {
            mList = dataList;
        } else {
            mList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(getLayoutId(), parent, false);
        return getViewholder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseHolder baseHolder = (BaseHolder) holder;
        T basebean = mList.get(position);
        bindItemView(baseHolder, basebean, position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    protected abstract void bindItemView(BaseRecycleAdapter<T>.BaseHolder baseHolder, T basebean, int position);

    /**
     * @param mListt 重置数据
     */
    public void reSetData(List<T> mListt) {
        this.mList = mListt;
        notifyDataSetChanged();
    }

    protected abstract int getLayoutId();

    protected abstract BaseHolder getViewholder(View view);

    public List<T> getmList() {
        return mList;
    }

    public void setmList(List<T> mList) {
        // Unlike reSetData, this does not notify, so rows already shown stay as they were until
        // something triggers a refresh.
        this.mList = mList;
    }

    //基类ViewHolder
    public class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
            // Fields annotated on holder subclasses are bound before createItemView runs, so the
            // hook can use them. The hook is package-private and does nothing by default.
            ButterKnife.bind(this, itemView);
            createItemView(itemView);
        }

        void createItemView(View itemview) {

        }
    }
}
