/*
 * Shows a list of flow cards, each row hosting its own nested RecyclerView. That inner list shows
 * one UserCardFlowBean through a UserCenterFlowItemAdapter. The outer list starts empty and is
 * replaced as a whole by addData.
 */
package com.elbevio.america.activity.mvp.navigator.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.navigator.model.UserCardFlowBean;

import java.util.ArrayList;
import java.util.List;

/*
    个人中心 流程
 */
public class UserCenterFlowAdapter extends RecyclerView.Adapter<UserCenterFlowAdapter.ViewHolderFlow> {

    private List<UserCardFlowBean> arrayList;
    private Context mContext;

    public UserCenterFlowAdapter(Context context) {
        mContext = context;
        arrayList = new ArrayList<>();
    }

    @Override
    public ViewHolderFlow onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_center_flow, null);
        return new ViewHolderFlow(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderFlow holder, int position) {
        // Every bind creates a new vertical layout manager and a new inner adapter for the row, so
        // nothing from a recycled row's previous bean carries over.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        UserCenterFlowItemAdapter mUserCenterAdapter = new UserCenterFlowItemAdapter(mContext);
        mUserCenterAdapter.setmList(arrayList.get(position));
        holder.recyclerView.setAdapter(mUserCenterAdapter);
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public void addData(List<UserCardFlowBean> arrayList) {
        // The list held so far is emptied in place before the reference is swapped, which also
        // empties a list passed in by an earlier call. No notify call is made, so the caller must
        // refresh the view.
        this.arrayList.clear();
        this.arrayList = arrayList;
    }

    public class ViewHolderFlow extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;

        public ViewHolderFlow(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.user_center_flow);
        }
    }

}
