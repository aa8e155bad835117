/*
 * Fills a course list row from one PYLessonInfo item. bindItemView sets the class info widget, the
 * current price and the struck-through original price, a discount label, a class-status tag, a
 * booking-count line and a horizontal strip of teacher avatars, then wires the row and avatar
 * clicks. A row click first tells the optional ItemListener and then opens the course detail
 * screen, with a tracking label chosen from mTrackFromType. Callers set mTrackFromType and the
 * listeners before binding. oriClassId from the three-argument constructor is passed on only for
 * the two recommendation sources.
 */
package com.elbevio.america.activity.mvp.selectcourse.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PatternUtil;
import com.garrora.xes.app.common.utils.PriceUtils;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.MultiItemTypeAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.navigator.adapter.BaseRecycleAdapter;
import com.elbevio.america.activity.mvp.selectcourse.model.CourseDetailInitBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherDetailActivity;
import com.elbevio.america.activity.mvp.selectcourse.widget.PYClassInfoViewSelectListNewUI;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCourseListAdapter extends BaseRecycleAdapter<PYListDataResponse.PYLessonInfo> {


    public int mStartClassType;
    /**
     * Compared in the row click handler against five fixed labels and three string resources to
     * choose how the detail screen is opened and which label it gets. Any other value, including
     * null, falls to the course-list default.
     */
    public String mTrackFromType;
    /**
     * Optional. When it is null, a row click still navigates but no one is told.
     */
    ItemListener mItemListener;
    private int defaultTeacherIcon = R.mipmap.icon_default_teacher;
    private int moreTeacherIcon = R.mipmap.py_list_ic_avaster_more;
    /**
     * When false, avatar taps do nothing. It is read at tap time, so a change also applies to rows
     * that are already bound.
     */
    private boolean headImageClickable = true;
    /**
     * Passed to the detail screen only in the two recommendation branches of the row click, and
     * stays null with the two-argument constructor.
     */
    private String oriClassId;

    public SelectCourseListAdapter(Context mContext, List<PYListDataResponse.PYLessonInfo> mList) {
        super(mContext, mList);
    }

    public SelectCourseListAdapter(Context mContext, List<PYListDataResponse.PYLessonInfo> mList, String oriClassId) {
        super(mContext, mList);
        this.oriClassId = oriClassId;
    }

    @Override
    protected BaseRecycleAdapter<PYListDataResponse.PYLessonInfo>.BaseHolder getViewholder(View convertView) {
        return new SelectCourseViewHolder(convertView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.py_item_select_course_list;
    }

    @Override
    protected void bindItemView(final BaseHolder baseHolder, final PYListDataResponse.PYLessonInfo basebean, final int position) {
        // A null item returns at once, so none of this row's views are changed.
        if (null == basebean) {
            return;
        }
        SelectCourseViewHolder holder = (SelectCourseViewHolder) baseHolder;
        holder.mPyClassinfo.bindData(basebean);//班级信息

        // A new horizontal layout manager is set on every bind, and the nested list is made
        // unfocusable both normally and in touch mode.
        holder.mRecylerViewBototom.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.mRecylerViewBototom.setFocusable(false);
        holder.mRecylerViewBototom.setFocusableInTouchMode(false);


        StringBuilder realMoney = new StringBuilder();
        StringBuilder moneyOriginal = new StringBuilder();
        double price = basebean.getCla_price();
        String money = mContext.getString(R.string.money);
        // The current price is formatted from the double cla_price, while the original price uses
        // the raw origin_price string. Both get the R.string.money prefix.
        realMoney.append(money).append(PriceUtils.formatDoublePrice(price));
        moneyOriginal.append(money).append(basebean.origin_price);
        SpannableString realMoneySpan = new SpannableString(realMoney);
        // Only the first character is set to 12dp. With a one-character money prefix this shrinks
        // just the symbol, and the digits keep the TextView's size.
        realMoneySpan.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvRealPrice.setText(realMoneySpan);
        // An empty or null origin_price hides the original price. moneyOriginal is built before
        // this check but is used only when the value is present.
        if (TextUtils.isEmpty(basebean.origin_price)) {
            holder.tvOriginalPrice.setVisibility(View.GONE);
        } else {
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            SpannableString oriMoneySpan = new SpannableString(moneyOriginal);
            oriMoneySpan.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Strikethrough runs from index 1 to the end. For example, a one-character prefix plus
            // "199" gives four characters, and indexes 1 to 3 are struck.
            oriMoneySpan.setSpan(new StrikethroughSpan(), 1, moneyOriginal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvOriginalPrice.setText(oriMoneySpan);
        }
        if (TextUtils.isEmpty(basebean.activity_name)) {
            holder.tvDiscountStatus.setVisibility(View.GONE);
        } else {
            holder.tvDiscountStatus.setVisibility(View.VISIBLE);
            holder.tvDiscountStatus.setText(basebean.activity_name);
        }


        // The listener captures this bind's position and item, so a click reports the position
        // from the last bind of this holder.
        holder.mLayoutall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ItemListener is told first. Navigation then happens whether or not a
                // listener is set.
                if (mItemListener != null) {
                    mItemListener.itemclicked(position);
                }

                // Each of the five fixed labels opens the detail screen with that same label.
                // Putting the constant first in equals keeps a null mTrackFromType from throwing.
                if ("跨报-点击前去报名按钮".equals(mTrackFromType)) {
                    IntentUtil.toPYDetial(mContext, basebean.getCla_id(), basebean.getCla_course_id(), basebean.getCla_class_type(),
                            basebean.getClaBizType(), false, "跨报-点击前去报名按钮", true);
                } else if ("跨报-点击前去预选按钮".equals(mTrackFromType)) {
                    IntentUtil.toPYDetial(mContext, basebean.getCla_id(), basebean.getCla_course_id(), basebean.getCla_class_type(),
                            basebean.getClaBizType(), false, "跨报-点击前去预选按钮", true);
                } else if ("其他".equals(mTrackFromType)) {//去课程详情
                    IntentUtil.toPYDetial(mContext, basebean.getCla_id(), basebean.getCla_course_id(), basebean.getCla_class_type(),
                            basebean.getClaBizType(), false, "其他", true);
                } else if ("购课单".equals(mTrackFromType)) {//去课程详情
                    IntentUtil.toPYDetial(mContext, basebean.getCla_id(), basebean.getCla_course_id(), basebean.getCla_class_type(),
                            basebean.getClaBizType(), false, "购课单", true);
                } else if ("我的关注".equals(mTrackFromType)) {//去课程详情
                    IntentUtil.toPYDetial(mContext, basebean.getCla_id(), basebean.getCla_course_id(), basebean.getCla_class_type(),
                            basebean.getClaBizType(), false, "我的关注", true);

                } else if (mContext.getString(R.string.from_type_detail_recommend).equals(mTrackFromType)) {
                    // The two recommendation sources build a CourseDetailInitBean, so that
                    // oriClassId is carried along with the class ids, the type fields and the two
                    // flags.
                    CourseDetailInitBean detailIniBean = new CourseDetailInitBean();
                    detailIniBean.setClaId(basebean.getCla_id());
                    detailIniBean.setCourseId(basebean.getCla_course_id());
                    detailIniBean.setClasstype(basebean.getCla_class_type());
                    detailIniBean.setSecondClassType(basebean.getClaBizType());
                    detailIniBean.setJustShow(false);
                    detailIniBean.setTrackeFrom(mContext.getString(R.string.from_type_detail_recommend));
                    detailIniBean.setCourseRecommend(true);
                    detailIniBean.setOriClassId(oriClassId);
                    IntentUtil.toPYDetial(mContext, detailIniBean);
                } else if (mContext.getString(R.string.from_type_cart_recommend).equals(mTrackFromType)) {
                    CourseDetailInitBean detailIniBean = new CourseDetailInitBean();
                    detailIniBean.setClaId(basebean.getCla_id());
                    detailIniBean.setCourseId(basebean.getCla_course_id());
                    detailIniBean.setClasstype(basebean.getCla_class_type());
                    detailIniBean.setSecondClassType(basebean.getClaBizType());
                    detailIniBean.setJustShow(false);
                    detailIniBean.setTrackeFrom(mContext.getString(R.string.from_type_cart_recommend));
                    detailIniBean.setCourseRecommend(true);
                    detailIniBean.setOriClassId(oriClassId);
                    IntentUtil.toPYDetial(mContext, detailIniBean);
                } else if (mContext.getResources().getString(R.string.course_recommend).equals(mTrackFromType)) {
                    IntentUtil.toPYDetial(mContext, basebean.getCla_id(), basebean.getCla_course_id(), basebean.getCla_class_type(),
                            basebean.getClaBizType(), false, "首页课程推荐", true);
                } else {

                    // Any source that matches nothing, including null, gets the course-list label.
                    IntentUtil.toPYDetial(mContext, basebean.getCla_id(), basebean.getCla_course_id(), basebean.getCla_class_type(),
                            basebean.getClaBizType(), false, "课程列表页", true);
                }
            }
        });

        //班级状态标签
        String classBizType = basebean.getClaBizType();
        // For biz type "1" the tag depends only on remaining seats. A count of 0 shows the full
        // tag in gray, while any other count or an empty value hides it. A non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(classBizType) && "1".equals(classBizType)) {
            String humShengyu = basebean.getCla_surplus_persons();
            if (!TextUtils.isEmpty(humShengyu)) {
                int peoplenumber = Integer.valueOf(humShengyu);
                if (peoplenumber == 0) {  //就显示已满
                    holder.mTvClassStatus.setVisibility(View.VISIBLE);
                    holder.mTvClassStatus.setText(mContext.getString(R.string.hk_tag_yiman));
                    holder.mTvClassStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_ABAEC2));
                    holder.mTvClassStatus.setBackgroundResource(R.drawable.shape_full_tag_newui);
                } else {
                    holder.mTvClassStatus.setVisibility(View.GONE);
                }
            } else {
                holder.mTvClassStatus.setVisibility(View.GONE);
            }


        } else {
            // Other biz types show cla_quota_num as given, and hide the tag when it is empty.
            String mClassStatus = basebean.getCla_quota_num();
            if (TextUtils.isEmpty(mClassStatus)) {
                holder.mTvClassStatus.setVisibility(View.GONE);
            } else {

                holder.mTvClassStatus.setVisibility(View.VISIBLE);

                //含数字时追加剩余
                if (PatternUtil.hasDigit(mClassStatus)) {
                    // Text that contains a digit gets a space and hk_tag_shengyu appended. For
                    // example, "5" becomes "5 " followed by that word.
                    mClassStatus = mClassStatus + " " + mContext.getString(R.string.hk_tag_shengyu);
                }
                // The color checks below compare the final text, including any suffix. A match
                // with hk_tag_rebao or hk_tag_zengkai gets its own color and background, and
                // anything else gets the gray full style.
                holder.mTvClassStatus.setText(mClassStatus);

                //如果时火爆，那么颜色不同
                if (mContext.getString(R.string.hk_tag_rebao).equals(mClassStatus)) {

                    holder.mTvClassStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_FA4250));
                    holder.mTvClassStatus.setBackgroundResource(R.drawable.shape_hot_tag_newui);
                } else if (mContext.getString(R.string.hk_tag_zengkai).equals(mClassStatus)) {
                    holder.mTvClassStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_1CB6C4));
                    holder.mTvClassStatus.setBackgroundResource(R.drawable.shape_zengkai_tag_newui);
                } else {// 余
                    holder.mTvClassStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_ABAEC2));
                    holder.mTvClassStatus.setBackgroundResource(R.drawable.shape_full_tag_newui);
                }
            }


        }
        //获取预约或者已约的显示状态


        String classcoursenum = basebean.getClass_course_num();

        // The booking line is hidden when the count is empty or "0". Otherwise the count is parsed
        // and the text is chosen by class_regist_time_state.
        if (TextUtils.isEmpty(classcoursenum) || "0".equals(classcoursenum)) {//没有数量的时候显示的状态

            holder.mTvSelectCourseListClassBook.setVisibility(View.GONE);


        } else {//有数量的状态下，显示
            holder.mTvSelectCourseListClassBook.setVisibility(View.VISIBLE);

            int classNum = Integer.valueOf(classcoursenum);
            // Negative counts also hide the line.
            if (classNum > 0) {//大于0的时候在显示
                holder.mTvSelectCourseListClassBook.setVisibility(View.VISIBLE);
                //0不显示，代表没有，如果有 那么根据状态来显示
                if (1 == basebean.getClass_regist_time_state()) {//预选状态

                    // State 1 shows the count, a space and hk_aleardy_yuxuan. For example, 3 gives
                    // "3 " followed by that word.
                    holder.mTvSelectCourseListClassBook.setText(classNum + " " + mContext.getString(R.string.hk_aleardy_yuxuan));
                } else if (2 == basebean.getClass_regist_time_state()) {//关注状态
                    // State 2 caps the number shown. Above 20 a fixed string appears, so 25 shows
                    // hk_attention_20more, while 20 shows "20" followed directly by hk_guanzhu
                    // with no space.
                    if (classNum > 20) {
                        holder.mTvSelectCourseListClassBook.setText(R.string.hk_attention_20more);
                    } else {
                        holder.mTvSelectCourseListClassBook.setText(classNum + mContext.getString(R.string.hk_guanzhu));
                    }

                } else if (4 == basebean.getClass_regist_time_state()) {//已报名
                    // State 4 shows the registered count only for online classes. Any other class
                    // type, and any other state, hides the line.
                    if (basebean.getCla_class_type() == PYClassInfoViewSelectListNewUI.CLASSTYPE_ONLINE) {
                        holder.mTvSelectCourseListClassBook.setText(classNum + mContext.getString(R.string.hk_aleardy_regist));
                    } else {
                        holder.mTvSelectCourseListClassBook.setVisibility(View.GONE);
                    }
                } else {
                    holder.mTvSelectCourseListClassBook.setVisibility(View.GONE);
                }

            } else {
                holder.mTvSelectCourseListClassBook.setVisibility(View.GONE);
            }

        }


        // Dual-teacher and online classes both count as double-teacher here. The flag only decides
        // whether the teacher-type label is shown.
        boolean isDoubleTeacher = basebean.getCla_class_type() == PYClassInfoViewSelectListNewUI.CLASSTYPE_SHUANGSHI || basebean.getCla_class_type() == PYClassInfoViewSelectListNewUI.CLASSTYPE_ONLINE;

        List<PYListDataResponse.PYLessonInfo.ShowTeacherListBean> showTeacherList = new ArrayList<>();
        PYListDataResponse.PYLessonInfo.ShowTeacherListBean firstMainTeacherModel = basebean.getFirstMainTeacher();
        // Only dual-teacher classes put the first main teacher in front of the entries from
        // show_teacher_list.
        if (null != firstMainTeacherModel&&basebean.getCla_class_type() == PYClassInfoViewSelectListNewUI.CLASSTYPE_SHUANGSHI) {
            showTeacherList.add(firstMainTeacherModel);
        }
        if (!ListUtils.isEmpty(basebean.getShow_teacher_list())) {
            showTeacherList.addAll(basebean.getShow_teacher_list());
        }


        //加入一个多老师的显示更多
        PYListDataResponse.PYLessonInfo.ShowTeacherListBean teacherListBean = new PYListDataResponse.PYLessonInfo.ShowTeacherListBean();
        // Marker entry for the "more" avatar. It is added to the strip only when there are more
        // than two teachers.
        teacherListBean.isExtraAdded = true;
        if (showTeacherList.size() > 2) {
            // subList returns a view, and adding through it inserts the marker at index 2 of the
            // backing list. The nested adapter gets the view, so four teachers become [t0, t1,
            // marker].
            showTeacherList = showTeacherList.subList(0, 2);//列表只显示两个老师
            showTeacherList.add(teacherListBean);

        }

        // Final copy so the anonymous adapter below can read it.
        final boolean isDoubleTeacherClass = isDoubleTeacher;

        // Nested adapter that draws one avatar cell for each entry of showTeacherList. It reads
        // basebean and this adapter's icon fields each time a cell is converted.
        final CommonAdapter<PYListDataResponse.PYLessonInfo.ShowTeacherListBean> adapter = new CommonAdapter<PYListDataResponse.PYLessonInfo.ShowTeacherListBean>(mContext, R.layout.xes_item_select_cource_avator_newui, showTeacherList) {
            @Override
            protected void convert(ViewHolder holder, PYListDataResponse.PYLessonInfo.ShowTeacherListBean showTeacherListBean, int position) {
                ImageView imageView = holder.getView(R.id.iv_select_cource_avator);
                // A null entry gets the default icon, and its name and type views are not touched.
                if (showTeacherListBean == null) {

                    imageView.setImageResource(defaultTeacherIcon);
                    imageView.setBackgroundDrawable(null);

                } else {
                    String teacherName = showTeacherListBean.getName();
                    TextView tvTeacherName = holder.getView(R.id.tv_teacher_name);
                    tvTeacherName.setText(teacherName);

                    // An entry without an id, such as the more marker, gets the more icon if
                    // isExtraAdded is set and the default icon otherwise. No image is loaded for
                    // it.
                    if (TextUtils.isEmpty(showTeacherListBean.getId())) {
                        imageView.setImageResource(showTeacherListBean.isExtraAdded ? moreTeacherIcon : defaultTeacherIcon);
                        imageView.setBackgroundDrawable(null);

                    } else {//有老师的情况，老师图片加载进来
                        String headDomain = basebean.getDomain();
                        String[] urlSplit = null;
                        // Only the first comma-separated part of url is used. A path starting with
                        // "http" is kept as is, and any other path gets the item's domain in
                        // front. With no domain the path stays empty and the default icon is used.
                        // For example, url "a.jpg,b.jpg" with domain D gives D + "a.jpg".
                        if (showTeacherListBean.getUrl() != null) {
                            urlSplit = showTeacherListBean.getUrl().split(",");
                        }
                        String getHeadImg = "";
                        if (urlSplit != null && urlSplit.length > 0) {
                            getHeadImg = urlSplit[0];

                        }
                        String finalPath = "";
                        if (!TextUtils.isEmpty(getHeadImg)) {
                            if (getHeadImg.startsWith("http")) {
                                finalPath = getHeadImg;

                            } else {
                                if (!TextUtils.isEmpty(headDomain)) {
                                    finalPath = headDomain + getHeadImg;
                                }
                            }

                        }

                        if (TextUtils.isEmpty(finalPath)) {
                            imageView.setImageResource(defaultTeacherIcon);
                            imageView.setBackgroundDrawable(null);

                        } else {
                            imageView.setBackgroundDrawable(null);
                            // The default icon is also passed to the loader with the final path.
                            ImageLoaderManager.getInstance().loadCircleBorderTopImage(finalPath,
                                    defaultTeacherIcon, imageView, 1.0f, 0);
                        }
                    }

                    //如何显示主教
                    TextView isMainTeacher = holder.getView(R.id.tv_teacher_type);

                    // Online classes always show R.string.content_t, and dual-teacher classes
                    // choose between content_t and local_t by isMainTeacher. Other class types
                    // leave the label text unchanged.
                    if (basebean.getCla_class_type() == PYClassInfoViewSelectListNewUI.CLASSTYPE_ONLINE) {
                        isMainTeacher.setText(mContext.getString(R.string.content_t));
                    } else if (basebean.getCla_class_type() == PYClassInfoViewSelectListNewUI.CLASSTYPE_SHUANGSHI) {
                        isMainTeacher.setText(showTeacherListBean.isMainTeacher ? mContext.getString(R.string.content_t) : mContext.getString(R.string.local_t));
                    }
                    // The type label is visible only for double-teacher classes and a teacher with
                    // an id. In that case the name gets 2px of left padding. Otherwise its
                    // LinearLayout left margin is set to 6dp.
                    isMainTeacher.setVisibility(isDoubleTeacherClass && !TextUtils.isEmpty(showTeacherListBean.getId()) ? View.VISIBLE : View.GONE);
                    if (isDoubleTeacherClass && !TextUtils.isEmpty(showTeacherListBean.getId())) {
                        tvTeacherName.setPadding(2, 0, 0, 0);
                    } else {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvTeacherName.getLayoutParams();
                        lp.leftMargin = ScreenUtil.dip2px(mContext, 6.0f);

                    }

                }

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped entry is taken by position from the nested adapter's current data.
                if (headImageClickable) {
                    List<PYListDataResponse.PYLessonInfo.ShowTeacherListBean> teacherInfos = adapter.getDatas();
                    if (teacherInfos == null) return;
                    PYListDataResponse.PYLessonInfo.ShowTeacherListBean teacherInfo = teacherInfos.get(position);
                    // isMainTeacher defaults to true, and it follows the entry's flag only for
                    // dual-teacher classes.
                    boolean isMainTeacher = true;
                    if (teacherInfo != null && basebean.getCla_class_type() == PYClassInfoViewSelectListNewUI.CLASSTYPE_SHUANGSHI) {//老师分主班
                        isMainTeacher = teacherInfo.isMainTeacher;
                    }
                    // An entry with an id opens the teacher page. An id-less more marker opens the
                    // course detail with its own label. A null entry, or any other entry without
                    // an id, does nothing.
                    if (teacherInfo != null && !TextUtils.isEmpty(teacherInfo.getId())) {
                        // 老师不是空的 跳转进去
                        TeacherDetailActivity.startItsSeft(mContext, "" + teacherInfo.getId(), isMainTeacher, false);
                    } else if (teacherInfo != null && teacherInfo.isExtraAdded) {
                        //如果是更多的话直接跳转进去
                        IntentUtil.toPYDetial(mContext, basebean.getCla_id(),
                                basebean.getCla_course_id(), basebean.getCla_class_type(), basebean.getClaBizType(), false, "列表页", true);
                    }

                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // A fresh nested adapter is attached on every bind, so the avatars match the current item.
        holder.mRecylerViewBototom.setAdapter(adapter);

    }

    public ItemListener getItemListener() {
        return mItemListener;
    }

    public void setItemListener(ItemListener mItemListener) {
        this.mItemListener = mItemListener;
    }


    public void setHeadImageClickable(boolean headImageClickable) {
        this.headImageClickable = headImageClickable;
    }

    /**
     * Callback for row clicks. It receives the position captured when the row was bound.
     */
    public interface ItemListener {
        void itemclicked(int position);
    }

    public class SelectCourseViewHolder extends BaseHolder {

        @BindView(R.id.pyClassinfo)
        PYClassInfoViewSelectListNewUI mPyClassinfo;
        @BindView(R.id.recylerView_bototom)
        RecyclerView mRecylerViewBototom;
        @BindView(R.id.layout_price_bottom)
        LinearLayout mLayoutPriceBottom;
        @BindView(R.id.tv_select_course_list_class_book)
        TextView mTvSelectCourseListClassBook;
        @BindView(R.id.tv_class_status)
        TextView mTvClassStatus;
        @BindView(R.id.tv_discounts_status)
        TextView tvDiscountStatus;
        @BindView(R.id.layoutall)
        LinearLayout mLayoutall;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.tv_real_price)
        TextView tvRealPrice;


        public SelectCourseViewHolder(View itemView) {
            super(itemView);
        }


    }




}
