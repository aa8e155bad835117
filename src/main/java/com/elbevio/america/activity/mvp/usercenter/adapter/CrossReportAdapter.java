/*
 * Shows one card per class group in a RecyclerView: the title, the formatted start date, text for
 * how many picks are left, a registration button, and a nested list of the picked classes drawn by
 * CrossPrepareAdapter. The host passes in the list, the server time and three callbacks through
 * setters. None of these setters refreshes the view, so the host has to call notify itself. In
 * each bind, the button state comes from the bean flags (btnEnable, refresh, success) and from the
 * sign of DateUtil.timeCompare between the class date and the server time. The visible areas
 * depend on how many class items exist, from zero to three. Clicks go back to IDialog,
 * IAdapterChild and IRegistration, together with the row position.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.DateUtil;
import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.usercenter.model.ClassGroupsBean;
import com.elbevio.america.activity.mvp.widget.dialog.TxtCustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CrossReportAdapter extends RecyclerView.Adapter<CrossReportAdapter.SummerViewHolder> {
    private Context mContext;
    /**
     * Backing list. It is stored by reference and not copied. getItemCount treats null as empty.
     */
    private List<ClassGroupsBean> classGroupsBeen;
    private IAdapterChild iAdapterChild; // 子条目的接口
    private IDialog iDialog;
    private IRegistration mIRegistration;

    /**
     * 服务器的系统时间
     */
    private String severTime;

    public CrossReportAdapter(Context context) {
        mContext = context;
    }

    /**
     * 外部调用
     *
     * @param classGroupsBeen
     */
    public void setCrossReportBeens(List<ClassGroupsBean> classGroupsBeen) {
        this.classGroupsBeen = classGroupsBeen;
    }

    @Override
    public SummerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // passed only so the layout params resolve.
        return new SummerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_summer, parent, false));
    }

    @Override
    public void onBindViewHolder(final SummerViewHolder holder, final int mposition) {
        // The lambdas below capture mposition at bind time, so callbacks report the position this
        // row had when it was last bound.
        final ClassGroupsBean bean = classGroupsBeen.get(mposition);

        /** 提示语文案 */
        if (bean.tipsChange) {
            holder.mTvTips.setText(mContext.getResources().getString(R.string.cross_tips_change));
        } else {
            holder.mTvTips.setText(mContext.getResources().getString(R.string.cross_tips));
        }

        // Grade name and subject names are joined with no separator.
        holder.mTvClassTitle.setText(bean.getGrd_name() + bean.getRt_subject_names());

        // 正式上课时间
        if (bean.is_have_pre_class && !TextUtils.isEmpty(bean.getRt_app_old_student_date())) {
            // formateDate returns the raw string unchanged if it does not match the expected input
            // pattern.
            holder.mTvClassTime.setText(formateDate(bean.getRt_app_old_student_date()));
        } else { // 无跨宝班
            holder.mTvClassTime.setText(mContext.getResources().getString(R.string.cross_no_pre_course));
        }
        // The spinner is hidden on every bind, so a recycled holder does not keep showing a
        // spinner from an earlier submit.
        holder.mBars.setVisibility(View.GONE);

        // sends stays 0 if either date is empty. Since the checks below test sends > 0, such rows
        // always take the warm-up branch.
        long sends = 0;
        if (!TextUtils.isEmpty(bean.getRt_app_old_student_date()) && !TextUtils.isEmpty(severTime)) {
            sends = DateUtil.timeCompare(bean.getRt_app_old_student_date(), severTime);
        }

        /** 有报名id时才显示右侧区域 */
        boolean canRegis = TextUtils.isEmpty(bean.getRt_regist_id()) ? false : true;

        // The right-hand area, which opens the dialog, appears only when the bean has a
        // registration id.
        if (canRegis) {
            holder.mLlItem.setVisibility(View.VISIBLE);
        } else {
            holder.mLlItem.setVisibility(View.GONE);
        }

        /** 剩余预选次数文案 */
        if (bean.getClassItems() != null) {
            // Sizes 0, 1 and 2 map to the strings ending _3, _2 and _1. For size 3 or more, no
            // text is set here.
            if (bean.getClassItems().size() == 0) {
                holder.mTvLeftNumber.setText(R.string.hk_yuxuan_available_3);
            }
            if (1 == bean.getClassItems().size()) {
                holder.mTvLeftNumber.setText(R.string.hk_yuxuan_available_2);
            }
            if (2 == bean.getClassItems().size()) {
                holder.mTvLeftNumber.setText(R.string.hk_yuxuan_available_1);
            }
        }

        if (bean.isBtnEnable()) {  // 报名按钮可用
            holder.mLlSubmit.setEnabled(true);
            holder.mTvSubmit.setText(R.string.registration);
            // A literal hex colour marks the enabled label. The disabled branches below use a
            // different literal.
            holder.mTvSubmit.setTextColor(Color.parseColor("#1082FF"));
            // In refresh mode the label is replaced with the refresh text and the enabled
            // background is not applied.
            if (bean.isRefresh()) {
                holder.mTvSubmit.setText(R.string.hk_click_to_refresh_name);
            } else {
                holder.mLlSubmit.setBackgroundResource(R.drawable.cross_btn_start);
            }


            // A positive comparison result means the preparation phase. prepareNotSatrt then
            // overwrites the enabled state, background and text set just above, so the button ends
            // up disabled even though isBtnEnable is true.
            if (sends > 0) { // 准备阶段
                prepareNotSatrt(holder, bean);

            } else { // 热身
                // At least one pick exists (the list is non-null). The top selection button gives
                // way to the pick area, the tips and the submit button.
                if (bean.getClassItems() != null) { // 当前有志愿，显示预选提示语，隐藏选择按钮
                    holder.mLlTopSeleclt.setVisibility(View.GONE); // 选择按钮
                    holder.mRlStartSelect.setVisibility(View.VISIBLE); // 预选、可预选班数
                    holder.mTvTips.setVisibility(View.VISIBLE); // 提示
                    holder.mLlSubmit.setVisibility(View.VISIBLE); // 报名按钮

                    // With three picks the go-to-select area is hidden as well, leaving only the
                    // tips and the submit button.
                    if (bean.getClassItems().size() == 3) { // 已预选三个志愿，隐藏前往选择
                        holder.mRlStartSelect.setVisibility(View.GONE);
                    }
                } else { // 没有跨报班
                    holder.mRlStartSelect.setVisibility(View.GONE); // 预选、可预选班数
                    holder.mTvTips.setVisibility(View.GONE); // 提示
                    holder.mLlSubmit.setVisibility(View.GONE); // 报名按钮
                    holder.mLlTopSeleclt.setVisibility(View.VISIBLE); // 选择按钮
                }
            }
        } else { // 按钮不可用状态
            if (sends > 0) { // 准备阶段
                prepareNotSatrt(holder, bean);

            } else { // 热身
                // Warm-up phase with the button unavailable. If isSuccess is false, the label
                // keeps whatever text the view already had.
                holder.mLlSubmit.setEnabled(false);
                holder.mLlSubmit.setBackgroundResource(R.drawable.cross_btn_start_disable);
                holder.mTvSubmit.setTextColor(Color.parseColor("#C5C5C5"));
                if (bean.isSuccess()) {
                    holder.mTvSubmit.setText(R.string.hk_kuabao_end);
                }
            }
        }

        /** 排序 */
        List<ClassGroupsBean.ClassItemsBean> classItems = bean.getClassItems();
        // Titles are renumbered in place on the bean's own list before the child adapter is built,
        // so the children show "1", "2", "3" in list order.
        reOrder(classItems);

        // The dialog callback receives the parent row position.
        holder.mLlItem.setOnClickListener(view -> iDialog.showDialog(mposition));

        // The child adapter shares the bean's list. A child click is forwarded as (view, parent
        // row, child index).
        final CrossPrepareAdapter crossPrepareAdapter = new CrossPrepareAdapter(mContext, bean.getClassItems(), (view, position) ->
                iAdapterChild.childAdapter(view, mposition, position));
        // A new layout manager is set on each bind, replacing the one installed in the holder
        // constructor.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        holder.mRecyleViewChild.setLayoutManager(linearLayoutManager);
        // The child adapter receives the numeric comparison result, not the server time string.
        crossPrepareAdapter.setServeTime(sends);

        /** 报名按钮提交 */
        holder.mLlSubmit.setOnClickListener(view -> {
            // The search only runs when not in refresh mode. Any item whose regist_status equals
            // "1" sends the tap through a confirmation dialog instead of submitting straight away.
            boolean hasChosen = false; // 是否有状态为"1"的志愿
            if (!bean.isRefresh()) {
                if (!ListUtils.isEmpty(bean.getClassItems())) {
                    for (int i = 0; i < bean.getClassItems().size(); i++) {
                        if ("1".equals(bean.getClassItems().get(i).getRegist_status())) {
                            hasChosen = true;
                            break;
                        }
                    }
                }
            }

            if (hasChosen) {
                //通过对话框提醒是否提交报名
                TxtCustomDialog txtCustomDialog = new TxtCustomDialog(mContext);
                txtCustomDialog.setTitle(mContext.getResources().getString(R.string.cross_again_tips));
                txtCustomDialog.setItemClick(new TxtCustomDialog.ItemClick() {
                    @Override
                    public void ok() {
                        // Only the OK path submits. It shows the spinner, hands it to the host,
                        // and then disables the button with the in-progress text.
                        holder.mBars.setVisibility(View.VISIBLE);
                        mIRegistration.submit(mposition, holder.mBars);
                        holder.mLlSubmit.setEnabled(false);
                        holder.mTvSubmit.setText(R.string.hk_kuabao_ing);
                    }

                    // Cancelling leaves the button enabled and nothing submitted.
                    @Override
                    public void cancel() {

                    }
                });
                txtCustomDialog.show();
                // Cancelable is set after show(), so the dialog can be closed only with its two
                // buttons. The button texts are also set after show().
                txtCustomDialog.setCancelable(false);
                txtCustomDialog.setOkBtnText(mContext.getResources().getString(R.string.cross_continue));
                txtCustomDialog.setCancelBtnText(mContext.getResources().getString(R.string.hk_cancel));
            } else {
                //直接报名
                if (bean.isRefresh()) {
                    // In refresh mode the spinner stays hidden, but submit is still called below.
                    // The host decides what a submit means in that state.
                    holder.mBars.setVisibility(View.GONE);
                    holder.mTvSubmit.setText(R.string.hk_click_to_refresh_name);
                } else {
                    holder.mBars.setVisibility(View.VISIBLE);
                    holder.mTvSubmit.setText(R.string.hk_kuabao_ing);
                }

                mIRegistration.submit(mposition, holder.mBars);
                // The button stays disabled after submitting until the row is bound again.
                holder.mLlSubmit.setEnabled(false);
            }

        });

        /** 未选按钮点击，跳转选课页 */
        holder.mTvSelect.setOnClickListener(view -> SelectCourseListActivity.startFromCrossClassPage(mContext,
                bean.getRt_grade_id(), bean.getGrd_name(), bean.getRt_term_id(), bean.getTerm_name(), bean.getRt_subject_ids_str(),
                bean.getRt_subject_names(), mContext.getString(R.string.hk_kuabao_clickto_yuxuan)));

        /** 准备阶段，去选课，跳转选课页 */
        holder.mTvTopSelect.setOnClickListener(view -> SelectCourseListActivity.startFromCrossClassPage(mContext,
                bean.getRt_grade_id(), bean.getGrd_name(), bean.getRt_term_id(), bean.getTerm_name(), bean.getRt_subject_ids_str(),
                bean.getRt_subject_names(), mContext.getString(R.string.hk_kuabao_clickto_yuxuan)));

        // The adapter is attached after the layout manager has been set.
        holder.mRecyleViewChild.setAdapter(crossPrepareAdapter);
    }

    /**
     * 准备阶段条目渲染
     *
     * @param holder
     * @param classBenas
     */
    private void prepareNotSatrt(SummerViewHolder holder, ClassGroupsBean classBenas) {
        // The button is forced to its disabled look with the registration text, whatever the bean
        // flags say.
        holder.mTvSubmit.setText(R.string.registration);
        holder.mLlSubmit.setEnabled(false);
        holder.mLlSubmit.setBackgroundResource(R.drawable.cross_btn_start_disable);
        holder.mTvSubmit.setTextColor(Color.parseColor("#C5C5C5"));

        if (classBenas.getClassItems() != null) {

            // One or two picks show the pick area and the submit button. Zero picks, or a null
            // list, show only the top selection button. Exactly three picks hide both selection
            // areas but keep the submit button. Sizes above three leave visibility as it was.
            if (classBenas.getClassItems().size() > 0 && classBenas.getClassItems().size() < 3) {   // 有1到2个志愿
                holder.mRlStartSelect.setVisibility(View.VISIBLE); // 预选、可预选班数
                holder.mLlTopSeleclt.setVisibility(View.GONE); // 原来的选择按钮
                holder.mLlSubmit.setVisibility(View.VISIBLE); // 报名按钮
                holder.mTvTips.setVisibility(View.VISIBLE); // 提示语
            } else if (classBenas.getClassItems().size() == 0) { // 没有志愿
                holder.mRlStartSelect.setVisibility(View.GONE); // 预选、可预选班数
                holder.mLlTopSeleclt.setVisibility(View.VISIBLE); // 原来的选择按钮
                holder.mLlSubmit.setVisibility(View.GONE); // 报名按钮
                holder.mTvTips.setVisibility(View.GONE); // 提示语
            } else if (classBenas.getClassItems().size() == 3) { // 有3个志愿
                holder.mLlTopSeleclt.setVisibility(View.GONE); // 原来的选择按钮
                holder.mRlStartSelect.setVisibility(View.GONE); // 预选、可预选班数
                holder.mLlSubmit.setVisibility(View.VISIBLE); // 报名按钮
                holder.mTvTips.setVisibility(View.VISIBLE); // 提示语
            }

        } else {
            holder.mRlStartSelect.setVisibility(View.GONE); // 预选、可预选班数
            holder.mLlTopSeleclt.setVisibility(View.VISIBLE); // 原来的选择按钮
            holder.mLlSubmit.setVisibility(View.GONE); // 报名按钮
            holder.mTvTips.setVisibility(View.GONE); // 提示语
        }
    }

    /**
     * 日期格式化
     *
     * @param strDate
     * @return
     */
    private String formateDate(String strDate) {
        // Parses the server's "yyyy-MM-dd HH:mm:ss" form. The output pattern comes from a string
        // resource, so the displayed format can vary by locale.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = fmt.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // date is still null only when parsing failed. The input is then shown as received.
        if (date == null) {
            return strDate;
        }
        SimpleDateFormat fmtNew = new SimpleDateFormat(mContext.getString(R.string.hk_dateformat));
        return fmtNew.format(date);
    }

    @Override
    public int getItemCount() {
        return classGroupsBeen != null ? classGroupsBeen.size() : 0;
    }


    /**
     * Inner (non-static) class, because the constructor uses the adapter's mContext. It caches
     * every view looked up from item_summer.
     */
    public class SummerViewHolder extends RecyclerView.ViewHolder {
        TextView mTvClassTitle;                 // 班级标题
        TextView mTvClassTime;                  // 班级日期月份
        /**
         * The right-hand area is looked up and used as a TextView, whatever its name suggests.
         */
        TextView mLlItem;                       // 右侧区域
        RecyclerView mRecyleViewChild;          // 准备课目列表
        LinearLayout mLlRootLayout;

        //---------------底部操作区域-----------------//

        // top操作按钮
        LinearLayout mLlTopSeleclt;
        TextView mTvTopSelect;

        // 底部提示
        TextView mTvTips;

        // 含有热身课的班级底部操作区域
        RelativeLayout mRlStartSelect;  // 热身课前往选择
        TextView mTvSelect;             // 前往选择【跳到课程选择页】
        TextView mTvLeftNumber;         // 剩余可选志愿数

        //---------------报名区域-----------------//

        ProgressBar mBars;
        TextView mTvSubmit;     // 提交
        LinearLayout mLlSubmit; // 提交按钮

        public SummerViewHolder(View itemView) {
            super(itemView);
            mTvClassTitle = (TextView) itemView.findViewById(R.id.xes_summer_title);
            mTvClassTime = (TextView) itemView.findViewById(R.id.xes_summer_date);
            mLlItem = (TextView) itemView.findViewById(R.id.xes_summer_right_layout);
            mRecyleViewChild = (RecyclerView) itemView.findViewById(R.id.xes_child_recycle);
            mLlRootLayout = (LinearLayout) itemView.findViewById(R.id.xes_summer_layout);
            // Fixed size lets the nested list skip a relayout when its adapter contents change.
            mRecyleViewChild.setHasFixedSize(true);

            mRecyleViewChild.setLayoutManager(new LinearLayoutManager(mContext));

            mRlStartSelect = (RelativeLayout) itemView.findViewById(R.id.xes_start_select_layout);
            mLlSubmit = (LinearLayout) itemView.findViewById(R.id.xes_registration_layout);

            mTvSelect = (TextView) itemView.findViewById(R.id.xes_go_to_select);
            mTvLeftNumber = (TextView) itemView.findViewById(R.id.left_number);

            //---------------准备阶段-----------------//
            mLlTopSeleclt = (LinearLayout) itemView.findViewById(R.id.top_go_to_select);
            mTvTips = (TextView) itemView.findViewById(R.id.cross_tips);
            mTvTopSelect = (TextView) itemView.findViewById(R.id.top_go_to_select_text);
            mBars = (ProgressBar) itemView.findViewById(R.id.xes_registration_bar);
            mTvSubmit = (TextView) itemView.findViewById(R.id.xes_registration_button);
        }
    }

    /**
     * 子条目id重新排序
     *
     * @param childBean
     */
    private void reOrder(List<ClassGroupsBean.ClassItemsBean> childBean) {
        if (childBean != null) {
            for (int i = 0; i < childBean.size(); i++) {
                ClassGroupsBean.ClassItemsBean children = childBean.get(i);
                // Title is the 1-based index as a string. The same object is put back at the same
                // index.
                children.setTitle("" + (i + 1));
                childBean.set(i, children);
            }
        }
    }

    public interface IAdapterChild {
        /**
         * parentPosition is the row in this adapter. Position is the index within that row's class
         * items.
         */
        void childAdapter(View view, int parentPosition, int Position);
    }

    public void setiAdapterChild(IAdapterChild iAdapterChild) {
        this.iAdapterChild = iAdapterChild;
    }

    /**
     * Receives the row position when the right-hand area is tapped.
     */
    public interface IDialog {
        void showDialog(int position);
    }

    public void setiDialog(IDialog iDialog) {
        this.iDialog = iDialog;
    }

    public interface IRegistration {
        /**
         * The spinner is passed so the host can hide it when the submission finishes.
         */
        void submit(int position, View mBars);
    }

    public void setmIRegistration(IRegistration mIRegistration) {
        this.mIRegistration = mIRegistration;
    }

    /**
     * Compared with each class date via DateUtil.timeCompare at bind time. Rows already bound keep
     * their phase until they are bound again.
     */
    public void setSeverTime(String severTime) {
        this.severTime = severTime;
    }
}
