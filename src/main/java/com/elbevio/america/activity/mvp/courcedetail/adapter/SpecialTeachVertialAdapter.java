/*
 * Shows special-teaching entries as rows, each with a title, a description and an image.
 * bindItemView fills a holder only when the item is a SpecialTeachBean. It passes desc and url
 * through FontUtils.getHighLightFont for the description and loads the image through the shared
 * image loader.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.navigator.adapter.BaseRecycleAdapter;
import com.elbevio.america.activity.mvp.selectcourse.model.SpecialTeachBean;
import com.elbevio.america.activity.utils.FontUtils;

import java.util.List;

public class SpecialTeachVertialAdapter extends BaseRecycleAdapter {

    public SpecialTeachVertialAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    protected BaseHolder getViewholder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_specialteach_vertial;
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.title)
        TextView mTextView;
        @BindView(R.id.desc)
        TextView mTextViewDesc;
        @BindView(R.id.image)
        ImageView mImageView;
        @BindView(R.id.layoutall)
        LinearLayout layoutall;
        public ViewHolder(final View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void bindItemView(final BaseHolder holder, final Object object, final int position) {
       ViewHolder viewholder = (ViewHolder) holder;
       // Items of any other type leave the holder as it is, so a recycled row keeps whatever it
       // last displayed.
       if(object instanceof SpecialTeachBean){
           SpecialTeachBean bean=(SpecialTeachBean)object;
           viewholder.mTextView.setText(bean.name);
           viewholder.mTextViewDesc.setText(FontUtils.getHighLightFont(mContext,bean.desc,bean.url));
           // Without this movement method, clickable spans in the description text would not react
           // to taps.
           viewholder.mTextViewDesc.setMovementMethod(LinkMovementMethod.getInstance());
           ImageLoaderManager.getInstance().loadImage(bean.image,R.mipmap.ic_sc_special_class_default,viewholder.mImageView);
       }
    }



}
