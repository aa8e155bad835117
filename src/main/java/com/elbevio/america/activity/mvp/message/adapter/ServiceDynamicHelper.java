/*
 * Chooses, inflates and binds list-item views for CardNotices cards, and turns taps on them into
 * navigation, an update request or a callback. getItemViewType reduces a card's card_type,
 * old_card_type and first action to one of seven view-type ids. onCreateViewHolder picks a layout
 * for that id, and onBindViewHolder recomputes the id from the card and dispatches to a bindTypeN
 * method. Most binders first run bindType0ViewHolder for the shared content, time, tag and root
 * click, then fill their own widgets. Root and update-button taps go through dealCardClick, which
 * recomputes the type again, while type-14 style rows report to On14ItemClickListener.
 */
package com.elbevio.america.activity.mvp.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.DateUtil;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.StringUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.common.widget.calendar.utils.CalendarDateUtils;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.elbevio.america.activity.mvp.message.view.ClassAppraiseActivity;
import com.elbevio.america.activity.mvp.update.model.UpdateStatus;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.web.HomeWorkListActivity;
import com.elbevio.america.activity.mvp.widget.CircleRingView;
import com.elbevio.america.activity.mvp.widget.ColorCircleTextView;

import java.util.List;

public class ServiceDynamicHelper {

    /**
     * These are view-type ids, not card_type values: card_type "5" maps to type 3, and card_type
     * "3" or "10" can map to type 0, so the two numberings must not be mixed when adding cases.
     */
    public static final int ITEM_VIEW_TYPE_0 = 0;
    public static final int ITEM_VIEW_TYPE_1 = 1;
    public static final int ITEM_VIEW_TYPE_2 = 2;
    public static final int ITEM_VIEW_TYPE_3 = 3;
    public static final int ITEM_VIEW_TYPE_4 = 4;
    public static final int ITEM_VIEW_TYPE_5 = 5;   //未知消息类型（提示升级）
    public static final int ITEM_VIEW_TYPE_14 = 14; //14通用卡

    /**
     * Used for the button drawables and the update-button label; the other strings are read
     * through XesAPP.getInstance() instead.
     */
    private Context context;
    /**
     * Both button backgrounds are loaded once here, and the same Drawable instances are set on
     * every bound button: drawableBtnNo for an action_type of "0", drawableBtn otherwise.
     */
    private Drawable drawableBtnNo;
    private Drawable drawableBtn;

    public ServiceDynamicHelper(Context context) {
        this.context = context;
        this.drawableBtnNo = ContextCompat.getDrawable(context, R.drawable.btn_item_dynamic_no_action);
        this.drawableBtn = ContextCompat.getDrawable(context, R.drawable.btn_item_dynamic);
    }

    public int getItemViewType(CardNotices serviceDynamicEntity) {
        if (serviceDynamicEntity != null) {
            String card_type = serviceDynamicEntity.getCard_type();
            if ("1".equals(card_type)) {
                return ITEM_VIEW_TYPE_1;
            } else if ("2".equals(card_type)) {
                return ITEM_VIEW_TYPE_2;
            } else if ("5".equals(card_type)) {
                return ITEM_VIEW_TYPE_3;
            } else if ("3".equals(card_type)) {
                // old_card_type "25" wins over any action data; dealCardClick opens some of these
                // cards under the handout-details title.
                String old_card_type = serviceDynamicEntity.old_card_type;
                if ("25".equals(old_card_type)) {
                    return ITEM_VIEW_TYPE_0;
                }
                List<CardNotices.Actions> actions = serviceDynamicEntity.getActions();
                if (actions != null && actions.size() > 0) {
                    CardNotices.Actions actionsBean = actions.get(0);
                    if (actionsBean != null) {

                        // action_type is parsed as an integer here, while the binders compare it
                        // as the string "0". Type 2 always gives type 4; type 0 gives type 4 only
                        // with a non-empty image_type, otherwise it falls through to the checks
                        // below.
                        if (Integer.valueOf(actionsBean.getAction_type()) == 2) {
                            return ITEM_VIEW_TYPE_4;
                        } else if (Integer.valueOf(actionsBean.getAction_type()) == 0) {
                            String image_type = actionsBean.getImage_type();
                            if (!TextUtils.isEmpty(image_type)) {
                                return ITEM_VIEW_TYPE_4;
                            }
                        }

                        String action_url = actionsBean.getAction_url();
                        if ("已评价".equals(actionsBean.getAction_name()) ||
                                "native://evaluate".equals(action_url)) {
                            return ITEM_VIEW_TYPE_4;
                        } else {
                            if (isKnowCardType(actionsBean)) {
                                return ITEM_VIEW_TYPE_0;
                            } else {
                                return ITEM_VIEW_TYPE_5;//未知消息类型
                            }
                        }
                    }
                }
                // A card_type "3" card with no actions or a null first action is treated as
                // unknown and offered an update.
                return ITEM_VIEW_TYPE_5;//未知消息类型

            } else if ("10".equals(card_type)) {
                return ITEM_VIEW_TYPE_0;
            } else if ("14".equals(card_type)) {
                return ITEM_VIEW_TYPE_14;
            } else {
                return ITEM_VIEW_TYPE_5;//未知消息类型
            }
        }
        // A null card maps to type 0, and bindType0ViewHolder then binds nothing because of its
        // own null check.
        return ITEM_VIEW_TYPE_0;
    }

