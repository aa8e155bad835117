/*
 * Lists CityParentBean names and keeps a single selection among them. The selected row is drawn
 * blue and the others grey. A tap first reports the row position to ICityClick, then clears every
 * flag except the tapped one and redraws the whole list. The list is used as given, so the flag
 * changes are made on the caller's beans.
 */
package com.elbevio.america.activity.mvp.login.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.login.model.CityParentBean;

import java.util.List;

public class CityLeftAdapter extends RecyclerView.Adapter<CityLeftAdapter.CityHolder> {
    private Context mContext;
    private List<CityParentBean> list;
    private ICityClick mICityClick;

    public CityLeftAdapter(Context context) {
        mContext = context;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_complete_city,parent,false);
        return new CityHolder(rootView);

    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position){
        String text = list.get(position).name;
        holder.mTvText.setText(text);
        if (list.get(position).selected) {
            holder.mTvText.setTextColor(Color.parseColor("#1082FF"));
        }else{
            holder.mTvText.setTextColor(Color.parseColor("#333333"));
        }
        // The callback fires before the flags are rewritten, so during click the listener still
        // sees the previous selection.
        holder.mLlRoot.setOnClickListener(view -> {
            if (mICityClick != null) {
                mICityClick.click(position);
            }

            // This leaves exactly one row flagged. Tapping row 2 of four gives false, false, true,
            // false.
            for (int i = 0; i < list.size(); i++) {
                if (position == i) {
                    list.get(i).selected = true;
                }else {
                    list.get(i).selected = false;
                }
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(list) ? 0 : list.size();
    }

    /**
     * No refresh is triggered here, so the caller must call notifyDataSetChanged after replacing
     * the list.
     */
    public void setList(List<CityParentBean> list) {
        this.list = list;
    }

    class CityHolder extends RecyclerView.ViewHolder {

        TextView mTvText;
        LinearLayout mLlRoot;
        public CityHolder(View itemView) {
            super(itemView);
            mTvText = itemView.findViewById(R.id.city_text);
            mLlRoot = itemView.findViewById(R.id.city_root);
        }

    }

    /**
     * A null callback is allowed; taps then only move the highlight.
     */
    public void setmICityClick(ICityClick iCityClick) {
        this.mICityClick = iCityClick;
    }

    public interface ICityClick {
        void click(int position);
    }
}
