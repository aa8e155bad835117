/*
 * Shows course features in a grid. Each cell shows a Glide-loaded icon and a title. The width of
 * every cell is fixed at creation so that five cells fill the screen minus side margins. A click
 * on any cell calls one shared callback.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.model.FeatureBean;

import java.util.List;

/**
 * Data arrives through setList and the click handler through setmIfeatureItem. Both are optional,
 * and a missing list simply shows nothing.
 */
public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureHolder> {

    private Context mContext;
    private List<FeatureBean> mList;

    public FeatureAdapter(Context context) {
        mContext = context;
    }

    @Override
    public FeatureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_feature, parent, false);
        FeatureHolder holder = new FeatureHolder(v);
        // With a 1080 px screen at density 3, 20 dp is 60 px, so w is (1080 - 120) / 5 = 192 px.
        // The integer division drops any remainder.
        int w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 20.0F) * 2) / 5;
        // The cast works only when feature_root is the layout root and the RecyclerView uses a
        // GridLayoutManager. The params object is edited in place, so no setLayoutParams call is
        // needed.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.mLlRoot.getLayoutParams();
        params.width = w;
        return holder;
    }

    @Override
    public void onBindViewHolder(FeatureHolder holder, int position) {
        Glide.with(mContext).load(mList.get(position).icon).into(holder.mIvFeature);
        holder.mTvFeature.setText(mList.get(position).title);
        // The callback takes no position or item, so every cell reports the same event. The field
        // is read at click time, so a handler set after binding still receives clicks.
        holder.mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfeatureItem != null) {
                    mIfeatureItem.click();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero items.
        return ListUtils.isEmpty(mList) ? 0 : mList.size();
    }

    /**
     * Only stores the reference. Rows update after the caller notifies the adapter of the change.
     */
    public void setList(List<FeatureBean> list) {
        mList = list;
    }

    /**
     * The views are looked up once here by id. Any missing id leaves its field null.
     */
    class FeatureHolder extends RecyclerView.ViewHolder {

        ImageView mIvFeature;
        TextView mTvFeature;
        LinearLayout mLlRoot;


        public FeatureHolder(View itemView) {
            super(itemView);
            mIvFeature = (ImageView) itemView.findViewById(R.id.feature_icon);
            mTvFeature = (TextView) itemView.findViewById(R.id.feature_text);
            mLlRoot = (LinearLayout) itemView.findViewById(R.id.feature_root);
        }
    }

    public void setmIfeatureItem(IFeatureItem mIfeatureItem) {
        this.mIfeatureItem = mIfeatureItem;
    }

    private IFeatureItem mIfeatureItem;

    public interface IFeatureItem {
        void click();
    }
}
