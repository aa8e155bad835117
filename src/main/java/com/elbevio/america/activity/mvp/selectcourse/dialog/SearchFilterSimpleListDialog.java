/*
 * Shows a dialog listing teachers for a single choice. setData copies the raw teacher beans into
 * listData. fillDataAndAdapter turns them into FilterItem rows with a selection flag and an index
 * letter, sorts them and binds a new SecondFilterListAdapter. The side bar then jumps the list to
 * the first row carrying the letter it reports. Tapping a row marks it, dismisses the dialog and
 * hands the FilterItem to whichever select listeners are set. setData and then fillDataAndAdapter
 * must run before side-bar use or setSelectedId, because mAdapter exists only after
 * fillDataAndAdapter.
 */
package com.elbevio.america.activity.mvp.selectcourse.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.PinyinUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.mvp.selectcourse.adapter.SecondFilterListAdapter;
import com.elbevio.america.activity.mvp.selectcourse.model.FilterItem;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.widget.SideBarView;
import com.elbevio.america.activity.mvp.widget.dialog.BaseXDialog;
import com.elbevio.america.activity.utils.CompareSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Explain：这里包含主讲和辅导老师的弹层，请使用startType这个标记进行区分
 * 长列表筛选Dialog界面
 */
public class SearchFilterSimpleListDialog extends BaseXDialog implements SideBarView.LetterSelectListener {
    private ListView listView;
    private SideBarView sideBarView;
    private TextView tv_title;
    private ImageView img_back;
    /**
     * Raw beans set by setData and read only when fillDataAndAdapter or setSelectedId runs, so
     * refilling it does not change rows already shown.
     */
    private ArrayList<PYSencondFilterResponse.TeacherBean> listData = new ArrayList<>();
    private OnTeacherSelectListener listener;
    private OnTutorTeacherSelectListener listenerTutor;
    /**
     * Null until fillDataAndAdapter first runs, and replaced by each later call;
     * setListviewPosition uses it without a null check.
     */
    private SecondFilterListAdapter mAdapter;
    private HashSet<String> mLetterList;
    private int startType;
    public static final int TYPE_TEACHER_MAJOR = 0;
    public static final int TYPE_TEACHER_TOTUR = 1;

    public SearchFilterSimpleListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * themeResId is ignored in favour of R.style.dialogStyle. tv_title is assigned only in
     * initView, so the title lines depend on initView having run inside the super constructor. A
     * type other than 0 or 1 sets no title.
     */
    public SearchFilterSimpleListDialog(Context context, int themeResId, int type) {
        super(context, R.style.dialogStyle);
        startType = type;
        mLetterList = new HashSet<>();
        if (startType == TYPE_TEACHER_MAJOR) {
            //主讲老师
            tv_title.setText(mContext.getString(R.string.hk_main_speaker_teacher));
        } else if (startType == TYPE_TEACHER_TOTUR) {
            tv_title.setText(mContext.getString(R.string.hk_counselor));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.filter_simple_list;
    }

    @Override
    public float getLayoutWidth() {
        return 0.85f;
    }

    @Override
    public float getLayoutHeight() {
        return 1f;
    }

    @Override
    public int getLayoutPosition() {
        return Gravity.RIGHT;
    }

    @Override
    public int getAnimations() {
        return R.style.filterDialogWindowAnim;
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listview);
        tv_title = (TextView) findViewById(R.id.filter_list_title);
        img_back = (ImageView) findViewById(R.id.filter_list_back);
        sideBarView = (SideBarView) findViewById(R.id.sidebarview1);
        sideBarView.setOnLetterSelectListen(this);
        img_back.setOnClickListener(view -> dismiss());
    }


