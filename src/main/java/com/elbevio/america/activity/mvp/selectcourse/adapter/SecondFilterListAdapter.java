/*
 * ListView adapter for FilterItem rows grouped by first letter. Each row shows its name, coloured
 * by isSelect, and a letter header that appears only on the first row carrying that letter. Rows
 * with an empty letter are grouped under '#'. firstLetterMap caches each letter's header position:
 * getView fills it on demand with firstPositionOf, and setData clears it. Clicking a row while a
 * listener is set makes that row the only selected item and calls itemClick, but does not redraw.
 * dealItemSelect selects a position and redraws. getFirstLetterPosition returns the first row
 * whose letter starts with a given character.
 */
package com.elbevio.america.activity.mvp.selectcourse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.FilterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SecondFilterListAdapter extends BaseAdapter {

    private ArrayList<FilterItem> lists;
    private Context mContext;
    private OnItemClickListener listener;//item点击事件监听器
    /**
     * Scratch holder overwritten by each getView call; it is only meaningful inside the call that
     * set it.
     */
    private ViewHolder viewHolder = null;
    private HashSet<Character> firstLetterSet = new HashSet<>();
    /**
     * Maps each first letter to the position that shows its header. Entries are added in getView
     * and cleared by setData.
     */
    private HashMap<Character,Integer> firstLetterMap = new HashMap<>();
    public SecondFilterListAdapter(Context context) {
        mContext = context;
        lists = new ArrayList<>();
    }

    /**
     * Replaces the items and clears firstLetterMap but does not redraw. Null data throws from
     * addAll.
     */
    public void setData(List<FilterItem> data){
        // Cached header positions belong to the old list, so they must go before the new items
        // arrive.
        firstLetterMap.clear();
        lists.clear();
        lists.addAll(data);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated only when no recycled view is offered; the holder rides in the
        // view's tag so recycled rows skip the findViewById lookups.
        if(view == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_simple_list_second_filter,null,false);
            viewHolder.tv_teacherName = (TextView)view.findViewById(R.id.item_teachername);
            viewHolder.linear_item = (LinearLayout)view.findViewById(R.id.filter_teacher_linear_item);
            viewHolder.tv_pinyin = (TextView)view.findViewById(R.id.tv_pinyin);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        final FilterItem filterTeacher = lists.get(position);
        String selectValue = filterTeacher.name;
        String letter = filterTeacher.letter;

        // A null or empty letter becomes '#', the same default firstPositionOf uses, so the cache
        // and the scan agree.
        if (TextUtils.isEmpty(letter)) {
            letter = "#";//设置默认字母
        }
        char c = letter.charAt(0);
        // The first position in the list with a letter claims its header, and other rows with that
        // letter hide it. Example: A, A, B puts headers at 0 and 2, whatever order rows are drawn in.
        Integer pos  = firstLetterMap.get(c);
        // On a cache miss the whole list is scanned once for this letter. Later rows with the same
        // letter reuse the stored position.
        if(pos == null){
            pos = firstPositionOf(c);
            firstLetterMap.put(c,pos);
        }
        if(pos != null){
            if(pos.intValue() == position){
                viewHolder.tv_pinyin.setText(""+c);
                viewHolder.tv_pinyin.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tv_pinyin.setVisibility(View.GONE);
            }
        }else{
            viewHolder.tv_pinyin.setVisibility(View.VISIBLE);
            viewHolder.tv_pinyin.setText(""+c);
            firstLetterMap.put(c,position);
        }

        // isSelect chooses between two colour resources, and it is applied on every bind because
        // rows are recycled.
        if(filterTeacher.isSelect){
            viewHolder.tv_teacherName.setTextColor(mContext.getResources().getColor(R.color.COLOR_4CAFFD));
        }else{
            viewHolder.tv_teacherName.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        }
        viewHolder.tv_teacherName.setText(selectValue);
        // A fresh listener is attached on each bind so it captures this row's current position.
        viewHolder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The selection changes only when a listener is set. No notifyDataSetChanged
                // follows, so colours update on the next redraw.
                if (listener != null) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (i != position) {
                            lists.get(i).isSelect = false;
                        } else {
                            lists.get(position).isSelect = true;
                        }
                    }
                    listener.itemClick(lists.get(position),position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    /**
     * If the row is already selected, the other rows are left as they are. For example, with rows
     * 0 and 2 both selected, dealItemSelect(0) keeps row 2 selected. The list is redrawn either
     * way.
     */
    public void dealItemSelect(int position){
        if(!lists.get(position).isSelect){
            lists.get(position).isSelect = true;
            for(int i=0;i<lists.size();i++){
                if(i!= position){
                    lists.get(i).isSelect = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only first characters are compared. Rows whose letter is null are skipped, so a search for
     * "#" does not find the rows getView shows under '#'. Returns -1 when letter is null or no row
     * matches.
     */
    public int getFirstLetterPosition(String letter){
        int size = lists.size();
        for(int i=0;i<size;i++){
            if(letter != null && lists.get(i).letter != null ) {
                if(letter.charAt(0) ==  (lists.get(i).letter.charAt(0))){
                    return  i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first row whose letter, with empty mapped to '#', starts with c, or
     * -1 if there is none.
     */
    private int firstPositionOf(char c){
        for(int i=0;i<lists.size();i++){
            String l = lists.get(i).letter;
            char ic = TextUtils.isEmpty(l) ? '#' : l.charAt(0);
            if(ic == c){
                return i;
            }
        }
        return -1;
    }

    class ViewHolder{
        TextView tv_teacherName,tv_pinyin;
        LinearLayout linear_item;
    }


    /**
     * Receives the clicked item and its position after the adapter has updated the isSelect flags.
     */
    public interface OnItemClickListener{
        void itemClick(FilterItem FilterTeacher,int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
         this.listener = listener;
    }
}
