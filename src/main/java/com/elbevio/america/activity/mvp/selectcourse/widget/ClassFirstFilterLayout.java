/*
 * Shows a filter panel whose list rows carry labels; the first three rows also hold a two-column
 * grid of FilterBean options taken from a PYFirstFilterResponse's subject, term and level lists.
 * The caller must call setData first, because it creates the outer FirstFilterAdapter. When each
 * of those rows is bound, the outer adapter builds or refreshes a FirstFilterInnnerAdapter and
 * keeps a reference to it. Tapping an option only reports a proposed subject, term and level id
 * trio through OnFilterChangeListener; the highlight moves only when the caller pushes ids back in
 * through setData or resetInnerData. OK gathers the beans whose ids match the three held ids and
 * passes them to OnOkBtnClick, while Cancel only notifies the listener.
 */
package com.elbevio.america.activity.mvp.selectcourse.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.MultiItemTypeAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.selectcourse.model.FilterBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYFirstFilterResponse;
import com.elbevio.america.activity.mvp.widget.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer layout holding the filter list and the Cancel and OK buttons. It handles both button
 * clicks itself, and its inner adapter classes read its listener, context and check-mark drawable
 * directly.
 */
@NBSInstrumented
public class ClassFirstFilterLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Kept from the constructor and used for inflation, resources, and every adapter and layout
     * manager built later.
     */
    private Context mContext;
    private RecyclerView mRecyleViewFilterCondition;
    /**
     * Row labels from setData; they are handed to the outer adapter only when that adapter is
     * first created.
     */
    private List<String> mConditionData;
    /**
     * Receives the Cancel, OK and option-change events. Every call site checks it for null, so
     * while it is unset those events are dropped without error.
     */
    private FilterLayoutClickListener filterLayoutClickListener;
    private Button mBtnCancel;
    private Button mBtnOk;
    private FirstFilterAdapter firstFilterAdapter;
    /**
     * One check-mark icon shared by every selected option's text, shown on its left; its bounds
     * are set once in init.
     */
    private Drawable leftDuiGouDrawable;
    /**
     * Latest option lists, searched by buildFilterConditonStr for any row whose inner adapter has
     * not been created yet.
     */
    private PYFirstFilterResponse mPyFirstResponseData;
    private String trackFromPage;

    public void setFilterLayoutClickListener(FilterLayoutClickListener filterLayoutClickListener) {
        this.filterLayoutClickListener = filterLayoutClickListener;
    }

    /**
     * Callbacks raised by the panel: Cancel, OK with the chosen beans, and a tap on any option
     * carrying the id trio that tap would produce.
     */
    public interface FilterLayoutClickListener {
        public void onCancelBtnClick();

        /**
         * Receives zero to three beans in subject, term, level order. A slot whose held id matches
         * no option is left out rather than filled with null.
         */
        public void OnOkBtnClick(List<FilterBean> mFilterContions);

        /**
         * The tapped row's id replaces its own slot, and the other two slots carry the adapter's
         * current ids. For example, tapping term "7" while subject "3" and level "9" are held
         * gives ("3", "7", "9").
         */
        public void OnFilterChangeListener(String subjectId, String termId, String levelId);
    }

    /**
     * Both constructors store the context and run init, so a panel created in code and one
     * inflated from XML are wired the same way.
     */
    public ClassFirstFilterLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ClassFirstFilterLayout(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Inflates the panel layout into this view, gives the outer list a vertical
     * LinearLayoutManager, and routes both buttons to onClick.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.xes_class_first_filter_layout, this, true);
        mRecyleViewFilterCondition = (RecyclerView) findViewById(R.id.recylerView_class_first_filter);
        mRecyleViewFilterCondition.setLayoutManager(new LinearLayoutManager(mContext));

        mBtnCancel = (Button) findViewById(R.id.btn_class_first_filter_cancel);
        mBtnOk = (Button) findViewById(R.id.btn_class_first_filter_ok);

        leftDuiGouDrawable = mContext.getResources().getDrawable(R.mipmap.left_duigou);
        // setCompoundDrawables draws a drawable using the bounds it already has, so the minimum
        // size is applied here once for every later use.
        leftDuiGouDrawable.setBounds(0, 0, leftDuiGouDrawable.getMinimumWidth(), leftDuiGouDrawable.getMinimumHeight());

        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }

    /**
     * Creates the outer adapter on its first call. Later calls reuse that adapter: they overwrite
     * the three ids and the response, then rebind every row.
     */
    public void setData(List<String> conditionData,
                        PYFirstFilterResponse pyFirstResponseData,
                        String selectedSubjcet,
                        String selectedTerm,
                        String selectedLevel) {
        mConditionData = conditionData;
        mPyFirstResponseData = pyFirstResponseData;

        if (firstFilterAdapter == null) {
            firstFilterAdapter = new FirstFilterAdapter(mContext, R.layout.xes_item_class_first_filter, mConditionData);
            firstFilterAdapter.setPyFirstFilterResponse(pyFirstResponseData);
            firstFilterAdapter.firstSelectId = selectedSubjcet;
            firstFilterAdapter.secondSelectId = selectedTerm;
            firstFilterAdapter.thirdSelectId = selectedLevel;

            // The adapter is attached only after the ids and the response are in place, so the
            // first bind of each row already highlights the given choices.
            mRecyleViewFilterCondition.setAdapter(firstFilterAdapter);
        } else {
            firstFilterAdapter.firstSelectId = selectedSubjcet;
            firstFilterAdapter.secondSelectId = selectedTerm;
            firstFilterAdapter.thirdSelectId = selectedLevel;
            firstFilterAdapter.setPyFirstFilterResponse(pyFirstResponseData);
            firstFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps in new option lists and held ids, then rebinds every row. The grid shows no change
     * before setData has created the outer adapter.
     */
    public void resetInnerData(PYFirstFilterResponse pyFirstResponseData,
                               String selectedSubjcet,
                               String selectedTerm,
                               String selectedLevel) {
        mPyFirstResponseData = pyFirstResponseData;
        if (firstFilterAdapter != null) {
            firstFilterAdapter.setPyFirstFilterResponse(pyFirstResponseData);
            firstFilterAdapter.firstSelectId = selectedSubjcet;
            firstFilterAdapter.secondSelectId = selectedTerm;
            firstFilterAdapter.thirdSelectId = selectedLevel;
            firstFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Like the overload above, but keeps the current option lists. An empty id passed here is
     * replaced during the next bind by its row's first option id.
     */
    public void resetInnerData(String selectedSubjcet,
                               String selectedTerm,
                               String selectedLevel) {

        if (firstFilterAdapter != null) {
            firstFilterAdapter.firstSelectId = selectedSubjcet;
            firstFilterAdapter.secondSelectId = selectedTerm;
            firstFilterAdapter.thirdSelectId = selectedLevel;
            firstFilterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole switch, so they stay paired
        // on every click path, including clicks on other ids.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_class_first_filter_cancel:
                if (filterLayoutClickListener != null) {
                    filterLayoutClickListener.onCancelBtnClick();
                }
                break;
            case R.id.btn_class_first_filter_ok:
                // The list is built even when no listener is set. It comes from the ids held by
                // the outer adapter, not from any selected flag on the beans.
                List<FilterBean> filterCondition = buildFilterConditonStr();
                if (filterLayoutClickListener != null) {
                    filterLayoutClickListener.OnOkBtnClick(filterCondition);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // Collects the selected subject, term and level beans, preferring the inner adapters' data when present
    private List<FilterBean> buildFilterConditonStr() {
        // The result always follows subject, term, level order, and each slot adds at most one
        // bean because the loop stops at the first id match. For example, held subject "3" with
        // subject ids "3" and "5" adds bean "3"; a level id matching nothing leaves a two-bean
        // list.
        List<FilterBean> conditonList = new ArrayList<>();
        // Before setData there are no held ids at all, so an empty list is returned.
        if (firstFilterAdapter == null) {
            return conditonList;
        }
        // This reference is set only once row 0 has been bound; until then the response's subject
        // list is searched instead.
        FirstFilterInnnerAdapter firstAdapter = firstFilterAdapter.firstAdapter;
        if (firstAdapter != null) {
            if(firstAdapter.getDatas() != null) {
                for (FilterBean filterBean : firstAdapter.getDatas()) {
                    if (filterBean.getId().equals(firstFilterAdapter.firstSelectId)) {
                        conditonList.add(filterBean);
                        break;
                    }
                }
            }
        } else {
            if (mPyFirstResponseData != null) {
                if (mPyFirstResponseData.getSubject() != null) {
                    for (FilterBean filterBean : mPyFirstResponseData.getSubject()) {
                        if (filterBean.getId().equals(firstFilterAdapter.firstSelectId)) {
                            conditonList.add(filterBean);
                            break;
                        }
                    }
                }
            }
        }

        FirstFilterInnnerAdapter secondAdapter = firstFilterAdapter.secondAdapter;
        if (secondAdapter != null) {
            if(secondAdapter.getDatas() != null) {
                for (FilterBean filterBean : secondAdapter.getDatas()) {
                    if (filterBean.getId().equals(firstFilterAdapter.secondSelectId)) {
                        conditonList.add(filterBean);
                        break;
                    }
                }
            }
        } else {
            if (mPyFirstResponseData != null) {
                if (mPyFirstResponseData.getTerm() != null) {
                    for (FilterBean filterBean : mPyFirstResponseData.getTerm()) {
                        if (filterBean.getId().equals(firstFilterAdapter.secondSelectId)) {
                            conditonList.add(filterBean);
                            break;
                        }
                    }
                }
            }
        }

        FirstFilterInnnerAdapter thirdAdapter = firstFilterAdapter.thirdAdapter;
        if (thirdAdapter != null) {
            if(thirdAdapter.getDatas() != null) {
                for (FilterBean filterBean : thirdAdapter.getDatas()) {
                    if (filterBean.getId().equals(firstFilterAdapter.thirdSelectId)) {
                        conditonList.add(filterBean);
                        break;
                    }
                }
            }
        } else {
            if (mPyFirstResponseData != null) {
                if (mPyFirstResponseData.getLevel() != null) {
                    for (FilterBean filterBean : mPyFirstResponseData.getLevel()) {
                        if (filterBean.getId().equals(firstFilterAdapter.thirdSelectId)) {
                            conditonList.add(filterBean);
                            break;
                        }
                    }
                }
            }
        }
        return conditonList;
    }

    public void setTrackFromPage( String trackFromPage) {
        this.trackFromPage = trackFromPage;
    }

    /**
     * Outer adapter with one item per row label. Positions 0, 1 and 2 get the subject, term and
     * level grids, and later positions show only their label. It holds the three selected ids and
     * the inner adapters that buildFilterConditonStr reads.
     */
    public class FirstFilterAdapter extends CommonAdapter<String> {
        /**
         * Each of these three is re-read from the bound row's RecyclerView on every bind, so it
         * points to the adapter of the view last bound at that position.
         */
        private FirstFilterInnnerAdapter firstAdapter;
        private FirstFilterInnnerAdapter secondAdapter;
        private FirstFilterInnnerAdapter thirdAdapter;
        private PYFirstFilterResponse pyFirstFilterResponse;
        /**
         * Empty means nothing is chosen yet; convert then takes the row's first option id. The
         * outer class writes these fields directly.
         */
        private String firstSelectId = "";
        private String secondSelectId = "";
        private String thirdSelectId = "";

        /**
         * Replaces the source of the option lists; each row picks up its new list only when it is
         * next bound.
         */
        public void setPyFirstFilterResponse(PYFirstFilterResponse pyFirstFilterResponse) {
            this.pyFirstFilterResponse = null;
            this.pyFirstFilterResponse = pyFirstFilterResponse;
        }

        public FirstFilterAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        /**
         * For each grid row, this either builds the inner grid once for a new row view, or
         * refreshes the grid already attached to a recycled view.
         */
        @Override
        protected void convert(final ViewHolder holder, String s, int pos) {
            LogUtil.d("FirstFilterAdapter--->" + pos + "-->" + holder);
            // The inner list belongs to the row view. Its layout manager and spacing decoration
            // are added only in the create branch, because calling addItemDecoration on every bind
            // would stack the spacing.
            RecyclerView recylerView_class_first_filter_condition  = holder.getView(R.id.recylerView_class_first_filter_condition);
            holder.setText(R.id.tv_class_first_filter_tag, s);

            // Row 0 drives subject, row 1 term and row 2 level. The branches differ only in which
            // list and which held id they use.
            if (pos == 0) {
                firstAdapter = (FirstFilterInnnerAdapter) recylerView_class_first_filter_condition.getAdapter();
                if (firstAdapter == null) {
                    // Two options per grid line, with 10dp of vertical spacing from the
                    // decoration.
                    recylerView_class_first_filter_condition.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recylerView_class_first_filter_condition.addItemDecoration(new VerticalSpaceItemDecoration(ScreenUtil.dip2px(XesAPP.getInstance(), 10)));

                    // Default choice: with an empty id, the first subject's id is taken. For
                    // example, subjects "3" and "5" with no selection make "3" the highlighted
                    // subject and the one reported.
                    if (TextUtils.isEmpty(firstSelectId)) {
                        List<FilterBean> subject = pyFirstFilterResponse.getSubject();
                        if (subject != null && subject.size() > 0) {
                            FilterBean filterBean = subject.get(0);
                            firstSelectId = filterBean.getId();
                        }
                    }
                    firstAdapter = new FirstFilterInnnerAdapter(mContext, R.layout.xes_item_first_filter_inner_new, pyFirstFilterResponse.getSubject());
                    firstAdapter.setSelectedId(firstSelectId);
                    recylerView_class_first_filter_condition.setAdapter(firstAdapter);

                    // A tap does not change firstSelectId or the highlight. It only sends the
                    // proposed trio to the listener, and the grid redraws once ids come back
                    // through setData or resetInnerData.
                    firstAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            if (firstAdapter.getDatas() != null) {
                                // Positions at or beyond the current list size are ignored.
                                if (position < firstAdapter.getDatas().size()) {
                                    FilterBean filterBean = firstAdapter.getDatas().get(position);

                                    if (filterLayoutClickListener != null) {
                                        filterLayoutClickListener.OnFilterChangeListener(filterBean.getId(),
                                                secondSelectId,
                                                thirdSelectId);
                                    }
                                }
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                } else {
                    if (TextUtils.isEmpty(firstSelectId)) {
                        List<FilterBean> subject = pyFirstFilterResponse.getSubject();
                        if (subject != null && subject.size() > 0) {
                            FilterBean filterBean = subject.get(0);
                            firstSelectId = filterBean.getId();
                        }
                    }
                    // For a recycled row, the id is set before the list swap and refresh, so the
                    // redraw uses the current choice.
                    firstAdapter.setSelectedId(firstSelectId);
                    firstAdapter.setmDatas(pyFirstFilterResponse.getSubject());
                    firstAdapter.notifyDataSetChanged();
                }
            } else if (pos == 1) {
                secondAdapter = (FirstFilterInnnerAdapter) recylerView_class_first_filter_condition.getAdapter();
                if (secondAdapter == null) {
                    recylerView_class_first_filter_condition.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recylerView_class_first_filter_condition.addItemDecoration(new VerticalSpaceItemDecoration(ScreenUtil.dip2px(XesAPP.getInstance(), 10)));

                    // Here the adapter is built before the default id is chosen. This order still
                    // works because setSelectedId runs before the adapter is attached.
                    secondAdapter = new FirstFilterInnnerAdapter(mContext, R.layout.xes_item_first_filter_inner_new, pyFirstFilterResponse.getTerm());
                    if (TextUtils.isEmpty(secondSelectId)) {
                        List<FilterBean> term = pyFirstFilterResponse.getTerm();
                        if (term != null && term.size() > 0) {
                            FilterBean filterBean = term.get(0);
                            secondSelectId = filterBean.getId();
                        }
                    }

                    secondAdapter.setSelectedId(secondSelectId);
                    recylerView_class_first_filter_condition.setAdapter(secondAdapter);

                    secondAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            if (secondAdapter.getDatas() != null) {
                                if (position < secondAdapter.getDatas().size()) {
                                    FilterBean filterBean = secondAdapter.getDatas().get(position);
                                    filterBean.setSelected(true);

                                    if (filterLayoutClickListener != null) {
                                        filterLayoutClickListener.OnFilterChangeListener(firstSelectId,
                                                filterBean.getId(),
                                                thirdSelectId);
                                    }
                                }
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    if (TextUtils.isEmpty(secondSelectId)) {
                        List<FilterBean> term = pyFirstFilterResponse.getTerm();
                        if (term != null && term.size() > 0) {
                            FilterBean filterBean = term.get(0);
                            secondSelectId = filterBean.getId();
                        }
                    }
                    secondAdapter.setSelectedId(secondSelectId);
                    secondAdapter.setmDatas(pyFirstFilterResponse.getTerm());
                    secondAdapter.notifyDataSetChanged();
                }
            } else if(pos == 2) {
                thirdAdapter = (FirstFilterInnnerAdapter) recylerView_class_first_filter_condition.getAdapter();

                if (thirdAdapter == null) {
                    recylerView_class_first_filter_condition.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recylerView_class_first_filter_condition.addItemDecoration(new VerticalSpaceItemDecoration(ScreenUtil.dip2px(XesAPP.getInstance(), 10)));

                    // Follows the same steps as the term row, using the level list and
                    // thirdSelectId.
                    thirdAdapter = new FirstFilterInnnerAdapter(mContext, R.layout.xes_item_first_filter_inner_new, pyFirstFilterResponse.getLevel());
                    if (TextUtils.isEmpty(thirdSelectId)) {
                        List<FilterBean> level = pyFirstFilterResponse.getLevel();
                        if (level != null && level.size() > 0) {
                            FilterBean filterBean = level.get(0);
                            thirdSelectId = filterBean.getId();
                        }
                    }
                    thirdAdapter.setSelectedId(thirdSelectId);
                    recylerView_class_first_filter_condition.setAdapter(thirdAdapter);

                    thirdAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            if (thirdAdapter.getDatas() != null) {
                                if (position < thirdAdapter.getDatas().size()) {
                                    FilterBean filterBean = thirdAdapter.getDatas().get(position);
                                    if (filterLayoutClickListener != null) {
                                        filterLayoutClickListener.OnFilterChangeListener(firstSelectId,
                                                secondSelectId,
                                                filterBean.getId());
                                    }
                                }
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    // The level list is fetched before the empty-id check here, but the resulting
                    // id and redraw match those of the other rows.
                    List<FilterBean> level = pyFirstFilterResponse.getLevel();
                    if (TextUtils.isEmpty(thirdSelectId)){
                        if (level != null && level.size() > 0) {
                            FilterBean filterBean = level.get(0);
                            thirdSelectId = filterBean.getId();
                        }
                    }
                    thirdAdapter.setSelectedId(thirdSelectId);
                    thirdAdapter.setmDatas(pyFirstFilterResponse.getLevel());
                    thirdAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Inner grid adapter for one row's options. Selection is drawn only by comparing each bean's
     * id with selectedId.
     */
    public class FirstFilterInnnerAdapter extends CommonAdapter<FilterBean> {
        /**
         * Set by the outer adapter before each attach or refresh. A null value or one matching no
         * option leaves every option drawn unselected.
         */
        private String selectedId;

        public void setSelectedId(String selectedId) {
            this.selectedId = selectedId;
        }

        public FirstFilterInnnerAdapter(Context context, int layoutId, List<FilterBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final FilterBean filterBean, final int pos) {
            LogUtil.d("FirstFilterInnnerAdapter--->" + pos);
            LinearLayout ll_rb = (LinearLayout) holder.getView(R.id.ll_rb);
            TextView rb_first_filter_item = (TextView) holder.getView(R.id.rb_first_filter_item);
            rb_first_filter_item.setText(filterBean.getName());
            // Selected options get the blue border, the shared check-mark on the left and blue
            // text; all others get the gray border, no drawable and gray text. Both branches set
            // all three, so a recycled item view never keeps its previous look.
            if (filterBean.getId().equals(selectedId)) {
                ll_rb.setBackgroundResource(R.drawable.xes_round_corner_blue_boder);
                rb_first_filter_item.setCompoundDrawables(leftDuiGouDrawable, null, null, null);
                rb_first_filter_item.setTextColor(ClassFirstFilterLayout.this.getResources().getColor(R.color.COLOR_4CAFFD));
            } else {
                ll_rb.setBackgroundResource(R.drawable.xes_round_corner_gray_boder);
                rb_first_filter_item.setCompoundDrawables(null, null, null, null);
                rb_first_filter_item.setTextColor(ClassFirstFilterLayout.this.getResources().getColor(R.color.COLOR_999999));
            }
        }

        /**
         * Turns id into its decimal string, so 12 becomes "12", and sets the selected flag on the
         * first bean with that id, stopping there. With no match, only the refresh happens.
         */
        public void setSelectedPosition(int id) {
            for (int i = 0; i < mDatas.size(); i++) {
                FilterBean filterBean = mDatas.get(i);
                if (filterBean.getId().equals(String.valueOf(id))) {
                    filterBean.setSelected(true);
                    break;
                }
            }

            notifyDataSetChanged();
        }

        /**
         * Does the same lookup and flag change as setSelectedPosition but skips
         * notifyDataSetChanged, so the views reflect it only after a later refresh.
         */
        public void setSelectedPositionNoNotify(int id) {
            for (int i = 0; i < mDatas.size(); i++) {
                FilterBean filterBean = mDatas.get(i);
                if (filterBean.getId().equals(String.valueOf(id))) {
                    filterBean.setSelected(true);
                    break;
                }
            }
        }
    }
}
