/*
 * Shows a list of videos as rows with a title, time text and a rounded thumbnail, and tracks which
 * one is selected. Each VideoSelectModel's videoChecked flag is the selection state, and binding
 * colors the title from it. A row click passes the position to the registered
 * OnVideoClickListener, clears every flag, marks the clicked model, then rebinds all rows. The
 * adapter keeps a reference to the caller's list rather than a copy, so the flags it flips are
 * visible to whoever owns that list.
 */
package com.garrora.xes.app.player.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.player.R;
import com.garrora.xes.app.player.model.VideoSelectModel;
import com.garrora.xes.app.player.util.WindowUtil;

import java.util.ArrayList;

public class VideoSelectAdapter extends RecyclerView.Adapter<VideoSelectAdapter.ViewHolder> {
    private ArrayList<VideoSelectModel> videoArrayList;
    private Context mContext;
    private OnVideoClickListener onVideoClickListener;

    public VideoSelectAdapter(Context context, ArrayList<VideoSelectModel> videoSelectModelArrayList) {
        this.mContext = context;
        this.videoArrayList = videoSelectModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xesplayer_layout_selection_item, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The outline calls below exist only from API 21; the annotation marks that requirement but
     * does not stop RecyclerView calling this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final VideoSelectModel videoSelectModel = videoArrayList.get(position);
        // Null entries are tolerated: the row is skipped rather than throwing.
        if (videoSelectModel != null) {
            // Unchecked titles are white, the checked one uses the theme color.
            if (!videoSelectModel.videoChecked) {
                viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.xesplayer_COLOR_FFFFFF));
            } else {
                viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.xesplayer_theme_color));
            }
            viewHolder.title.setText(videoSelectModel.videoTitle);
            viewHolder.time.setText(videoSelectModel.videoTime);
            Glide.with(mContext).load(videoSelectModel.videoThumb).placeholder(R.mipmap.xesplayer_video_selection).into(viewHolder.thubm);
            // Rounds the thumbnail corners with a 4 dp radius converted to pixels, using the
            // view's size when the outline is computed; the clipping only applies because
            // setClipToOutline(true) follows.
            viewHolder.thubm.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), WindowUtil.dp2px(mContext, 4f));
                }
            });
            viewHolder.thubm.setClipToOutline(true);
            // The position captured at bind time is what the listener receives.
            viewHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The listener is called before the flags change, so during its callback the
                    // previous selection is still marked; with no listener set, no flag changes
                    // but the rows still rebind.
                    if (onVideoClickListener != null) {
                        onVideoClickListener.onClick(position);
                        setAllVideoNotCheck();
                        videoSelectModel.videoChecked = true;
                    }
                    // Rebinds every row, so the old title turns white and the new one takes the
                    // theme color.
                    notifyDataSetChanged();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Clears videoChecked on every non-null entry, so that after a click only the clicked model is
     * checked.
     */
    private void setAllVideoNotCheck() {
        for (VideoSelectModel model : videoArrayList) {
            if (model != null) {
                model.videoChecked = false;
            }
        }
    }

    @Override
    public int getItemCount() {
        return videoArrayList.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so each bind only sets their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rlRoot;
        private final ImageView thubm;
        private final TextView time;
        private final TextView title;

        public ViewHolder(View view) {
            super(view);
            rlRoot = (RelativeLayout) view.findViewById(R.id.rl_video_root);
            thubm = (ImageView) view.findViewById(R.id.iv_video_thumb);
            time = (TextView) view.findViewById(R.id.tv_video_time);
            title = (TextView) view.findViewById(R.id.tv_video_title);
        }
    }

    /**
     * Receives the adapter position of the clicked row.
     */
    public interface OnVideoClickListener {
        void onClick(int position);
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }
}
