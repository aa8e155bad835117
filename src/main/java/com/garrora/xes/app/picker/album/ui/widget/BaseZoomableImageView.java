/*
 * Draws the picture through two matrices: a base matrix and a supplementary matrix. The base
 * matrix fits the picture at rest and is rebuilt whenever the picture, the frame or the bounds
 * rectangle change. The supplementary matrix gathers the user's zooms and pans. Touch events feed
 * a scale detector and a gesture detector, which post-scale or post-translate the supplementary
 * matrix. Each change then goes through checkAndDisplayMatrix, which shifts the picture back over
 * the bounds rectangle or the view and passes base followed by supplementary to setImageMatrix.
 * Zoom is read from the supplementary matrix alone, so 1 means the resting size.
 */
package com.garrora.xes.app.picker.album.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * An image view whose picture can be zoomed with two fingers or a double tap and moved with one
 * finger. At rest the whole picture fits the view, centred. When a bounds rectangle is set (the
 * frame of a crop), the picture instead covers that rectangle at rest and can never be moved or
 * shrunk so far that the rectangle shows anything but the picture.
 * Single taps, long presses and a downward fling of the unzoomed picture go to the
 * ImageGestureListener.
 */
public class BaseZoomableImageView extends ImageView {

    /**
     * Ceiling for pinch zoom in getScale() units; double tap jumps to DOUBLE_TAP_SCALE, which lies
     * below it.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Resting fit computed by updateBaseMatrix; it is applied before mSuppMatrix.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan, applied in view coordinates after the base matrix; resetMatrix clears it
     * back to identity.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Output buffer of getDisplayMatrix, overwritten on every call, so a caller must copy it
     * before the next call if it needs to keep it.
     */
    private final Matrix mDisplayMatrix = new Matrix();
    /**
     * Scratch array for reading matrix entries in getScale.
     */
    private final float[] mValues = new float[9];

    private RectF mBoundsRect;
    private ImageGestureListener mImageGestureListener;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    public BaseZoomableImageView(Context context) {
        super(context);
        init(context);
    }

