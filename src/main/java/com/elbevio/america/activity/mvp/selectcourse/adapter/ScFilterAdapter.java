/*
 * RecyclerView adapter that shows ScFilterBean items as a single-choice list. Each row shows the
 * bean's name; a selected bean gets selected text state and a visible icon. Clicking a row clears
 * isSelected on every bean via reset, selects the clicked bean and redraws all rows. It then
 * passes the bean to the onItemClicked listener when one is set. The list holds plain Objects, and
 * both bindItemView and reset cast them to ScFilterBean.
 */
package com.elbevio.america.activity.mvp.selectcourse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.navigator.adapter.BaseRecycleAdapter;
import com.elbevio.america.activity.mvp.selectcourse.model.ScFilterBean;

import java.util.List;

public class ScFilterAdapter extends BaseRecycleAdapter {

    /**
     * Every element of list must be a ScFilterBean, or binding and reset throw ClassCastException.
     */
    public ScFilterAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_service_center_tab_option;
    }

    @Override
    protected BaseHolder getViewholder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(BaseHolder baseHolder, final Object basebean, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        final ScFilterBean bean = (ScFilterBean) basebean;
        holder.mSCenterOptionItemName.setText(bean.name);
        holder.mSCenterOptionItemName.setSelected(bean.isSelected);

        // Holders are recycled, so the icon's visibility is set on every bind rather than only
        // when selected.
        holder.mSCenterOptionItemIcon.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
        holder.mSCenterOptionItemDivider.setVisibility(View.VISIBLE);

        holder.layoutall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Clearing before setting true leaves exactly the clicked bean selected, even if
                // another was selected before. The listener runs after the beans already reflect
                // the new choice.
                reset();
                bean.isSelected = true;
                notifyDataSetChanged();
                if (onItemClicked != null) {
                    onItemClicked.onitemclicked(bean);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Only clears the flags; callers outside the click handler must call notifyDataSetChanged to
     * redraw. It does nothing when mList is null.
     */
    public void reset() {
        if (mList != null) {
            for (Object obj : mList) {
                ScFilterBean bean = (ScFilterBean) obj;
                bean.isSelected = false;
            }
        }
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.SCenterOptionItem_Name)
        TextView mSCenterOptionItemName;
        @BindView(R.id.SCenterOptionItem_Icon)
        ImageView mSCenterOptionItemIcon;
        @BindView(R.id.SCenterOptionItem_Divider)
        View mSCenterOptionItemDivider;

        @BindView(R.id.layoutall)
        ViewGroup layoutall;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface onItemClicked {
        void onitemclicked(ScFilterBean bean);
    }

    /**
     * When null, clicks still change the selection but report nothing.
     */
    onItemClicked onItemClicked;

    public void setOnItemClicked(ScFilterAdapter.onItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }
}
