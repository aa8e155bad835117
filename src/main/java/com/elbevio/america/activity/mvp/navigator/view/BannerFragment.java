/*
 * Shows one banner in a banner page. It reads a parcelled banner from the fragment arguments and
 * loads its image with Glide into a rounded-corner view. Once the image is ready, it reports a
 * screen-fitted size to the listener given through setBannerListener. Tapping the image routes its
 * link by prefix: web links, app scheme links, or an error toast. The listener must be set before
 * the image finishes loading, or no resize is reported.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.base.BaseFragment;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.navigator.adapter.BannerFragmentAdapter;
import com.elbevio.america.activity.mvp.navigator.model.BannerBean;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.web.SchemeManagerActivity;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BannerFragment extends BaseFragment {


    @BindView(R.id.img_banner)
    ImageView imgBanner;
    private BannerBean bannerBean;
    private int position;
    BannerFragmentAdapter.BannerListener bannerListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_banner;
    }

    @Override
    protected void initEventAndData() {
        // The arguments bundle must be supplied; without a "bannerBean" entry the image is never
        // loaded and no click handler is attached.
        bannerBean = getArguments().getParcelable("bannerBean");
        position = getArguments().getInt("position");

        if (bannerBean != null) {
            // RESOURCE caches the decoded, transformed image rather than the original download.
            Glide.with(imgBanner.getContext()).load(bannerBean.banner_new_image_url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide, which then shows
                            // the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Fit the banner to the screen width minus margins, keeping the image's aspect ratio
                            if (bannerListener!= null && resource != null) {
                                int width = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dip2px(getActivity(), 28f);
                                // Multiplying before dividing keeps integer precision. For
                                // example, a 1080px screen at density 3 gives 1080 − 84 = 996
                                // wide, and a 750×300 image gives 996 × 300 / 750 = 398 high.
                                int height = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                                bannerListener.reset(width, height);
                            }
                            // Returning false lets Glide still place the drawable into imgBanner
                            // after the size is reported.
                            return false;
                        }
                    })
                    .placeholder(R.mipmap.banner_no_data_icon)
                    .error(R.mipmap.banner_no_data_icon)
                    .transform(new RoundedCornersTransformation(ScreenUtil.dip2px(imgBanner.getContext(), 5f), 0))
                    .into(imgBanner);
            imgBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String href = bannerBean.material_url;
                    // A null or empty link makes the tap do nothing.
                    if (!TextUtils.isEmpty(href)) {
                        if (href.startsWith("http://") || href.startsWith("https://")) {
                            AppWebViewActivity.startWebView(mContext, bannerBean.material_description, bannerBean.material_url, "banner");
                        } else if (href.startsWith("talxesapp://")) {
                            SchemeManagerActivity.startScheme(getActivity(), href, "首页banner");
                        }else{
                            // Any other non-empty link prefix is shown to the user as a service
                            // error.
                            ToastUtil.show(getActivity(),getResources().getString(R.string.network_service_error));
                        }
                    }
                }
            });
        }
    }

    /**
     * Only the listener present when the image loads receives reset(width, height).
     */
    public void setBannerListener(BannerFragmentAdapter.BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }
}
