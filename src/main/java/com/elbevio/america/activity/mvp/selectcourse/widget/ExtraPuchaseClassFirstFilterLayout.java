/*
 * Shows a panel of up to three stacked filter levels and reports the chosen options when the OK
 * button is pressed. The outer layout hosts a vertical RecyclerView whose rows are bound by
 * FirstFilterAdapter. Row 0 lists first-level FilterBeans, row 1 lists the second-level options
 * for the chosen first item, and row 2 lists the third-level options for the chosen first and
 * second items. Each row uses its own FirstFilterInnnerAdapter grid. FirstFilterAdapter holds the
 * three selected positions and refills the shared second and third lists in place when a higher
 * level is tapped, and buildFilterConditonStr then reads one bean per level at those positions.
 */
package com.elbevio.america.activity.mvp.selectcourse.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.MultiItemTypeAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.selectcourse.model.FilterBean;
import com.elbevio.america.activity.mvp.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom view that owns the filter RecyclerView and the cancel and OK buttons, and forwards their
 * clicks to a FilterLayoutClickListener.
 */
@NBSInstrumented
public class ExtraPuchaseClassFirstFilterLayout extends RelativeLayout implements View.OnClickListener {
    private RecyclerView mRecyleViewFilterCondition;
    /**
     * Created on the first setData call and reused afterwards. Until then it is null, so
     * buildFilterConditonStr returns an empty list and reSetInnnerData does nothing.
     */
    private FirstFilterAdapter firstFilterAdapter;
    private Context mContext;
    private String showText;
    private Button mBtnCancel;
    private Button mBtnOk;

    /**
     * Optional. When it is null, button clicks have no outward effect.
     */
    private FilterLayoutClickListener filterLayoutClickListener;
    private Drawable leftDuiGouDrawable;

    public void setFilterLayoutClickListener(FilterLayoutClickListener filterLayoutClickListener) {
        this.filterLayoutClickListener = filterLayoutClickListener;
    }

    public ExtraPuchaseClassFirstFilterLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ExtraPuchaseClassFirstFilterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }


    /**
     * Inflates the panel into this view and wires the buttons. Both constructors call it, so the
     * views and the marker drawable exist before setData or any bind.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.xes_class_first_filter_layout, this, true);
        mRecyleViewFilterCondition = (RecyclerView) findViewById(R.id.recylerView_class_first_filter);
        mRecyleViewFilterCondition.setLayoutManager(new LinearLayoutManager(mContext));
        mBtnCancel = (Button) findViewById(R.id.btn_class_first_filter_cancel);
        mBtnOk = (Button) findViewById(R.id.btn_class_first_filter_ok);

        leftDuiGouDrawable = mContext.getResources().getDrawable(R.mipmap.left_duigou);

        // setCompoundDrawables draws a drawable within its own bounds, so the bounds are fixed
        // here to its minimum size. Without this, the selected marker would have empty bounds.
        leftDuiGouDrawable.setBounds(0, 0, leftDuiGouDrawable.getMinimumWidth(),
                leftDuiGouDrawable.getMinimumHeight());

        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }

    /**
     * conditionData supplies the row titles and so the number of levels shown. It is read only
     * when the adapter is first created; later calls replace only the option data.
     */
    public void setData(List<String> conditionData, List<FilterBean> firstLevelCondition, SparseArray<List<FilterBean>> secondLevelCondition, SparseArray<List<SparseArray<List<FilterBean>>>> thirdLevelCondition) {
        if (firstFilterAdapter == null) {
            firstFilterAdapter = new FirstFilterAdapter(mContext, R.layout.xes_item_class_first_filter, conditionData);
            firstFilterAdapter.setData(firstLevelCondition, secondLevelCondition, thirdLevelCondition);
            mRecyleViewFilterCondition.setAdapter(firstFilterAdapter);
        } else {
            firstFilterAdapter.setData(firstLevelCondition, secondLevelCondition, thirdLevelCondition);
            // Rebinding the rows makes each existing inner adapter reapply its stored selection
            // and redraw from the refilled lists.
            firstFilterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the click handling, and the exit runs
        // after whichever branch is taken.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_class_first_filter_cancel:
                if (filterLayoutClickListener != null) {
                    filterLayoutClickListener.onCancelBtnClick();
                }
                break;
            case R.id.btn_class_first_filter_ok:
                // The list holds at most one bean per level, in order first, second, third. A
                // level whose adapter was never bound, or whose list is empty, is left out.
                List<FilterBean> filterCondition = buildFilterConditonStr();
                if (filterLayoutClickListener != null) {
                    filterLayoutClickListener.OnOkBtnClick(filterCondition);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Callback for the two buttons. OnOkBtnClick receives the list built by
     * buildFilterConditonStr.
     */
    public interface FilterLayoutClickListener {
        void onCancelBtnClick();

        void OnOkBtnClick(List<FilterBean> filterBeans);
    }

    /**
     * Collects the selected bean of each level by reading the inner adapter's data at the matching
     * stored position. For example, with first selection 1, second selection 0 and an empty third
     * list, the result is [first[1], second[0]]. Each stored position must be below its list's
     * size, because get is called without a range check.
     */
    public List<FilterBean> buildFilterConditonStr() {
        List<FilterBean> conditonList = new ArrayList<FilterBean>();
        if (firstFilterAdapter != null) {
            if (firstFilterAdapter.getFirstAdapter() != null && firstFilterAdapter.getFirstAdapter().getDatas() != null && firstFilterAdapter.getFirstAdapter().getDatas().size() > 0) {
                List<FilterBean> datas = firstFilterAdapter.getFirstAdapter().getDatas();
                FilterBean firstFilter = datas.get(firstFilterAdapter.firstSelectPos);
                conditonList.add(firstFilter);
            }
            if (firstFilterAdapter.getSecondAdapter() != null && firstFilterAdapter.getSecondAdapter().getDatas() != null && firstFilterAdapter.getSecondAdapter().getDatas().size() > 0) {
                FilterBean secondFilterBean = firstFilterAdapter.getSecondAdapter().getDatas().get(firstFilterAdapter.secondSelectPos);
                conditonList.add(secondFilterBean);
            }
            if (firstFilterAdapter.getThirdAdapter() != null && firstFilterAdapter.getThirdAdapter().getDatas() != null && firstFilterAdapter.getThirdAdapter().getDatas().size() > 0) {
                FilterBean filterBean = firstFilterAdapter.getThirdAdapter().getDatas().get(firstFilterAdapter.thirdSelectPos);
                conditonList.add(filterBean);
            }
        }

        return conditonList;
    }

    /**
     * Restores saved selections by writing the three positions directly, then rebinding the rows
     * so each inner adapter picks them up through setSelectedPositionNoNotify. The second and
     * third lists are not refilled here, so the positions apply to whatever those lists currently
     * hold.
     */
    public void reSetInnnerData(int first, int sencond, int third) {
        if (firstFilterAdapter != null) {
            firstFilterAdapter.firstSelectPos = first;
            firstFilterAdapter.secondSelectPos = sencond;
            firstFilterAdapter.thirdSelectPos = third;
            firstFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds one row per condition title. Rows 0, 1 and 2 each get their own inner grid adapter,
     * created on first bind and kept for later binds. Rows beyond index 2 show only their title.
     */
    public class FirstFilterAdapter extends CommonAdapter<String> {
        /**
         * Shared by reference with firstAdapter, as secondItem is with secondAdapter and thirdItem
         * with thirdAdapter. These lists are therefore only ever cleared and refilled.
         */
        private List<FilterBean> firstLevelCondition = new ArrayList<FilterBean>();
        private List<FilterBean> secondItem = new ArrayList<FilterBean>();
        /**
         * Second-level options keyed by first-level position.
         */
        private SparseArray<List<FilterBean>> secondLevelCondition = new SparseArray<List<FilterBean>>();
        private List<FilterBean> thirdItem = new ArrayList<FilterBean>();
        /**
         * Third-level options keyed by first-level position. Each value is a list indexed by
         * second-level position, and its sparse-array entries are looked up again by second-level
         * position.
         */
        private SparseArray<List<SparseArray<List<FilterBean>>>> thirdLevelCondition = new SparseArray<List<SparseArray<List<FilterBean>>>>();
        private FirstFilterInnnerAdapter firstAdapter;
        private FirstFilterInnnerAdapter secondAdapter;
        private FirstFilterInnnerAdapter thirdAdapter;
        /**
         * Current selection per level. It is reset to 0 whenever a higher level changes or new
         * data is set.
         */
        private int firstSelectPos = 0;
        private int secondSelectPos = 0;
        private int thirdSelectPos = 0;

        public FirstFilterAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        public FirstFilterInnnerAdapter getFirstAdapter() {
            return firstAdapter;
        }

        public FirstFilterInnnerAdapter getSecondAdapter() {
            return secondAdapter;
        }

        public FirstFilterInnnerAdapter getThirdAdapter() {
            return thirdAdapter;
        }

        /**
         * Replaces the option data and resets every level to its first entry, then refills
         * secondItem and thirdItem for that selection. It does not notify; the outer setData
         * rebinds the rows afterwards.
         */
        public void setData(List<FilterBean> firstLevelCondition, SparseArray<List<FilterBean>> secondLevelCondition, SparseArray<List<SparseArray<List<FilterBean>>>> thirdLevelCondition) {
            // The first inner adapter holds this same list object, so it is refilled, not reassigned.
            if (firstLevelCondition != this.firstLevelCondition) {
                this.firstLevelCondition.clear();
                if (firstLevelCondition != null) {
                    this.firstLevelCondition.addAll(firstLevelCondition);
                }
            }
            this.secondLevelCondition = secondLevelCondition;
            this.thirdLevelCondition = thirdLevelCondition;

            firstSelectPos = 0;
            secondSelectPos = 0;
            thirdSelectPos = 0;
            secondItem.clear();
            thirdItem.clear();

            if (secondLevelCondition != null && secondLevelCondition.size() > 0) {
                List<FilterBean> filterBeans = null;
                try {
                    // SparseArray.get returns null for a missing key, and addAll(null) then
                    // throws. The catch leaves secondItem empty in that case.
                    filterBeans = secondLevelCondition.get(secondSelectPos);
                    secondItem.addAll(filterBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (thirdLevelCondition != null) {
                List<FilterBean> filterBeans = null;
                try {
                    // With every position just reset to 0, this reads key 0, then index 0, then
                    // key 0. Any missing step throws and leaves thirdItem empty.
                    filterBeans = thirdLevelCondition.get(firstSelectPos).get(secondSelectPos).get(secondSelectPos);
                    thirdItem.addAll(filterBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        protected void convert(ViewHolder holder, String tag, final int position) {
            RecyclerView recylerView_class_first_filter_condition = (RecyclerView) holder.getView(R.id.recylerView_class_first_filter_condition);
            holder.setText(R.id.tv_class_first_filter_tag, tag);

            // Row 0 shows the first-level options in a two-column grid.
            if (position == 0) {
                //第一个视图
                if (firstAdapter == null) {
                    firstAdapter = new FirstFilterInnnerAdapter(mContext, R.layout.xes_item_first_filter_inner_temp, firstLevelCondition);
                    firstAdapter.setSelectedPositionNoNotify(firstSelectPos);
                    // The layout manager and spacing decoration are set only when the adapter is
                    // created, so rebinding the row does not stack extra decorations.
                    recylerView_class_first_filter_condition.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recylerView_class_first_filter_condition.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtil.dip2px(XesAPP.getInstance(), 10), false));
                    recylerView_class_first_filter_condition.setAdapter(firstAdapter);
                    firstAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Choosing a first-level item resets the lower selections to 0 and
                            // refills the lower lists. For example, tapping item 1 loads
                            // secondItem from key 1 of secondLevelCondition and thirdItem from
                            // getFilterBeans(1, 0).
                            firstSelectPos = position;
                            secondSelectPos = 0;
                            thirdSelectPos = 0;
                            firstAdapter.setSelectedPosition(position);
                            // Lower levels are refilled only when second-level data exists.
                            // Otherwise secondItem and thirdItem keep their old contents while
                            // their positions are reset.
                            if (secondLevelCondition != null && secondLevelCondition.size() > 0) {
                                secondItem.clear();
                                List<FilterBean> filterBeans = null;
                                try {
                                    filterBeans = secondLevelCondition.get(position);
                                    secondItem.addAll(filterBeans);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (secondAdapter != null) {
                                    // setSelectedPos stores 0 without checking the refilled list's
                                    // size, and the notify that follows redraws the grid.
                                    secondAdapter.setSelectedPos(0);
                                    secondAdapter.notifyDataSetChanged();
                                }
                                thirdItem.clear();
                                List<FilterBean> filterBeans2 = getFilterBeans(firstSelectPos, secondSelectPos);
                                thirdItem.addAll(filterBeans2);
                                if (thirdAdapter != null) {
                                    // If thirdItem is now empty, the old highlighted position
                                    // stays, because this setter ignores positions not below the
                                    // list size.
                                    thirdAdapter.setSelectedPositionNoNotify(0);
                                    thirdAdapter.notifyDataSetChanged();
                                }
                            }


                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    firstAdapter.setSelectedPositionNoNotify(firstSelectPos);
                    firstAdapter.notifyDataSetChanged();
                }

            } else if (position == 1) {
                //第二个视图
                if (secondAdapter == null) {
                    // Row 1 shows the second-level options for the chosen first item in a
                    // three-column grid, backed by the shared secondItem list.
                    secondAdapter = new FirstFilterInnnerAdapter(mContext, R.layout.xes_item_first_filter_inner, secondItem);
                    secondAdapter.setSelectedPositionNoNotify(secondSelectPos);
                    recylerView_class_first_filter_condition.setLayoutManager(new GridLayoutManager(mContext, 3));
                    recylerView_class_first_filter_condition.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dip2px(XesAPP.getInstance(), 10), false));
                    recylerView_class_first_filter_condition.setAdapter(secondAdapter);
                    secondAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            secondAdapter.setSelectedPosition(position);
                            secondSelectPos = position;
                            thirdSelectPos = 0;
                            // A second-level tap refills only the third level. thirdSelectPos is
                            // reset to 0 even when no third-level data exists.
                            if (thirdLevelCondition != null && thirdLevelCondition.size() > 0) {
                                thirdItem.clear();
                                List<FilterBean> filterBeans = getFilterBeans(firstSelectPos, secondSelectPos);
                                thirdItem.addAll(filterBeans);
                                if (thirdAdapter != null) {
                                    thirdAdapter.setSelectedPositionNoNotify(0);
                                    thirdAdapter.notifyDataSetChanged();
                                }
                            }


                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {

                    // Rebinding reapplies the stored position, so changes made by setData or
                    // reSetInnnerData reach this grid.
                    secondAdapter.setSelectedPositionNoNotify(secondSelectPos);

                    secondAdapter.notifyDataSetChanged();
                }

            } else if (position == 2) {
                if (thirdAdapter == null) {
                    // Row 2 shows the third-level options in a four-column grid, backed by
                    // thirdItem.
                    thirdAdapter = new FirstFilterInnnerAdapter(mContext, R.layout.xes_item_first_filter_inner, thirdItem);
                    thirdAdapter.setSelectedPositionNoNotify(thirdSelectPos);
                    recylerView_class_first_filter_condition.setLayoutManager(new GridLayoutManager(mContext, 4));
                    recylerView_class_first_filter_condition.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtil.dip2px(XesAPP.getInstance(), 10), false));
                    recylerView_class_first_filter_condition.setAdapter(thirdAdapter);
                    thirdAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The deepest level only records its selection, because there is no
                            // level below it to refill.
                            thirdSelectPos = position;
                            thirdAdapter.setSelectedPosition(position);

                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    thirdAdapter.setSelectedPositionNoNotify(thirdSelectPos);
                    thirdAdapter.notifyDataSetChanged();
                }

            }

        }

        /**
         * Looks up the third-level list for a first and second position. It returns a new empty
         * list when any step is missing, empty or throws. A found list is returned as stored, and
         * the callers in this class copy its items into thirdItem with addAll.
         */
        public List<FilterBean> getFilterBeans(int FirstIndex, int secondIndex) {
            List<FilterBean> filterBeans = new ArrayList<FilterBean>();
            if (thirdLevelCondition != null && thirdLevelCondition.size() > 0) {
                try {
                    // A missing SparseArray key gives null. A List index out of range throws, and
                    // the catch turns that into the empty result.
                    List<SparseArray<List<FilterBean>>> secondArray = thirdLevelCondition.get(FirstIndex);
                    if (secondArray != null && secondArray.size() > 0) {
                        SparseArray<List<FilterBean>> secondSparseArray = secondArray.get(secondIndex);
                        if (secondSparseArray != null && secondArray.size() > 0) {
                            List<FilterBean> thirdFilterBean = secondSparseArray.get(secondIndex);
                            if (thirdFilterBean != null && thirdFilterBean.size() > 0) {
                                filterBeans = thirdFilterBean;
                            }


                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return filterBeans;
        }
    }


    /**
     * Grid adapter for one level's options that highlights a single selected position.
     */
    public class FirstFilterInnnerAdapter extends CommonAdapter<FilterBean> {

        /**
         * -1 marks no selection, so no cell is highlighted until a setter stores a position.
         */
        private int selectedPos = -1;
        private String selectedText = "";

        public FirstFilterInnnerAdapter(Context context, int layoutId, List<FilterBean> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Stores the position without a range check, without updating selectedText and without
         * notifying.
         */
        public void setSelectedPos(int pos) {
            selectedPos = pos;
        }


        @Override
        protected void convert(ViewHolder holder, FilterBean filterBean, int position) {

            LinearLayout ll_rb = (LinearLayout) holder.getView(R.id.ll_rb);
            TextView rb_first_filter_item = (TextView) holder.getView(R.id.rb_first_filter_item);

            rb_first_filter_item.setText(filterBean.getName());
            // Unselected cells get the gray border and no drawable. Clearing the drawable matters
            // because a recycled holder may still show the marker from an earlier selected bind.
            if (position != selectedPos) {
                ll_rb.setBackgroundResource(R.drawable.xes_round_corner_gray_boder);
                rb_first_filter_item.setCompoundDrawables(null, null, null, null);
            } else {
                ll_rb.setBackgroundResource(R.drawable.xes_round_corner_blue_boder);
                rb_first_filter_item.setCompoundDrawables(leftDuiGouDrawable, null, null, null);

            }


        }

        /**
         * Accepts only positions below the data size, records that item's id as selectedText and
         * redraws the whole grid. Any other position leaves the selection unchanged.
         */
        public void setSelectedPosition(int pos) {
            if (mDatas != null && pos < mDatas.size()) {

                selectedPos = pos;
                selectedText = mDatas.get(pos).getId();
                notifyDataSetChanged();
            }
        }

        /**
         * Same check and update as setSelectedPosition but without redrawing, so it suits callers
         * that notify afterwards or that run before the adapter is attached.
         */
        public void setSelectedPositionNoNotify(int pos) {
            if (mDatas != null && pos < mDatas.size()) {
                selectedPos = pos;
                selectedText = mDatas.get(pos).getId();
            }
        }
    }
}
