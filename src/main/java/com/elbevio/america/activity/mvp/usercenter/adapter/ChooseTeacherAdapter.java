/*
 * Lists teacher choices in a RecyclerView on top of BaseRecycleAdapter, which takes the layout
 * from getLayoutId and holders from getViewholder, and calls bindItemView for each item. Each row
 * shows a circular avatar, the teacher, the school, the remaining count with a label, and a radio
 * button reflecting isSelectedApp. Tapping a row whose bean allows checking passes the shared list
 * and position to SingleChooseUtil.chooseItem. It then redraws every row and notifies the optional
 * onItemClicked listener.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.navigator.adapter.BaseRecycleAdapter;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.usercenter.util.SingleChooseUtil;

import java.util.List;

public class ChooseTeacherAdapter extends BaseRecycleAdapter{

    /**
     * Optional listener; it is called only after a checkable row is tapped, and may stay null.
     */
    onItemClicked onItemClicked;

    /**
     * The list is raw, so its items must be PYChooseTeacherBean or the cast in bindItemView fails.
     */
    public ChooseTeacherAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected BaseHolder getViewholder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_choose_teacher;
    }

    @Override
    protected void bindItemView(BaseHolder baseHolder, Object basebean, final int position) {
        ViewHolder holder = (ViewHolder)baseHolder;
        final PYChooseTeacherBean bean = (PYChooseTeacherBean)basebean;
        ImageLoaderManager.getInstance().loadCircleImage(bean.getHead(), R.mipmap.mine, holder.chooseteaher_avaster);
        holder.chooseteaher_name.setText(bean.getTeacher());
        holder.chooseteaher_school.setText(bean.getSchool());
        // Combines the remaining count and a label, for example a left value of 3 gives "3 "
        // followed by the hk_tag_shengyu string.
        holder.chooseteaher_no.setText(String.valueOf(bean.getLeft())+" " + mContext.getString(R.string.hk_tag_shengyu));
        holder.chooseteaher_checkbtn.setChecked(bean.isSelectedApp());
        // INVISIBLE rather than GONE keeps the button's space, so checkable and non-checkable rows
        // stay aligned.
        holder.chooseteaher_checkbtn.setVisibility(bean.canCheck() ? View.VISIBLE : View.INVISIBLE);
        holder.layoutall.setOnClickListener(view -> {
            // Taps on rows that cannot be checked are ignored, with no selection change and no
            // callback.
            if (bean.canCheck()){
                SingleChooseUtil.chooseItem(mList,position, false,true);
                // Redraws all rows so every radio button re-reads isSelectedApp after the
                // selection change.
                notifyDataSetChanged();
                if (onItemClicked != null){
                    onItemClicked.onitemclicked();
                }
            }
        });
    }

    /**
     * Row holder whose six annotated fields are filled by
     * ChooseTeacherAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseHolder{
        @BindView(R.id.chooseteaher_avaster)
        ImageView chooseteaher_avaster;
        @BindView(R.id.chooseteaher_name)
        TextView chooseteaher_name;
        @BindView(R.id.chooseteaher_school)
        TextView chooseteaher_school;
        @BindView(R.id.chooseteaher_no)
        TextView chooseteaher_no;
        @BindView(R.id.chooseteaher_checkbtn)
        RadioButton chooseteaher_checkbtn;
        @BindView(R.id.layoutall)
        LinearLayout layoutall;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface onItemClicked{
        void onitemclicked();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnItemClicked(ChooseTeacherAdapter.onItemClicked onItemClicked){
        this.onItemClicked = onItemClicked;
    }
}
