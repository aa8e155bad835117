/*
 * Implements BaseImageLoaderStrategy on top of Glide: each method builds one request from a URL or
 * resource id, adds optional placeholder and error images and a shape or blur transformation, and
 * loads the result into the ImageView. Every method except loadNormal binds Glide to the
 * ImageView's own context. Every request uses DiskCacheStrategy.RESOURCE, so Glide keeps the
 * decoded, transformed result on disk rather than the original download.
 */
package com.garrora.xes.app.resource.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.glide.transformation.GlideCircleTransform;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy {

    @Override
    public void loadImage(Context ctx, String url, int loadingResId, ImageView imageView) {
        // The caller's Context, not the view's, is handed to Glide here, so this request follows
        // that context's lifecycle.
        loadNormal(ctx, url, loadingResId, imageView);
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        // The view's current drawable is used as the placeholder, so the previous picture stays
        // visible while the new one loads.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(imageView.getDrawable())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    @Override
    public void loadCircleImage(String url, int loadingResId, ImageView imageView) {
        // Same circle crop as the overload below, plus loadingResId shown until the image is
        // ready; no error image is set.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(loadingResId)
                .dontAnimate()
                .transform(new GlideCircleTransform(imageView.getContext()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    @Override
    public void loadCircleImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .dontAnimate()
                .transform(new GlideCircleTransform(imageView.getContext()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    @Override
    public void loadBlurImage(String url, ImageView imageView) {
        // The blur uses a radius of 25, and the result fades in over 500 milliseconds.
        Glide.with(imageView.getContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .dontAnimate()
                .transform(new BlurTransformation(25))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    @Override
    public void loadBlurImage(int resID, ImageView imageView) {
        // Same blur pipeline as the URL overload, but the source is a bundled resource id, so
        // nothing is downloaded.
        Glide.with(imageView.getContext())
                .load(resID)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .dontAnimate()
                .transform(new BlurTransformation(25))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    @Override
    public void loadCircleBorderTopImage(String url, int loadingResId, ImageView imageView, float borderWidth, int borderColor) {
        // Border width, colour and the trailing true are passed on to GlideCircleTransform along
        // with the view's context.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(loadingResId)
                .dontAnimate()
                .transform(new GlideCircleTransform(imageView.getContext(), borderWidth, borderColor, true))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    @Override
    public void loadRoundedCornersImage(Context context, String url, int loadingResId, int roundRadiusDp, ImageView imageView) {
        // The dp radius is converted through ScreenUtil.dip2px with the given context, while Glide
        // itself is bound to the view's context; the trailing 0 is the corner transformation's
        // margin.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(loadingResId)
                .dontAnimate()
                .transform(new RoundedCornersTransformation(ScreenUtil.dip2px(context, roundRadiusDp), 0))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    @Override
    public void loadRoundedCornersImage(Context context, String url, int placeholderImage, int errorImage, int roundRadiusDp, ImageView imageView) {
        // This overload adds errorImage for failed loads; otherwise it builds the same request as
        // the one above.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholderImage)
                .error(errorImage)
                .dontAnimate()
                .transform(new RoundedCornersTransformation(ScreenUtil.dip2px(context, roundRadiusDp), 0))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * loadingResId serves as both placeholder and error image, so a failed load leaves the loading
     * picture in place.
     */
    private void loadNormal(Context ctx, String url, int loadingResId, ImageView imageView) {
        Glide.with(ctx)
                .load(url)
                .placeholder(loadingResId)
                .error(loadingResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }
}
