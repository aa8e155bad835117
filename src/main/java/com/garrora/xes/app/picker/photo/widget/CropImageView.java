/*
 * Displays a drawable scaled to fit and centred in the view, with a crop frame over it that touch
 * gestures move or resize, then cuts the framed region out of the backing bitmap into a JPEG. The
 * setDrawable overloads store the picture and frame proportions and call layoutPicture.
 * onSizeChanged also reruns layoutPicture, so mImageRect and mFrame are rebuilt whenever the
 * picture or the view size changes, replacing any frame the user adjusted. onTouchEvent picks a
 * mode with hitTest on ACTION_DOWN and hands each later ACTION_MOVE delta to moveFrame or
 * resizeFrame. onDraw and getCropImage read the mImageRect and mFrame that those methods keep
 * inside the picture.
 */
package com.garrora.xes.app.picker.photo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.garrora.xes.app.picker.album.helper.storeage.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a picture fitted into the view with a crop frame over it. Dragging inside the frame moves
 * it; dragging one of its corners resizes it (keeping the frame's proportions when the frame was
 * given a fixed ratio). The frame always stays on the picture. getCropImage writes the framed part
 * of the picture to a JPEG file.
 */
public class CropImageView extends View {

    /**
     * Touch modes held in mTouchMode: NONE ignores moves, MOVE drags the whole frame, and each
     * corner value names which two edges resizeFrame shifts.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT_TOP = 2;
    private static final int RIGHT_TOP = 3;
    private static final int LEFT_BOTTOM = 4;
    private static final int RIGHT_BOTTOM = 5;

    private Drawable mDrawable;
    /** Where the picture is drawn, in view coordinates. */
    private final RectF mImageRect = new RectF();
    /** The crop frame, in view coordinates. */
    private final RectF mFrame = new RectF();
    /**
     * Only the ratio of these two is used. Zero or negative values, which the one-argument
     * setDrawable stores, make layoutPicture frame the whole picture.
     */
    private int mFrameWidth;
    private int mFrameHeight;
    /**
     * When true, resizeFrame derives the frame height from its width so the current proportions
     * are kept.
     */
    private boolean mKeepRatio;
    /**
     * Set only by the one-argument setDrawable; it makes layoutPicture frame the whole picture
     * whatever size is stored.
     */
    private boolean mWholePicture;

    private final Paint mShadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * mCornerTouch is the reach around each corner, in each direction, that counts as a corner
     * hit; the drawn corner marks are half this long. mMinSide is the smallest width or height a
     * resize may leave.
     */
    private final float mCornerTouch;
    private final float mMinSide;

