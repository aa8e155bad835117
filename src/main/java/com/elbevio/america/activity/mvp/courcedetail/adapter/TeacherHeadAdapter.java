/*
 * Shows teacher heads, each with a round bordered avatar, a name and an optional role badge.
 * bindItemView loads the avatar, sets the name and attaches a click handler that reports the
 * position to an optional listener. It shows the badge only for certain type values. type is read
 * at bind time and the listener at click time.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.model.TeacherHeadBean;
import com.elbevio.america.activity.mvp.navigator.adapter.BaseRecycleAdapter;

import java.util.List;

public class TeacherHeadAdapter extends BaseRecycleAdapter<TeacherHeadBean> {
    private OnItemClickListener onItemClickListener;
    /**
     * Only 1 and 3 show the role badge, and the default 0 hides it. A change takes effect on each
     * row's next bind.
     */
    int type;

    public TeacherHeadAdapter(final Context context, List<TeacherHeadBean> dataList) {
        super(context, dataList);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected BaseHolder getViewholder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xes_item_select_cource_avator_newui;
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.iv_select_cource_avator)
        ImageView mCourceTeacherIcon;
        @BindView(R.id.tv_teacher_name)
        TextView mCourceTeacherName;
        @BindView(R.id.img_teacher_type)
        ImageView img_teacher_type;

        public ViewHolder(final View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void bindItemView(final BaseHolder holder, final TeacherHeadBean basebean, final int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        ImageLoaderManager.getInstance().loadCircleBorderTopImage(basebean.getUrl(), R.mipmap.icon_default_teacher, ((ViewHolder) holder).mCourceTeacherIcon, 1f, 0);
        viewholder.mCourceTeacherName.setText(basebean.getName());
        // The listener field is read when the row is tapped, so setting it after binding still
        // works. The position passed is the one captured at bind time.
        viewholder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });

        // isTutor chooses between the two badge icons. The else branch hides the badge, so a
        // recycled row does not keep one from an earlier type.
        if (type == 1 || type == 3) {
            ((ViewHolder) holder).img_teacher_type.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).img_teacher_type.setImageResource(basebean.isTutor ? R.mipmap.py_list_ic_assisant : R.mipmap.py_list_ic_mainteacher);
        } else {
            ((ViewHolder) holder).img_teacher_type.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
