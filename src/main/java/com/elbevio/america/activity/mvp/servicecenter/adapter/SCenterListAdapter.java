/*
 * Shows service centers in a RecyclerView, one group row per center with its name, address, an
 * optional phone and a formatted distance. Binding wires three actions onto each row. A tap passes
 * the center to the listener set by setOnItemClickListener, and the phone view gets a listener
 * from UiUtil. A long press shows a popup that copies the address to the clipboard. The
 * constructor keeps the given list reference, so later changes to that list show up once the
 * adapter is notified.
 */
package com.elbevio.america.activity.mvp.servicecenter.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.ScreenUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.servicecenter.model.ServiceCenterBean;
import com.elbevio.america.activity.mvp.servicecenter.widget.UiUtil;
import com.elbevio.america.activity.mvp.widget.dialog.EasyPopup;

import java.util.List;

public class SCenterListAdapter extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;

    protected List<ServiceCenterBean> mList;

    private OnItemClickListener mOnItemClickListener;

    public SCenterListAdapter(Context context, List<ServiceCenterBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows, so RecyclerView binds nothing and getItem is not
        // reached.
        return mList == null ? 0 : mList.size();
    }

    public ServiceCenterBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, R.layout.item_service_center_group);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ServiceCenterBean bean = getItem(position);
        TextView textView = holder.getView(R.id.SCenter_Group_Name);
        textView.setText(bean.getName());
        textView = holder.getView(R.id.SCenter_Group_Location);
        textView.setText(bean.getAddress());//address表示的校区地点的字段
        // The phone view is shown only for a non-empty number and hidden otherwise. This way a
        // recycled holder never keeps the previous center's number.
        if (!TextUtils.isEmpty(bean.getPhone())) {
            holder.getView(R.id.SCenter_Group_Phone).setVisibility(View.VISIBLE);
            textView = holder.getView(R.id.SCenter_Group_Phone);
            textView.setText(bean.getPhone());
        } else {
            holder.getView(R.id.SCenter_Group_Phone).setVisibility(View.GONE);
        }
        textView = holder.getView(R.id.SCenter_Group_Distance);
        textView.setText(bean.getFormatDistance());

        // The listener is read when the tap happens, so one set after binding still applies. With
        // no listener set, a tap does nothing.
        holder.getConvertView().setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(bean);
            }
        });

        UiUtil.setPhoneClickListener(mContext, UiUtil.From_List, holder.getView(R.id.SCenter_Group_Phone), bean);

        // long press shows a popup that copies the address to the clipboard
        holder.getConvertView().setOnLongClickListener(view -> {
            // The row stays tinted while the popup is open, and the dismiss listener below sets it
            // back to white.
            holder.getConvertView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.COLOR_F4F4F4));
            EasyPopup easyPopup = new EasyPopup(mContext)
                    .setContentView(R.layout.layout_copy_pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundDimEnable(true)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(false)//设置背景透明
                    .createPopup();
            // Tapping the popup closes it, then puts the center's address on the clipboard as
            // plain text with the label address.
            easyPopup.getContentView().setOnClickListener(v -> {
                easyPopup.dismiss();
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("address", bean.getAddress());
                cm.setPrimaryClip(mClipData);
            });
            // The popup is placed at half the screen width and at the row's top edge on screen.
            // For example, a row whose top is at y=600 on a 1080-pixel-wide screen gets the popup
            // at (540, 600).
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            easyPopup.showAtLocation(view, Gravity.NO_GRAVITY, ScreenUtil.getScreenWidth(mContext) / 2, location[1]);
            easyPopup.setOnDismissListener(() -> {
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            });
            // Returning true consumes the long press, so no click is also delivered for it.
            return true;
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * CONVERTS POINTS
     * @param listView
     * @param param
     */
    private void convertPoint(ListView listView, ServiceCenterBean param) {
        SCenterPointListAdapter sCenterPointListAdapter = new SCenterPointListAdapter(mContext, param.getTeachpoint_list());
        listView.setAdapter(sCenterPointListAdapter);
    }

    private void setPointsBottomClickListener(View view, ServiceCenterBean bean) {
        view.setOnClickListener(v -> {
            //toggle
            bean.setExpanded(!bean.isExpanded());
            notifyDataSetChanged();
        });
    }

    /**
     * Receives the bean of the row that was tapped. It is called only when a listener has been
     * set.
     */
    public interface OnItemClickListener {
        void onItemClicked(ServiceCenterBean bean);
    }

}
