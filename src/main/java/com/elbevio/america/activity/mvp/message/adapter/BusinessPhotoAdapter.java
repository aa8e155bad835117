/*
 * Shows an array of photo URLs in a RecyclerView and loads each one into an item's image with
 * Glide. Binding sets the image's top margin from its position and attaches a click handler. That
 * handler opens ScannerActivity with the tapped URL and the whole list packed as JSON. The
 * ViewHolder records the layout's own top margin when it is created, so binding can restore that
 * margin on recycled holders. On click the stored context is cast to Activity, so it has to be
 * one.
 */
package com.elbevio.america.activity.mvp.message.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.utils.imgscanner.ScannerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class BusinessPhotoAdapter extends RecyclerView.Adapter<BusinessPhotoAdapter.ViewHolder> {

    /**
     * The array is kept by reference, as passed in; null entries are allowed and are handled in
     * onBindViewHolder.
     */
    private String[] photoList;
    private Context mContext;

    public BusinessPhotoAdapter(Context context, String[] photoList) {

        this.photoList = photoList;

        mContext = context;
    }

    private JSONArray getPhotoListJsonArray() {
        JSONArray urls = new JSONArray();
        for (int i = 0; i < photoList.length; i++) {
            urls.put(photoList[i]);
        }
        return urls;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the root's own layout attributes are dropped.
        // The image's params, which the ViewHolder reads, still come from its own parent inside
        // the layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_business_photo, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // When the array or this entry is null, nothing is loaded and the holder's image and
        // click listener are cleared for this position.
        if (photoList != null && photoList[position] != null) {
            Glide.with(mContext).load(photoList[position]).into(holder.ivItemShowPhoto);
            // Positions 0, 1 and 2 get no top margin, and from position 3 on the image gets
            // defaultTopMargin back. Both branches must set the margin because holders are reused:
            // a holder bound at position 1 (margin 0) and later at position 7 has to regain its
            // default.
            if (position < 3) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.ivItemShowPhoto.getLayoutParams();
                layoutParams.topMargin = 0;
                holder.ivItemShowPhoto.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.ivItemShowPhoto.getLayoutParams();
                layoutParams.topMargin = holder.defaultTopMargin;
                holder.ivItemShowPhoto.setLayoutParams(layoutParams);
            }

            // The listener captures this bind's position and holder. It is replaced on every bind
            // of a non-null entry.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        Intent intent = new Intent(mContext, ScannerActivity.class);
                        // The extra becomes a JSON string like {"current": tapped URL, "urls":
                        // [every URL in array order]}. If a put throws, the exception is printed
                        // and whatever was already added is still sent.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("current", photoList[position]);
                            jsonObject.put("urls", getPhotoListJsonArray());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("json", NBSJSONObjectInstrumentation.toString(jsonObject));
                        // From Lollipop on, the launch runs a shared-element transition from the
                        // tapped image under the name "photo_text"; older versions start the
                        // activity without options.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) mContext, holder.ivItemShowPhoto, "photo_text");
                            ((Activity) mContext).startActivity(intent, options.toBundle());
                        } else {

                            ((Activity) mContext).startActivity(intent);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            holder.ivItemShowPhoto.setImageDrawable(null);
            holder.linearLayout.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // The count is the array length, including null entries, which bind as empty items.
        return photoList.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_show_photo)
        ImageView ivItemShowPhoto;
        @BindView(R.id.ll_photo_content)
        LinearLayout linearLayout;
        /**
         * This is the top margin from the inflated layout, captured once in the constructor before
         * any binding changes it.
         */
        int defaultTopMargin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast requires the image's parent in item_business_photo to be a LinearLayout;
            // otherwise it throws ClassCastException.
            defaultTopMargin = ((LinearLayout.LayoutParams) ivItemShowPhoto.getLayoutParams()).topMargin;
        }
    }
}
