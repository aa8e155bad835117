/*
 * Shows a two-column picker: the left RecyclerView lists groups and the right lists the children
 * of the chosen group. setData stores the groups and a SparseArray of child lists keyed by group
 * position. fillDataToView builds or refreshes both adapters, using mLeftDefaultPosition and
 * mRightDefaultPosition as the starting selections. A group click refills childrenItem for the
 * right column; a child click records both positions, writes the parent's id and text onto the
 * child and passes it to OnSelectListener. setDefaultPosition and setDefaultPositionNotify derive
 * those positions from a child id, and the latter also redraws.
 */
package com.elbevio.america.activity.mvp.widget.secondarylist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.LogUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.MultiItemTypeAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SecondaryListLayout extends LinearLayout {
    private int mLeftDefaultPosition = 0;
    private int mRightDefaultPosition = 0;

    /**
     * Starts as a resource string and is overwritten with the chosen child's text on each
     * right-column click.
     */
    private String showString = getResources().getString(R.string.hk_unlimit);

    private RecyclerView mRecyleViewLeft;
    private RecyclerView mRecyleViewRight;
    private OnSelectListener mOnSelectListener;

    private SecondaryAdapter<MenuItem> leftAdapter;
    private SecondaryAdapter<MenuItem> rightAdapter;
    private Context mContext;

    /**
     * children maps a group's index in groups to that group's child list; childrenItem holds the
     * list the right column shows and is refilled in place whenever the chosen group changes.
     */
    private ArrayList<MenuItem> groups = new ArrayList<>();
    private LinkedList<MenuItem> childrenItem = new LinkedList<>();
    private SparseArray<List<MenuItem>> children = new SparseArray<>();

    private String defalutSelected = "";
    private int mFirstSelectColor;
    private int mFirstUnSelectColor;
    private int mSecondSelectColor;
    private int mSecondUnSelectColor;
    private int mSecondSelectFontColor;
    private int mSecondUnSelectFontColor;
    private int mFirstListColor;
    private int mSecondListColor;

    /**
     * The group last chosen on the left; its id and text are copied onto a child when that child
     * is picked.
     */
    private MenuItem mLeftMuenu;

    public SecondaryListLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SecondaryListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        mFirstSelectColor = Color.parseColor("#FAFAFA");
        mFirstUnSelectColor = Color.parseColor("#ffffff");
        mSecondSelectColor = Color.parseColor("#F3F3F3");
        mSecondUnSelectColor = Color.parseColor("#FAFAFA");
        mSecondSelectFontColor = Color.parseColor("#2567FF");
        mSecondUnSelectFontColor = Color.parseColor("#626B80");
        mFirstListColor = Color.parseColor("#ffffff");
        mSecondListColor = Color.parseColor("#FAFAFA");
        // Attaches the inflated layout to this view so the findViewById calls below can locate
        // both lists; each list then gets a vertical LinearLayoutManager.
        LayoutInflater.from(getContext()).inflate(R.layout.common_secondary_list_layout, this, true);
        mRecyleViewLeft = (RecyclerView) findViewById(R.id.recylerView_left);
        mRecyleViewRight = (RecyclerView) findViewById(R.id.recylerView_right);
        mRecyleViewLeft.setBackgroundColor(mFirstListColor);
        mRecyleViewRight.setBackgroundColor(mSecondListColor);
        mRecyleViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyleViewRight.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(List<MenuItem> groups, SparseArray<List<MenuItem>> children) {
        // The old collections are emptied only when a different instance arrives, so passing the
        // same lists again keeps their contents; clearing also empties the lists an earlier caller
        // passed in.
        if (this.groups != null && this.groups != groups && this.groups.size() > 0) {
            this.groups.clear();
        }
        if (this.children != null && this.children != children && this.children.size() > 0) {
            this.children.clear();
        }

        // groups must really be an ArrayList or this cast throws ClassCastException. setData only
        // stores the data, and fillDataToView must run to show it.
        this.groups = (ArrayList<MenuItem>) groups;
        this.children = children;
    }

    public void fillDataToView() {
        // Does nothing unless both groups and children are non-empty.
        if (groups != null && groups.size() > 0 &&
                children != null && children.size() > 0) {
            // The first call creates the left adapter and its click handler; later calls reuse it,
            // swap in groups and reset the selection to the default.
            if (leftAdapter == null) {
                leftAdapter = new SecondaryAdapter<MenuItem>(mContext, R.layout.item_secondary_list_first, groups) {
                    @Override
                    protected void convert(ViewHolder holder, MenuItem item, int position) {

                        LinearLayout ll_item_secondary_list = holder.getView(R.id.ll_item_secondary_list);
                        // Highlighting compares item text with the selected text, not positions:
                        // with selectedText "A" and rows "A", "B", "A", rows 0 and 2 both get the
                        // selected colour.
                        if (TextUtils.isEmpty(leftAdapter.getSelectedText())) {
                            ll_item_secondary_list.setBackgroundColor(mFirstUnSelectColor);
                        } else if (leftAdapter.getSelectedText().equals(item.getText())) {
                            ll_item_secondary_list.setBackgroundColor(mFirstSelectColor);
                        } else {
                            ll_item_secondary_list.setBackgroundColor(mFirstUnSelectColor);
                        }
                        holder.setText(R.id.tv_item_secondary_list, item.getText());
                        TextView tv_item_secondary_list = holder.getView(R.id.tv_item_secondary_list);
                        tv_item_secondary_list.setText(item.getText());
                        // The text colour follows the same text match, and only non-matching rows
                        // are reset to the normal typeface.
                        String selectedText = leftAdapter.getSelectedText();
                        if (TextUtils.isEmpty(selectedText)) {
                            tv_item_secondary_list.setTextColor(mSecondUnSelectFontColor);
                        } else {
                            if (selectedText.equals(item.getText())) {
                                tv_item_secondary_list.setTextColor(mSecondSelectFontColor);
                            } else {
                                tv_item_secondary_list.setTextColor(mSecondUnSelectFontColor);
                                tv_item_secondary_list.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            }
                        }

                    }
                };
                // Selecting without notifying is enough because the adapter is attached right
                // after; groups.get throws if mLeftDefaultPosition lies outside groups.
                leftAdapter.setSelectedPositionNoNotify(mLeftDefaultPosition);
                mLeftMuenu = groups.get(mLeftDefaultPosition);
                mRecyleViewLeft.setAdapter(leftAdapter);
                leftAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if (groups != null) {
                            // Out-of-range positions are clamped: with 4 groups, -1 becomes 0 and
                            // 7 becomes 3.
                            if (position < 0) {
                                position = 0;
                            } else if (position >= groups.size()) {
                                position = groups.size() - 1;
                            }
                            MenuItem menuItem = groups.get(position);
                            mLeftMuenu = menuItem;
                            leftAdapter.setSelectedPosition(position);
                            if (children != null) {
                                // The right column is emptied and refilled in place, and a group
                                // with no entry in children gets an empty column; the right
                                // adapter keeps its selected text, so a child with that text stays
                                // highlighted.
                                childrenItem.clear();
                                List<MenuItem> childList = children.get(position);
                                if (childList == null) {
                                    childList = new ArrayList<MenuItem>();
                                }
                                childrenItem.addAll(childList);
                                rightAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            } else {
                leftAdapter.setmDatas(groups);
                leftAdapter.setSelectedPositionNoNotify(mLeftDefaultPosition);
                mLeftMuenu = groups.get(mLeftDefaultPosition);
                leftAdapter.notifyDataSetChanged();
            }

            if (childrenItem != null && childrenItem.size() > 0) {
                childrenItem.clear();
            }
            // children must hold a list under the default group key, because addAll throws
            // NullPointerException on a missing one. A negative default, for example after
            // getSelectedPos returned -1, falls back to group 0's children.
            if (mLeftDefaultPosition >= 0) {
                childrenItem.addAll(children.get(mLeftDefaultPosition));
            } else {
                childrenItem.addAll(children.get(0));
            }

            // Created once over childrenItem; later calls only reset its data and its selection.
            if (rightAdapter == null) {
                rightAdapter = new SecondaryAdapter<MenuItem>(mContext, R.layout.item_secondary_list_first, childrenItem) {
                    @Override
                    protected void convert(ViewHolder holder, MenuItem item, int position) {
                        TextView tv_item_secondary_list = holder.getView(R.id.tv_item_secondary_list);
                        LinearLayout ll_item_secondary_list = holder.getView(R.id.ll_item_secondary_list);
                        tv_item_secondary_list.setText(item.getText());
                        String selectedText = rightAdapter.getSelectedText();
                        if (TextUtils.isEmpty(selectedText)) {
                            tv_item_secondary_list.setTextColor(mSecondUnSelectFontColor);
                            ll_item_secondary_list.setBackgroundColor(mSecondUnSelectColor);
                        } else {
                            if (selectedText.equals(item.getText())) {
                                tv_item_secondary_list.setTextColor(mSecondSelectFontColor);
                                ll_item_secondary_list.setBackgroundColor(mSecondSelectColor);
                            } else {
                                tv_item_secondary_list.setTextColor(mSecondUnSelectFontColor);
                                ll_item_secondary_list.setBackgroundColor(mSecondUnSelectColor);
                            }
                        }
                    }
                };
                rightAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Negative positions are ignored, so nothing is selected or reported for
                        // them.
                        if (position < 0) {
                            return;
                        }
                        // Any exception in this block, such as an index outside childrenItem, is
                        // printed and swallowed, and the listener is then not called.
                        try {
                            rightAdapter.setSelectedPosition(position);
                            showString = childrenItem.get(position).getText();
                            // Saving both positions makes a later fillDataToView reopen on this
                            // group and this child.
                            mLeftDefaultPosition = leftAdapter.getSelectedPos();
                            mRightDefaultPosition = position;
                            if (mOnSelectListener != null) {
                                // The chosen MenuItem itself is modified: the parent id and text
                                // are written onto it before it is passed on, and they stay on it
                                // afterwards.
                                if (mLeftMuenu != null) {
                                    MenuItem child = childrenItem.get(position);
                                    child.setParentId(mLeftMuenu.getId());
                                    child.setParentText(mLeftMuenu.getText());
                                    mOnSelectListener.getValue(child);
                                } else {
                                    mOnSelectListener.getValue(childrenItem.get(position));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                // The initial child selection is set before the adapter is attached, so the first
                // draw already shows it.
                rightAdapter.setSelectedPositionNoNotify(mRightDefaultPosition);
                mRecyleViewRight.setAdapter(rightAdapter);
            } else {
                // Reapplies childrenItem and mRightDefaultPosition, for example after
                // setDefaultPositionNotify has moved the defaults.
                rightAdapter.setmDatas(childrenItem);
                rightAdapter.setSelectedPositionNoNotify(mRightDefaultPosition);
                rightAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * An empty id resets both defaults to 0 and reselects row 0 in any existing adapter with a
     * redraw. Otherwise the id is searched in every child list, and a match only changes the
     * defaults; nothing is redrawn until fillDataToView runs.
     */
    public void setDefaultPosition(String selectedID) {

        if (TextUtils.isEmpty(selectedID)) {
            mLeftDefaultPosition = 0;
            mRightDefaultPosition = 0;
            if (leftAdapter != null) {
                leftAdapter.setSelectedPosition(0);
            }
            if (rightAdapter != null) {
                rightAdapter.setSelectedPosition(0);
            }

        } else {
            defalutSelected = selectedID;
            // Keys are read as 0 up to children.size()-1, so child lists must be keyed by
            // consecutive group positions from 0, because a gap yields null. The break leaves only
            // the inner loop, so when the id occurs in several groups the last group's match wins;
            // with no match the previous defaults stay.
            for (int i = 0; i < children.size(); i++) {
                List<MenuItem> gradelink = children.get(i);
                for (int j = 0; j < gradelink.size(); j++) {
                    if (selectedID.equals(gradelink.get(j).getId())) {
                        mLeftDefaultPosition = i;
                        mRightDefaultPosition = j;
                        LogUtil.d(mLeftDefaultPosition + "----" + mRightDefaultPosition);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Runs the same search as setDefaultPosition and then redraws through fillDataToView; unlike
     * that method it does not record defalutSelected.
     */
    public void setDefaultPositionNotify(String selectedID) {
        if (TextUtils.isEmpty(selectedID)) {
            mLeftDefaultPosition = 0;
            mRightDefaultPosition = 0;
            fillDataToView();
        } else {
            for (int i = 0; i < children.size(); i++) {
                List<MenuItem> gradelink = children.get(i);
                for (int j = 0; j < gradelink.size(); j++) {
                    if (selectedID.equals(gradelink.get(j).getId())) {
                        mLeftDefaultPosition = i;
                        mRightDefaultPosition = j;
                        LogUtil.d(mLeftDefaultPosition + "----" + mRightDefaultPosition);
                        break;
                    }
                }
            }
            fillDataToView();
        }

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }


    public interface OnSelectListener {
        void getValue(MenuItem menuItem);
    }

    /**
     * Keeps the selection both as a position and as that item's text; rows compare against the
     * text, and -1 with empty text means nothing is selected.
     */
    public static class SecondaryAdapter<S> extends CommonAdapter<MenuItem> {

        private String selectedText = "";
        private int selectedPos = -1;

        public SecondaryAdapter(Context context, int layoutId, List<MenuItem> datas) {
            super(context, layoutId, datas);

        }

        public String getSelectedText() {
            return selectedText;
        }

        public void setSelectedText(String selectedText) {
            this.selectedText = selectedText;
        }

        public int getSelectedPos() {
            return selectedPos;
        }

        public void setSelectedPos(int selectedPos) {
            this.selectedPos = selectedPos;
        }

        /**
         * Empty here; the layout's anonymous subclasses draw the rows.
         */
        @Override
        protected void convert(ViewHolder holder, MenuItem item, int position) {

        }

        /**
         * 设置选中的
         *
         * @param pos
         */
        public void setSelectedPosition(int pos) {
            // -1 clears the selection without a redraw. A position below the list size selects
            // that item and redraws. A position at or beyond the size changes nothing: on a 3-item
            // list, 3 leaves the old selection in place.
            if (pos == -1) {
                selectedPos = -1;
                selectedText = "";
            } else if (mDatas != null && pos < mDatas.size()) {
                selectedPos = pos;
                selectedText = mDatas.get(pos).getText();
                notifyDataSetChanged();
            }

        }

        /**
         * Follows the same rules but without notifyDataSetChanged, for use where the adapter is
         * about to be attached or notified anyway.
         */
        public void setSelectedPositionNoNotify(int pos) {
            if (pos == -1) {
                selectedPos = -1;
                selectedText = "";
            } else if (mDatas != null && pos < mDatas.size()) {
                selectedPos = pos;
                selectedText = mDatas.get(pos).getText();
            }
        }

    }
}
