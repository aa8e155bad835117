/*
 * Declares the image loads a loader implementation must provide, each putting one image, given by
 * URL or resource id, into an ImageView, either as is or cropped to a circle, blurred, circled
 * with a border or with rounded corners.
 */
package com.garrora.xes.app.resource.glide;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image loading operations ImageLoaderManager delegates to (GlideImageLoaderStrategy).
 */
public interface BaseImageLoaderStrategy {

    void loadImage(Context ctx, String url, int loadingResId, ImageView imageView);

    void loadImage(String url, ImageView imageView);

    void loadCircleImage(String url, int loadingResId, ImageView imageView);

    void loadCircleImage(String url, ImageView imageView);

    void loadBlurImage(String url, ImageView imageView);

    void loadBlurImage(int resID, ImageView imageView);

    void loadCircleBorderTopImage(String url, int loadingResId, ImageView imageView, float borderWidth, int borderColor);

    void loadRoundedCornersImage(Context context, String url, int loadingResId, int roundRadiusDp, ImageView imageView);

    /**
     * Takes separate placeholder and error image ids where the overload above takes a single
     * loadingResId.
     */
    void loadRoundedCornersImage(Context context, String url, int placeholderImage, int errorImage, int roundRadiusDp, ImageView imageView);
}
