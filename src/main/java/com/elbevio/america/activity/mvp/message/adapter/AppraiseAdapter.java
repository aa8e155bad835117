/*
 * Builds one row per evaluation option, each with a RadioGroup whose buttons are made at bind time
 * from the option's score levels. The chosen level index for every row is kept in mPicked,
 * separate from the views, so recycled rows restore the right button. Each pick updates mPicked,
 * marks the option answered and calls notifyAllCheck. notifyAllCheck rebuilds the whole answer
 * list from mPicked and reports it with the all-answered flag to the listener, if one is set.
 */
package com.elbevio.america.activity.mvp.message.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.elbevio.america.activity.mvp.message.model.EvaluateOptions;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The questions of a new-style class evaluation: each row names one option ("cares about the
 * child") and offers its score levels ("very good" 5, ...) to pick one from. After every pick the
 * listener hears whether all options are answered and the answers so far.
 */
public class AppraiseAdapter extends RecyclerView.Adapter<AppraiseAdapter.OptionHolder> {

    public interface OnAllCheckListener {
        void onAllCheck(boolean isAllCheck, ArrayList<EvaluateOptions> evaluateOptions);
    }

    private final Context mContext;
    /**
     * Held by reference; the adapter writes isChecked back into these option objects.
     */
    private final ArrayList<CardNotices.EvaluateInfo.Options> mOptions;
    /**
     * Index of the level picked for each option; -1 while unanswered.
     */
    private final int[] mPicked;
    private OnAllCheckListener mOnAllCheckListener;

    public AppraiseAdapter(Context context, ArrayList<CardNotices.EvaluateInfo.Options> options) {
        mContext = context;
        // A null list gives an empty adapter, so getItemCount returns 0 instead of failing.
        mOptions = options == null ? new ArrayList<CardNotices.EvaluateInfo.Options>() : options;
        // Sized once from the list given here, and each row's position indexes it.
        mPicked = new int[mOptions.size()];
        Arrays.fill(mPicked, -1);
    }

    public void setOnAllCheckListener(OnAllCheckListener onAllCheckListener) {
        mOnAllCheckListener = onAllCheckListener;
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appraise_option, parent, false);
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(final OptionHolder holder, int position) {
        final CardNotices.EvaluateInfo.Options option = mOptions.get(position);
        holder.tvOption.setText(option.option);
        // The listener is removed before the buttons are rebuilt. Otherwise clearing the group and
        // restoring the saved pick on a recycled row would fire the old row's listener and record
        // a pick the user didn't make.
        holder.rgLevels.setOnCheckedChangeListener(null);
        holder.rgLevels.removeAllViews();
        if (option.score_level != null) {
            for (int i = 0; i < option.score_level.size(); i++) {
                RadioButton button = new RadioButton(mContext);
                // A unique id lets the RadioGroup track the checked button and lets
                // findViewById(checkedId) find it again.
                button.setId(View.generateViewId());
                // The tag holds the level index that mPicked stores.
                button.setTag(i);
                button.setText(option.score_level.get(i).name);
                button.setTextColor(ContextCompat.getColor(mContext, R.color.appraise_level_text));
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.appraise_level_gap);
                holder.rgLevels.addView(button, params);
                // Restores the saved pick; rows never answered stay at -1 and show nothing
                // checked.
                if (mPicked[position] == i) {
                    button.setChecked(true);
                }
            }
        }
        holder.rgLevels.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checked = group.findViewById(checkedId);
                // The holder's current position is read when the pick happens, not the position it
                // was bound with, since the row may have moved; NO_POSITION means the row is gone
                // and the pick is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (checked == null || adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                mPicked[adapterPosition] = (Integer) checked.getTag();
                mOptions.get(adapterPosition).isChecked = true;
                notifyAllCheck();
            }
        });
    }

    /**
     * Scans every option on each pick. With three options and picks only on the first and third,
     * it reports false with two answers, so the listener always gets the full current state.
     */
    private void notifyAllCheck() {
        boolean allChecked = true;
        ArrayList<EvaluateOptions> answers = new ArrayList<>();
        for (int i = 0; i < mOptions.size(); i++) {
            CardNotices.EvaluateInfo.Options option = mOptions.get(i);
            // An option without score levels can't be answered, so it keeps the flag false for
            // good.
            if (mPicked[i] < 0 || option.score_level == null) {
                allChecked = false;
                continue;
            }
            // The answer carries the picked level's score, looked up by the stored index.
            EvaluateOptions answer = new EvaluateOptions(option.option, option.score_level.get(mPicked[i]).score);
            answer.star_id = option.option_id;
            // Each answer is sent as one star with the option's id as the star id.
            answer.star_num = 1;
            answers.add(answer);
        }
        if (mOnAllCheckListener != null) {
            mOnAllCheckListener.onAllCheck(allChecked, answers);
        }
    }

    @Override
    public int getItemCount() {
        return mOptions.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final TextView tvOption;
        final RadioGroup rgLevels;

        OptionHolder(View itemView) {
            super(itemView);
            tvOption = itemView.findViewById(R.id.tv_appraise_option);
            rgLevels = itemView.findViewById(R.id.rg_appraise_levels);
        }
    }
}
