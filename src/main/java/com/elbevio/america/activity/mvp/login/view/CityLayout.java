/*
 * Two-pane city picker: a left list of groups and a right list of the cities in the group being
 * shown. The chosen city is reported through ISelectCity. setmListData stores the groups and
 * rebuilds both adapters, and setSelectedPos then marks a city by its local_city code and scrolls
 * to it. setSelectedPos uses the adapters, so setmListData must be called first. Tapping a group
 * only changes tempPos and the right list. Tapping a city commits tempPos together with the city
 * position and builds a CityBean for the callback.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.login.adapter.CityLeftAdapter;
import com.elbevio.america.activity.mvp.login.adapter.CityRightAdapter;
import com.elbevio.america.activity.mvp.login.model.CityBean;
import com.elbevio.america.activity.mvp.login.model.CityParentBean;

import java.util.List;

/**
 * 城市选择
 */
public class CityLayout extends LinearLayout {
    /**
     * Used to build the adapters and layout managers in changeAdapter.
     */
    private Context mContext;
    private RecyclerView mRecyleViewLeft;
    private RecyclerView mRecyleViewRight;
    private CityLeftAdapter mLeftAdapater;
    private CityRightAdapter mRightAdapater;
    private List<CityParentBean> mListData;
    /**
     * -1 means none. The parent and child positions hold the committed choice, while tempPos is
     * the group shown in the right list, which is not yet committed.
     */
    private int parentSelectedPos = -1;
    private int childenSelectedPos = -1;
    private ISelectCity mISelectCity;
    private int tempPos = -1;

    public CityLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CityLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        init();
    }

    private void init() {
        // The layout is attached to this view, so the two lists below are found inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_city, this, true);
        mRecyleViewLeft = (RecyclerView) findViewById(R.id.recylerView_left);
        mRecyleViewRight = (RecyclerView) findViewById(R.id.recylerView_right);
    }

    /**
     * 切换adapter
     */
    private void changeAdapter() {
        // Runs on every setmListData call and builds new adapters and listeners each time. The
        // pending left pick is reset to the first group; the committed positions keep their old
        // values.
        mLeftAdapater = new CityLeftAdapter(mContext);
        mRightAdapater = new CityRightAdapter(mContext);
        mLeftAdapater.setList(mListData);
        tempPos = 0;
        // With no groups, or an empty first group, the right list is left with no data.
        if (!ListUtils.isEmpty(mListData) && !ListUtils.isEmpty(mListData.get(0).cityDtoList)) {
            mRightAdapater.setList(mListData.get(0).cityDtoList);
        }
        LinearLayoutManager linearLayoutManagerLeft = new LinearLayoutManager(mContext);
        linearLayoutManagerLeft.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyleViewLeft.setLayoutManager(linearLayoutManagerLeft);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyleViewRight.setLayoutManager(linearLayoutManager);
        mRecyleViewLeft.setAdapter(mLeftAdapater);
        mRecyleViewRight.setAdapter(mRightAdapater);
        mLeftAdapater.setmICityClick(position -> {
            tempPos = position;
            // The right list shows its selection highlight only for the committed group. For
            // example, if group 2 is committed, tapping group 2 shows the highlight and tapping
            // group 0 hides it.
            if (parentSelectedPos != -1 && parentSelectedPos == position) {
                mRightAdapater.setSelecte(true);
            } else {
                mRightAdapater.setSelecte(false);
            }
            mRightAdapater.setList(mListData.get(position).cityDtoList);
            mRightAdapater.notifyDataSetChanged();
        });
        mRightAdapater.setmICityClick(postion -> {
            // Tapping any city commits the group shown on the right as the chosen group.
            mRightAdapater.setSelecte(true);
            // tempPos is the group currently shown in the right list.
            if (tempPos != -1) {
                parentSelectedPos = tempPos;
            }
            childenSelectedPos = postion;
            // Without a listener, the positions are still committed but nothing is reported.
            if (mISelectCity != null && parentSelectedPos != -1 && childenSelectedPos != -1) {
                CityBean cityBean = new CityBean();
                // The four fields map as follows: area becomes areaId, name becomes both areaName
                // and localCity, and local_city becomes localCityId.
                cityBean.areaId = mListData.get(parentSelectedPos).cityDtoList.get(childenSelectedPos).area;
                cityBean.areaName = mListData.get(parentSelectedPos).cityDtoList.get(childenSelectedPos).name;
                cityBean.localCity = mListData.get(parentSelectedPos).cityDtoList.get(childenSelectedPos).name;
                cityBean.localCityId = mListData.get(parentSelectedPos).cityDtoList.get(childenSelectedPos).local_city;
                mISelectCity.click(cityBean);
            }
        });
        mLeftAdapater.notifyDataSetChanged();
        mRightAdapater.notifyDataSetChanged();
    }

    public void setmListData(List<CityParentBean> mListData) {
        this.mListData = mListData;
        changeAdapter();
    }

    /**
     * 按城市编码选中对应的城市并滚动到该位置
     *
     * @param cityCode
     */
    public void setSelectedPos(String cityCode) {
        // No data or a blank code leaves every position unchanged.
        if (ListUtils.isEmpty(mListData) || TextUtils.isEmpty(cityCode)) return;
        for (int parentCount = 0; parentCount < mListData.size(); parentCount++) {
            if (ListUtils.isEmpty(mListData.get(parentCount).cityDtoList)) continue;
            for (int childCount = 0; childCount < mListData.get(parentCount).cityDtoList.size(); childCount++) {
                // Cities are matched by local_city. Groups are scanned in order, and the first
                // match wins.
                if (mListData.get(parentCount).cityDtoList.get(childCount) != null && mListData.get(parentCount).cityDtoList.get(childCount).local_city != null && mListData.get(parentCount).cityDtoList.get(childCount).local_city.equals(cityCode)) {
                    parentSelectedPos = parentCount;
                    tempPos = parentCount;
                    childenSelectedPos = childCount;
                    // The selected flags are written into the shared data; flags set by earlier
                    // calls are not cleared.
                    mListData.get(parentCount).selected = true;
                    mListData.get(parentCount).cityDtoList.get(childCount).selected = true;
                    // Uses the adapters built by changeAdapter, so calling this before
                    // setmListData fails with a null adapter.
                    mRightAdapater.setSelecte(true);
                    mLeftAdapater.setList(mListData);
                    mRightAdapater.setList(mListData.get(parentCount).cityDtoList);
                    mRecyleViewLeft.scrollToPosition(parentSelectedPos);
                    mRecyleViewRight.scrollToPosition(childenSelectedPos);
                    mLeftAdapater.notifyDataSetChanged();
                    mRightAdapater.notifyDataSetChanged();
                    // Stops after the first match; when no city matches, all state is left as it
                    // was.
                    return;
                }
            }
        }
    }

    public void setmISelectCity(ISelectCity mISelectCity) {
        this.mISelectCity = mISelectCity;
    }

    public interface ISelectCity {
        void click(CityBean cityBean);
    }

}
