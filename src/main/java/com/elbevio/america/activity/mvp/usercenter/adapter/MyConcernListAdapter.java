/*
 * Binds a RecyclerView of followed classes. Each row shows name, schedule, place, lecturer, price,
 * a status tag, a follower count, a type badge and a horizontal strip of teacher avatars. mChecked
 * switches between two modes: in check mode a tap toggles the row's checked flag, reports the
 * position through ICourseInfo and redraws everything; otherwise a tap opens the class detail
 * through IntentUtil. Every bind also updates two views owned by the host screen, the
 * cancel-follow bar and the select-all icon. Those views, and the two callbacks, need to be set
 * before rows are bound or tapped.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.usercenter.model.ConcernClassBean;
import com.elbevio.america.activity.mvp.widget.SpaceItemDecoration;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.List;
import java.util.Objects;

/**
 * 我的关注班级 列表
 */
public class MyConcernListAdapter extends RecyclerView.Adapter<MyConcernListAdapter.MyConcernViewHolder> {

    /**
     * Codes compared with getCla_class_type(). They choose the type badge, whether the lecturer
     * line shows, which avatar list is used and which id goes to the detail page.
     */
    public static final String PY_ONLINE = "1"; // 网课
    public static final String PY_DOUBLE = "2";// 双师直播
    public static final String PY_FACE = "4"; // 双师面授
    private Context mContext;

    private List<ConcernClassBean> classInfoEntities;
    /**
     * Check mode flag, read on every bind to show the check box and choose the tap action.
     */
    private boolean mChecked = false;
    /**
     * When true, the next bind marks every class checked. That same bind then clears it, because
     * the bound row is now checked.
     */
    private boolean mCheckedAll = false;

    /**
     * Host-owned bar. Each bind sets its click listener, its color and whether it is enabled.
     */
    private LinearLayout mLlCancelConcern; // 取消关注

    /**
     * Host-owned select-all icon. It is reset to unchecked whenever an unchecked row is bound.
     */
    private ImageView mIvCheckAll;

    public MyConcernListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Does not refresh, so new data shows only after the caller notifies the adapter.
     */
    public void setClassInfoEntities(List<ConcernClassBean> classInfoEntities) {
        this.classInfoEntities = classInfoEntities;
    }

