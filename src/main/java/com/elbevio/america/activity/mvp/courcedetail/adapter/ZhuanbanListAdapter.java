/*
 * Binds the rows of a list in which each row shows class info, a first-row marker image and,
 * optionally, a horizontal strip of teacher avatars. BaseRecycleAdapter gets the holder from
 * getViewholder and the layout from getLayoutId, then calls bindItemView for each position.
 * bindItemView passes the raw item to PYClassInfoViewSelectList and picks the avatar source by the
 * item's runtime type: ClassinfoZhuanbanBean, PYCourceDetialOnlineResponseBean or
 * PYCourceDetialFaceResponseBean. The showTeacherAvator flag is shared by every row and decides
 * whether the strip is shown at all.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialOnlineResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.TeacherHeadBean;
import com.elbevio.america.activity.mvp.courcedetail.widget.PYClassInfoViewSelectList;
import com.elbevio.america.activity.mvp.courcedetail.widget.PYClassinfoDetialView;
import com.elbevio.america.activity.mvp.navigator.adapter.BaseRecycleAdapter;
import com.elbevio.america.activity.mvp.selectcourse.model.ClassinfoZhuanbanBean;

import java.util.ArrayList;
import java.util.List;

public class ZhuanbanListAdapter extends BaseRecycleAdapter {

    /**
     * Read on every bind. Changing it through setShowTeacherAvator does not notify the list, so
     * rows already bound keep their strip until they are rebound.
     */
    private boolean showTeacherAvator = true;

    public ZhuanbanListAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    @Override
    protected BaseHolder getViewholder(View view) {
        return new Viewholder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_zhuanban;
    }

    @Override
    protected void bindItemView(BaseHolder baseHolder, Object basebean, int position) {
        // The cast holds because getViewholder here creates only Viewholder instances.
        Viewholder viewholder = (Viewholder) baseHolder;
        viewholder.mPyClassinfo.bindData(basebean);

        // Only the first row gets the roll_out_label image and a visible spacer; every other row
        // gets the other icon with the spacer hidden. Both branches set both views, since a
        // recycled holder may carry either state.
        if (position == 0) {
            viewholder.mImgZhuaban.setImageResource(R.drawable.roll_out_label);
            viewholder.mLayoutZhuanbanSpace.setVisibility(View.VISIBLE);
        } else {
            viewholder.mImgZhuaban.setImageResource(R.mipmap.zhuanban_icon_in);
            viewholder.mLayoutZhuanbanSpace.setVisibility(View.GONE);
        }
        viewholder.mTvMoney.setText(mContext.getString(R.string.money));
        // The right-hand bottom block is hidden for every row. The strip's layout manager and
        // adapter are built fresh on each bind rather than reused.
        viewholder.mLayoutBottomRight.setVisibility(View.GONE);
        viewholder.mRecylerViewBototom.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if (showTeacherAvator) {
            viewholder.mLayoutBottom.setVisibility(View.VISIBLE);
            // The branch is chosen by the item's runtime type. An item of any other type leaves
            // the strip visible without setting a new adapter on it.
            if (basebean instanceof ClassinfoZhuanbanBean) {
                ClassinfoZhuanbanBean bean = (ClassinfoZhuanbanBean) basebean;
                // Class type 2 takes avatars from the tutor list, and any other value takes them
                // from the teacher list. Both branches build the image URL in the same way.
                if (Integer.parseInt(bean.getCla_class_type()) == 2) {
                    CommonAdapter<ClassinfoZhuanbanBean.TeaTutorListBean> mAdapter = new CommonAdapter<ClassinfoZhuanbanBean.TeaTutorListBean>(mContext, R.layout.xes_item_select_cource_avator, bean.getTea_tutor_list()) {
                        @Override
                        protected void convert(ViewHolder holder, ClassinfoZhuanbanBean.TeaTutorListBean showTeacherListBean, int position) {
                            holder.setText(R.id.tv_teacher_name, showTeacherListBean.getTutor_sysName());

                            String picturePrefix = bean.getTea_picture_domain();
                            String pictureSuffic = "";
                            if (showTeacherListBean.getTutor_imgUrl() != null) {

                                // Only the first comma-separated entry is appended to the picture
                                // domain. For example, a value "x.jpg,y.jpg" with domain "d/"
                                // loads "d/x.jpg". A null field leaves the suffix empty, so the
                                // URL is just the domain. R.mipmap.mine is the placeholder image.
                                String[] pictureUrl = showTeacherListBean.getTutor_imgUrl().split(",");
                                if (pictureUrl != null && pictureUrl.length > 0) {
                                    pictureSuffic = pictureUrl[0];
                                }
                            }
                            ImageLoaderManager.getInstance().loadCircleImage(picturePrefix + pictureSuffic, R.mipmap.mine, (ImageView) holder.getView(R.id.iv_select_cource_avator));

                        }
                    };
                    viewholder.mRecylerViewBototom.setAdapter(mAdapter);

                } else {
                    CommonAdapter<ClassinfoZhuanbanBean.TeaTeacherListBean> mAdapter = new CommonAdapter<ClassinfoZhuanbanBean.TeaTeacherListBean>(mContext, R.layout.xes_item_select_cource_avator, bean.getTea_teacher_list()) {
                        @Override
                        protected void convert(ViewHolder holder, ClassinfoZhuanbanBean.TeaTeacherListBean showTeacherListBean, int position) {
                            holder.setText(R.id.tv_teacher_name, showTeacherListBean.getTea_teacher_name());
                            String picturePrefix = bean.getTea_picture_domain();
                            String pictureSuffic = "";
                            if (showTeacherListBean.getTea_picture_url() != null) {

                                String[] pictureUrl = showTeacherListBean.getTea_picture_url().split(",");
                                if (pictureUrl != null && pictureUrl.length > 0) {
                                    pictureSuffic = pictureUrl[0];
                                }
                            }
                            ImageLoaderManager.getInstance().loadCircleImage(picturePrefix + pictureSuffic, R.mipmap.mine, (ImageView) holder.getView(R.id.iv_select_cource_avator));

                        }
                    };
                    viewholder.mRecylerViewBototom.setAdapter(mAdapter);
                }

            } else if (basebean instanceof PYCourceDetialOnlineResponseBean) {
                // The online response carries one teacher on its base. getTeacherFromResponseBean
                // wraps that teacher in a one-element list and stores it on the bean, and the
                // strip reads the list back from there.
                PYCourceDetialOnlineResponseBean.ClassBean classBean = ((PYCourceDetialOnlineResponseBean) basebean).getBase();
                List<TeacherHeadBean> avastListLocal = getTeacherFromResponseBean(classBean);
                classBean.setAvastListLocal(avastListLocal);
                CommonAdapter<TeacherHeadBean> mAdapter = new CommonAdapter<TeacherHeadBean>(mContext, R.layout.xes_item_select_cource_avator, classBean.getAvastListLocal()) {
                    @Override
                    protected void convert(ViewHolder holder, TeacherHeadBean showTeacherListBean, int position) {
                        holder.setText(R.id.tv_teacher_name, showTeacherListBean.getName());
                        ImageLoaderManager.getInstance().loadCircleImage(showTeacherListBean.getUrl(), R.mipmap.mine, (ImageView) holder.getView(R.id.iv_select_cource_avator));
                    }
                };
                viewholder.mRecylerViewBototom.setAdapter(mAdapter);
            } else if (basebean instanceof PYCourceDetialFaceResponseBean) {
                // This bean's avatar list is used as it already stands; no list is built for it
                // here.
                PYCourceDetialFaceResponseBean classBean = (PYCourceDetialFaceResponseBean) basebean;
                CommonAdapter<TeacherHeadBean> mAdapter = new CommonAdapter<TeacherHeadBean>(mContext, R.layout.xes_item_select_cource_avator, classBean.getAvastListLocal()) {
                    @Override
                    protected void convert(ViewHolder holder, TeacherHeadBean showTeacherListBean, int position) {
                        holder.setText(R.id.tv_teacher_name, showTeacherListBean.getName());
                        ImageLoaderManager.getInstance().loadCircleImage(showTeacherListBean.getUrl(), R.mipmap.mine, (ImageView) holder.getView(R.id.iv_select_cource_avator));
                    }
                };
                viewholder.mRecylerViewBototom.setAdapter(mAdapter);
            }
        } else {
            viewholder.mLayoutBottom.setVisibility(View.GONE);

        }

    }

    /**
     * Builds a one-element list through PYClassinfoDetialView.getTeacherBean, using the class's
     * teacher, picture domain, teacher id and teacher head. It stores the list on classBean and
     * returns it, and each call replaces the stored list with a new one.
     */
    public List<TeacherHeadBean> getTeacherFromResponseBean(PYCourceDetialOnlineResponseBean.ClassBean classBean) {
        List<TeacherHeadBean> mList = new ArrayList<>();
        TeacherHeadBean teacherBean = PYClassinfoDetialView.getTeacherBean(classBean
                .getTeacher(), classBean.getTea_picture_domain(), classBean.getTeacherId(), classBean.getTeacher_head());
        mList.add(teacherBean);
        classBean.setAvastListLocal(mList);
        return mList;
    }

    public void setShowTeacherAvator(boolean showAvator) {
        showTeacherAvator = showAvator;
    }

    class Viewholder extends BaseHolder {

        @BindView(R.id.py_class_info)
        PYClassInfoViewSelectList mPyClassinfo;
        @BindView(R.id.img_zhuaban)
        ImageView mImgZhuaban;
        @BindView(R.id.layout_zhuanban)
        RelativeLayout mLayoutZhuanban;
        @BindView(R.id.layout_zhuanban_space)
        LinearLayout mLayoutZhuanbanSpace;
        @BindView(R.id.recylerView_bototom)
        RecyclerView mRecylerViewBototom;
        @BindView(R.id.tv_select_course_list_class_price)
        TextView mTvSelectCourseListClassPrice;
        @BindView(R.id.layout_price_bottom)
        LinearLayout mLayoutPriceBottom;
        @BindView(R.id.tv_select_course_list_class_book)
        TextView mTvSelectCourseListClassBook;
        @BindView(R.id.xes_status_text)
        TextView mTvClassStatus;
        @BindView(R.id.layout_bottom_right)
        RelativeLayout mLayoutBottomRight;
        @BindView(R.id.layout_bottom)
        RelativeLayout mLayoutBottom;
        @BindView(R.id.layoutall)
        LinearLayout mLayoutall;
        @BindView(R.id.money_sigle)
        TextView mTvMoney;

        public Viewholder(View itemView) {
            super(itemView);
        }
    }

}
