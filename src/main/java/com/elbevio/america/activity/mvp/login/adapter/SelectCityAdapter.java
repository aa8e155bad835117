/*
 * Binds each AmericaCityBean's fullName into an item_select_city row through BaseQuickAdapter.
 */
package com.elbevio.america.activity.mvp.login.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;

import java.util.ArrayList;

public class SelectCityAdapter extends BaseQuickAdapter<AmericaCityBean, BaseViewHolder> {

    public SelectCityAdapter() {
        // Starting with an empty ArrayList gives the base adapter a list it can add to later.
        super(R.layout.item_select_city,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, AmericaCityBean item) {
        helper.setText(R.id.city_text,item.fullName);
    }
}
