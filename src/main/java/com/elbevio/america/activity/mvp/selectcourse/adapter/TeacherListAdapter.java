/*
 * Fills teacher rows in a list built on BaseRecycleAdapter, which receives the context and data
 * list, the row layout id and a holder factory from this class. For each TeacherItemBean it loads
 * the avatar and subject images, shows the name, the video marker and a grade line, and makes the
 * row open the teacher detail screen on click.
 */
package com.elbevio.america.activity.mvp.selectcourse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.navigator.adapter.BaseRecycleAdapter;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherDetailActivity;
import com.elbevio.america.activity.mvp.usercenter.model.TeacherItemBean;

import java.util.List;

public class TeacherListAdapter extends BaseRecycleAdapter {

    public TeacherListAdapter(Context context, List datas) {
        super(context, datas);
    }


    class ViewHolder extends BaseHolder {
        @BindView(R.id.imageview)
        ImageView mImageview;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.subject_label)
        ImageView mSubjectLabel;
        @BindView(R.id.layout_label)
        LinearLayout mLayoutLabel;
        @BindView(R.id.has_video)
        ImageView mHasVideo;
        @BindView(R.id.grade)
        TextView mGrade;
        @BindView(R.id.layoutall)
        LinearLayout mLayoutall;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    protected BaseHolder getViewholder(View view) {
        // Wraps each inflated row in this class's holder, whose view fields come from the matching
        // binding class.
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_teacher_list;
    }

    @Override
    protected void bindItemView(BaseHolder holder, Object basebean, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (basebean instanceof TeacherItemBean) {
            TeacherItemBean bean = (TeacherItemBean) basebean;
            ImageLoaderManager.getInstance().loadCircleBorderTopImage(
                bean.pic, R.mipmap.icon_default_teacher, viewHolder.mImageview, 1f, 0);
            viewHolder.mTitle.setText(bean.name);
            ImageLoaderManager.getInstance().loadImage(bean.subjectImg, viewHolder.mSubjectLabel);
            // GONE rather than INVISIBLE, so rows without video take no space for the marker.
            viewHolder.mHasVideo.setVisibility(bean.haveVideo ? View.VISIBLE : View.GONE);
            // The grade text is built from the localized label and the bean's grade names, for
            // example the label, then ": ", then the names; it is kept in one shared field that
            // each bind overwrites.
            mGradeText = mContext.getString(R.string.hk_course_grade) + ": " + bean.gradeNames;
            viewHolder.mGrade.setText(mGradeText);
            // The click opens the detail screen with this teacher's id and isMainTeacher flag,
            // always passing false as the last argument.
            viewHolder.mLayoutall.setOnClickListener(v -> TeacherDetailActivity
                .startItsSeft(mContext, bean.id, bean.isMainTeacher, false));

        }

    }

    private String mGradeText;

}
