package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;
import com.elbevio.america.activity.mvp.usercenter.view.ClassInfoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the transfer-class list with one extra row, the end-course tag, inserted at
 * mOverClassTagPos. Adapter positions after that row are one greater than their index in mList.
 */
public class SourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * tag：结课tag
     */
    public static final int ITEM_OVER_CLASS_TAG = 0;
    /**
     * tag：课程item
     */
    public static final int ITEM_CLASS = 1;
    private Context mContext;
    private List<TransferClassEntity> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Adapter position of the tag row. Rows before it map directly to mList, and rows after it map
     * to position - 1.
     */
    private int mOverClassTagPos;
    private boolean isShowEnd = true;
    /**
     * True after the end-course row was clicked to load ended classes. The next click on that row
     * removes them again.
     */
    private boolean isPull = false;

    private OnItemClickListener onItemClickListener;

    public SourceAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // Any view type other than ITEM_CLASS gets the end-course layout, so only the tag row is
        // inflated from it.
        if (viewType == ITEM_CLASS) {
            viewHolder = ViewHolder.createViewHolder(mContext, parent, R.layout.item_transfer_class);
        } else {
            viewHolder = ViewHolder.createViewHolder(mContext, parent, R.layout.item_transf_class_end_course);
        }
        return viewHolder;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link RecyclerView.ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Converts adapter position to mList index. With the tag at 2 and four classes, positions
        // 0 and 1 read items 0 and 1, position 2 is the tag, and positions 3 and 4 read items 2
        // and 3. The tag row reads no item, since its branch does not use one.
        int pos = position;
        if (position >= mOverClassTagPos) {
            if (mOverClassTagPos == 0) {
                if (position == 0) {
                    pos = 0;
                } else {
                    pos = position - 1;
                }
            } else {
                pos = position - 1;
            }
        }
        final TransferClassEntity class_info = getItemViewType(position) == ITEM_CLASS ? mList.get(pos) : null;
        ViewHolder viewHolder = (ViewHolder) holder;
        if (getItemViewType(position) == ITEM_CLASS) {
            ClassInfoLayout classInfoLayout = (ClassInfoLayout) viewHolder.getView(R.id.class_layout);
            classInfoLayout.bindClassData(class_info);
            // The tag stores the list index, not the adapter position, so the shared click
            // listener can read mList directly.
            classInfoLayout.setTag(pos);
            //根据课程来展示相对应的文案
            classInfoLayout.setOnClickListener(onClickListener);
            TextView tv_transfer_btn = viewHolder.getView(R.id.tv_transfer_btn);
            TextView tv_transfer_records_right = viewHolder.getView(R.id.tv_transfer_records_right);
            // Reset to visible on every bind because a recycled holder may come from an ended
            // class that hid it.
            viewHolder.getView(R.id.tv_transfer_records_left).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_transfer_records_left).setOnClickListener(onClickListener);
            viewHolder.getView(R.id.tv_transfer_records_left).setTag(pos);
            tv_transfer_btn.setText(R.string.hk_i_transfer_class);
            // Ended classes show only the right-hand record link, and active classes show the
            // transfer button and the left link. Every view is set in both branches so a recycled
            // holder carries no stale state.
            if (class_info.class_over) {
                //已完结的课程屏蔽所有按钮，展示右边的查看转课记录,，与按钮互斥，
                viewHolder.getView(R.id.tv_transfer_records_left).setVisibility(View.GONE);
                tv_transfer_records_right.setVisibility(View.VISIBLE);
                tv_transfer_records_right.setOnClickListener(onClickListener);
                tv_transfer_btn.setVisibility(View.GONE);
                tv_transfer_records_right.setTag(pos);
                tv_transfer_btn.setTag(pos);
            } else {
                //非完结课程显示转课按钮和按钮下边的转课记录
                tv_transfer_records_right.setVisibility(View.GONE);
                tv_transfer_btn.setVisibility(View.VISIBLE);
                tv_transfer_btn.setOnClickListener(onClickListener);
                tv_transfer_btn.setTag(pos);
            }
        } else {
            if (isShowEnd) {
                viewHolder.getView(R.id.end_course_layout).setVisibility(View.VISIBLE);
                final TextView have_end_course = viewHolder.getView(R.id.have_end_course);
                final TextView cant_find_course = viewHolder.getView(R.id.cant_find_course);

                final TextView no_course_text = viewHolder.getView(R.id.no_course_text);

                // True when at least one class in mList is ended.
                boolean isHaveEndClass = false;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).class_over) {
                        isHaveEndClass = true;
                        break;
                    } else {
                        isHaveEndClass = false;
                    }
                }
                // A new listener is made on every bind, and it reads isPull at click time, not
                // bind time.
                have_end_course.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Collapsing removes ended classes from mList in place. That is the same
                        // list object given to setmList, so the caller's list shrinks too, and
                        // mOverClassTagPos is not changed here.
                        if (isPull) {
                            isPull = false;
                            List<TransferClassEntity> temp = new ArrayList<>();
                            for (int i = 0; i < mList.size(); i++) {
                                if (!mList.get(i).class_over) {
                                    temp.add(mList.get(i));
                                }
                            }
                            mList.clear();
                            mList.addAll(temp);
                            notifyDataSetChanged();
                        } else {
                            // Expanding only flips the flag here. This adapter adds no classes; it
                            // calls the int overload of onItemClick with -1.
                            isPull = true;
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(-1);
                            }
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                //显示已结课的item
                if (isPull) {
                    cant_find_course.setVisibility(View.VISIBLE);
                    have_end_course.setVisibility(View.VISIBLE);
                    no_course_text.setVisibility(View.GONE);
                    cant_find_course.setText(mContext.getString(R.string.hk_completed_course));
                    have_end_course.setText(mContext.getString(R.string.click_to_pull));
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.select_arrow_up);
                    // setCompoundDrawables uses the drawable's bounds as given, so they are set
                    // first or the arrow is not drawn.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    have_end_course.setCompoundDrawables(null, null, drawable, null);
                    // In the expanded state with no ended class in the list, both link texts are
                    // replaced by the no-course message.
                    if (!isHaveEndClass) {
                        cant_find_course.setVisibility(View.GONE);
                        have_end_course.setVisibility(View.GONE);
                        no_course_text.setVisibility(View.VISIBLE);
                        no_course_text.setText(mContext.getString(R.string.sorry_not_have_course));
                    }
                } else {
                    cant_find_course.setVisibility(View.VISIBLE);
                    have_end_course.setVisibility(View.VISIBLE);
                    no_course_text.setVisibility(View.GONE);
                    cant_find_course.setText(mContext.getString(R.string.cant_find_course));
                    have_end_course.setText(mContext.getString(R.string.splled_look));
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.triangle);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    have_end_course.setCompoundDrawables(null, null, drawable, null);
                }
            } else {
                // Even when hidden, the tag row still takes its position and counts in
                // getItemCount.
                viewHolder.getView(R.id.end_course_layout).setVisibility(View.GONE);
            }
        }
    }

    /**
     * View的点击事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The tag must be an Integer set during bind. A value of -1 leaves class_info null for
            // the callbacks.
            int pos = (int) v.getTag();
            TransferClassEntity class_info = null;
            if (pos != -1) {
                class_info = mList.get(pos);
            }
            if (v.getId() == R.id.tv_transfer_records_left) {//查看转课记录
                if (onItemClickListener != null) {
                    onItemClickListener.onRecordClick(class_info);
                }
            } else if (v.getId() == R.id.tv_transfer_records_right) {//查看转课记录
                if (onItemClickListener != null) {
                    onItemClickListener.onRecordClick(class_info);
                }
            } else if (v.getId() == R.id.tv_transfer_btn) {//我要转课
                if (onItemClickListener != null) {
                    onItemClickListener.onTransferBtnClick(class_info);
                }
            } else if (v.getId() == R.id.class_layout) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(class_info);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * @param position The position of the item within the adapter's data set.
     * @return The type of the View to be used for the item at the given position.
     */
    @Override
    public int getItemViewType(int position) {
        // Exactly one position yields the tag type.
        return position == mOverClassTagPos ? ITEM_OVER_CLASS_TAG : ITEM_CLASS;
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the tag row. Otherwise one row is added for
        // the tag.
        return mList == null ? 0 : mList.size() + 1;
    }


    public List<TransferClassEntity> getmList() {
        return mList;
    }

    /**
     * Must lie between 0 and the list size, because each row before it is read from mList at its
     * own position. No notify is issued, so it takes effect on the next bind.
     */
    public void setmOverClassTagPos(int pos) {
        mOverClassTagPos = pos;
    }

    public int getmOverClassTagPos() {
        return mOverClassTagPos;
    }

    /**
     * The reference is kept without copying, and the collapse click edits this list. No notify is
     * issued.
     */
    public void setmList(List<TransferClassEntity> list) {
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TransferClassEntity class_info);

        /**
         * Called with -1 from the end-course row when expanding.
         */
        void onItemClick(int position);

        void onRecordClick(TransferClassEntity class_info);

        void onTransferBtnClick(TransferClassEntity class_info);
    }

    /**
     * Only the next bind sees this value; no notify is issued.
     */
    public void setPull(boolean isPull) {
        this.isPull = isPull;
    }

    /**
     * Only the next bind sees this value; no notify is issued.
     */
    public void setShowEnd(boolean isShowEnd) {
        this.isShowEnd = isShowEnd;
    }
}
