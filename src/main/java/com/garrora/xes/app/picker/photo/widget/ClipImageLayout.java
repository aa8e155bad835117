package com.garrora.xes.app.picker.photo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.garrora.xes.app.picker.album.ui.widget.BaseZoomableImageView;

/**
 * Square crop of a picture (an avatar): the picture can be zoomed and moved under a square frame
 * drawn over it, with the area outside the frame dimmed. clip() returns the part of the picture
 * inside the frame. The frame keeps a 20dp margin to the left and right edges and sits in the
 * middle vertically; the picture always covers it.
 */
public class ClipImageLayout extends RelativeLayout {

    private static final int HORIZONTAL_PADDING_DP = 20;

    private final BaseZoomableImageView mZoomImageView;
    private final ClipBorderView mBorderView;
    private final RectF mFrame = new RectF();
    private final int mHorizontalPadding;
    private Bitmap mBitmap;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                HORIZONTAL_PADDING_DP, getResources().getDisplayMetrics());
        mZoomImageView = new BaseZoomableImageView(context);
        mBorderView = new ClipBorderView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mZoomImageView, params);
        addView(mBorderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mZoomImageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w - 2 * mHorizontalPadding, h);
        float left = (w - side) / 2f;
        float top = (h - side) / 2f;
        mFrame.set(left, top, left + side, top + side);
        mBorderView.setFrame(mFrame);
        mZoomImageView.setBoundsRect(mFrame);
    }

    /**
     * The part of the picture inside the frame, at the picture's own resolution; null without a
     * picture. Reads only the picture and the current position, so it may run off the main thread.
     */
    public Bitmap clip() {
        Bitmap source = mBitmap;
        Drawable drawable = mZoomImageView.getDrawable();
        if (source == null || drawable == null || mFrame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!mZoomImageView.getDisplayMatrix().invert(inverse)) {
            return null;
        }
        RectF region = new RectF(mFrame);
        inverse.mapRect(region);
        // Drawable coordinates to bitmap pixels (they differ when the bitmap's density does not
        // match the screen's).
        float sx = (float) source.getWidth() / drawable.getIntrinsicWidth();
        float sy = (float) source.getHeight() / drawable.getIntrinsicHeight();
        int left = clamp(Math.round(region.left * sx), 0, source.getWidth() - 1);
        int top = clamp(Math.round(region.top * sy), 0, source.getHeight() - 1);
        int right = clamp(Math.round(region.right * sx), left + 1, source.getWidth());
        int bottom = clamp(Math.round(region.bottom * sy), top + 1, source.getHeight());
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The frame over the picture: dims everything outside it and draws its white edge.
     */
    private static class ClipBorderView extends View {
        private final Paint mShadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mFrame = new RectF();
        private final Path mPath = new Path();

        ClipBorderView(Context context) {
            super(context);
            mShadePaint.setColor(Color.parseColor("#AA000000"));
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    context.getResources().getDisplayMetrics()));
        }

        void setFrame(RectF frame) {
            mFrame.set(frame);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mPath.addRect(mFrame, Path.Direction.CW);
            canvas.drawPath(mPath, mShadePaint);
            canvas.drawRect(mFrame, mBorderPaint);
        }
    }
}
