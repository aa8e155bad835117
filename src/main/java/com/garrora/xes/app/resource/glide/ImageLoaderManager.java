/*
 * Gives the app one shared image loader. Instance methods forward to the strategy in mStrategy and
 * take the Context from the ImageView where the strategy needs one, so callers pass only URLs,
 * resource ids and the view. Static display methods build plain Glide requests directly, bypass
 * the strategy and set no disk cache strategy of their own. The static load*Return methods deliver
 * the result into a custom target instead of a view, each choosing the Glide resource type that
 * its target expects.
 */
package com.garrora.xes.app.resource.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.glide.target.BitmapCustomTarget;
import com.garrora.xes.app.resource.glide.target.DrawableCustomTarget;
import com.garrora.xes.app.resource.glide.target.FileCustomTarget;
import com.garrora.xes.app.resource.glide.target.GifDrawableCustomTarget;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoaderManager {
    /**
     * volatile makes a thread that sees a non-null instance also see it fully constructed, which
     * the unlocked first check in getInstance relies on.
     */
    private static volatile ImageLoaderManager mInstance;
    public static final int LOAD_STRATEGY_DEFAULT = 0;
    /**
     * Every instance loader goes through this one strategy object, so replacing it here changes
     * how all of them load.
     */
    private BaseImageLoaderStrategy mStrategy=new GlideImageLoaderStrategy();
    public static final int PIC_DEFAULT_TYPE = 0;

    public static ImageLoaderManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (ImageLoaderManager.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoaderManager();
                }
            }
        }
        return mInstance;
    }

    public void loadImage(String url, ImageView imageView) {
        mStrategy.loadImage(url, imageView);
    }

    public void loadImage(String url, int loadingResId, ImageView imageView) {
        // The view's context is passed as ctx, so the strategy's loadNormal binds the request to
        // that context and also uses loadingResId as the error image.
        mStrategy.loadImage(imageView.getContext(), url, loadingResId, imageView);
    }

    /**
     * 默认效果 图片圆角加载,带占位图
     */
    public void loadRoundedCornersImages(String url, int loadingResId, int roundRadiusDp, ImageView imageView){
        // The radius is in dp; the strategy converts it with ScreenUtil.dip2px against the view's
        // context.
        mStrategy.loadRoundedCornersImage(imageView.getContext(), url, loadingResId, roundRadiusDp, imageView);
    }

    /**
     * 默认效果 图片圆角加载,带占位图
     */
    public void loadRoundedCornersImages(String url,int loadingResId, int errorImage, int roundRadiusDp, ImageView imageView){
        mStrategy.loadRoundedCornersImage(imageView.getContext(), url, loadingResId, errorImage, roundRadiusDp, imageView);
    }

    /**
     * 默认效果 图片剪成圆形 带占位图
     *
     * @param url       图片路径
     * @param imageView imageView
     */
    public void loadCircleImage(String url, int loadingResId, ImageView imageView) {
        mStrategy.loadCircleImage(url, loadingResId, imageView);
    }

    /**
     * 加载圆形图片，不带加载中图片
     * @param url
     * @param imageView
     */
    public void loadCircleImage(String url, ImageView imageView) {
        mStrategy.loadCircleImage(url, imageView);
    }

    /**
     * 加载圆形图片，第一个参数为圆形图片路径，第二个参数为加载中展示的图片id
     * 第四个参数为外圈白边
     * @param url
     * @param loadingResId
     * @param imageView
     * @param borderWidth 外圈边框宽度
     * @param borderColor 外圈边框颜色
     */
    public void loadCircleBorderTopImage(String url, int loadingResId, ImageView imageView, float borderWidth, int borderColor) {
        // Border width and colour pass unchanged to the strategy's circle transform.
        mStrategy.loadCircleBorderTopImage(url, loadingResId, imageView,borderWidth,borderColor);
    }

    /**
     * 模糊图片
     *
     * @param url       图片路径
     * @param imageView imageView
     */
    public void loadBlurImage(String url, ImageView imageView) {
        mStrategy.loadBlurImage(url, imageView);
    }

    /**
     * Blurs a bundled resource instead of a downloaded image, with the same radius and fade as the
     * URL version.
     */
    public void loadBlurImage(int resid, ImageView imageView) {
        mStrategy.loadBlurImage(resid, imageView);
    }

    /**
     * 加载
     */
    public static void display(Context context, String url, ImageView imageView, Drawable defaultPic, Drawable error) {
        // defaultPic shows while loading and error shows on failure; no transformation or cache
        // strategy is set, so Glide's defaults apply.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(url).placeholder(defaultPic);
        drawableRequestBuilder.error(error).into(imageView);
    }

    /**
     * 加载
     */
    public static void display(Context context, String url, ImageView imageView, int defaultPic, int error) {
        // Same request as the Drawable overload, but with resource ids for the placeholder and
        // error images.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(url).placeholder(defaultPic);
        drawableRequestBuilder.error(error).into(imageView);
    }

    /**
     * Plain loads with Glide defaults: no placeholder, error image or transformation.
     */
    public static void display(Context context, int resourceId, ImageView imageView) {
        Glide.with(context).load(resourceId).into(imageView);
    }

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载 圆角头像
     */
    public static void displayRoundHead(Context context, String url, ImageView imageView, int defId) {
        // circleCrop cuts the head image to a full circle, and defId covers both the loading and
        // the failed state.
        RequestOptions requestOptions = new RequestOptions().circleCrop();
        Glide.with(context).load(url).apply(requestOptions).placeholder(defId).error(defId).into(imageView);
    }

    /**
     * 加载 圆角图片
     */
    public static void displayRound(Context context, int resId, ImageView imageView, int defId) {
        // CenterCrop runs before the corner rounding, so the image first fills the view's bounds
        // and the corners, 4 passed through dip2px, are cut on those final edges.
        Glide.with(context)
                .load(resId)
                .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtil.dip2px(context,4), 0))
                .placeholder(defId).error(defId).into(imageView);
    }


    /**************************图片加载监听 ****************************************/
    public static void loadBitmapReturn(Context context, String url, int loadingResId, BitmapCustomTarget listener) {
        // asBitmap makes Glide decode to a Bitmap to match the target's type; the listener
        // receives the result instead of a view.
        Glide.with(context).asBitmap().load(url).placeholder(loadingResId).into(listener);
    }

    public static void loadReturn(Context context, String url, int loadingResId, DrawableCustomTarget listener) {
        Glide.with(context).load(url).placeholder(loadingResId).into(listener);
    }

    public static void loadGifReturn(Context context, String url, int loadingResId, GifDrawableCustomTarget listener) {
        // asGif decodes into a GifDrawable, and Glide fails the load when the source is not a GIF.
        Glide.with(context).asGif().load(url).placeholder(loadingResId).into(listener);
    }

    public static void loadFileReturn(Context context, String url, int loadingResId, FileCustomTarget listener) {
        // asFile asks for the image as a File, so the target receives a file rather than decoded
        // pixels.
        Glide.with(context).asFile().load(url).placeholder(loadingResId).into(listener);
    }

}
