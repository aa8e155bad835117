/*
 * Lists XubaoBean classes for comparison on top of BaseRecycleAdapter, supplying the row layout,
 * the holder and the per-row binding. The row at position 0 is styled differently from the rest:
 * its selection mark is hidden and an alpha overlay covers it.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.navigator.adapter.BaseRecycleAdapter;
import com.elbevio.america.activity.mvp.selectcourse.model.XubaoBean;
import com.elbevio.america.activity.mvp.selectcourse.widget.PYClassInfoView;

import java.util.List;

public class CompareAdapter extends BaseRecycleAdapter<XubaoBean> {

    public CompareAdapter(Context context, List<XubaoBean> list) {
        super(context, list);
    }

    @Override
    protected BaseHolder getViewholder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_compareclass;
    }

    @Override
    protected void bindItemView(BaseHolder holder, XubaoBean basebean, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        // INVISIBLE keeps the mark's space on row 0 so its content lines up with the other rows,
        // while the overlay uses GONE elsewhere so it takes no space. For example, position 0
        // shows the overlay and hides the mark, and position 2 shows the mark with no overlay.
        viewholder.imgSelected.setVisibility(position==0?View.INVISIBLE:View.VISIBLE);
        viewholder.viewAlpha.setVisibility(position==0?View.VISIBLE:View.GONE);
        viewholder.mPyClassinfo.bindData(basebean);
    }

    /**
     * Holder whose annotated fields are filled by CompareAdapter$ViewHolder_ViewBinding. Its
     * constructor only passes the view on to BaseHolder.
     */
    class ViewHolder extends BaseHolder{
        @BindView(R.id.py_class_info)
        PYClassInfoView mPyClassinfo;
        @BindView(R.id.img_selected)
        ImageView imgSelected;
        @BindView(R.id.view_alpha)
        View viewAlpha;

        public ViewHolder(View itemView) {
            super(itemView);
        }


    }
}
