/*
 * Keeps its own list of addresses, which addAll replaces before redrawing all rows. The
 * two-argument addAll first writes the order-select flag onto each given Address and then calls
 * the one-argument form. Binding joins the non-empty address parts with ", ", shows the default
 * tag and the tick from "1" flags, and sets click listeners that read the row's position only when
 * the click happens.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.Address;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses: receiver, phone, the address with its city, province and post
 * code, and a "default" tag on the default address. On the order path the address the order uses
 * now carries a tick. Tapping a row reports it to the select listener, the edit icon to the edit
 * listener; both get the row's position in the list last given to addAll.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The adapter keeps its own list, so later changes to the caller's list show only after addAll
     * is called again; the Address objects themselves are shared with the caller.
     */
    private final List<Address> mList = new ArrayList<>();
    private OnItemViewClickListener mOnEditListener;
    /**
     * Called when the whole row is tapped; the edit listener is called only for the edit icon.
     */
    private OnItemViewClickListener mSelectDefalutAddressListener;

    public interface OnItemViewClickListener {
        void onClick(View view, int position);
    }

    public AddressAdapter(Context context) {
        mContext = context;
    }

    public void setOnEditListener(OnItemViewClickListener listener) {
        mOnEditListener = listener;
    }

    public void setSelectDefalutAddressListener(OnItemViewClickListener listener) {
        mSelectDefalutAddressListener = listener;
    }

    /**
     * Replaces the rows with the given addresses.
     */
    public void addAll(List<Address> list) {
        mList.clear();
        // A null list leaves the adapter with no rows.
        if (list != null) {
            mList.addAll(list);
        }
        // Redraws every row, since the whole content may have changed.
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows and ticks the address the order uses now (riIsDefault_order_select_address
     * "1" on it, "0" on the others).
     */
    public void addAll(List<Address> list, CreateOrderResult.OrderAddressBean orderAddress) {
        if (list != null) {
            // With no order address, or one with an empty id, no address matches, so every address
            // gets "0".
            String selectedId = orderAddress == null ? null : orderAddress.getStudentAddressId();
            for (Address address : list) {
                // Ids are compared as strings: with a selected id of "12", the address with id
                // "12" gets "1" and one with "7" gets "0".
                boolean selected = !TextUtils.isEmpty(selectedId) && selectedId.equals(address.getRiId());
                // Writes to the caller's Address objects, so the mark stays on them after this
                // call.
                address.setRiIsDefault_order_select_address(selected ? "1" : "0");
            }
        }
        // A null list skips the marking above and then clears the rows.
        addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Address address = mList.get(position);
        holder.mTvName.setText(address.getRiRecipientName());
        holder.mTvPhone.setText(address.getRiMobilePhoneNumber());
        StringBuilder detail = new StringBuilder();
        append(detail, address.getRiDetailAddress());
        append(detail, address.getRiCityName());
        append(detail, address.getRiProvinceName());
        append(detail, address.getRiPostCode());
        holder.mTvDetail.setText(detail.toString());
        // Any value other than "1", null included, hides the default tag.
        holder.mTvDefault.setVisibility("1".equals(address.getRiIsDefault()) ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the tick's space, so unticked rows keep the same
        // layout.
        holder.mIvSelected.setVisibility("1".equals(address.getRiIsDefault_order_select_address()) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, because the position passed to onBindViewHolder
            // can be out of date after rows change.
            int pos = holder.getAdapterPosition();
            if (mSelectDefalutAddressListener != null && pos != RecyclerView.NO_POSITION) {
                mSelectDefalutAddressListener.onClick(v, pos);
            }
        });
        holder.mIvEdit.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mOnEditListener != null && pos != RecyclerView.NO_POSITION) {
                mOnEditListener.onClick(v, pos);
            }
        });
    }

    /**
     * Skips null or empty parts and adds the separator only between parts; for example "5 Main
     * St", null, "ON", "" gives "5 Main St, ON".
     */
    private static void append(StringBuilder builder, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(", ");
        }
        builder.append(part);
    }

    @Override
    public int getItemCount() {
        // mList is created with the adapter and never null, so no null check is needed here.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final TextView mTvPhone;
        final TextView mTvDetail;
        final TextView mTvDefault;
        final ImageView mIvSelected;
        final ImageView mIvEdit;

        ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_address_name);
            mTvPhone = itemView.findViewById(R.id.tv_address_phone);
            mTvDetail = itemView.findViewById(R.id.tv_address_detail);
            mTvDefault = itemView.findViewById(R.id.tv_address_default);
            mIvSelected = itemView.findViewById(R.id.iv_address_selected);
            mIvEdit = itemView.findViewById(R.id.iv_address_edit);
        }
    }
}
