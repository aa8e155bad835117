package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.SchoolBean;

import java.util.List;
import java.util.Locale;

/**
 * Schools sorted by index letter. The first school of each letter shows the letter above it.
 * A click reports the school's position in the list the adapter was given.
 */
public class ABCAdapter extends RecyclerView.Adapter<ABCAdapter.ViewHolder> {

    private final Context mContext;
    private final List<SchoolBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The list is kept by reference; a null list gives no rows.
     */
    public ABCAdapter(Context context, List<SchoolBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_abc_school, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SchoolBean bean = mList.get(position);
        String letters = bean.getLetters();
        if (letters != null && !letters.isEmpty() && position == getPositionForSection(letters.charAt(0))) {
            holder.mTvLetter.setVisibility(View.VISIBLE);
            holder.mTvLetter.setText(letters);
        } else {
            holder.mTvLetter.setVisibility(View.GONE);
        }
        holder.mTvName.setText(bean.getSname());
        holder.mTvName.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The first position whose index letter starts with the given character (compared upper
     * case), or -1 when no school has that letter.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String letters = mList.get(i).getLetters();
            if (letters != null && !letters.isEmpty()
                    && letters.toUpperCase(Locale.getDefault()).charAt(0) == Character.toUpperCase((char) section)) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvLetter;
        final TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            mTvLetter = itemView.findViewById(R.id.xes_abc_letter);
            mTvName = itemView.findViewById(R.id.xes_abc_name);
        }
    }
}
