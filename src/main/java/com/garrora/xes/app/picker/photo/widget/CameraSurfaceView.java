/*
 * Camera state lives in mCamera, mSurfaceReady, mPreviewing and mTakingPicture. startPreview is
 * called from openCamera and from each surface callback, and runs only with an open camera, a live
 * surface and no preview running, so those calls may arrive in any order. A shot passes from the
 * picture callback to a worker thread that decodes, rotates and writes the JPEG. Back on the main
 * thread, the preview restarts and the listener is told. Flash changes go through camera
 * parameters and are mirrored on the button.
 */
package com.garrora.xes.app.picker.photo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.garrora.xes.app.picker.album.helper.storeage.StorageUtil;
import com.garrora.xes.app.picker.photo.listener.CameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Live preview of the back camera (android.hardware.Camera). openCamera/releaseCamera follow the
 * screen's resume/pause; the preview starts once both the camera and the surface are there.
 * takePicture writes the shot, turned upright for the portrait screen, to a JPEG file and hands
 * it to the CameraListener on the main thread. The flash button, when given, shows the torch
 * state as its activated state and is hidden on cameras without a flash.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * -1 when no camera was found; getDisplayOrientation then falls back to a fixed sensor angle.
     */
    private Camera mCamera;
    private int mCameraId = -1;
    private boolean mSurfaceReady;
    private boolean mPreviewing;
    /**
     * Set from takePicture until the file is written, blocking overlapping shots.
     */
    private boolean mTakingPicture;
    private CameraListener mCameraListener;
    private ImageView mFlashLightButton;
    /**
     * Carries results from the saving thread back to the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Surface lifecycle callbacks drive mSurfaceReady and the preview.
        getHolder().addCallback(this);
    }

    public void setCameraListener(CameraListener listener) {
        mCameraListener = listener;
    }

    public void setFlashLightButton(ImageView button) {
        mFlashLightButton = button;
        // Starts shown as off, and hidden on devices without a flash.
        updateFlashButton(false);
    }

    /**
     * Opens the back camera (or the first one there is). Does nothing when it is already open;
     * a camera that cannot be opened (in use, none present) leaves the preview black.
     */
    public void openCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            int count = Camera.getNumberOfCameras();
            // Defaults to the first camera and is replaced by the first back-facing one found in
            // the loop.
            mCameraId = count > 0 ? 0 : -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mCameraId = i;
                    break;
                }
            }
            // With no camera id, the no-argument open is tried, which opens the default back
            // camera if there is one.
            mCamera = mCameraId >= 0 ? Camera.open(mCameraId) : Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
            mCamera = null;
        }
        // The preview starts here only if the surface already exists; otherwise surfaceCreated
        // starts it.
        updateFlashButton(false);
        startPreview();
    }

    public void releaseCamera() {
        if (mCamera == null) {
            return;
        }
        try {
            // stopPreview may throw on a failed camera; it is ignored so release still happens.
            mCamera.stopPreview();
        } catch (RuntimeException ignored) {
        }
        mCamera.release();
        mCamera = null;
        // Flags are cleared so a reopened camera starts with no preview and no shot pending.
        mPreviewing = false;
        mTakingPicture = false;
        updateFlashButton(false);
    }

    /**
     * Takes a picture; the file arrives through CameraListener.onCameraResult (null when it could
     * not be written). Ignored while a picture is being taken or without a running preview.
     */
    public void takePicture() {
        // A second tap during a shot, or a tap with no preview showing, does nothing.
        if (mCamera == null || !mPreviewing || mTakingPicture) {
            return;
        }
        mTakingPicture = true;
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera camera) {
                    // The camera stops its preview once the picture is taken, so the flag is
                    // cleared to let startPreview run again.
                    mPreviewing = false;
                    // Read from the current screen rotation before the worker starts, giving the
                    // same turn the preview used.
                    final int degrees = getDisplayOrientation();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Decoding, rotating and writing a full-size JPEG happen off the
                            // callback thread.
                            final File file = savePicture(data, degrees);
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Cleared only after the file exists, so a new shot cannot
                                    // start while this one is saving.
                                    mTakingPicture = false;
                                    startPreview();
                                    if (mCameraListener != null) {
                                        mCameraListener.onCameraResult(file);
                                    }
                                }
                            });
                        }
                    }).start();
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
            // takePicture can throw on a failed camera; clearing the flag lets the next attempt
            // proceed.
            mTakingPicture = false;
        }
    }

    public void openFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // Unsupported modes are ignored and the button keeps its state.
            if (modes == null || !modes.contains(mode)) {
                return;
            }
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
            // The button is activated only for the torch; FLASH_MODE_OFF shows it as off.
            updateFlashButton(Camera.Parameters.FLASH_MODE_TORCH.equals(mode));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void updateFlashButton(boolean on) {
        if (mFlashLightButton == null) {
            return;
        }
        mFlashLightButton.setActivated(on);
        // Visibility follows the device feature, not the open camera's parameters.
        boolean hasFlash = getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        mFlashLightButton.setVisibility(hasFlash ? View.VISIBLE : View.GONE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A changed surface needs the preview restarted so the new size applies.
        mSurfaceReady = true;
        if (mCamera != null && mPreviewing) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            mPreviewing = false;
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open when the surface goes; only releaseCamera frees it.
        mSurfaceReady = false;
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
        }
        mPreviewing = false;
    }

    private void startPreview() {
        if (mCamera == null || !mSurfaceReady || mPreviewing) {
            return;
        }
        try {
            // Set on every start so the preview follows the current screen rotation.
            mCamera.setDisplayOrientation(getDisplayOrientation());
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only where supported; otherwise the parameters are left as
            // they are.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
            mPreviewing = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Degrees the camera image is turned by to show upright on this screen.
     */
    private int getDisplayOrientation() {
        int screenDegrees = 0;
        Activity activity = findActivity();
        if (activity != null) {
            switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    screenDegrees = 90;
                    break;
                case Surface.ROTATION_180:
                    screenDegrees = 180;
                    break;
                case Surface.ROTATION_270:
                    screenDegrees = 270;
                    break;
                default:
                    break;
            }
        }
        // Without camera info, the sensor is taken as 90°, so a portrait screen at 0 gives 90.
        if (mCameraId < 0) {
            return (90 - screenDegrees + 360) % 360;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        // The front camera is mirrored: with sensor 270 and screen 0, (360 − 270) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + screenDegrees) % 360) % 360;
        }
        // Back camera: with sensor 90 and the screen at 90, the result is 0.
        return (info.orientation - screenDegrees + 360) % 360;
    }

    private Activity findActivity() {
        Context context = getContext();
        // Unwraps context wrappers until an Activity is found; without one the screen rotation
        // counts as 0.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Writes the JPEG turned the way the preview showed it; null when it cannot be written.
     */
    private File savePicture(byte[] data, int degrees) {
        // No JPEG data means no file; the listener receives null.
        if (data == null) {
            return null;
        }
        File file = new File(StorageUtil.getTempDir(getContext()), "camera_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        Bitmap bitmap = null;
        Bitmap rotated = null;
        try {
            out = new FileOutputStream(file);
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Bytes that cannot be decoded are written unchanged, without rotation.
            if (bitmap == null) {
                out.write(data);
            } else {
                rotated = bitmap;
                if (degrees != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    // Filtered rotation into a new bitmap; the degrees match the preview, so the
                    // saved picture looks as it was shown.
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                // A failed encode reports null to the listener.
                if (!rotated.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    return null;
                }
            }
            out.flush();
            return file;
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } finally {
            // The rotated copy is recycled separately only when it is a distinct bitmap from the
            // decoded one.
            if (rotated != null && rotated != bitmap) {
                rotated.recycle();
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
