/*
 * One page of the image viewer. It reads its image URL from the fragment arguments and loads it
 * with Glide into the zoomable image view. The progress bar hides once loading succeeds or fails.
 * The close button asks the host activity to go back, and the download button hands the URL to
 * ScannerActivity.saveImageNew. A static helper scales a bitmap to a given width while keeping its
 * aspect ratio.
 */
package com.elbevio.america.activity.utils.imgscanner;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.resource.base.BaseFragment;
import com.elbevio.america.activity.R;

@SuppressLint("ValidFragment")
public class ScannerFragment extends BaseFragment {
    @BindView(R.id.close)
    ImageView mIvClose;
    @BindView(R.id.iv_download)
    ImageView mIvDownImage;
    @BindView(R.id.probar)
    ProgressBar bar;
    @BindView(R.id.img_scanner)
    ZoomImageView mIvScanner;
    /**
     * 图片的url
     */
    private String url;

    public static ScannerFragment newInstance(String object) {
        Bundle args = new Bundle();
        // Stored under "object", which initEventAndData reads back with getCharSequence; both must
        // use the same key.
        args.putSerializable("object", object);
        ScannerFragment fragment = new ScannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scanner;
    }

    @Override
    protected void initEventAndData() {
        if (getArguments() != null) {
            url = (String) getArguments().getCharSequence("object");
        }
        // The page shows its picture; the spinner goes once it has loaded or failed.
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            // Returning false lets Glide go on with its usual failure handling on the target after
            // the bar is hidden.
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                bar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide still put the image into mIvScanner.
                bar.setVisibility(View.GONE);
                return false;
            }
        }).into(mIvScanner);

        mIvClose.setOnClickListener(v -> {
            // Going through the activity's back handling closes the viewer the same way the Back
            // key does.
            getActivity().onBackPressed();
        });
        mIvDownImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Skipped when the fragment is detached; the cast requires the host to be a
                // ScannerActivity.
                if (getActivity() != null) {
                    ((ScannerActivity) getActivity()).saveImageNew(url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public static Bitmap zoomImg(Bitmap bm, int newWidth) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // One factor, newWidth divided by the old width, is used on both axes, so the aspect ratio
        // is kept. For example, 800x600 with newWidth 400 gives a factor of 0.5 and a 400x300
        // result. The final true argument asks for filtered, smoother scaling.
        matrix.postScale(scaleWidth, scaleWidth);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }
}