    /**
     * Maps a view-type id from getItemViewType to a layout and wraps the inflated view in a
     * ViewHolder created against the parent's context.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An id outside the switch keeps this type-0 layout.
        int layoutId = R.layout.item_service_dynamic_0;

        switch (viewType) {
            case ITEM_VIEW_TYPE_0:
                layoutId = R.layout.item_service_dynamic_0;
                break;
            case ITEM_VIEW_TYPE_1:
                layoutId = R.layout.item_service_dynamic_1;
                break;
            case ITEM_VIEW_TYPE_2:
                layoutId = R.layout.item_service_dynamic_2;
                break;
            case ITEM_VIEW_TYPE_3:
                layoutId = R.layout.item_service_dynamic_3;
                break;
            // Types 4, 5 and 14 share one layout, so each of their binders expects
            // tv_item_dynamic_btn and the shared tag, content and time ids in it.
            case ITEM_VIEW_TYPE_4:
            case ITEM_VIEW_TYPE_5://未知消息类型
            case ITEM_VIEW_TYPE_14://通用卡
                layoutId = R.layout.item_service_dynamic_14;
                break;
        }

        ViewHolder viewHolder = ViewHolder.createViewHolder(parent.getContext(), parent, layoutId);
        return viewHolder;
    }

    /**
     * Recomputes the type from the card instead of reading the holder's type, so the card passed
     * here must yield the same type that created the holder, or a binder will look up ids its
     * layout may lack.
     */
    public void onBindViewHolder(ViewHolder viewHolder, CardNotices serviceDynamicEntity) {
        //根据不同类型的item 进行赋值
        int itemViewType = getItemViewType(serviceDynamicEntity);
        switch (itemViewType) {
            case ITEM_VIEW_TYPE_0:
                bindType0ViewHolder(viewHolder, serviceDynamicEntity);
                break;
            case ITEM_VIEW_TYPE_1:
                bindType1ViewHolder(viewHolder, serviceDynamicEntity);
                break;
            case ITEM_VIEW_TYPE_2:
                bindType2ViewHolder(viewHolder, serviceDynamicEntity);
                break;
            case ITEM_VIEW_TYPE_3:
                bindType3ViewHolder(viewHolder, serviceDynamicEntity);
                break;
            case ITEM_VIEW_TYPE_4:
                bindType4ViewHolder(viewHolder, serviceDynamicEntity);
                break;
            case ITEM_VIEW_TYPE_5:
                bindType5ViewHolder(viewHolder, serviceDynamicEntity);
                break;
            case ITEM_VIEW_TYPE_14:
                bindType14ViewHolder(viewHolder, serviceDynamicEntity);
                break;
        }
    }