    /**
     * mTouchMode is chosen on ACTION_DOWN and kept until UP or CANCEL. mLastX and mLastY hold the
     * previous pointer position, so each move applies only the delta since the last event.
     */
    private int mTouchMode = NONE;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels. For example, at density 2 the corner reach is 48 px and the
        // minimum side is 96 px.
        float density = getResources().getDisplayMetrics().density;
        mCornerTouch = 24 * density;
        mMinSide = 48 * density;
        mShadePaint.setColor(Color.parseColor("#99000000"));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setStrokeWidth(3 * density);
    }

    /**
     * The picture with a frame over all of it, freely resizable.
     */
    public void setDrawable(Drawable drawable) {
        // Set before apply because apply runs layoutPicture, which reads this flag.
        mWholePicture = true;
        apply(drawable, 0, 0, false);
    }

    /**
     * The picture with a frame in the proportions cropWidth:cropHeight, as large as fits, keeping
     * those proportions when resized.
     */
    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
        setDrawable(drawable, cropWidth, cropHeight, true);
    }

    /**
     * The picture with a frame in the proportions cropWidth:cropHeight, as large as fits;
     * keepRatio false lets the user change the proportions.
     */
    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight, boolean keepRatio) {
        mWholePicture = false;
        apply(drawable, cropWidth, cropHeight, keepRatio);
    }

    /**
     * Lays out at once. If the view is not measured yet, layoutPicture leaves both rects empty and
     * onSizeChanged redoes the layout later.
     */
    private void apply(Drawable drawable, int cropWidth, int cropHeight, boolean keepRatio) {
        mDrawable = drawable;
        mFrameWidth = cropWidth;
        mFrameHeight = cropHeight;
        mKeepRatio = keepRatio;
        layoutPicture();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes both rects for the new size; a frame the user moved or resized is replaced by
        // the default one.
        layoutPicture();
    }

    private void layoutPicture() {
        // Clearing first means every early return leaves both rects empty. onDraw, onTouchEvent
        // and getCropImage treat that as no picture.
        mImageRect.setEmpty();
        mFrame.setEmpty();
        if (mDrawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = mDrawable.getIntrinsicWidth();
        float dh = mDrawable.getIntrinsicHeight();
        // Drawables with no intrinsic size report a non-positive width or height and cannot be
        // fitted.
        if (dw <= 0 || dh <= 0) {
            return;
        }
        // The smaller of the two scale factors makes the whole picture fit. For example, a
        // 2000x1000 picture in a 1000x1000 view gets min(0.5, 1) = 0.5, which gives 1000x500 drawn
        // from top 250 to bottom 750.
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        float w = dw * scale;
        float h = dh * scale;
        mImageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        // setBounds takes ints, so the edges are rounded; draw() then paints the picture into
        // these bounds.
        mDrawable.setBounds(Math.round(mImageRect.left), Math.round(mImageRect.top),
                Math.round(mImageRect.right), Math.round(mImageRect.bottom));
        if (mWholePicture || mFrameWidth <= 0 || mFrameHeight <= 0) {
            mFrame.set(mImageRect);
        } else {
            // Finds the largest frame of this ratio inside the picture by trying the full width
            // first and falling back to the full height if that is too tall. For example, an image
            // rect of 1000x500 with a 1:1 crop gives fh 1000 > 500, so fh = 500 and fw = 500,
            // centred at x 250..750.
            float ratio = (float) mFrameWidth / mFrameHeight;
            float fw = mImageRect.width();
            float fh = fw / ratio;
            if (fh > mImageRect.height()) {
                fh = mImageRect.height();
                fw = fh * ratio;
            }
            mFrame.set(mImageRect.centerX() - fw / 2f, mImageRect.centerY() - fh / 2f,
                    mImageRect.centerX() + fw / 2f, mImageRect.centerY() + fh / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawable == null || mImageRect.isEmpty()) {
            return;
        }
        mDrawable.draw(canvas);
        mPath.reset();
        // With even-odd filling, the area inside both rectangles is left unfilled, so the shade
        // covers only the part of the picture outside the frame.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(mImageRect, Path.Direction.CW);
        mPath.addRect(mFrame, Path.Direction.CW);
        canvas.drawPath(mPath, mShadePaint);
        canvas.drawRect(mFrame, mBorderPaint);
        // Each corner gets two short lines running along its two edges.
        float c = mCornerTouch / 2f;
        canvas.drawLine(mFrame.left, mFrame.top, mFrame.left + c, mFrame.top, mCornerPaint);
        canvas.drawLine(mFrame.left, mFrame.top, mFrame.left, mFrame.top + c, mCornerPaint);
        canvas.drawLine(mFrame.right, mFrame.top, mFrame.right - c, mFrame.top, mCornerPaint);
        canvas.drawLine(mFrame.right, mFrame.top, mFrame.right, mFrame.top + c, mCornerPaint);
        canvas.drawLine(mFrame.left, mFrame.bottom, mFrame.left + c, mFrame.bottom, mCornerPaint);
        canvas.drawLine(mFrame.left, mFrame.bottom, mFrame.left, mFrame.bottom - c, mCornerPaint);
        canvas.drawLine(mFrame.right, mFrame.bottom, mFrame.right - c, mFrame.bottom, mCornerPaint);
        canvas.drawLine(mFrame.right, mFrame.bottom, mFrame.right, mFrame.bottom - c, mCornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when nothing is shown lets touches pass through, and the view gets no
        // further events of that gesture.
        if (mDrawable == null || mFrame.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchMode = hitTest(x, y);
                mLastX = x;
                mLastY = y;
                // A down outside the frame and its corners returns false, so the rest of that
                // gesture is not delivered here.
                return mTouchMode != NONE;
            case MotionEvent.ACTION_MOVE:
                // Deltas are taken from the previous event, not from the down point, because the
                // frame is updated step by step.
                float dx = x - mLastX;
                float dy = y - mLastY;
                mLastX = x;
                mLastY = y;
                if (mTouchMode == MOVE) {
                    moveFrame(dx, dy);
                } else if (mTouchMode != NONE) {
                    resizeFrame(dx, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * Corners are tested before contains, so a touch near a corner resizes rather than moves, and
     * the corner reach extends outside the frame too. When the frame is small the corner areas can
     * overlap, and the earlier tests win, left-top first.
     */
    private int hitTest(float x, float y) {
        if (near(x, y, mFrame.left, mFrame.top)) {
            return LEFT_TOP;
        } else if (near(x, y, mFrame.right, mFrame.top)) {
            return RIGHT_TOP;
        } else if (near(x, y, mFrame.left, mFrame.bottom)) {
            return LEFT_BOTTOM;
        } else if (near(x, y, mFrame.right, mFrame.bottom)) {
            return RIGHT_BOTTOM;
        } else if (mFrame.contains(x, y)) {
            return MOVE;
        }
        return NONE;
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= mCornerTouch && Math.abs(y - py) <= mCornerTouch;
    }

    private void moveFrame(float dx, float dy) {
        // Clamps the delta so the whole frame stays on the picture without changing its size. For
        // example, with frame.left 10, image left 0 and dx -30, max(-10, -30) gives -10 and the
        // frame stops at the edge.
        dx = Math.max(mImageRect.left - mFrame.left, Math.min(mImageRect.right - mFrame.right, dx));
        dy = Math.max(mImageRect.top - mFrame.top, Math.min(mImageRect.bottom - mFrame.bottom, dy));
        mFrame.offset(dx, dy);
    }

    private void resizeFrame(float dx, float dy) {
        // Works on a copy so that a rejected step leaves mFrame untouched.
        RectF f = new RectF(mFrame);
        switch (mTouchMode) {
            case LEFT_TOP:
                f.left += dx;
                f.top += dy;
                break;
            case RIGHT_TOP:
                f.right += dx;
                f.top += dy;
                break;
            case LEFT_BOTTOM:
                f.left += dx;
                f.bottom += dy;
                break;
            case RIGHT_BOTTOM:
                f.right += dx;
                f.bottom += dy;
                break;
            default:
                return;
        }
        // The ratio comes from the current frame, so proportions set by layoutPicture carry from
        // step to step, and the vertical delta is overridden. For example, a 200x100 frame dragged
        // right-bottom by dx 20 becomes 220 wide and 220 / 2 = 110 high. Top corners keep the
        // bottom edge fixed.
        if (mKeepRatio && mFrame.width() > 0 && mFrame.height() > 0) {
            // The width leads; the height follows it, growing or shrinking on the dragged side.
            float ratio = mFrame.width() / mFrame.height();
            float height = f.width() / ratio;
            if (mTouchMode == LEFT_TOP || mTouchMode == RIGHT_TOP) {
                f.top = f.bottom - height;
            } else {
                f.bottom = f.top + height;
            }
        }
        // A step is all or nothing: if it would go under the minimum side or leave the picture, it
        // is dropped whole rather than clamped, so the frame stops where the previous step left
        // it.
        if (f.width() < mMinSide || f.height() < mMinSide || f.left < mImageRect.left || f.top < mImageRect.top
                || f.right > mImageRect.right || f.bottom > mImageRect.bottom) {
            return;
        }
        mFrame.set(f);
    }

    /**
     * Writes the framed part of the picture, turned by rotation degrees (clockwise; the angle the
     * device was held at when the picture was taken), as a JPEG into the picker's image folder.
     * Null when there is no picture or the file cannot be written.
     */
    public File getCropImage(int rotation) {
        // Only a BitmapDrawable has pixels to cut from here; any other drawable gives null.
        if (!(mDrawable instanceof BitmapDrawable) || mImageRect.isEmpty()) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) mDrawable).getBitmap();
        if (source == null || source.isRecycled()) {
            return null;
        }
        // The view-to-bitmap factor is taken from the width alone; fit-centre keeps the aspect
        // ratio, so the same factor serves the height. For example, a 2000 px bitmap shown 1000 px
        // wide gives 2, so a frame edge 100 px right of the image maps to bitmap x 200.
        float scale = source.getWidth() / mImageRect.width();
        // Clamped to the bitmap because rounding can step a pixel past its edges.
        Rect region = new Rect(
                Math.max(0, Math.round((mFrame.left - mImageRect.left) * scale)),
                Math.max(0, Math.round((mFrame.top - mImageRect.top) * scale)),
                Math.min(source.getWidth(), Math.round((mFrame.right - mImageRect.left) * scale)),
                Math.min(source.getHeight(), Math.round((mFrame.bottom - mImageRect.top) * scale)));
        if (region.width() <= 0 || region.height() <= 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Any multiple of 360, including 0, leaves the matrix as identity.
        if (rotation % 360 != 0) {
            matrix.postRotate(rotation);
        }
        // Filtering smooths the rotated pixels. createBitmap may return the source itself when
        // nothing changes, which is why only a distinct copy is recycled below.
        Bitmap cropped = Bitmap.createBitmap(source, region.left, region.top, region.width(), region.height(), matrix, true);
        File file = new File(StorageUtil.getImageDir(getContext()), "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The temporary copy is recycled on every path, including success, because the result
            // lives in the file.
            if (cropped != source) {
                cropped.recycle();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Lets go of the picture (its bitmap is recycled) so that a new one can be shown.
     */
    public void recycle() {
        // After this, onDraw and onTouchEvent ignore the view until the next setDrawable.
        if (mDrawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        mDrawable = null;
        mImageRect.setEmpty();
        mFrame.setEmpty();
        invalidate();
    }
}