    /**
     * For beans with ids a, b and c, an empty lastSelectId becomes a on the first pass, so row a
     * is flagged. An id of b flags row b. An id matching nothing flags no row, and the fallback
     * after the loop then picks the first kept row.
     */
    public void fillDataAndAdapter(String lastSelectId) {
        ArrayList<FilterItem> teachers = new ArrayList<>();
        boolean hasSelect = false;
        if (listData != null && listData.size() > 0) {
            FilterItem filterTime;
            for (PYSencondFilterResponse.TeacherBean t : listData) {
                filterTime = new FilterItem();
                filterTime.name = t.getTea_teacher_name();
                filterTime.id = t.getTea_id();
                filterTime.tea_emp_no = t.tea_emp_no;
                if (TextUtils.isEmpty(lastSelectId)) {
                    //上次没选择，则默认第一个条目
                    lastSelectId = listData.get(0).getTea_id();
                }

                if (!TextUtils.isEmpty(lastSelectId) && lastSelectId.equals(filterTime.id) && filterTime != null) {
                    filterTime.isSelect = true;
                }

                // The flag is set before this skip, so a selected row with an empty name is
                // dropped and hasSelect is not set for it.
                if (TextUtils.isEmpty(filterTime.name)) {
                    continue;
                }
                if (XesAPP.getInstance().getString(R.string.hk_unlimit).equals(filterTime.name)) {
                    //不限
                    filterTime.letter = "#";
                } else {
                    String pingyin = PinyinUtils.getPinYin(filterTime.name);
                    // Only a result longer than one character sets letter: wang gives W, a leading
                    // digit gives #, and a shorter result leaves the FilterItem default.
                    if (pingyin.length() > 1) {
                        String substr = pingyin.substring(0, 1).toUpperCase();
                        if (substr.matches("[A-Z]")) {
                            filterTime.letter = substr.toUpperCase();
                        } else {
                            filterTime.letter = "#";
                        }
                    }
                }
                if (filterTime.isSelect) {
                    hasSelect = true;
                }
                teachers.add(filterTime);
            }
            //如果没有一个已选择，则将第一个设置为选中状态
            if (!hasSelect && teachers != null && teachers.size() > 0) {
                teachers.get(0).isSelect = true;
            }
        }
        // A comparator failure is only printed; the adapter is still built from the list in
        // whatever order it was left.
        try {
            Collections.sort(teachers, new CompareSort());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter = new SecondFilterListAdapter(mContext);
        mAdapter.setData(teachers);
        listView.setAdapter(mAdapter);
        // The row is marked and the dialog dismissed before the listeners run; when both listeners
        // are set, both get the same item.
        mAdapter.setOnItemClickListener((filterTeacher, position) -> {
            mAdapter.dealItemSelect(position);
            dismiss();
            if (filterTeacher != null) {
                if (listener != null) {
                    listener.onTeacherSelect(filterTeacher);
                }
                if (listenerTutor != null) {
                    listenerTutor.onTuotrTeacherSelect(filterTeacher);
                }
            }
        });
    }

    /**
     * Rebuilds all rows through fillDataAndAdapter only when a bean's id equals lastSelectId and
     * the adapter already exists. The FilterItem made here is thrown away. With no match, an empty
     * id or no adapter, nothing changes.
     */
    public void setSelectedId(String lastSelectId) {
        if (listData != null && listData.size() > 0) {
            FilterItem filterTime;
            for (PYSencondFilterResponse.TeacherBean t : listData) {
                filterTime = new FilterItem();
                filterTime.name = t.getTea_teacher_name();
                filterTime.id = t.getTea_id();
                filterTime.tea_emp_no = t.tea_emp_no;
                if (!TextUtils.isEmpty(lastSelectId) && filterTime.id.equals(lastSelectId) && mAdapter != null) {
                    filterTime.isSelect = true;
                    fillDataAndAdapter(lastSelectId);
                    break;
                }
            }
        }
    }

    @Override
    public void onLetterSelected(String s) {
        setListviewPosition(s);
    }


    @Override
    public void onLetterChanged(String s) {
        setListviewPosition(s);
    }


    @Override
    public void onLetterReleased(String s) {

    }

    /**
     * null is treated as empty. The elements are added to listData, so later changes to the
     * caller's list are not seen, and rows only change on the next fillDataAndAdapter.
     */
    public void setData(List<PYSencondFilterResponse.TeacherBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        listData.clear();
        listData.addAll(data);
    }

    /**
     * -1 means no row carries that letter, so the list stays where it is.
     */
    private void setListviewPosition(String s) {
        int firstLetterPosition = mAdapter.getFirstLetterPosition(s);
        if (firstLetterPosition != -1) {
            listView.setSelection(firstLetterPosition);
        }
    }

    public interface OnTeacherSelectListener {
        void onTeacherSelect(FilterItem t);
    }

    public interface OnTutorTeacherSelectListener {
        void onTuotrTeacherSelect(FilterItem t);
    }

    public void setOnTeacherSelectListener(OnTeacherSelectListener listener) {
        this.listener = listener;
    }

    public void setListenerTutor(OnTutorTeacherSelectListener listenerTutor) {
        this.listenerTutor = listenerTutor;
    }

    /**
     * Joins the library's tokens, using the converted text for type 2 and the source text
     * otherwise, then lowercases; null or empty tokens give an empty string.
     */
    private String getPinYin(String str) {
        ArrayList<PinyinUtils.Token> tokens = PinyinUtils.getInstance().get(str);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (PinyinUtils.Token token : tokens) {
                // 类型2为拼音，取转换结果，否则保留原字符
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        return sb.toString().toLowerCase();
    }
}
