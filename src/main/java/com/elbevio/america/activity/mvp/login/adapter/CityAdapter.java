/*
 * Shows cities in a RecyclerView under letter headers and marks selected cities with a blue text
 * colour. A row's section is the uppercased first character of its letters field. The header
 * appears only on the first row in the list that has that character, so cities sharing a letter
 * need to sit next to each other to fall under one header. Tapping a city passes its bean to the
 * ICity callback and then rebinds every row.
 */
package com.elbevio.america.activity.mvp.login.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
    private List<AmericaCityBean> list;
    private Context context;
    private ICity iCity;

    public CityAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public CityAdapter.CityHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_city, viewGroup, false);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityAdapter.CityHolder holder, int position) {
        // The letter header is shown only on the first city of its section
        int section = getSectionForPosition(position);
        // getPositionForSection scans from index 0. For letters [a, A, b], rows 0 and 2 return
        // their own index and show "a" and "b", while row 1 gets 0 back and hides its header.
        if (position == getPositionForSection(section)) {
            holder.cityTag.setVisibility(View.VISIBLE);
            holder.cityTag.setText(list.get(position).letters);
        } else {
            holder.cityTag.setVisibility(View.GONE);
        }
        holder.cityText.setText(list.get(position).name);

        // The adapter never writes the selected flag itself, so the click listener has to set it
        // for the colour to change.
        if (!list.get(position).selected) {
            holder.cityText.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.cityText.setTextColor(Color.parseColor("#4CAFFD"));
        }
        // The callback runs before the full redraw, so any flag changes it makes show up in the
        // same refresh.
        holder.cityText.setOnClickListener(view -> {
            if (iCity != null) {
                iCity.click(list.get(position));
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so nothing is bound before setList supplies data.
        return ListUtils.isEmpty(list) ? 0 : list.size();
    }

    public void setList(List<AmericaCityBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class CityHolder extends RecyclerView.ViewHolder {
        TextView cityTag;
        TextView cityText;

        public CityHolder(@NonNull View itemView) {
            super(itemView);
            cityTag = itemView.findViewById(R.id.city_tag);
            cityText = itemView.findViewById(R.id.city_text);
        }
    }

    /**
     * The section key is the uppercased first character as a char code, so "B..." gives 66. letters must
     * be non-null and non-empty.
     */
    public int getSectionForPosition(int position) {

        return (list.get(position).letters).toUpperCase().charAt(0);
    }

    /**
     * Each call walks the list from the start. It returns -1 when no city's letters begin with the
     * given character code.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = list.get(i).letters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With no callback set, a tap only triggers the redraw.
     */
    public void setiCity(ICity iCity) {
        this.iCity = iCity;
    }

    public interface ICity {
        void click(AmericaCityBean bean);
    }
}
