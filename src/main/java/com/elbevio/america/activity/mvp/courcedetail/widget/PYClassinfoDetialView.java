/*
 * Fills a course-detail card with a course's title icon, dates, prices, teachers, stage list and
 * an optional placement row, taken from either an online class bean or a face response bean. The
 * constructors inflate the layout into this view, bind the fields and set up both lists; after
 * that, one of the two bindData overloads is called per bean. Prices, activity labels and teacher
 * lists are chosen by comparing string codes on the bean. Clicks on the feature area and the
 * placement row are passed to the IFeature and RuXueListener callbacks, which hosts register
 * through the setters.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.adapter.ClassDetailsDateAdapter;
import com.elbevio.america.activity.mvp.courcedetail.adapter.TeacherHeadAdapter;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialOnlineResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.TeacherHeadBean;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherDetailActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.widget.CenterImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PYClassinfoDetialView extends LinearLayout {
    /**
     * Class-type codes compared with the parsed cla_class_type value and passed to
     * getSymbolIconSpanString and showAddress; any other value falls to a default branch or leaves
     * the view as it is.
     */
    private static final int CLASSTYPE_ONLINE = 1;
    private static final int CLASSTYPE_SHUANGSHI = 2;
    private static final int CLASSTYPE_FACE = 4;


    @BindView(R.id.cource_title)
    TextView mCourceTitle;
    @BindView(R.id.xes_class_date)
    TextView mCourceDate;
    @BindView(R.id.xes_class_time)
    TextView mCourceTime;
    @BindView(R.id.xes_class_address)
    TextView mCourceAddress;
    @BindView(R.id.recylerView)
    RecyclerView recylerView;
    @BindView(R.id.desc_BuyAndZeng)
    TextView mDescBuyAndZeng;
    @BindView(R.id.more_BuyAndZeng)
    TextView mMoreBuyAndZeng;
    @BindView(R.id.layout_BuyAndZeng)
    LinearLayout mLayoutBuyAndZeng;
    @BindView(R.id.layoutall)
    LinearLayout mLayoutall;

    @BindView(R.id.tv_ruxue_title)
    TextView tvRuXue;
    @BindView(R.id.tv_ruxue_action)
    TextView tvRuXueAction;
    @BindView(R.id.img_ruxue_action)
    ImageView imgRuXueAction;
    @BindView(R.id.ll_rexue)
    LinearLayout layoutRuxue;
    @BindView(R.id.line_ruxue_ceping)
    View lineRuxue;
    @BindView(R.id.tv_ruxue_img)
    ImageView mRuXueImg;

    @BindView(R.id.tv_course_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_original_price_2)
    TextView tvOriginalPrice2;
    @BindView(R.id.regist_status)
    TextView mRegistStatus;
    @BindView(R.id.layout_select_teacher)
    LinearLayout mLlTeacher;

    @BindView(R.id.tv_course_activity)
    TextView tvCourseActivity;
    @BindView(R.id.tv_course_price_tips)
    TextView tvPriceTips;
    @BindView(R.id.tv_price_original_text)
    TextView tvOriginalPriceText;
    @BindView(R.id.tv_last_class_num)
    TextView tvLastClassNum;
    @BindView(R.id.layout_activity2)
    LinearLayout layoutActivity2;
    @BindView(R.id.tv_course_activity_2)
    TextView tvCourseActivity2;
    @BindView(R.id.tv_course_price_tips_2)
    TextView tvPriceTips2;
    @BindView(R.id.layout_cardinfo)
    LinearLayout layout_cardinfo;
    @BindView(R.id.course_feature)
    FeatureLayout mFeature;

    @BindView(R.id.course_top_layout)
    LinearLayout mLlTopLyaout;

    /**
     * Read each time a feature callback fires, so setmIFeature may be called before or after init.
     */
    private IFeature mIFeature;

    @BindView(R.id.iv_bottom_full_icon)
    TextView mIvBottomFullIcon;
    @BindView(R.id.detail_stage_recylerView)
    RecyclerView detailStageRecylerView;

    View rootview;
    /**
     * Currency prefix read from resources in init and put in front of every price string.
     */
    private String money;
    private Context mContext;

    /**
     * Optional; when null, clicking the placement row does nothing.
     */
    private RuXueListener ruXueListener;

    public PYClassinfoDetialView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PYClassinfoDetialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Passing this as the parent inflates the layout straight into this LinearLayout, so
     * ButterKnife must bind after the inflate or every field is still null.
     */
    public void init() {
        rootview = LayoutInflater.from(getContext()).inflate(R.layout.py_classinfo_detialview, this);
        ButterKnife.bind(this, rootview);
        // The stage list scrolls vertically and the teacher list horizontally; both need a layout
        // manager before any adapter set in bindData can show items.
        LinearLayoutManager stageLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        detailStageRecylerView.setLayoutManager(stageLinearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recylerView.setLayoutManager(linearLayoutManager1);
        money = mContext.getString(R.string.money);
        // The anonymous listener forwards both callbacks to mIFeature only if it is set when the
        // event arrives, so events are dropped while no IFeature is registered.
        mFeature.setIMoreFeature(new FeatureLayout.IMoreFeature() {
            @Override
            public void click() {
                if (mIFeature != null) {
                    mIFeature.feature();
                }
            }

            @Override
            public void team(boolean visibility, String liveUrl, boolean isReal) {
                if (mIFeature != null) {
                    mIFeature.team(visibility, liveUrl, isReal);
                }
            }
        });
    }

    /**
     * 线上普通课
     *
     * @param data
     */
    public void bindData(PYCourceDetialOnlineResponseBean.ClassBean data) {
        //此处不严谨，在线普通课
        showAddress(1, data.isSecondClassRoom());
        // Class type 1 falls to the default branch of getSymbolIconSpanString, so the icon is the
        // second-classroom one for biz code "1" and the online one otherwise.
        mCourceTitle.setText(getSymbolIconSpanString(mContext, data.getName(), 1, data.getClaBizType()));
        mCourceDate.setText(data.getCla_class_date() + "");
        mCourceTime.setText(data.getCla_class_times() + "");
        tvPrice.setText(money + data.getPrice());
        // Builds a one-entry list and also stores it on the bean, and the click listener below
        // reads from the same list.
        final List<TeacherHeadBean> list = getTeacherFromResponseBean(data);
        TeacherHeadAdapter adapter = new TeacherHeadAdapter(getContext(), list);
        // Type 3 is used only for this online overload; the face overload uses type 1 for class
        // type 2 and the adapter default otherwise.
        adapter.setType(3);
        recylerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TeacherHeadAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Any failure while opening the teacher page, such as a bad position, is printed
                // and ignored so the click cannot crash the view.
                try {
                    TeacherDetailActivity.startItsSeft(mContext, list.get(position).getTeacher_id(), true, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Puts the class icon in front of the name: the text gets two leading spaces, the first is
     * replaced by the image span and the second keeps the icon apart from the name. The online
     * icon is the default and is kept when the biz code is empty or null, when the class type is 1
     * or unknown, and for any code that no case below matches.
     */
    public static SpannableString getSymbolIconSpanString(Context mContext, String name, int classtype, String cla_biz_type) {
        SpannableString sp = new SpannableString("  " + name);
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_py_symbol_online);//默认值
        // Biz code "1" (second classroom) gets its own icon whatever the class type.
        if ("1".equals(cla_biz_type)) {
            drawable = mContext.getResources().getDrawable(R.mipmap.ic_py_symbol_secondclass);
        } else if (!TextUtils.isEmpty(cla_biz_type)) {
            switch (classtype) {
                case CLASSTYPE_FACE:
                    if (Objects.equals("0", cla_biz_type)) {
                        drawable = mContext.getResources().getDrawable(R.mipmap.ic_py_symbol_face);
                    }
                    break;
                case CLASSTYPE_SHUANGSHI:
                    if (Objects.equals("0", cla_biz_type)) {
                        drawable = mContext.getResources().getDrawable(R.mipmap.ic_py_symbol_dt);
                    } else if (Objects.equals("32", cla_biz_type)) {
                        drawable = mContext.getResources().getDrawable(R.mipmap.ic_py_symbol_online);
                    }
                    break;
                case CLASSTYPE_ONLINE:
                default:
                    break;
            }
        }
        // An ImageSpan draws nothing unless the drawable has bounds, so they are set to its
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
        // The span covers only index 0, the first of the two spaces added above.
        sp.setSpan(imageSpan, 0, 1, ImageSpan.ALIGN_BASELINE);
        return sp;
    }

    /**
     * The photo URL is the domain argument joined to the first entry of the comma-separated head
     * string.
     */
    public static com.elbevio.america.activity.mvp.courcedetail.model.TeacherHeadBean getTeacherBean(String name, String url, String id, String teacher_head) {
        return new com.elbevio.america.activity.mvp.courcedetail.model.TeacherHeadBean(name, url + getTeacherUrlFrom3(teacher_head), id);
    }

    /**
     * Returns the part before the first comma: "a.jpg,b.jpg" gives "a.jpg", a value with no comma
     * is returned whole, and null or empty gives "".
     */
    public static String getTeacherUrlFrom3(String photoUrl) {
        String imgUrl = "";
        if (!TextUtils.isEmpty(photoUrl)) {
            String[] split = photoUrl.split(",");
            if (split.length > 0) {
                imgUrl = split[0];
            }
        }
        return imgUrl;
    }

    public void bindData(PYCourceDetialFaceResponseBean data) {
        try {
            // If cla_class_type is not a number, the address step and the title are both skipped
            // and the title keeps its earlier text; the rest of the method still runs.
            int classtype = Integer.parseInt(data.getCla_class_type());
            switch (classtype) {
                case CLASSTYPE_ONLINE:
                    // Class type 1 leaves the address visibility as the layout or an earlier bind
                    // set it.
                    break;
                case CLASSTYPE_SHUANGSHI:
                    showAddress(2, false);
                    break;
                case CLASSTYPE_FACE:
                    //面授展示地址
                    if (Objects.equals("0", data.cla_biz_type)) {
                        showAddress(4, false);
                    }
                    break;
            }
            mCourceTitle.setText(getSymbolIconSpanString(mContext, data.getCla_name(), classtype, data.cla_biz_type));
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        mCourceDate.setText(data.getCla_classdate_name() + "");
        mCourceTime.setText(data.getCla_classtime_names() + "");
        String price;
        // An empty cla_price falls back to origin_price, so the main price always shows one of the
        // two.
        if (TextUtils.isEmpty(data.getCla_price())) {
            price = data.origin_price;
        } else {
            price = data.getCla_price();
        }
        SpannableString ss = new SpannableString(money + price);
        // Size 12 covers only index 0, the first character of the currency prefix.
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(ss);

        // With no remain_count, the first activity row is used: the "15" activity label, the
        // original-price text (shown only when origin_price is empty) and an end-time tip with
        // every "/" changed to "-", so "a/b/c" becomes "a-b-c". With a remain_count, all of those
        // are hidden and only the remaining-count line is shown.
        if (TextUtils.isEmpty(data.remain_count)) {
            tvLastClassNum.setVisibility(GONE);
            if ("15".equals(data.activity_type)) {
                tvCourseActivity.setVisibility(VISIBLE);
                tvCourseActivity.setText(mContext.getResources().getString(R.string.xianshigou));
            } else {
                tvCourseActivity.setVisibility(GONE);
            }
            if (TextUtils.isEmpty(data.origin_price)) {
                tvOriginalPriceText.setVisibility(VISIBLE);
            } else {
                tvOriginalPriceText.setVisibility(GONE);
            }
            if (TextUtils.isEmpty(data.activity_end_time)) {
                tvPriceTips.setVisibility(GONE);
            } else {
                tvPriceTips.setVisibility(VISIBLE);
                tvPriceTips.setText(mContext.getResources().getString(R.string.hk_end) +
                        data.activity_end_time.replace("/", "-"));
            }
        } else {
            tvCourseActivity.setVisibility(GONE);
            tvPriceTips.setVisibility(GONE);
            tvOriginalPriceText.setVisibility(GONE);
            tvLastClassNum.setVisibility(VISIBLE);
            tvLastClassNum.setText(String.format(mContext.getResources().getString(R.string.last_class_num), data.remain_count));
        }
        // Needs a non-empty remain_count, while the first activity label needs an empty one, so at
        // most one of the two activity rows shows the "15" label. The price shown here is
        // time_limit_price.
        if (!TextUtils.isEmpty(data.time_limit_price) && !TextUtils.isEmpty(data.remain_count)
                && "15".equals(data.activity_type)) {
            layoutActivity2.setVisibility(VISIBLE);
            tvCourseActivity2.setVisibility(VISIBLE);
            tvCourseActivity2.setText(mContext.getResources().getString(R.string.xianshigou));
            tvOriginalPrice.setVisibility(VISIBLE);
            tvOriginalPrice.setText(money + data.time_limit_price);
            if (TextUtils.isEmpty(data.activity_end_time)) {
                tvPriceTips2.setVisibility(GONE);
            } else {
                tvPriceTips2.setVisibility(VISIBLE);
                tvPriceTips2.setText("|  " + mContext.getResources().getString(R.string.hk_end) +
                        data.activity_end_time.replace("/", "-"));
            }
        } else {
            layoutActivity2.setVisibility(GONE);
        }

        // Shown only when both prices exist; when cla_price is empty the main price already shows
        // origin_price.
        if (!TextUtils.isEmpty(data.origin_price) && !TextUtils.isEmpty(data.getCla_price())) {
            tvOriginalPrice2.setVisibility(VISIBLE);
            // Index math for label + "：" + money + price. The label takes indices 0 to n-1 and "："
            // is at n. Size 13 covers n+1, the first character of the prefix, and strikethrough
            // and bold run from n+2 to the end. With a two-character label, a one-character prefix
            // and origin_price "199", the string has 7 characters: index 3 is resized and indices
            // 4 to 6 are struck and bold.
            int currentPriceStartIndex = getResources().getString(R.string.original_price).length();
            String currentPriceString = getResources().getString(R.string.original_price) + "：" + money + data.origin_price;
            SpannableString currentSpanableStr = new SpannableString(currentPriceString);
            currentSpanableStr.setSpan(new AbsoluteSizeSpan(13, true), currentPriceStartIndex + 1, currentPriceStartIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//原价格前缀字号
            currentSpanableStr.setSpan(new StrikethroughSpan(), currentPriceStartIndex + 2, currentPriceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//原价格添加删除线
            currentSpanableStr.setSpan(new StyleSpan(Typeface.BOLD), currentPriceStartIndex + 2, currentPriceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//原价格加粗
            tvOriginalPrice2.setText(currentSpanableStr);
        } else {
            tvOriginalPrice2.setVisibility(GONE);
        }


        mCourceAddress.setText(data.getVen_name());
        // A null or empty stage list leaves whatever adapter the stage list already had.
        if (data.getCla_satge_msg() != null && data.getCla_satge_msg().size() > 0) {
            ClassDetailsDateAdapter stageAdapter = new ClassDetailsDateAdapter(getContext(), data.getCla_satge_msg());
            detailStageRecylerView.setAdapter(stageAdapter);
        }
        List<TeacherHeadBean> list = null;
        TeacherHeadAdapter adapter;
        // Parsed a second time because the value above is scoped to its try block; if parsing
        // fails, 0 sends the flow to the else branch.
        int classtype = 0;
        try {
            classtype = Integer.parseInt(data.getCla_class_type());
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        if (classtype == CLASSTYPE_SHUANGSHI) {
            list = getTeacherFromResponseBean(data);
            adapter = new TeacherHeadAdapter(getContext(), list);
            adapter.setType(1);
            recylerView.setAdapter(adapter);

            // The list is copied into a final local so the anonymous listener can use it.
            final List<TeacherHeadBean> finalList1 = list;
            adapter.setOnItemClickListener(new TeacherHeadAdapter.OnItemClickListener() {
                @Override
                public void itemClick(int position) {
                    try {
                        TeacherHeadBean bean = finalList1.get(position);
                        // The second flag is the inverse of isTutor, so the tutor entry added by
                        // getTeacherFromResponseBean opens with false and the teachers open with
                        // true.
                        TeacherDetailActivity.startItsSeft(mContext, bean.getTeacher_id(), !bean.isTutor, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            list = getTeacherFromResponseBean(data);
            // No setType call here, so the adapter keeps its default type.
            adapter = new TeacherHeadAdapter(getContext(), list);
            recylerView.setAdapter(adapter);
            final List<TeacherHeadBean> finalList = list;
            adapter.setOnItemClickListener(new TeacherHeadAdapter.OnItemClickListener() {
                @Override
                public void itemClick(int position) {
                    try {
                        TeacherDetailActivity.startItsSeft(mContext, finalList.get(position).getTeacher_id(), true, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        //如果是 混合班改变样式
        showMixClass(data);
        //显示入学测评
        if (data.diagnose != null && (!"0".equals(data.diagnose.current_index) || !"0".equals(data.diagnose.if_current))) {
            lineRuxue.setVisibility(VISIBLE);
            layoutRuxue.setVisibility(VISIBLE);
            tvRuXue.setText(data.diagnose.current_message);
            tvRuXueAction.setText(data.diagnose.skip_message);
            ImageLoaderManager.getInstance().loadCircleImage(data.diagnose.icon, mRuXueImg);
            // The action arrow is hidden only when current_index is "3" or "4" and if_current is
            // "1"; in every other shown state it is visible.
            if ("3".equals(data.diagnose.current_index) || "4".equals(data.diagnose.current_index)) {
                if ("1".equals(data.diagnose.if_current)) {
                    imgRuXueAction.setVisibility(GONE);
                } else {
                    imgRuXueAction.setVisibility(VISIBLE);
                }
            } else {
                imgRuXueAction.setVisibility(VISIBLE);
            }
            layoutRuxue.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener holds the bean passed to this call, so a later bindData sets a
                    // new listener with the new bean.
                    onRuXueClick(data, v);
                }
            });
        } else {
            lineRuxue.setVisibility(GONE);
            layoutRuxue.setVisibility(GONE);
        }
    }

    /**
     * Forwards the bound bean to the host, or does nothing if no RuXueListener is set.
     */
    final void onRuXueClick(PYCourceDetialFaceResponseBean data, View v) {
        if (ruXueListener != null) {
            ruXueListener.toRuXue(data);
        }
    }

    public String getTitleText() {
        // Returns "" if the title field is not bound; before any bindData it returns the layout's
        // own text.
        return mCourceTitle == null ? "" : mCourceTitle.getText().toString();
    }

    public View getCardInfoView() {
        return layout_cardinfo;
    }

    /**
     * Only shows the mixed-class row and never hides it; the link opens the bean's URL in the web
     * view with an empty title.
     */
    private void showMixClass(final PYCourceDetialFaceResponseBean bean) {
        if (bean != null && bean.isPYMixClass()) {
            mLayoutBuyAndZeng.setVisibility(View.VISIBLE);
            mDescBuyAndZeng.setText(bean.mixed_class_style_tip);
            mMoreBuyAndZeng.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppWebViewActivity.startWebView(getContext(), "", bean.mixed_class_style_url);
                }
            });
        }
    }

    /**
     * Online beans carry one teacher, so the list has exactly one entry; the same list object is
     * stored on the bean and returned.
     */
    public List<TeacherHeadBean> getTeacherFromResponseBean(PYCourceDetialOnlineResponseBean.ClassBean classBean) {
        List<TeacherHeadBean> list = new ArrayList<>();
        TeacherHeadBean bean = getTeacherBean(classBean.getTeacher(), classBean.getTea_picture_domain(), classBean.getTeacherId(), classBean.getTeacher_head());
        list.add(bean);
        classBean.setAvastListLocal(list);
        return list;
    }

    public List<TeacherHeadBean> getTeacherFromResponseBean(PYCourceDetialFaceResponseBean classBean) {
        List<TeacherHeadBean> list = new ArrayList<>();
        // IDs and names are split by comma and paired by index, so "11,12" with names "A" gives
        // two entries, the second with an empty name. Splitting an empty ID string gives one empty
        // element, so one entry is still added.
        String[] ids = classBean.getCla_teacher_ids().split(",");
        String[] names = classBean.getCla_teacher_names().split(",");
        // String.split always returns at least one element, so this check is always true.
        if (ids.length > 0) {
            for (int index = 0; index < ids.length; index++) {
                String imgurl = "";
                // A photo list that is null or shorter than the ID list leaves the URL as "" for
                // that entry instead of failing.
                try {
                    imgurl = classBean.getTea_picture_url().get(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TeacherHeadBean teach = getTeacherBean(index < names.length ? names[index] : "", classBean.getTea_picture_domain(), ids[index], imgurl);
                // Video flags are copied by index only when the array length matches the ID count;
                // otherwise every entry gets "0".
                if (null != classBean.has_teacher_video && classBean.has_teacher_video.length == ids.length) {
                    teach.has_teacher_video = classBean.has_teacher_video[index];
                } else {
                    teach.has_teacher_video = "0";
                }
                list.add(teach);
            }
        }
        try {
            // Only class type 2 adds a tutor, appended after all teachers and marked isTutor so
            // the click handler can tell it apart; its video flag is the first element of
            // has_tutor_video, or "0". A parse failure adds no tutor but still stores the list.
            int classtype = Integer.parseInt(classBean.getCla_class_type());
            if (classtype == CLASSTYPE_SHUANGSHI) {
                TeacherHeadBean bean = getTeacherBean(classBean.getCla_tutor_real_name(), classBean.getTea_picture_domain(), classBean.getTutor_id(), classBean.getTutor_imgUrl());
                bean.isTutor = true;
                if (null != classBean.has_tutor_video && classBean.has_tutor_video.length > 0) {
                    bean.has_tutor_videol = classBean.has_tutor_video[0];
                } else {
                    bean.has_tutor_videol = "0";
                }
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        classBean.setAvastListLocal(list);
        return list;
    }

    /**
     * The second-classroom flag hides the address whatever the type; type 1 hides it, types 2 and
     * 4 show it, and any other value leaves it unchanged.
     */
    private void showAddress(int classtype, boolean isSecondClassRoom) {
        if (isSecondClassRoom) {
            mCourceAddress.setVisibility(GONE);
        } else {
            switch (classtype) {
                case CLASSTYPE_ONLINE:
                    mCourceAddress.setVisibility(GONE);
                    break;
                case CLASSTYPE_SHUANGSHI:
                case CLASSTYPE_FACE:
                    mCourceAddress.setVisibility(VISIBLE);
                    break;
            }
        }

    }

    /**
     * Replaces any earlier listener; passing null turns placement clicks into no-ops.
     */
    public void setRuXueListener(RuXueListener ruXueListener) {
        this.ruXueListener = ruXueListener;
    }

    /**
     * Receives the whole face bean that was last bound when the placement row is clicked.
     */
    public interface RuXueListener {
        void toRuXue(PYCourceDetialFaceResponseBean data);
    }

    public void setmIFeature(IFeature mIFeature) {
        this.mIFeature = mIFeature;
    }


    /**
     * Implemented by the host; feature() is called on the feature layout's click and team() passes
     * the values unchanged.
     */
    public interface IFeature {
        void feature();

        void team(boolean visibility, String liveUrl, boolean isReal);
    }

    /**
     * These getters expose bound child views so the host can measure or change them; they are null
     * only if init has not bound the layout.
     */
    public LinearLayout getmLlTopLyaout() {
        return mLlTopLyaout;
    }

    public FeatureLayout getFeature() {
        return mFeature;
    }

    public LinearLayout getmLlTeacher() {
        return mLlTeacher;
    }
}
