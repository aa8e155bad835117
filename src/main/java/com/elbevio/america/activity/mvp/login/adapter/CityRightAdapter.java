/*
 * Lists CityChildenBean names with the same single-select tap handling as the parent-city list.
 * Highlighting is gated by an adapter-wide switch. While the switch is off, every row is grey even
 * if a bean's selected flag is set. Taps still report the position to ICityClick and rewrite the
 * flags either way, so turning the switch on later reveals the last tapped row.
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
import com.elbevio.america.activity.mvp.login.model.CityChildenBean;

import java.util.List;

public class CityRightAdapter extends RecyclerView.Adapter<CityRightAdapter.CityHolder>{
    private Context mContext;
    private List<CityChildenBean> list;
    private ICityClick mICityClick;
    /**
     * Highlight gate, off by default and changed through setSelecte.
     */
    private boolean selected = false;

    public CityRightAdapter(Context context) {
        mContext = context;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_complete_city,parent,false);
        return new CityHolder(rootView);

    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        String text = list.get(position).name;
        holder.mTvText.setText(text);
        // With the gate off and bean 1 flagged, both branches end in grey. Turning the gate on
        // makes bean 1 blue on the next bind.
        if (selected) {
            if (list.get(position).selected) {
                holder.mTvText.setTextColor(Color.parseColor("#1082FF"));
            } else {
                holder.mTvText.setTextColor(Color.parseColor("#333333"));
            }
        }else {
            holder.mTvText.setTextColor(Color.parseColor("#333333"));
        }
        holder.mLlRoot.setOnClickListener(view -> {
            if (mICityClick != null) {
                mICityClick.click(position);
            }
            // The flags are rewritten after the callback, so the listener sees the selection as it
            // was before the tap.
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
     * Like setSelecte, this does not redraw; the caller must call notifyDataSetChanged.
     */
    public void setList(List<CityChildenBean> list) {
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

    public void setmICityClick(ICityClick iCityClick) {
        this.mICityClick = iCityClick;
    }

    /**
     * Takes effect only on the next bind, since no notify is issued.
     */
    public void setSelecte(boolean selected) {
        this.selected = selected;
    }

    public interface ICityClick {
        void click(int position);
    }
}