    /**
     * 未知消息类型 提示升级
     *
     * @param viewHolder
     * @param serviceDynamicEntity
     */
    private void bindType5ViewHolder(ViewHolder viewHolder, CardNotices serviceDynamicEntity) {
        // Renders the unknown-message row: the content is the bracketed study-trends title
        // followed by the unknown-message tip, the tag uses the fixed default icon and colour, and
        // only the update button reacts to taps.
        if (serviceDynamicEntity != null) {

            viewHolder.setText(R.id.tv_dynamic_content, "【" + XesAPP.getInstance().getApplicationContext().getResources().getString(R.string.hk_study_trends) + "】" + XesAPP.getInstance().getString(R.string.unknown_msg_tip));
            viewHolder.setText(R.id.tv_dynamic_time, serviceDynamicEntity.getTime());
            // Clears a row listener that a recycled holder may carry from bindType4ViewHolder or
            // bindType14ViewHolder, so tapping the row body does nothing.
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.setText(R.id.tv_item_dynamic_btn, context.getString(R.string.update));
            // The button goes through dealCardClick, whose type-5 branch either shows the download
            // toast or calls OnUpdateListener.
            viewHolder.setOnClickListener(R.id.tv_item_dynamic_btn, view -> {
                dealCardClick(view, serviceDynamicEntity);
            });

            ImageView iv_dynamic_tag_img = (ImageView) viewHolder.getView(R.id.iv_dynamic_tag_img);
            TextView iv_dynamic_tag_name = (TextView) viewHolder.getView(R.id.iv_dynamic_tag_name);

            iv_dynamic_tag_img.setImageResource(R.mipmap.icon_dynamic_tag_img);
            iv_dynamic_tag_name.setText(XesAPP.getInstance().getApplicationContext().getResources().getString(R.string.unknown_message));
            iv_dynamic_tag_name.setTextColor(Color.parseColor("#0074f3"));
        }
    }

