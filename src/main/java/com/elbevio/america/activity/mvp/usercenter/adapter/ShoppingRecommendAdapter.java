/*
 * Shows a shopping cart and recommended classes in one RecyclerView: cart rows first, then a
 * single tips row, then one row per recommended lesson. initCartData flattens the promotion groups
 * of the ShoppingRecommendBean into classInfoBeanList, marking each group's first row with its
 * promotion and its last row with isLast. getItemCount and getItemViewType use that list's size to
 * split positions among the three row types. The mode field switches cart rows between navigation
 * with swipe-to-delete (mode 0) and a selection state kept in each row's isDelSelected, which
 * setMode clears. User actions go out through ShopItemCheckListener and RecommendItemListener.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.xes.app.common.utils.DateUtil;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PatternUtil;
import com.garrora.xes.app.common.utils.PriceUtils;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.common.utils.StringUtil;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.MultiItemTypeAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.selectcourse.model.CourseDetailInitBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherDetailActivity;
import com.elbevio.america.activity.mvp.selectcourse.widget.PYClassInfoView;
import com.elbevio.america.activity.mvp.selectcourse.widget.PYClassInfoViewSelectListNewUI;
import com.elbevio.america.activity.mvp.usercenter.model.CartYouhuiBean;
import com.elbevio.america.activity.mvp.usercenter.model.ClassInfoBean;
import com.elbevio.america.activity.mvp.usercenter.model.ShoppingRecommendBean;
import com.elbevio.america.activity.mvp.widget.ExpandedRecyclerView;
import com.elbevio.america.activity.mvp.widget.SwipeMenuLayout;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingRecommendAdapter extends RecyclerView.Adapter {
    private Context context;
    private ShoppingRecommendBean shoppingRecommendBean;
    private ShopItemCheckListener shopItemCheckListener;
    private RecommendItemListener recommendItemListener;
    /**
     * Flattened cart rows, rebuilt by initCartData from the bean; its size is the index of the
     * tips row, and recommended rows start one past it.
     */
    private List<ClassInfoBean> classInfoBeanList;
    /**
     * 0 means browsing with navigation and swipe delete; any other value shows check boxes that
     * toggle isDelSelected.
     */
    private int mode;

    /**
     * initCartData reads the bean's fields at once, so the bean must be non-null here.
     */
    public ShoppingRecommendAdapter(Context context, ShoppingRecommendBean shoppingRecommendBean) {
        this.context = context;
        this.shoppingRecommendBean = shoppingRecommendBean;
        initCartData();
    }

    /**
     * Rebuilds classInfoBeanList but does not call notifyDataSetChanged, so the caller has to
     * notify the RecyclerView itself.
     */
    public void setShoppingRecommendBean(ShoppingRecommendBean shoppingRecommendBean) {
        this.shoppingRecommendBean = shoppingRecommendBean;
        initCartData();
    }

    public void setShopItemCheckListener(ShopItemCheckListener shopItemCheckListener) {
        this.shopItemCheckListener = shopItemCheckListener;
    }

    public void setRecommendItemListener(RecommendItemListener recommendItemListener) {
        this.recommendItemListener = recommendItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if(viewType == 2){
            view = LayoutInflater.from(context).inflate(R.layout.item_shopping_recommend_tips, parent, false);
            viewHolder = new ShoppingRecommendTipsHolder(view);
        } else if(viewType == 3){
            view = LayoutInflater.from(context).inflate(R.layout.py_item_select_course_list, parent, false);
            viewHolder = new ShoppingRecommendHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false);
            viewHolder = new ShoppingCartHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ShoppingCartHolder){
            // Cart rows come first, so the adapter position is already the index into
            // classInfoBeanList; the size check leaves a holder untouched when the position is
            // past the list.
            int realIndex = position;
            if(realIndex < classInfoBeanList.size()) {
                final ClassInfoBean classInfoBean = classInfoBeanList.get(realIndex);
                final ShoppingCartHolder shoppingCartHolder = (ShoppingCartHolder) holder;
                // Only the first row of a promotion group has havePromotion copied onto it by
                // initCartData, so the promotion header shows once per group.
                shoppingCartHolder.layout_lianbao.setVisibility(classInfoBean.havePromotion ? View.VISIBLE : View.GONE);
                shoppingCartHolder.promotion_desc.setText(classInfoBean.promotionDescription);
                shoppingCartHolder.promotion_name.setText(classInfoBean.promotionName);
                shoppingCartHolder.layout_lianbao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The promotion header only navigates in mode 0; in selection mode a tap
                        // on it does nothing.
                        if (mode == 0) {
                            if("1".equals(classInfoBean.isOmoCourse)){
                                SelectCourseListActivity.startExclusiveClassPage(context, classInfoBean.promotionId);
                            } else {
                                SelectCourseListActivity.startExtraPurchasePage(context, classInfoBean.gradeId, classInfoBean.gradeName,
                                        classInfoBean.promotionId, classInfoBean.promotionName, classInfoBean.promotionDescription,
                                        context.getString(R.string.class_shoppingcart));
                            }
                        }
                    }
                });

                // A fresh stages adapter is built on every bind, holding this row's bean and the
                // current mode, so a recycled holder never keeps the previous row's stages.
                final ShoppingRecommendStagesAdapter shoppingRecommendStagesAdapter = new ShoppingRecommendStagesAdapter(context, classInfoBean, mode);
                shoppingRecommendStagesAdapter.setShopStageCheckListener(new ShoppingRecommendStagesAdapter.ShopStageCheckListener() {
                    @Override
                    public void onItemChecked() {
                        if (shopItemCheckListener != null) {
                            shopItemCheckListener.onItemChecked();
                        }
                    }
                });
                shoppingRecommendStagesAdapter.setShopStageOnClickListener(new ShoppingRecommendStagesAdapter.ShopStageOnClickListener() {
                    @Override
                    public void onItemClick() {
                        // A stage tap behaves like a tap on the row: in mode 0 it opens the class
                        // detail, otherwise it toggles the row's delete selection and redraws the
                        // check icon.
                        if (mode == 0) {
                            IntentUtil.toPYDetial(context, classInfoBean.classId, classInfoBean.courseId, classInfoBean.classTypeCode, classInfoBean.claBizType, true, context.getString(R.string.class_shoppingcart));
                        } else {
                            checkDelItem(classInfoBean);
                            shoppingCartHolder.imgClassCheck.setImageResource(classInfoBean.isDelSelected ? R.mipmap.rdp_corner_checked : R.mipmap.rdp_corner_uncheck);
                        }
                    }
                });

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                shoppingCartHolder.rvStages.setLayoutManager(mLayoutManager);
                shoppingCartHolder.rvStages.setAdapter(shoppingRecommendStagesAdapter);
                shoppingCartHolder.mPyClassinfo.bindData(classInfoBean);
                // The decoration shows under the last row of each promotion group, while in mode 0
                // the separator below is hidden on that same row, so groups are split by the
                // decoration rather than the separator.
                shoppingCartHolder.itemDecoration.setVisibility((classInfoBean.isLast)?View.VISIBLE:View.GONE);

                if (mode == 0) {
                    shoppingCartHolder.layoutClassCheck.setVisibility(View.GONE);
                    shoppingCartHolder.mSeplineForCart.setVisibility((classInfoBean.isLast) ? View.GONE : View.VISIBLE);
                    shoppingCartHolder.mMainContentview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtil.toPYDetial(context, classInfoBean.classId, classInfoBean.courseId, classInfoBean.classTypeCode, classInfoBean.claBizType, true, context.getString(R.string.class_shoppingcart));
                        }
                    });
                    shoppingCartHolder.mSwipeBtnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The swipe menu is closed before the listener is told, so the row is
                            // not left open whatever the listener then does with the data.
                            shoppingCartHolder.mXesSwipeLayout.smoothClose();
                            if (null != shopItemCheckListener) {
                                // position is the value captured when this row was bound, and it
                                // equals the index into classInfoBeanList because cart rows start
                                // at 0.
                                shopItemCheckListener.deleteItem(position, classInfoBean.classId);
                            }
                        }
                    });
                    // showFilterLabel resets the status strip first, which matters because the
                    // holder may still show another row's notice.
                    showFilterLabel(classInfoBean, shoppingCartHolder);
                } else {
                    // Selection mode: the check box is shown, and both the box and the row body
                    // toggle the same isDelSelected flag through checkDelItem.
                    shoppingCartHolder.layoutClassCheck.setVisibility(View.VISIBLE);
                    shoppingCartHolder.imgClassCheck.setImageResource(classInfoBean.isDelSelected ? R.mipmap.rdp_corner_checked : R.mipmap.rdp_corner_uncheck);
                    shoppingCartHolder.imgClassCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkDelItem(classInfoBean);
                            shoppingCartHolder.imgClassCheck.setImageResource(classInfoBean.isDelSelected ? R.mipmap.rdp_corner_checked : R.mipmap.rdp_corner_uncheck);
                        }
                    });
                    shoppingCartHolder.mMainContentview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkDelItem(classInfoBean);
                            shoppingCartHolder.imgClassCheck.setImageResource(classInfoBean.isDelSelected ? R.mipmap.rdp_corner_checked : R.mipmap.rdp_corner_uncheck);
                        }
                    });
                    showFilterLabel(classInfoBean, shoppingCartHolder);
                    // delFilter runs after showFilterLabel so it can hide the action link that
                    // showFilterLabel may just have set.
                    delFilter(shoppingCartHolder, classInfoBean);

                    // Swipe is turned off last, overriding the setSwipeEnable(true) that
                    // showFilterLabel's reset applies.
                    shoppingCartHolder.mXesSwipeLayout.setSwipeEnable(false);
                }
            }
        } else if(holder instanceof ShoppingRecommendHolder){
            // Recommended rows sit after the cart rows and the tips row. With 3 cart rows, adapter
            // position 4 gives realIndex 4 - 3 - 1 = 0, the first lesson.
            if(shoppingRecommendBean.pyLessonInfoList != null && shoppingRecommendBean.pyLessonInfoList.size() != 0) {
                if(classInfoBeanList != null){
                    int realIndex = position - classInfoBeanList.size() - 1;
                    if(realIndex>=0 && realIndex<shoppingRecommendBean.pyLessonInfoList.size()) {
                        PYListDataResponse.PYLessonInfo basebean = shoppingRecommendBean.pyLessonInfoList.get(realIndex);
                        ShoppingRecommendHolder shoppingRecommendHolder = (ShoppingRecommendHolder)holder;
                        bindRecommendViewHolder(shoppingRecommendHolder, basebean, realIndex);

                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) shoppingRecommendHolder.mLayoutall.getLayoutParams();
                        // The 10dp bottom margin is reapplied on every bind, so each recommended
                        // row keeps the same gap whatever the holder showed before.
                        layoutParams.bottomMargin = ScreenUtil.dip2px(context,10);
                        shoppingRecommendHolder.mLayoutall.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    /**
     * Fills one recommended-lesson row: price, status tag, booking count and the teacher avatar
     * strip. recommendPosition is the index into pyLessonInfoList, not the adapter position.
     */
    private void bindRecommendViewHolder(ShoppingRecommendHolder shoppingRecommendHolder, final PYListDataResponse.PYLessonInfo basebean, final int recommendPosition) {
        shoppingRecommendHolder.mPyClassinfo.bindData(basebean);

        double cla_price = basebean.getCla_price();
        final StringBuilder money = new StringBuilder();
        final StringBuilder moneyOriginal = new StringBuilder();
        money.append(context.getString(R.string.money)).append(PriceUtils.formatDoublePrice(cla_price));
        moneyOriginal.append(context.getString(R.string.money));
        SpannableString spannableString = new SpannableString(money);
        // Only the first character of the price text, the start of the money string, is drawn at
        // 12dp (the true flag makes the size density independent); the rest keeps the view's own
        // size.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shoppingRecommendHolder.tvRealPrice.setText(spannableString);
        if(!TextUtils.isEmpty(basebean.origin_price)){
            shoppingRecommendHolder.tvOriginalPrice.setVisibility(View.VISIBLE);
            // origin_price is appended as given, with no formatting, unlike the real price, which
            // goes through PriceUtils.formatDoublePrice.
            moneyOriginal.append(basebean.origin_price);
            SpannableString spannableString2 = new SpannableString(moneyOriginal);
            spannableString2.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The strike runs from index 1 to the end, so the first character stays unstruck and
            // keeps its 12dp size while the amount after it is crossed out.
            spannableString2.setSpan(new StrikethroughSpan(), 1, moneyOriginal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shoppingRecommendHolder.tvOriginalPrice.setText(spannableString2);
        } else {
            shoppingRecommendHolder.tvOriginalPrice.setVisibility(View.GONE);
        }

        // A new horizontal layout manager is set on each bind before the avatar adapter is
        // attached at the end of this method.
        shoppingRecommendHolder.mRecylerViewBototom.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        shoppingRecommendHolder.mRecylerViewBototom.setFocusable(false); //为了显示整个页面，不让默认获取焦点
        shoppingRecommendHolder.mRecylerViewBototom.setFocusableInTouchMode(false); //为了显示整个页面，不让默认获取焦点

        shoppingRecommendHolder.mLayoutall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(recommendItemListener != null){
                    // The listener is told first and gets the index in pyLessonInfoList; the
                    // detail page is opened afterwards in every case, with or without a listener.
                    recommendItemListener.oniItemClicked(recommendPosition);
                }
                // The first row's classId, if there is a cart row, goes to the detail page as the
                // origin class.
                String oriClassId = classInfoBeanList.isEmpty() ? null : classInfoBeanList.get(0).classId;
                CourseDetailInitBean bean = new CourseDetailInitBean();
                bean.setClaId(basebean.getCla_id());
                bean.setCourseId(basebean.getCla_course_id());
                bean.setClasstype(basebean.getCla_class_type());
                bean.setSecondClassType(basebean.getClaBizType());
                bean.setJustShow(false);
                bean.setTrackeFrom(context.getString(R.string.from_type_cart_recommend));
                bean.setCourseRecommend(true);
                bean.setOriClassId(oriClassId);
                IntentUtil.toPYDetial(context, bean);
            }
        });

        // 显示课程爆满状态
        String claBizType = basebean.getClaBizType();
        // For claBizType "1" the tag depends only on the remaining seats: exactly 0 shows the full
        // tag, and any other number or an empty value leaves it hidden.
        if (!TextUtils.isEmpty(claBizType) && "1".equals(claBizType)) {
            String cla_surplus_persons = basebean.getCla_surplus_persons();
            shoppingRecommendHolder.mTvClassStatus.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(cla_surplus_persons)) {
                if ((Integer.valueOf(cla_surplus_persons)) == 0) {
                    shoppingRecommendHolder.mTvClassStatus.setVisibility(View.VISIBLE);
                    shoppingRecommendHolder.mTvClassStatus.setText(context.getString(R.string.hk_tag_yiman));
                    shoppingRecommendHolder.mTvClassStatus.setTextColor(context.getResources().getColor(R.color.COLOR_ABAEC2));
                    shoppingRecommendHolder.mTvClassStatus.setBackgroundResource(R.drawable.shape_full_tag_newui);
                } else {
                    shoppingRecommendHolder.mTvClassStatus.setVisibility(View.GONE);
                }
            }
        } else {
            // 显示爆满状态
            String cla_quota_num = basebean.getCla_quota_num();
            if (TextUtils.isEmpty(cla_quota_num)) {
                shoppingRecommendHolder.mTvClassStatus.setVisibility(View.GONE);
            } else {
                // Text holding a digit gets the hk_tag_shengyu label appended, so it can never
                // equal the fixed labels below and always gets the blue remaining style; for
                // example "5" becomes "5" + " " + that label.
                if (PatternUtil.hasDigit(cla_quota_num)) {
                    cla_quota_num += " " + context.getString(R.string.hk_tag_shengyu);
                }
                shoppingRecommendHolder.mTvClassStatus.setVisibility(View.VISIBLE);
                shoppingRecommendHolder.mTvClassStatus.setText(cla_quota_num);
                // The style is chosen by matching the shown text against the localized
                // hk_tag_rebao, hk_tag_zengkai and hk_tag_yiman strings; any other text falls to
                // the last branch.
                if (context.getString(R.string.hk_tag_rebao).equals(cla_quota_num)) {
                    shoppingRecommendHolder.mTvClassStatus.setTextColor(context.getResources().getColor(R.color.COLOR_FA4250));
                    shoppingRecommendHolder.mTvClassStatus.setBackgroundResource(R.drawable.shape_hot_tag_newui);
                } else if (context.getString(R.string.hk_tag_zengkai).equals(cla_quota_num)) {
                    shoppingRecommendHolder.mTvClassStatus.setTextColor(context.getResources().getColor(R.color.COLOR_1CB6C4));
                    shoppingRecommendHolder.mTvClassStatus.setBackgroundResource(R.drawable.shape_zengkai_tag_newui);
                } else if (context.getString(R.string.hk_tag_yiman).equals(cla_quota_num)) {
                    shoppingRecommendHolder.mTvClassStatus.setTextColor(context.getResources().getColor(R.color.COLOR_ABAEC2));
                    shoppingRecommendHolder.mTvClassStatus.setBackgroundResource(R.drawable.shape_full_tag_newui);
                } else { //蓝色还有余位
                    shoppingRecommendHolder.mTvClassStatus.setTextColor(context.getResources().getColor(R.color.COLOR_4CAFFD));
                    shoppingRecommendHolder.mTvClassStatus.setBackgroundResource(R.drawable.shape_remain_tag_newui);
                }
            }
        }

        // 预约人数 也是关注班级人数
        String class_course_num = basebean.getClass_course_num();
        // The booking line shows only for a positive count: an empty value or "0" hides it here,
        // and a negative number is hidden by the next check.
        if (!TextUtils.isEmpty(class_course_num) && !"0".equals(class_course_num)) {
            shoppingRecommendHolder.mTvSelectCourseListClassBook.setVisibility(View.VISIBLE);
            int classNum = Integer.valueOf(class_course_num);
            if (classNum > 0) {
                shoppingRecommendHolder.mTvSelectCourseListClassBook.setVisibility(View.VISIBLE);
                // Registration state picks the wording: 1 shows the count with hk_aleardy_yuxuan;
                // 2 shows the count with hk_guanzhu, or the fixed hk_attention_20more text above
                // 20 (21 gives the fixed text, 20 gives the count); 4 shows hk_aleardy_regist only
                // for class type 1; any other state hides the line.
                if (1 == basebean.getClass_regist_time_state()) {
                    shoppingRecommendHolder.mTvSelectCourseListClassBook.setText(classNum + " " + context.getString(R.string.hk_aleardy_yuxuan));
                } else if (2 == basebean.getClass_regist_time_state()) {
                    if (classNum > 20) {
                        shoppingRecommendHolder.mTvSelectCourseListClassBook.setText(R.string.hk_attention_20more);
                    } else {
                        shoppingRecommendHolder.mTvSelectCourseListClassBook.setText(classNum + context.getString(R.string.hk_guanzhu));
                    }
                } else if (4 == basebean.getClass_regist_time_state()) {

                    //班型为1时显示已报名人数，否则隐藏
                    if (basebean.getCla_class_type() == 1) {
                        shoppingRecommendHolder.mTvSelectCourseListClassBook.setText(classNum + context.getString(R.string.hk_aleardy_regist));
                    } else {
                        shoppingRecommendHolder.mTvSelectCourseListClassBook.setVisibility(View.GONE);
                    }
                } else {
                    shoppingRecommendHolder.mTvSelectCourseListClassBook.setVisibility(View.GONE);
                }
            } else {
                shoppingRecommendHolder.mTvSelectCourseListClassBook.setVisibility(View.GONE);
            }
        } else {
            shoppingRecommendHolder.mTvSelectCourseListClassBook.setVisibility(View.GONE);
        }

        //老师头像展示 只有显示双老师后, 才显示index
        final boolean isDoubleTeacherClass = (basebean.getCla_class_type() == 2 || basebean.getCla_class_type() == 1);
        List<PYListDataResponse.PYLessonInfo.ShowTeacherListBean> showTeacherList = new ArrayList<>();

        PYListDataResponse.PYLessonInfo.ShowTeacherListBean mainTeacherModel = basebean.getFirstMainTeacher();

        // For class type 2 the first main teacher is put ahead of show_teacher_list; other class
        // types show only show_teacher_list.
        if (mainTeacherModel != null && basebean.getCla_class_type() == 2) { //将老师从其它老师中分离出来
            showTeacherList.add(mainTeacherModel);
        }

        if (!ListUtils.isEmpty(basebean.getShow_teacher_list())) {
            showTeacherList.addAll(basebean.getShow_teacher_list());
        }

        final PYListDataResponse.PYLessonInfo.ShowTeacherListBean moreTeacher = new PYListDataResponse.PYLessonInfo.ShowTeacherListBean();
        moreTeacher.isExtraAdded = true;
        // The strip holds at most three items: with four teachers, the first two are kept and the
        // isExtraAdded placeholder is added as the third. Two or fewer get no placeholder.
        if (showTeacherList.size() > 2) {
            showTeacherList = showTeacherList.subList(0, 2); //只显示头两个
            showTeacherList.add(moreTeacher);
        }

        final CommonAdapter<PYListDataResponse.PYLessonInfo.ShowTeacherListBean> adapter = new CommonAdapter<PYListDataResponse.PYLessonInfo.ShowTeacherListBean>(context, R.layout.xes_item_select_cource_avator_newui, showTeacherList) {

            @Override
            protected void convert(ViewHolder holder, PYListDataResponse.PYLessonInfo.ShowTeacherListBean item, int position) {
                ImageView iv_select_cource_avator = holder.getView(R.id.iv_select_cource_avator);
                if (item == null) {
                    iv_select_cource_avator.setImageResource(R.mipmap.icon_default_teacher);
                    iv_select_cource_avator.setBackgroundDrawable(null);

                } else {
                    String name = item.getName();
                    // Names longer than 4 characters are cut to their first 3 plus "...": a
                    // 6-character name shows 3 characters and the dots, while a 4-character name
                    // is shown whole.
                    if (!TextUtils.isEmpty(name) && name.length() > 4) {
                        name = name.substring(0, 3) + "...";
                    }
                    holder.setText(R.id.tv_teacher_name, name);
                    // An item with no id gets a fixed icon and is never loaded from a URL: the
                    // "more" icon for the placeholder, the default teacher icon for anything else.
                    if (TextUtils.isEmpty(item.getId())) {
                        iv_select_cource_avator.setImageResource(item.isExtraAdded ? R.mipmap.py_list_ic_avaster_more : R.mipmap.icon_default_teacher);
                        iv_select_cource_avator.setBackgroundDrawable(null);
                    } else {
                        String domain = basebean.getDomain();
                        String[] urlSplit = null;

                        if (item.getUrl() != null) {
                            // Only the first comma-separated entry of the url is used as the
                            // avatar path.
                            urlSplit = item.getUrl().split(",");
                        }

                        String passPath = "";
                        if (urlSplit != null && urlSplit.length > 0) {
                            passPath = urlSplit[0];
                        }

                        String finalUrl = "";
                        if (!TextUtils.isEmpty(passPath)) {
                            // A path starting with "http" is used as is; any other path is
                            // prefixed with the lesson's domain, and with no domain the default
                            // icon is shown.
                            if (passPath.startsWith("http")) {
                                finalUrl = passPath;
                            } else if (!TextUtils.isEmpty(domain)) {
                                finalUrl = domain + passPath;
                            }
                        }

                        if (TextUtils.isEmpty(finalUrl)) {
                            iv_select_cource_avator.setImageResource(R.mipmap.icon_default_teacher);
                            iv_select_cource_avator.setBackgroundDrawable(null);

                        } else {
                            iv_select_cource_avator.setBackgroundDrawable(null);
                            ImageLoaderManager.getInstance().loadCircleBorderTopImage(finalUrl, R.mipmap.icon_default_teacher, iv_select_cource_avator, 1f, 0);
                        }
                    }

                    ImageView iv_main_assist = (ImageView) holder.getView(R.id.img_teacher_type);
                    //班型1显示‘主’
                    if (basebean.getCla_class_type() == 1) {
                        iv_main_assist.setImageResource(R.mipmap.py_list_ic_mainteacher);
                    } else if (basebean.getCla_class_type() == 2) {
                        iv_main_assist.setImageResource(item.isMainTeacher ? R.mipmap.py_list_ic_mainteacher : R.mipmap.py_list_ic_assisant);
                    }
                    // The badge needs both a double-teacher class type and a teacher id, so the
                    // placeholder and teachers without an id never get one.
                    iv_main_assist.setVisibility((isDoubleTeacherClass && !TextUtils.isEmpty(item.getId())) ? View.VISIBLE : View.GONE);

                }
            }

        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // 跳转老师详情 set 下id
                List<PYListDataResponse.PYLessonInfo.ShowTeacherListBean> item = adapter.getDatas();
                if (item != null) {
                    PYListDataResponse.PYLessonInfo.ShowTeacherListBean teachBean = item.get(position);
                    // isMainTeacher defaults to true and is read from the item only for class type
                    // 2, matching the badge logic in convert.
                    boolean isMainTeacher = true;
                    if (basebean.getCla_class_type() == 2 && teachBean != null) {
                        isMainTeacher = teachBean.isMainTeacher;
                    }

                    // A teacher with an id opens the teacher page; the id-less placeholder opens
                    // the lesson's detail page instead; an id-less item that is not the
                    // placeholder does nothing.
                    if (teachBean != null && !TextUtils.isEmpty(teachBean.getId())) {
                        TeacherDetailActivity.startItsSeft(context, "" + teachBean.getId(), isMainTeacher, false);
                    } else if (teachBean != null && teachBean.isExtraAdded) {
                        // 跳转到课程详情页
                        IntentUtil.toPYDetial(context, basebean.getCla_id(), basebean.getCla_course_id(), basebean.getCla_class_type(), basebean.getClaBizType(), false, "列表页", true);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        shoppingRecommendHolder.mRecylerViewBototom.setAdapter(adapter);
    }

    /**
     * Shows at most one notice in the cart row's status strip, chosen in order: not payable
     * online, continuation not yet payable, entrance test needed. The continuation step then adds
     * its defaults only where that notice left the text or link empty.
     */
    private void showFilterLabel(final ClassInfoBean basebean, final ShoppingCartHolder holder) {
        // 默认设置
        resetFliterUI(holder);

        // 1.不可以支付
        if (!basebean.ablePayByOnline) {
            holder.mLayoutXubao.setVisibility(View.VISIBLE);
            holder.xubao_text.setText(R.string.hk_shoppingcart_not_to_pay);
            holder.xubao_more.setText(R.string.hk_look_for_service3);
            holder.xubao_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.startSobotChat(context, 0);
                }
            });
        }
        // 2.不适合支付的列表
        else if (basebean.continueRegist && !basebean.isTimeToPay(basebean.continueTime)) {
            // Reached only when online payment is allowed, so a row that cannot pay online never
            // shows the payment-time message.
            holder.mLayoutXubao.setVisibility(View.VISIBLE);
            String continueTime = basebean.continueTime;
            if (StringUtil.isEmpty(continueTime)) {
                holder.xubao_text.setText(R.string.hk_not_to_buy_time);
            } else {
                // continueTime is parsed as a long and formatted with
                // DateUtil.dateTimeShortformat1 between the hk_please and hk_time_to_pay strings.
                holder.xubao_text.setText(context.getString(R.string.hk_please)
                        + DateUtil.formatTime(Long.parseLong(continueTime), DateUtil.dateTimeShortformat1)
                        + context.getString(R.string.hk_time_to_pay));
            }
        }
        // 3.入学测试
        else if (basebean.needRxcs) {
            holder.mLayoutXubao.setVisibility(View.VISIBLE);
            holder.xubao_text.setText(R.string.hk_need_ruxue);
            holder.xubao_more.setText(R.string.hk_to_zhenduan);
            holder.xubao_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopItemCheckListener != null) {
                        shopItemCheckListener.toRXCS(basebean);
                    }
                }
            });
        }

        // 4.续报
        if (basebean.continueRegist) {
            holder.mLayoutXubao.setVisibility(View.VISIBLE);
            holder.img_icon_xubao.setVisibility(View.VISIBLE);
            // The emptiness checks depend on resetFliterUI having set both texts to "" first;
            // without that a recycled holder's old text would block these defaults.
            if (TextUtils.isEmpty(holder.xubao_text.getText().toString())) {
                holder.xubao_text.setText(R.string.hk_time_to_pay_start);
            }
            if (TextUtils.isEmpty(holder.xubao_more.getText().toString())) {
                holder.xubao_more.setText(R.string.hk_class_source);
                holder.xubao_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shopItemCheckListener != null) {
                            shopItemCheckListener.xubao(basebean);
                        }
                    }
                });
            }
            // Rows in continuation cannot be swiped, so the swipe delete button is out of reach
            // for them.
            holder.mXesSwipeLayout.setSwipeEnable(false);
        }
    }

    /**
     * Puts the strip back to its neutral state: hidden, empty texts, no link listener, swipe
     * allowed. Every notice in showFilterLabel starts from this.
     */
    private void resetFliterUI(ShoppingCartHolder holder) {
        holder.mLayoutXubao.setVisibility(View.GONE);
        holder.xubao_more.setOnClickListener(null);
        holder.xubao_more.setVisibility(View.VISIBLE);
        holder.xubao_more.setText("");
        holder.xubao_text.setText("");
        holder.img_icon_xubao.setVisibility(View.INVISIBLE);
        holder.mXesSwipeLayout.setSwipeEnable(true);
    }

    /**
     * Selection mode only: the action link is hidden, and rows in continuation get an INVISIBLE
     * check box, which keeps its space so the row layout does not shift.
     */
    private void delFilter(final ShoppingCartHolder holder, ClassInfoBean basebean) {

        holder.xubao_more.setVisibility(View.GONE);
        if (basebean.continueRegist) {
            holder.imgClassCheck.setVisibility(View.INVISIBLE);
        } else {
            holder.imgClassCheck.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rows in continuation are skipped entirely: their flag never changes and no callback fires
     * for them.
     */
    private void checkDelItem(final ClassInfoBean classInfoBean) {
        if (!classInfoBean.continueRegist) {
            classInfoBean.isDelSelected = !classInfoBean.isDelSelected;
            if (shopItemCheckListener != null) {
                // onItemDele fires on every toggle, in either direction.
                shopItemCheckListener.onItemDele();
            }

            boolean hasnotSelected = false;
            // Scans all rows for any selectable row still unselected. With rows A selected, B
            // unselected and C in continuation, B sets the flag and onItemcheckedDele fires; once
            // B is selected too, it does not fire.
            for (ClassInfoBean temp : classInfoBeanList) {
                if (!temp.isDelSelected && !temp.continueRegist) {
                    hasnotSelected = true;
                    break;
                }
            }
            if (hasnotSelected && shopItemCheckListener != null) {
                shopItemCheckListener.onItemcheckedDele();
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // The count is 0 when the bean or its cartYouhuiBeanList is null. With 3 cart rows and 2
        // lessons it is 3 + 2 + 1 = 6, the 1 being the tips row; with no lesson list only the cart
        // rows are counted and no tips row appears.
        if(shoppingRecommendBean != null && shoppingRecommendBean.cartYouhuiBeanList != null){
            count = classInfoBeanList.size();
            if(shoppingRecommendBean.pyLessonInfoList != null){
                count += shoppingRecommendBean.pyLessonInfoList.size() + 1;
            }
        }
        return count;
    }


    @Override
    public int getItemViewType(int position) {
        // Position n, where n is the number of cart rows, is the tips row (type 2), larger
        // positions are lessons (type 3), smaller ones cart rows (type 1). With 3 cart rows,
        // positions 0-2 are type 1, 3 is type 2 and 4 on are type 3.
        int realCount = classInfoBeanList.size();
        if(position == realCount){
            return 2;
        } else if(position > realCount){
            return 3;
        } else {
            return 1;
        }
    }

    private void initCartData() {
        // A new list is built each time, but the beans are shared with the response and their
        // promotion and isLast fields are written in place.
        classInfoBeanList = new ArrayList<>();
        if (shoppingRecommendBean.cartYouhuiBeanList != null && shoppingRecommendBean.cartYouhuiBeanList.size() > 0) {
            for (CartYouhuiBean cartYouhuiBean : shoppingRecommendBean.cartYouhuiBeanList) {
                if (cartYouhuiBean.items != null && cartYouhuiBean.items.size() > 0) {
                    List<ClassInfoBean> classInfoBeans = cartYouhuiBean.items;
                    // Only a group's first item carries the promotion data, which is why the
                    // promotion header appears once per group; in a one-item group the same bean
                    // also becomes isLast.
                    ClassInfoBean classInfoBean = classInfoBeans.get(0);
                    classInfoBean.promotionId = cartYouhuiBean.promotionId;
                    classInfoBean.promotionName = cartYouhuiBean.promotionName;
                    classInfoBean.havePromotion = cartYouhuiBean.havePromotion;
                    classInfoBean.promotionDescription = cartYouhuiBean.promotionDescription;
                    ClassInfoBean deletLastClass = classInfoBeans.get(classInfoBeans.size() - 1);
                    deletLastClass.isLast = true;
                    classInfoBeanList.addAll(classInfoBeans);
                }
            }
        }
    }

    public void setMode(int mode) {
        // Switching mode clears every row's delete selection before redrawing, so no selection
        // survives a mode change.
        this.mode = mode;
        for (ClassInfoBean classInfoBean : classInfoBeanList) {
            classInfoBean.isDelSelected = false;
        }
        notifyDataSetChanged();
    }

    public List<ClassInfoBean> getClassInfoBeanList() {
        // Returns the adapter's own list, so changes the caller makes to it are seen by the next
        // bind and count.
        return classInfoBeanList;
    }

    /**
     * Cart row; ButterKnife.bind in the constructor fills these fields, so each id must exist in
     * item_shopping_cart with the declared class.
     */
    public class ShoppingCartHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_lianbao)
        LinearLayout layout_lianbao;
        @BindView(R.id.promotion_desc)
        TextView promotion_desc;
        @BindView(R.id.promotion_name)
        TextView promotion_name;
        @BindView(R.id.py_class_info)
        PYClassInfoView mPyClassinfo;
        @BindView(R.id.layout_xubao)
        LinearLayout mLayoutXubao;
        @BindView(R.id.sepline_for_cart)
        View mSeplineForCart;
        @BindView(R.id.main_contentview)
        RelativeLayout mMainContentview;
        @BindView(R.id.img_swipe_delete)
        ImageView mSwipeBtnDelete;
        @BindView(R.id.xes_swipe_layout)
        SwipeMenuLayout mXesSwipeLayout;
        @BindView(R.id.xubao_text)
        TextView xubao_text;
        @BindView(R.id.img_icon_xubao)
        ImageView img_icon_xubao;
        @BindView(R.id.xubao_more)
        TextView xubao_more;
        @BindView(R.id.erv_stages)
        ExpandedRecyclerView rvStages;
        @BindView(R.id.img_cart_class_check)
        ImageView imgClassCheck;
        @BindView(R.id.layout_cart_class_check)
        LinearLayout layoutClassCheck;
        @BindView(R.id.view_decoration)
        View itemDecoration;

        public ShoppingCartHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ShoppingRecommendHolder extends RecyclerView.ViewHolder {

        // py_item_select_course_list is shared with SelectCourseListAdapter, which names this view
        // pyClassinfo.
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
        @BindView(R.id.layoutall)
        LinearLayout mLayoutall;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.tv_real_price)
        TextView tvRealPrice;

        public ShoppingRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The tips row has no bound fields and its content is never set in onBindViewHolder; it shows
     * the layout as inflated.
     */
    public class ShoppingRecommendTipsHolder extends RecyclerView.ViewHolder{

        public ShoppingRecommendTipsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks from cart rows: onItemChecked comes from the stages adapter, toRXCS and xubao from
     * the status strip links, deleteItem from the swipe button, onItemDele on every selection
     * toggle, and onItemcheckedDele when a selectable row is still unselected.
     */
    public interface ShopItemCheckListener {
        void onItemChecked();

        void toRXCS(ClassInfoBean classInfoBean);

        void xubao(ClassInfoBean classInfoBean);

        void deleteItem(int position, String classId);

        void onItemDele();

        void onItemcheckedDele();
    }

    /**
     * Called with the lesson's index in pyLessonInfoList, before the adapter itself opens the
     * detail page.
     */
    public interface RecommendItemListener{
        void oniItemClicked(int position);
    }
}