    @Override
    public MyConcernViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyConcernViewHolder selectCourseViewHolder = new
                MyConcernViewHolder(LayoutInflater.from(mContext).inflate(R.layout.xes_item_select_course_list, parent, false));
        return selectCourseViewHolder;
    }

    @Override
    public void onBindViewHolder(MyConcernViewHolder holder, int mposition) {
        // Made visible on every bind, because a reused row view may carry another row's state.
        holder.mTvClassType.setVisibility(View.VISIBLE);
        ConcernClassBean beans = classInfoEntities.get(mposition);
        holder.mTvMoney.setText(mContext.getString(R.string.money));
        holder.mTvClassName.setText(beans.getCla_name());
        // 星期几几:10:30-12:30 08/28-09/20
        holder.mTvClassTime.setText(beans.getCla_classtime_names() + "    " +
                beans.getCla_start_date() + "-" + beans.getCla_end_date());
        //上课校区
        holder.mTvClassAdress.setText(beans.getCla_area_name() + beans.getCla_venue_name());
        holder.mTvClassMajor.setText(mContext.getString(R.string.hk_full_zhujiang) + beans.getTea_teacher_name());
        holder.mTvClassPrice.setText(" " + beans.getCla_price());

        // A state equal to the full-class label is shown orange. Any other state is shown green,
        // followed by a second resource string.
        if (mContext.getString(R.string.hk_tag_yiman).equals(beans.getState())) {
            holder.mTvStatus.setText(beans.getState());
            holder.mTvStatus.setBackgroundResource(R.drawable.orange_tag_bg);
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_F5A623));
        } else {
            holder.mTvStatus.setText(beans.getState() + " " + mContext.getString(R.string.hk_tag_shengyu));
            holder.mTvStatus.setTextColor(Color.parseColor("#62D45D"));
            holder.mTvStatus.setBackgroundResource(R.drawable.zengkai_tag_bg);
        }

        // An empty or "0" count hides the label. Otherwise the count is parsed as a decimal
        // integer: "25" shows the fixed more-than-20 text, and "7" shows "7" followed by the
        // follow label.
        if (TextUtils.isEmpty(beans.getFollowNum()) || "0".equals(beans.getFollowNum())) {
            holder.mTvClassBook.setVisibility(View.GONE);
        } else {
            holder.mTvClassBook.setVisibility(View.VISIBLE);
            if (Integer.parseInt(beans.getFollowNum()) > 20) {
                holder.mTvClassBook.setText(R.string.hk_attention_20more);
            } else {
                holder.mTvClassBook.setText(beans.getFollowNum() + " " + mContext.getString(R.string.hk_guanzhu));
            }
        }


        String claType = beans.getCla_class_type();//1普通网课，4双师面授，2双师直播
        String claBizType = beans.bizType; //业务模式 0 班级模式，32 双师代报
        // With a business mode set, type 2 is split by it: "0" gets the live dual-teacher badge,
        // "32" gets the online badge, and any other mode leaves the badge as it was. Without a
        // business mode, the type code alone picks the badge.
        if (!TextUtils.isEmpty(claBizType)) {
            switch (claType) {
                case PY_FACE:
                    //面授
                    holder.mTvClassType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                    holder.mTvClassMajor.setVisibility(View.GONE);
                    break;
                case PY_DOUBLE:
                    if (Objects.equals("0", claBizType)) {
                        //双师
                        holder.mTvClassType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                        holder.mTvClassMajor.setVisibility(View.VISIBLE);
                    } else if (Objects.equals("32", claBizType)) {
                        //双师代报
                        holder.mTvClassType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                        holder.mTvClassMajor.setVisibility(View.VISIBLE);
                    }
                    break;
                case PY_ONLINE:
                    holder.mTvClassType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                    holder.mTvClassMajor.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            if (PY_ONLINE.equals(beans.getCla_class_type())) {
                holder.mTvClassType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                holder.mTvClassMajor.setVisibility(View.GONE);
            }
            if (PY_DOUBLE.equals(beans.getCla_class_type())) {
                holder.mTvClassType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                holder.mTvClassMajor.setVisibility(View.VISIBLE);
            }
            if (PY_FACE.equals(beans.getCla_class_type())) {
                holder.mTvClassType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                holder.mTvClassMajor.setVisibility(View.GONE);
            }
        }

        // Select-all is applied through the data: each class is flagged here, and the check icons
        // follow when rows are drawn.
        if (ismCheckedAll()) {
            for (int i = 0; i < classInfoEntities.size(); i++) {
                classInfoEntities.get(i).setChecked(true);
            }
        }

        if (ismChecked()) {
            holder.mLlChecked.setVisibility(View.VISIBLE);
            // The listener captures this row's bean and position. notifyDataSetChanged rebinds
            // every row, which recomputes the cancel bar and the check icons from the new flags.
            holder.mLlItem.setOnClickListener(view -> {

                beans.setChecked(!beans.isChecked());
                iCourseInfo.click(mposition);
                notifyDataSetChanged();

            });
        } else {
            holder.mLlChecked.setVisibility(View.GONE);
            holder.mLlItem.setOnClickListener(view -> {
                //网课使用 cs_subject_id 请求，其他课程使用 cla_id 请求
                if (PY_ONLINE.equals(beans.getCla_class_type())) {
                    // The class type is parsed as an integer for the detail page, so it must be
                    // numeric here.
                    IntentUtil.toPYDetial(mContext, beans.getCla_id(), beans.getCs_subject_id(), Integer.parseInt(beans.getCla_class_type()), "", false, "");
                } else {
                    IntentUtil.toPYDetial(mContext, beans.getCla_id(), beans.getCla_id(), Integer.parseInt(beans.getCla_class_type()), "", false, "");
                }
            });
        }


        // Re-set on every bind. The tap asks the host, through iConcernDialog, to show its cancel
        // dialog.
        getmLlCancelConcern().setOnClickListener(view -> iConcernDialog.dialog());

        //教师头像
        if (PY_DOUBLE.equals(beans.getCla_class_type())) {
            // A new avatar adapter is built per bind from the row's tutor list. Other class types
            // use the teacher list in the else branch.
            CommonAdapter<ConcernClassBean.Tutor> avatorAdapter = new CommonAdapter<ConcernClassBean.Tutor>(mContext, R.layout.item_select_cource_avator,
                    beans.getTutorList()) {
                @Override
                protected void convert(ViewHolder holder, ConcernClassBean.Tutor avator, int position) {
                    holder.setText(R.id.tv_teacher_name, avator.getTutorName());
                    if (TextUtils.isEmpty(avator.getTutorAvatarHostURL()) || TextUtils.isEmpty(avator.getTutorAvatarURL())) {
                        ImageLoaderManager.getInstance().loadCircleImage("", R.mipmap.mine, (ImageView) holder.getView(R.id.iv_select_cource_avator));
                    } else {
                        // Joins host and path after dropping the path's first character, so a path
                        // "/x.jpg" contributes "x.jpg".
                        ImageLoaderManager.getInstance().loadCircleBorderTopImage(avator.getTutorAvatarHostURL()
                                        + avator.getTutorAvatarURL().substring(1, avator.getTutorAvatarURL().length()),
                                R.mipmap.mine, (ImageView) holder.getView(R.id.iv_select_cource_avator), 1.0f, 0);
                    }
                }
            };
            holder.mRecyleViewPlaceHolder.setAdapter(avatorAdapter);
        } else {
            CommonAdapter<ConcernClassBean.Teacher> avatorAdapter = new CommonAdapter<ConcernClassBean.Teacher>(mContext, R.layout.item_select_cource_avator,
                    beans.getTeacherList()) {
                @Override
                protected void convert(ViewHolder holder, ConcernClassBean.Teacher avator, int position) {
                    holder.setText(R.id.tv_teacher_name, avator.getTeacherName());
                    if (TextUtils.isEmpty(avator.getTeacherAvatarHostURL()) || TextUtils.isEmpty(avator.getTeacherAvatarURL())) {
                        ImageLoaderManager.getInstance().loadCircleImage("", R.mipmap.mine, (ImageView) holder.getView(R.id.iv_select_cource_avator));
                    } else {
                        // Keeps the path from its second character up to the first comma, so
                        // "/a.jpg,/b.jpg" yields "a.jpg". If extraction throws, url stays empty
                        // and only the host is passed to the loader.
                        String url = "";
                        try {
                            url = avator.getTeacherAvatarURL().
                                    substring(1, avator.getTeacherAvatarURL().length()).split(",")[0];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ImageLoaderManager.getInstance().loadCircleBorderTopImage(avator.getTeacherAvatarHostURL()
                                        + url, R.mipmap.mine, (ImageView) holder.getView(R.id.iv_select_cource_avator), 1.0f,
                                0);
                    }
                }
            };
            holder.mRecyleViewPlaceHolder.setAdapter(avatorAdapter);
        }


        // Once a checked class is found, flag stays true. [false, true, false] ends true, so the
        // bar is enabled whenever any class is checked.
        boolean flag = false;
        for (int i = 0; i < classInfoEntities.size(); i++) {
            if (flag || classInfoEntities.get(i).isChecked()) {
                flag = true;
            } else {
                flag = false;
            }
        }

        if (flag) {
            getmLlCancelConcern().setBackgroundColor(Color.parseColor("#4CAFFD"));
            getmLlCancelConcern().setEnabled(true);
        }else{
            getmLlCancelConcern().setBackgroundColor(Color.parseColor("#cccccc"));
            getmLlCancelConcern().setEnabled(false);
        }


        // A checked row turns the select-all request off. An unchecked row shows its own icon and
        // the select-all icon as unchecked. Nothing here sets the select-all icon back to checked.
        if (beans.isChecked()) {
            mCheckedAll = false;
            holder.mIvCheck.setBackgroundResource(R.mipmap.rdp_corner_checked);
        } else {

            holder.mIvCheck.setBackgroundResource(R.mipmap.rdp_corner_uncheck);
            mIvCheckAll.setBackgroundResource(R.mipmap.rdp_corner_uncheck);

        }


    }

    /**
     * Implemented by the host to show the cancel-follow dialog when the bar is tapped.
     */
    public interface IConcernDialog {
        void dialog();
    }

    private IConcernDialog iConcernDialog;

    @Override
    public int getItemCount() {
        // A null list, before setClassInfoEntities, gives zero rows.
        return classInfoEntities != null ? classInfoEntities.size() : 0;
    }


    /**
     * Looks up the row's views once. It sets the avatar strip's horizontal layout and its 17dp
     * spacing here, not in onBindViewHolder, so decorations don't pile up when a holder is
     * rebound.
     */
    public class MyConcernViewHolder extends RecyclerView.ViewHolder {

        TextView mTvClassType; // 网课等标签
        TextView mTvClassName; // 班级名称
        TextView mTvClassTime; // 课程时间
        TextView mTvClassAdress; // 学校名称
        TextView mTvClassMajor; // 面授老师名称
        RecyclerView mRecyleViewPlaceHolder; // 教师列表
        TextView mTvClassPrice; // 课价格
        TextView mTvClassBook; // 关注数量

        TextView mTvMoney;

        LinearLayout mLlChecked;

        LinearLayout mLlItem;

        ImageView mIvCheck;

        TextView mTvClassBookStatus;  // 关注状态

        TextView mTvStatus; //状态标签

        public MyConcernViewHolder(View itemView) {
            super(itemView);
            mTvClassType = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_type);
            mTvClassName = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_name);
            mTvClassTime = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_time);
            mTvClassAdress = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_adress);
            mTvClassMajor = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_major_teacher);
            mRecyleViewPlaceHolder = (RecyclerView) itemView.findViewById(R.id.recylerView_bototom);
            mRecyleViewPlaceHolder.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRecyleViewPlaceHolder.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dip2px(XesAPP.getInstance(), 17)));
            mTvClassPrice = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_price);
            mTvClassBook = (TextView) itemView.findViewById(R.id.tv_select_course_list_class_book);
            mLlChecked = (LinearLayout) itemView.findViewById(R.id.xes_course_checked);
            mLlItem = (LinearLayout) itemView.findViewById(R.id.ll_select_class_roo_view);
            mIvCheck = (ImageView) itemView.findViewById(R.id.xes_checked_img_bg);

            mTvStatus = itemView.findViewById(R.id.xes_status_text);
            mTvMoney = itemView.findViewById(R.id.money_sigle);
        }
    }

    /**
     * Mode accessors. The new mode shows only after the caller refreshes the list.
     */
    public boolean ismChecked() {
        return mChecked;
    }

    public void setmChecked(boolean mChecked) {
        this.mChecked = mChecked;
    }


    public boolean ismCheckedAll() {
        return mCheckedAll;
    }

    public void setmCheckedAll(boolean mCheckedAll) {
        this.mCheckedAll = mCheckedAll;
    }

    public LinearLayout getmLlCancelConcern() {
        return mLlCancelConcern;
    }

    public void setmLlCancelConcern(LinearLayout mLlCancelConcern) {
        this.mLlCancelConcern = mLlCancelConcern;
    }

    public void setiConcernDialog(IConcernDialog iConcernDialog) {
        this.iConcernDialog = iConcernDialog;
    }

    public void setmIvCheckAll(ImageView mIvCheckAll) {
        this.mIvCheckAll = mIvCheckAll;
    }


    /**
     * Implemented by the host. In check mode it receives the position of the row whose checked
     * flag was just toggled, before the list is redrawn.
     */
    public interface ICourseInfo {
        void click(final int num);
    }

    private ICourseInfo iCourseInfo;

    public void setiCourseInfo(ICourseInfo iCourseInfo) {
        this.iCourseInfo = iCourseInfo;
    }
}