    /**
     * 教学评价Item类型
     * 绑定数据到 item 控件中去
     *
     * @param viewHolder
     * @param serviceDynamicEntity
     */
    private void bindType4ViewHolder(ViewHolder viewHolder, CardNotices serviceDynamicEntity) {
        if (serviceDynamicEntity != null) {
            // Fills content, time, tag and the root listener first, then the button is layered on
            // top; dealCardClick has no branch for type 4, so that root listener does nothing for
            // these cards.
            bindType0ViewHolder(viewHolder, serviceDynamicEntity);
            TextView tvBtn = (TextView) viewHolder.getView(R.id.tv_item_dynamic_btn);
            List<CardNotices.Actions> actions = serviceDynamicEntity.getActions();
            if (actions != null && actions.size() > 0) {
                // getItemViewType returns type 4 only after confirming this first action is
                // non-null, so it is used here without a check.
                CardNotices.Actions actionsBean = actions.get(0);
                final String action_url = actionsBean.getAction_url();
                tvBtn.setVisibility(View.VISIBLE);
                // Here action_type is compared as a string; "0" shows the button greyed, with its
                // name but no handler.
                if ("0".equals(actionsBean.getAction_type())) {
                    //点灰按钮
                    tvBtn.setText(actionsBean.getAction_name());
                    // Removes a click handler that a recycled holder may still carry from an
                    // earlier lit card.
                    tvBtn.setOnClickListener(null);
                    tvBtn.setBackground(drawableBtnNo);

                } else {
                    //点亮按钮
                    tvBtn.setText(actionsBean.getAction_name());
                    tvBtn.setBackground(drawableBtn);
                    if (!TextUtils.isEmpty(action_url) && "native://evaluate".equals(action_url)) {
                        tvBtn.setOnClickListener(v -> {
                            //评价跳转
                            TransferClassEntity classEntity = new TransferClassEntity();
                            CardNotices.ExtObject ext = actionsBean.getExt();
                            // Starts blank and is overwritten below whenever ext is present.
                            classEntity.setClassTimeName("");
                            if (ext != null) {
                                classEntity.setClassId(ext.class_id);
                                classEntity.setCourseId(ext.course_id);
                                classEntity.setClassName(ext.class_name);
                                //课程时间
                                String classTime = "";
                                // With both times present and formattable, the label is the start
                                // in CalendarDateUtils.dateTimeFormat, a dash, then the end in
                                // DateUtil.hourMinuteFormat. If the end is missing or formats to
                                // empty, the start alone is used. If the start formats to empty,
                                // the label stays blank even when an end exists.
                                if (!TextUtils.isEmpty(ext.class_time)) {
                                    String startTime = CalendarDateUtils.formateTime(ext.class_time, DateUtil.dateTimeShortformat, CalendarDateUtils.dateTimeFormat);
                                    if (!TextUtils.isEmpty(startTime)) {
                                        String class_end_time = ext.class_end_time;
                                        if (!TextUtils.isEmpty(class_end_time)) {
                                            String end_time = CalendarDateUtils.formateTime(class_end_time, DateUtil.dateTimeShortformat, DateUtil.hourMinuteFormat);
                                            if (!TextUtils.isEmpty(end_time)) {
                                                classTime = startTime + "-" + end_time;
                                            } else {
                                                classTime += startTime;
                                            }
                                        } else {
                                            classTime += startTime;
                                        }
                                    }
                                }
                                classEntity.setClassTimeName(classTime);
                                classEntity.setClassType(ext.class_type);
                                //上课区域
                                String class_address = ext.class_address;
                                if (!TextUtils.isEmpty(class_address)) {
                                    // Prefixing an empty string leaves the address text unchanged,
                                    // and an empty or null address is passed through as it is.
                                    class_address = "" + class_address;
                                }
                                classEntity.setArea(class_address);
                                classEntity.setTeacherName(ext.teacher_name);
                                classEntity.setTutorName(ext.tutor_teacher);
                                // The appraisal screen opens only when the action has an ext
                                // object; without one the tap builds the entity and goes no
                                // further. The card itself is passed along with the entity.
                                ClassAppraiseActivity.startItsSeft(v.getContext(), classEntity, serviceDynamicEntity);
                            }
                        });
                    } else {
                        //0点亮按钮后，普通模式的 文案
                        if (!ListUtils.isEmpty(actions) && !serviceDynamicEntity.old_card_type.equals("44")) {
                            final CardNotices.Actions actions0 = actions.get(0);
                            if (TextUtils.isEmpty(actions0.getAction_name())) {
                                tvBtn.setVisibility(View.GONE);
                                // With no action name the button is hidden and the whole row
                                // reports to On14ItemClickListener instead.
                                viewHolder.itemView.setOnClickListener(view -> {
                                    if (on14ItemClickListener != null)
                                        on14ItemClickListener.onClick(serviceDynamicEntity);
                                });
                            } else {
                                tvBtn.setVisibility(View.VISIBLE);
                                tvBtn.setText(actions0.getAction_name());
                                // Reached only when the first action's action_type is not "0", so
                                // this test selects drawableBtn here.
                                if (actions0.getAction_type().equals("0")) {
                                    tvBtn.setBackground(drawableBtnNo);
                                } else {
                                    tvBtn.setBackground(drawableBtn);
                                }
                                // The listener field is read at tap time, so a listener set after
                                // binding still receives the card.
                                tvBtn.setOnClickListener(view -> {
                                    if (on14ItemClickListener != null)
                                        on14ItemClickListener.onClick(serviceDynamicEntity);
                                });
                            }
                        } else {
                            tvBtn.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 隐藏内容容器的 item view 类型
     *
     * @param viewHolder
     * @param serviceDynamicEntity
     */
    private void bindType3ViewHolder(ViewHolder viewHolder, CardNotices serviceDynamicEntity) {
        if (serviceDynamicEntity != null) {
            bindType0ViewHolder(viewHolder, serviceDynamicEntity);
            // Shows the type-0 content but hides the ll_container block of the card_type "5"
            // layout.
            viewHolder.setVisible(R.id.ll_container, false);
        }
    }

    /**
     * 课前预习、课中听测、巩固练习分数的 绑定
     *
     * @param viewHolder
     * @param serviceDynamicEntity
     */
    private void bindType2ViewHolder(ViewHolder viewHolder, CardNotices serviceDynamicEntity) {
        if (serviceDynamicEntity != null) {
            bindType0ViewHolder(viewHolder, serviceDynamicEntity);
            viewHolder.setText(R.id.tv_preclass_scoreTitle, serviceDynamicEntity.getPreclass_score_title());
            CircleRingView tv_preclass_score = (CircleRingView) viewHolder.getView(R.id.tv_preclass_score);
            // Each ring is scaled out of 10, and the score string is passed both as progress and
            // as the centre label.
            tv_preclass_score.setMax(10);
            tv_preclass_score.setDonut_progress(serviceDynamicEntity.getPreclass_score());
            tv_preclass_score.setText(serviceDynamicEntity.getPreclass_score());
            try {
                // A score up to 5 shows icon_undo and anything above shows icon_do: "5" gives
                // undo, "6" gives do. A null or non-integer score such as "7.5" throws, and the
                // catch falls back to icon_do.
                Integer preclass_score = Integer.valueOf(serviceDynamicEntity.getPreclass_score());
                if (preclass_score <= 5) { //动态判断课前预习
                    viewHolder.setImageResource(R.id.iv_preclass_scoreTitle, R.mipmap.icon_undo);
                } else {
                    viewHolder.setImageResource(R.id.iv_preclass_scoreTitle, R.mipmap.icon_do);
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.setImageResource(R.id.iv_preclass_scoreTitle, R.mipmap.icon_do);
            }

            viewHolder.setText(R.id.tv_listen_scoreTitle, serviceDynamicEntity.getListen_score_title());
            CircleRingView tv_listen_score = (CircleRingView) viewHolder.getView(R.id.tv_listen_score);
            tv_listen_score.setMax(10);
            tv_listen_score.setDonut_progress(serviceDynamicEntity.getListen_score());
            tv_listen_score.setText(serviceDynamicEntity.getListen_score());
            try {
                // Same threshold and fallback for the in-class listening score.
                Integer listen_score = Integer.valueOf(serviceDynamicEntity.getListen_score());
                if (listen_score <= 5) { //动态判断课中听测
                    viewHolder.setImageResource(R.id.iv_listen_scoreTitle, R.mipmap.icon_undo);
                } else {
                    viewHolder.setImageResource(R.id.iv_listen_scoreTitle, R.mipmap.icon_do);
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.setImageResource(R.id.iv_listen_scoreTitle, R.mipmap.icon_do);
            }

            viewHolder.setText(R.id.tv_excise_title, serviceDynamicEntity.getExcise_title());
            CircleRingView tv_excise_score = (CircleRingView) viewHolder.getView(R.id.tv_excise_score);
            tv_excise_score.setMax(10);
            tv_excise_score.setDonut_progress(serviceDynamicEntity.getExcise_score());
            tv_excise_score.setText(serviceDynamicEntity.getExcise_score());
            try {
                // Same threshold and fallback for the practice score.
                Integer excise_score = Integer.valueOf(serviceDynamicEntity.getExcise_score());
                if (excise_score <= 5) { //动态判断巩固练习
                    viewHolder.setImageResource(R.id.iv_excise_title, R.mipmap.icon_undo);
                } else {
                    viewHolder.setImageResource(R.id.iv_excise_title, R.mipmap.icon_do);
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.setImageResource(R.id.iv_excise_title, R.mipmap.icon_do);
            }
        }
    }

    /**
     * 评估标签栏 item型的
     *
     * @param viewHolder
     * @param serviceDynamicEntity
     */
    private void bindType1ViewHolder(ViewHolder viewHolder, CardNotices serviceDynamicEntity) {
        if (serviceDynamicEntity != null) {
            bindType0ViewHolder(viewHolder, serviceDynamicEntity);
            viewHolder.setText(R.id.tv_score_title, serviceDynamicEntity.getScore_title());
            ColorCircleTextView tv_score_value = (ColorCircleTextView) viewHolder.getView(R.id.tv_score_value);
            tv_score_value.setText(serviceDynamicEntity.getScore_value());
            viewHolder.setText(R.id.tv_level_title, serviceDynamicEntity.getLevel_title());
            String level = serviceDynamicEntity.getLevel();
            ColorCircleTextView tv_level = (ColorCircleTextView) viewHolder.getView(R.id.tv_level);
            // Spaces are stripped before display, so "A +" becomes "A+".
            if (!TextUtils.isEmpty(level)) {
                level = level.replaceAll(" ", "");
                tv_level.setText(level);
            } else {
                // An empty level explicitly clears the text so a recycled view does not keep the
                // previous card's level.
                tv_level.setText("");
            }
        }
    }

    /**
     * 绑定最基本的 动态item 数据
     *
     * @param viewHolder
     * @param serviceDynamicEntity
     */
    private void bindType0ViewHolder(ViewHolder viewHolder, CardNotices serviceDynamicEntity) {
        if (serviceDynamicEntity != null) {
            viewHolder.setText(R.id.tv_dynamic_content, serviceDynamicEntity.getContent());
            viewHolder.setText(R.id.tv_dynamic_time, serviceDynamicEntity.getTime());
            // Binders 1 to 4 call this method, so they reuse this listener, and dealCardClick
            // recomputes the type to pick the branch for each of them.
            viewHolder.setOnClickListener(R.id.rl_service_dynamic_root, view -> {
                dealCardClick(view, serviceDynamicEntity);
            });

            ImageView iv_dynamic_tag_img = (ImageView) viewHolder.getView(R.id.iv_dynamic_tag_img);
            TextView iv_dynamic_tag_name = (TextView) viewHolder.getView(R.id.iv_dynamic_tag_name);

            // Loads the card icon into the tag image, with the default tag icon as placeholder.
            ImageLoaderManager.getInstance().loadImage(serviceDynamicEntity.getIcon(), R.mipmap.icon_dynamic_tag_img, iv_dynamic_tag_img);
            // An empty icon text falls back to the study-tips string.
            iv_dynamic_tag_name.setText(TextUtils.isEmpty(serviceDynamicEntity.getIcon_text())
                    ? XesAPP.getInstance().getString(R.string.study_tips)
                    : serviceDynamicEntity.getIcon_text());//学习小贴士
            // Color.parseColor throws on a malformed colour string; the empty catch then leaves
            // whatever colour the view already had, which on a recycled holder may be the previous
            // card's.
            try {
                iv_dynamic_tag_name.setTextColor(TextUtils.isEmpty(serviceDynamicEntity.getIcon_text_color())
                        ? Color.parseColor("#0074f3")
                        : Color.parseColor(serviceDynamicEntity.getIcon_text_color()));
            } catch (Exception e) {

            }
        }
    }

    /**
     * 卡片内部点击Item的处理
     *
     * @param view
     * @param serviceDynamicEntity
     */
    private void dealCardClick(View view, CardNotices serviceDynamicEntity) {
        // Recomputes the view type, so the same card always takes the branch that matches how it
        // was bound. The card must be non-null; both callers pass a card their binder has already
        // null-checked.
        int itemViewType = getItemViewType(serviceDynamicEntity);
        List<CardNotices.Actions> actions = serviceDynamicEntity.getActions();

        switch (itemViewType) {
            case ITEM_VIEW_TYPE_0:
                /*
                 获取学习小贴士相关的信息。
                 */
                if ("10".equals(serviceDynamicEntity.getCard_type())) {
                    if (actions != null && actions.size() > 0) {
                        CardNotices.Actions action = actions.get(0);
                        String action_url = action.getAction_url();
                        // A URL that StringUtil.isCorrectUrl accepts opens in the in-app web view
                        // under the study-info title; anything else shows the unknown-message
                        // toast.
                        if (StringUtil.isCorrectUrl(action_url)) {
                            AppWebViewActivity.startWebView(view.getContext(), view.getContext().getResources().getString(R.string.study_info), action_url);
                        } else {
                            ToastUtil.show(XesAPP.getInstance(), XesAPP.getInstance().getString(R.string.unknown_msg_tip));
                        }
                    }
                } else {

                    if (actions != null && actions.size() > 0) {
                        CardNotices.Actions action = actions.get(0);
                        if (action != null) {
                            String action_url = action.getAction_url();
                            if (!TextUtils.isEmpty(action_url)) {
                                if ("native://answer_result".equals(action_url)) {
                                    //课堂答案
                                    CardNotices.ExtObject ext = action.getExt();
                                    if (ext != null) {
                                        String class_id = ext.classId;
                                        String class_name = ext.className;
                                        if (TextUtils.isEmpty(class_name)) {
                                            class_name = "双师巩固任务";
                                        }
                                        if (!TextUtils.isEmpty(class_id)) {
                                            HomeWorkListActivity.startWebView(view.getContext(), class_name, class_id, 2);
                                        }
                                    }
                                } else if ("native://amend_answer".equals(action_url)) {
                                    //在线巩固 答案
                                    CardNotices.ExtObject ext = action.getExt();
                                    if (ext != null) {
                                        String subject_key = ext.courseId;
                                        String class_name = ext.courseName;
                                        if (TextUtils.isEmpty(class_name)) {
                                            class_name = "在线巩固任务";
                                        }
                                        if (!TextUtils.isEmpty(subject_key)) {
                                            HomeWorkListActivity.startWebView(view.getContext(), class_name, subject_key, 1);
                                        }
                                    }
                                } else if ("native://work_answer".equals(action_url)) {
                                    //双师巩固答案
                                    CardNotices.ExtObject ext = action.getExt();
                                    if (ext != null) {
                                        String class_id = ext.classId;
                                        String class_name = ext.className;
                                        if (TextUtils.isEmpty(class_name)) {
                                            class_name = "双师巩固任务";
                                        }
                                        if (!TextUtils.isEmpty(class_id)) {
                                            HomeWorkListActivity.startWebView(view.getContext(), class_name, class_id, 2);
                                        }
                                    }
                                } else {
                                    String card_type = serviceDynamicEntity.getCard_type();
                                    if ("3".equals(card_type)) {
                                        String old_card_type = serviceDynamicEntity.old_card_type;
                                        if ("25".equals(old_card_type)) {
                                            CardNotices.ExtObject ext = action.getExt();
                                            if (ext != null) {
                                                AppWebViewActivity.startWebView(view.getContext(), view.getContext().getResources().getString(R.string.handout_details), action_url);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // Types 1 and 3 share the card_type "10" rule: a valid first-action URL opens in the
            // web view, otherwise the unknown-message toast appears.
            case ITEM_VIEW_TYPE_1:
            case ITEM_VIEW_TYPE_3:
                if (actions != null && actions.size() > 0) {
                    CardNotices.Actions action = actions.get(0);
                    String action_url = action.getAction_url();
                    if (StringUtil.isCorrectUrl(action_url)) {
                        AppWebViewActivity.startWebView(view.getContext(), view.getContext().getResources().getString(R.string.study_info), action_url);
                    } else {
                        ToastUtil.show(XesAPP.getInstance(), XesAPP.getInstance().getString(R.string.unknown_msg_tip));
                    }
                }
                break;


            // Type 2 follows the same URL-or-toast rule.
            case ITEM_VIEW_TYPE_2:
                if (actions != null && actions.size() > 0) {
                    CardNotices.Actions action = actions.get(0);
                    String action_url = action.getAction_url();
                    if (StringUtil.isCorrectUrl(action_url)) {
                        AppWebViewActivity.startWebView(view.getContext(), view.getContext().getResources().getString(R.string.study_info), action_url);
                    } else {
                        ToastUtil.show(XesAPP.getInstance(), XesAPP.getInstance().getString(R.string.unknown_msg_tip));
                    }
                }
                break;

            case ITEM_VIEW_TYPE_5://未知消息类型
                // While UpdateStatus reports a download in progress, a tap only shows the
                // hk_new_app_downloaded toast and returns before the listener.
                if (UpdateStatus.getInstance().isDownloading) {
                    ToastUtil.show(XesAPP.getInstance(), XesAPP.getInstance().getString(R.string.hk_new_app_downloaded));
                    return;
                }
                // With no OnUpdateListener set, the update button does nothing.
                if (onUpdateListener != null) {
                    onUpdateListener.onUpdate();
                }
                break;
        }
    }

    /**
     * Called from the update button of an unknown-message row when no download is in progress.
     */
    public interface OnUpdateListener {
        void onUpdate();
    }

    /**
     * Both listeners are optional and are read when a tap happens, not when a row is bound, so
     * they can be set or replaced at any time.
     */
    private On14ItemClickListener on14ItemClickListener;
    private OnUpdateListener onUpdateListener;

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * 14型item 绑定数据
     *
     * @param viewHolder
     * @param card
     */
    private void bindType14ViewHolder(ViewHolder viewHolder, CardNotices card) {
        // Unlike the other binders there is no null check here. A null card maps to type 0, so it
        // never reaches this method. The colour falls back as in bindType0ViewHolder.
        viewHolder.setText(R.id.iv_dynamic_tag_name, card.getIcon_text());
        // The tag name set just above gets no study-tips fallback, unlike in bindType0ViewHolder,
        // so an empty icon text leaves it blank.
        try {
            viewHolder.setTextColor(R.id.iv_dynamic_tag_name, TextUtils.isEmpty(card.getIcon_text_color())
                    ? Color.parseColor("#0074f3")
                    : Color.parseColor(card.getIcon_text_color()));
        } catch (Exception e) {

        }

        ImageView ivName = (ImageView) viewHolder.getView(R.id.iv_dynamic_tag_img);
        // Same icon loading and placeholder as the type-0 rows.
        ImageLoaderManager.getInstance().loadImage(card.getIcon(), R.mipmap.icon_dynamic_tag_img, ivName);

        viewHolder.setText(R.id.tv_dynamic_content, card.getContent());
        viewHolder.setText(R.id.tv_dynamic_time, card.getTime());

        // Clears a row listener left on a recycled holder; it is set again below only when the
        // action name is empty.
        viewHolder.itemView.setOnClickListener(null);
        TextView tvBtn = (TextView) viewHolder.getView(R.id.tv_item_dynamic_btn);
        List<CardNotices.Actions> actions = card.getActions();
        // No actions, or an old_card_type of "44", hides the button and leaves the row with no tap
        // handling at all.
        if (!ListUtils.isEmpty(actions) && !card.old_card_type.equals("44")) {
            final CardNotices.Actions actions0 = actions.get(0);
            // An action without a name makes the whole row the tap target instead of the button.
            if (TextUtils.isEmpty(actions0.getAction_name())) {
                tvBtn.setVisibility(View.GONE);
                viewHolder.itemView.setOnClickListener(view -> {
                    if (on14ItemClickListener != null)
                        on14ItemClickListener.onClick(card);
                });
            } else {
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText(actions0.getAction_name());

                // "0" picks the greyed background, but the button still gets a listener below, so
                // a greyed type-14 button stays tappable, unlike the greyed type-4 button.
                if (actions0.getAction_type().equals("0")) {
                    tvBtn.setBackground(drawableBtnNo);
                } else {
                    tvBtn.setBackground(drawableBtn);
                }

                tvBtn.setOnClickListener(view -> {
                    if (on14ItemClickListener != null)
                        on14ItemClickListener.onClick(card);
                });
            }
        } else {
            tvBtn.setVisibility(View.GONE);
        }

    }


    /**
     * 判断卡片类型是否可以理解
     *
     * @param actionsBean
     * @return
     */
    private boolean isKnowCardType(CardNotices.Actions actionsBean) {
        // Returns true only for a non-null action whose URL is exactly one of the four native
        // routes below; a null action or an empty or null URL returns false, and getItemViewType
        // then treats the card as unknown.
        boolean isKnow = false;
        if (actionsBean != null) {
            String action_url = actionsBean.getAction_url();
            if (TextUtils.isEmpty(action_url))
                return isKnow;
            if ("native://teaching_materials".equals(action_url) ||
                    "native://answer_result".equals(action_url) ||
                    "native://amend_answer".equals(action_url) ||
                    "native://work_answer".equals(action_url)) {
                isKnow = true;
            }
        }
        return isKnow;
    }

    /**
     * Receives the whole card when a type-14 style row or its button is tapped, from
     * bindType14ViewHolder and from the generic branch of bindType4ViewHolder.
     */
    public interface On14ItemClickListener {
        void onClick(CardNotices card);
    }

    public void setOn14ItemClickListener(On14ItemClickListener on14ItemClickListener) {
        this.on14ItemClickListener = on14ItemClickListener;
    }
}