    public BaseZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseZoomableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Goes to ImageView directly because this class's own setScaleType override ignores every
        // value; MATRIX is what makes setImageMatrix take effect.
        super.setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mImageGestureListener != null) {
                    mImageGestureListener.onImageGestureSingleTapConfirmed();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mImageGestureListener != null) {
                    mImageGestureListener.onImageGestureLongPress();
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 margin absorbs float rounding: any zoom above rest goes back to 1,
                // otherwise the picture doubles around the tapped point; at 1.5 a double tap
                // returns to 1.
                float target = getScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a pinch the scale detector already moves the picture around the focus;
                // panning here as well would move it twice.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                // The distances are the previous position minus the current one, so they are
                // negated to move the picture with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Counts only when unzoomed, moving down (positive y on screen) and more vertical
                // than horizontal; returning false leaves the fling unconsumed.
                if (mImageGestureListener != null && getScale() <= 1.01f
                        && velocityY > 0 && Math.abs(velocityY) > Math.abs(velocityX)) {
                    mImageGestureListener.onImageGestureFlingDown();
                }
                return false;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A degenerate span can give a non-finite factor, which would poison the matrix.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // Scales only toward remaining room, in below MAX_SCALE or out above 1; posting
                // target/scale makes the new zoom land exactly on the clamped target. At 3.5 with
                // factor 1.5, 5.25 clamps to 4, so the post-scale is 4/3.5 ≈ 1.14 around the
                // focus.
                if ((scale < MAX_SCALE && factor > 1f) || (scale > 1f && factor < 1f)) {
                    float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                    mSuppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
    }

    public void setImageGestureListener(ImageGestureListener listener) {
        mImageGestureListener = listener;
    }

    /**
     * The rectangle (in view coordinates) the picture must always cover, or null for none.
     */
    public void setBoundsRect(RectF boundsRect) {
        // Copied so the caller's later changes to its rectangle do not move the bounds; the base
        // matrix depends on it, hence the reset.
        mBoundsRect = boundsRect == null ? null : new RectF(boundsRect);
        resetMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The matrix is this view's own; other scale types are ignored.
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a real change of position or size matters, because the base matrix is built from
        // the view size.
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture there is nothing to move, so gestures are skipped.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector runs first so that isInProgress is current when the gesture
        // detector's onScroll checks it.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null) {
            // A zoomed picture keeps the finger to itself so that a surrounding pager does not
            // turn the page while the picture is moved.
            boolean zoomed = getScale() > 1.01f || event.getPointerCount() > 1;
            // Renewed on every event and lifted on ACTION_UP, so the parent may intercept again
            // from the next gesture.
            parent.requestDisallowInterceptTouchEvent(zoomed && event.getActionMasked() != MotionEvent.ACTION_UP);
        }
        return true;
    }

    /**
     * Zoom relative to the resting size (1 = at rest).
     */
    public float getScale() {
        // The length of the transformed x axis; only uniform scales and translations are posted,
        // so this equals the zoom factor.
        mSuppMatrix.getValues(mValues);
        return (float) Math.sqrt(mValues[Matrix.MSCALE_X] * mValues[Matrix.MSCALE_X]
                + mValues[Matrix.MSKEW_Y] * mValues[Matrix.MSKEW_Y]);
    }

    /**
     * Where the picture is drawn now, in view coordinates; null without a picture.
     */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // Intrinsic drawable bounds mapped through base and supplementary together give the
        // on-screen rectangle.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDisplayMatrix().mapRect(rect);
        return rect;
    }

    /**
     * The matrix the picture is drawn with (drawable coordinates to view coordinates).
     */
    public Matrix getDisplayMatrix() {
        // Base first, then supplementary, so pan distances and zoom focus points stay in view
        // pixels.
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * Back to the resting position and size.
     */
    public void resetMatrix() {
        if (mSuppMatrix == null) {
            // Called from ImageView's constructor (a picture given in XML), before this view's
            // fields exist; the first layout sets the matrix up.
            return;
        }
        // Order matters: the user zoom is cleared, then the base is rebuilt for the current size,
        // then the result is checked and shown.
        mSuppMatrix.reset();
        updateBaseMatrix();
        checkAndDisplayMatrix();
    }

    private void zoomTo(float target, float focusX, float focusY) {
        float scale = getScale();
        // A ratio rather than an absolute scale, because the matrix already holds the current
        // zoom; from 1 to 2 it posts 2.
        mSuppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        checkAndDisplayMatrix();
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Drawable d = getDrawable();
        // Content area inside the padding.
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout or without a picture the base stays identity; the first setFrame with a
        // real size rebuilds it.
        if (d == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float scale;
        float centerX;
        float centerY;
        if (mBoundsRect != null) {
            // The larger ratio makes both sides cover the rectangle: with bounds 300×300 and a
            // 600×400 picture, max(0.5, 0.75) = 0.75 gives 450×300. Without bounds the smaller
            // ratio fits: a 300×500 view gives min(0.5, 1.25) = 0.5, so 300×200.
            scale = Math.max(mBoundsRect.width() / dw, mBoundsRect.height() / dh);
            centerX = mBoundsRect.centerX();
            centerY = mBoundsRect.centerY();
        } else {
            scale = Math.min(viewWidth / dw, viewHeight / dh);
            centerX = getPaddingLeft() + viewWidth / 2f;
            centerY = getPaddingTop() + viewHeight / 2f;
        }
        mBaseMatrix.postScale(scale, scale);
        // Moves the scaled picture so its centre lands on the chosen centre.
        mBaseMatrix.postTranslate(centerX - dw * scale / 2f, centerY - dh * scale / 2f);
    }

    private void checkAndDisplayMatrix() {
        // Null without a picture; the matrix is still applied below.
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            if (mBoundsRect != null) {
                // At zoom 1 or more the picture is at least as large as the rectangle, so only one
                // side per axis can show a gap, and closing it cannot open the other.
                if (rect.left > mBoundsRect.left) {
                    dx = mBoundsRect.left - rect.left;
                } else if (rect.right < mBoundsRect.right) {
                    dx = mBoundsRect.right - rect.right;
                }
                if (rect.top > mBoundsRect.top) {
                    dy = mBoundsRect.top - rect.top;
                } else if (rect.bottom < mBoundsRect.bottom) {
                    dy = mBoundsRect.bottom - rect.bottom;
                }
            } else {
                // A picture narrower than the view is centred; a wider one has any gap at an edge
                // closed. At 200 wide in a 300 view with left at 10, dx = 50 − 10 = 40.
                float width = getWidth();
                float height = getHeight();
                if (rect.width() <= width) {
                    dx = (width - rect.width()) / 2f - rect.left;
                } else if (rect.left > 0) {
                    dx = -rect.left;
                } else if (rect.right < width) {
                    dx = width - rect.right;
                }
                if (rect.height() <= height) {
                    dy = (height - rect.height()) / 2f - rect.top;
                } else if (rect.top > 0) {
                    dy = -rect.top;
                } else if (rect.bottom < height) {
                    dy = height - rect.bottom;
                }
            }
            // The correction goes into the supplementary matrix so it persists into the next
            // gesture.
            mSuppMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(getDisplayMatrix());
    }
}
