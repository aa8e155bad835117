/*
 * Full-screen camera screen that takes or picks a photo, optionally shows it for cropping or
 * preview, and returns the file path to the caller through the activity result. onCreate reads the
 * mode from the launching intent and asks PermissionHelper for camera and storage permissions.
 * Views are built only in initView, which runs from the requestPermissionsSuccess callback, so
 * view fields stay null until then. A shutter click goes through CameraSurfaceView.takePicture and
 * comes back in onCameraResult, which either finishes with the file or shows the crop panel,
 * depending on mRequestMode. An orientation listener keeps the snapped device rotation in
 * mRotation, and that value is frozen into mPhotoRotation at capture time for the crop.
 */
package com.garrora.xes.app.picker.photo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.BitmapUtils;
import com.garrora.xes.app.picker.R;
import com.garrora.xes.app.picker.album.model.PhotoInfo;
import com.garrora.xes.app.picker.photo.listener.CameraListener;
import com.garrora.xes.app.picker.photo.listener.PermissionInterface;
import com.garrora.xes.app.picker.photo.widget.CameraSurfaceView;
import com.garrora.xes.app.picker.photo.widget.CropImageView;
import com.garrora.xes.app.picker.photo.widget.PermissionHelper;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Camera
 */
@NBSInstrumented
public class CameraActivity extends Activity implements CameraListener, PermissionInterface {
    public NBSTraceUnit _nbs_trace;

    private final String TAG = CameraActivity.class.getSimpleName();
    private View mCamera = null;
    private View mCameraAi = null;
    private CameraSurfaceView mCameraSurfaceView = null;
    private View mBack = null;
    private View mPhoto = null;
    private View mAlbum = null;
    private ImageView mFlashLight = null;
    private View mCrop = null;
    private CropImageView mCrop_ImageView = null;
    private View mCrop_Submit = null;
    private View mCrop_Back = null;

    private OrientationEventListener mOrEventListener;
    /**
     * Last snapped device rotation (0, 90, 180 or 270) accepted by onScreenChanged; it starts at 0
     * and only changes there.
     */
    private int mRotation = 0;
    /**
     * Rotation passed to getCropImage: copied from mRotation when the shutter is pressed and reset
     * to 0 for images picked from the gallery.
     */
    private int mPhotoRotation = 0;

    /**
     * Request code for the system image picker; onActivityResult matches it to read the picked
     * content Uri.
     */
    private final int REQUEST_CODE_ALBUM = 10;

    /**
     * 拍照界面
     */
    public final static int REQUEST_MODE_PHOTO_ONLY = 1;
    /**
     * 裁剪界面，filePath表示裁剪的照片
     */
    public final static int REQUEST_MODE_CROP_ONLY = 2;
    /**
     * 拍照后进入裁剪界面
     */
    public final static int REQUEST_MODE_PHOTO_CROP = 3;

    /**
     * AI拍照识别模式
     */
    public final static int REQUEST_MODE_AI_PHOTO = 4;
    /**
     * 拍照预览界面
     */
    public final static int REQUEST_MODE_TAKE_PHOTO = 5;
    /**
     * 拍照预览界面(正规模式建议尺寸)
     */
    public final static int REQUEST_MODE_TAKE_PHOTO_REGULAR_SIZE = 6;
    /**
     * 界面模式(若未传入，则默认为REQUEST_MODE_PHOTO_ONLY)
     */
    private int mRequestMode = REQUEST_MODE_PHOTO_ONLY;
    /**
     * 启动界面模式为REQUEST_MODE_CROP_ONLY时图片路径
     */
    private String mFilePath = null;

    /**
     * REQUEST_MODE carries one of the REQUEST_MODE_* ints. FILE_PATH is both the input path in
     * crop-only mode and the output path in a RESULT_OK intent. PERMISSION_REQUEST marks the
     * canceled result built by setPermissionRequestResult.
     */
    final public static String REQUEST_MODE = "REQUEST_MODE";
    final public static String FILE_PATH = "FILE_PATH";
    final public static String PERMISSION_REQUEST = "PERMISSION_REQUEST";

    private PermissionHelper mPermissionHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before a content view is set; here setContentView is only
        // called later, in initView, after permissions are granted.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Read the intent first so that mode and path are already known when the permission
        // callback triggers initView.
        initDataFromIntent();
        mPermissionHelper = new PermissionHelper(this, this);
        mPermissionHelper.requestPermissions();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initDataFromIntent() {
        // A missing extra falls back to PHOTO_ONLY. Only CROP_ONLY mode reads FILE_PATH; in every
        // other mode mFilePath stays null.
        mRequestMode = getIntent().getIntExtra(REQUEST_MODE, REQUEST_MODE_PHOTO_ONLY);
        if (mRequestMode == REQUEST_MODE_CROP_ONLY) {
            mFilePath = getIntent().getStringExtra(FILE_PATH);
        }
    }

    private void initView() {
        setContentView(R.layout.camera_crop);

        setOrientationChangeListener();
        initCameraView();
        initCropView();

        // Both the normal camera views and the crop views are bound in every mode. AI mode then
        // rebinds the shared fields to the AI layout's views, so that later assignment wins. If
        // the crop-only file is missing, the camera panel simply stays visible.
        switch (mRequestMode) {
            case REQUEST_MODE_AI_PHOTO:
                showAiPhotoView();
                initAiCameraView();
                break;
            case REQUEST_MODE_CROP_ONLY:
                File file = new File(mFilePath);
                if (file.exists()) {
                    showPhotoCrop(file);
                }
                break;
            default:
                break;
        }
    }

    private void initAiCameraView() {
        // This overwrites the surface view, flash, shutter and back references set by
        // initCameraView. As a result, clicks and the onResume/onPause open/release calls target
        // the AI surface, while mAlbum still points at the normal layout's button.
        mCameraSurfaceView = (CameraSurfaceView) findViewById(R.id.Camera_SurfaceView_AI);
        mCameraSurfaceView.setCameraListener(this);

        mFlashLight = (ImageView) findViewById(R.id.Camera_FlashLight_AI);
        mCameraSurfaceView.setFlashLightButton(mFlashLight);

        mPhoto = findViewById(R.id.Camera_Photo_AI);
        mBack = findViewById(R.id.iv_take_photo_back);
        setCameraClickListeners();
    }

    private void initCameraView() {
        mCamera = findViewById(R.id.Camera);
        mCameraAi = findViewById(R.id.Camera_ai);

        mCameraSurfaceView = (CameraSurfaceView) findViewById(R.id.Camera_SurfaceView);
        mCameraSurfaceView.setCameraListener(this);

        mBack = findViewById(R.id.Camera_Back);
        mPhoto = findViewById(R.id.Camera_Photo);
        mAlbum = findViewById(R.id.Camera_Album);
        mFlashLight = (ImageView) findViewById(R.id.Camera_FlashLight);
        mCameraSurfaceView.setFlashLightButton(mFlashLight);

        setCameraClickListeners();
    }

    private void initCropView() {
        mCrop = findViewById(R.id.Crop);
        mCrop_ImageView = (CropImageView) findViewById(R.id.Crop_CropImageView);
        mCrop_Submit = findViewById(R.id.Crop_Submit);
        mCrop_Back = findViewById(R.id.Crop_Back);

        setCropClickListeners();
    }

    private void setCameraClickListeners() {
        // One listener is shared by both layouts and dispatches by view id, so the normal and AI
        // buttons end up in the same handlers.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int id = v.getId();
                if (id == R.id.Camera_Back || id == R.id.iv_take_photo_back) {
                    onBackPressed();
                } else if (id == R.id.Camera_Photo || id == R.id.Camera_Photo_AI) {
                    onClickPhoto();
                } else if (id == R.id.Camera_Album) {
                    onClickAlbum();
                } else if (id == R.id.Camera_FlashLight || id == R.id.Camera_FlashLight_AI) {
                    onClickFlashLight();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        mBack.setOnClickListener(listener);
        mPhoto.setOnClickListener(listener);
        mAlbum.setOnClickListener(listener);
        mFlashLight.setOnClickListener(listener);
    }


    private void onClickPhoto() {
        // The angle is snapshotted before capture because the picture comes back later in
        // onCameraResult, and mRotation may change in between.
        mPhotoRotation = mRotation;
        mCameraSurfaceView.takePicture();
    }

    private void onClickAlbum() {
        // The picked image comes back in onActivityResult under REQUEST_CODE_ALBUM as
        // data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    private void onClickFlashLight() {
        // The button's activated state is read as the current flash state. The switch itself is
        // delegated to the surface view, which holds the same button.
        if (mFlashLight.isActivated()) {
            mCameraSurfaceView.closeFlashLight();
        } else {
            mCameraSurfaceView.openFlashLight();
        }
    }

    private void onClickCropBack() {
        // Crop-only mode has no camera to return to, so back cancels the activity. Otherwise the
        // crop panel is hidden, the camera is shown again and the crop bitmap is recycled.
        if (mRequestMode == REQUEST_MODE_CROP_ONLY) {
            setResultCanceled();
        } else {
            mCrop.setVisibility(View.GONE);
            mCamera.setVisibility(View.VISIBLE);
            mCrop_ImageView.recycle();
        }
    }

    private void onClickCropSubmit() {
        // The capture-time rotation is applied to the crop. A null or missing result file is
        // handled by setResult, which shows a toast and cancels.
        File file = mCrop_ImageView.getCropImage(mPhotoRotation);
        setResult(file);
    }

    private void setCropClickListeners() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int id = v.getId();
                if (id == R.id.Crop_Back) {
                    onClickCropBack();
                } else if (id == R.id.Crop_Submit) {
                    onClickCropSubmit();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        mCrop_Back.setOnClickListener(listener);
        mCrop_Submit.setOnClickListener(listener);
    }

    private void showAiPhotoView() {
        mCameraAi.setVisibility(View.VISIBLE);
        mCamera.setVisibility(View.GONE);
    }

    /**
     * 显示拍照裁剪界面
     *
     * @param file 待裁剪的文件
     */
    public void showPhotoCrop(File file) {
        // Used for crop-only mode at startup and, through the default branch of onCameraResult,
        // after a capture in PHOTO_CROP mode. The image is decoded from the file path.
        mCrop.setVisibility(View.VISIBLE);
        mCamera.setVisibility(View.GONE);
        mCrop_ImageView.setDrawable(BitmapUtils.getDrawableByUrl(file.getPath()), 200, 400);
    }

    /**
     * 显示拍照预览界面
     *
     * @param file 待预览的文件
     */
    public void showPhoto(File file, int requestMode) {
        // Reuses the crop panel as a preview. A requestMode other than the two handled below shows
        // the panel without setting an image.
        mCrop.setVisibility(View.VISIBLE);
        mCamera.setVisibility(View.GONE);

        Drawable drawable = BitmapUtils.getDrawableByUrl(file.getPath());
        switch (requestMode) {
            case REQUEST_MODE_TAKE_PHOTO:
                mCrop_ImageView.setDrawable(drawable);
                break;
            case REQUEST_MODE_TAKE_PHOTO_REGULAR_SIZE:
                // Passes the drawable's own intrinsic width instead of a fixed width.
                mCrop_ImageView.setDrawable(drawable, drawable.getIntrinsicWidth(), 300, false);
                break;
        }
    }

    public void showPhotoCrop(Uri uri) {
        // Uri variant for gallery picks; the image is decoded through the content resolver instead
        // of a file path.
        mCrop.setVisibility(View.VISIBLE);
        mCamera.setVisibility(View.GONE);
        mCrop_ImageView.setDrawable(BitmapUtils.getDrawableByUri(uri, this.getContentResolver()), 200, 400);
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on pause and reopened in onResume. The null checks cover the time
        // before initView has run.
        if (mCameraSurfaceView != null) {
            mCameraSurfaceView.releaseCamera();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (mCameraSurfaceView != null) {
            mCameraSurfaceView.openCamera();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // Stops orientation callbacks after destroy; the listener is null if permissions never led
        // to initView.
        if (mOrEventListener != null) {
            mOrEventListener.disable();
        }

        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        System.gc();
    }

    @Override
    public void onBackPressed() {
        // When the crop panel is visible, back behaves like its back button; otherwise the whole
        // activity is canceled.
        if (mCrop.getVisibility() == View.VISIBLE) {
            onClickCropBack();
        } else {
            setResultCanceled();
        }
    }

    @Override
    public void onCameraResult(File file) {
        // PHOTO_ONLY and AI modes return the file at once, and the two TAKE_PHOTO modes show a
        // preview. PHOTO_CROP, and any other value, fall to the default branch and open the crop
        // panel.
        switch (mRequestMode) {
            case REQUEST_MODE_PHOTO_ONLY:
                setResult(file);
                break;
            case REQUEST_MODE_AI_PHOTO:
                setResult(file);
                break;
            case REQUEST_MODE_TAKE_PHOTO:
                showPhoto(file, REQUEST_MODE_TAKE_PHOTO);
                break;
            case REQUEST_MODE_TAKE_PHOTO_REGULAR_SIZE:
                showPhoto(file, REQUEST_MODE_TAKE_PHOTO_REGULAR_SIZE);
                break;
            default:
                showPhotoCrop(file);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a canceled pick leaves the current panel as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ALBUM:
                    // A gallery image did not come from this camera, so the device rotation at
                    // shutter time does not apply and the crop uses 0.
                    mPhotoRotation = 0;
                    showPhotoCrop(data.getData());
                    break;
                case 2002:
                    onPhotoAlbumResult(data);
                    break;
            }
        }
    }

    private void onPhotoAlbumResult(Intent data) {
        // Only the first entry of the "photo_list" extra is used. Its path starts another
        // CameraActivity in CROP_ONLY mode with request code 2001, and this instance stays open.
        Serializable photoList = data.getSerializableExtra("photo_list");
        if (photoList != null && photoList instanceof List) {
            List<PhotoInfo> list = (List) photoList;
            if (list.size() > 0) {
                String path = list.get(0).getAbsolutePath();
                if (!TextUtils.isEmpty(path)) {
                    requestCameraActivity(this, 2001, CameraActivity.REQUEST_MODE_CROP_ONLY, path);
                }
            }
        }
    }

    private void setResult(File file) {
        // A null or missing file shows a failure toast and a RESULT_CANCELED result. Both branches
        // end by finishing the activity.
        if (file == null || !file.exists()) {
            Toast.makeText(this, R.string.hk_crop_fail, Toast.LENGTH_SHORT).show();
            setResultCanceled();
        } else {
            Intent intent = new Intent();
            intent.putExtra(FILE_PATH, file.getPath());
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    private void setResultCanceled() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public void setPermissionRequestResult() {
        Intent intent = new Intent();
        // A canceled result with PERMISSION_REQUEST set to true lets the caller tell this exit
        // apart from a plain user cancel.
        intent.putExtra(PERMISSION_REQUEST, true);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private Animation getAnimation(int start, int end) {
        // The view turns around its own center over 300 ms. fillAfter keeps the final angle, so
        // the icon stays turned after the animation ends.
        Animation animation = new RotateAnimation(start, end,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(300);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);

        return animation;
    }

    /**
     * Angles are negated so the shutter icon turns against the device rotation. A 270-degree jump
     * is turned into a 90-degree turn: from 0 to 270 it animates 0 to 90, and from 270 to 0 it
     * animates 90 to 0. From 90 to 180 it animates -90 to -180. Only mPhoto is animated.
     */
    private void onScreenChanged(int rotation) {
        if (mRotation == rotation) {
            return;
        }

        Animation animatioin;
        if (mRotation - rotation == 270) {
            animatioin = getAnimation(-(mRotation - 360), -rotation);
        } else if (rotation - mRotation == 270) {
            animatioin = getAnimation(-mRotation, -(rotation - 360));
        } else {
            animatioin = getAnimation(-mRotation, -rotation);
        }

        mPhoto.startAnimation(animatioin);
        mRotation = rotation;
    }

    /**
     * Returns the smaller angular distance between two angles, or -1 if either lies outside
     * 0..360. The do-while(false) lets break skip straight to the return. Example: 350 and 0 give
     * 350, which becomes 360 - 350 = 10.
     */
    private int getAngle(int angle0, int angle1) {
        int degrees = -1;
        do {
            if (angle0 < 0 || angle0 > 360) {
                break;
            }
            if (angle1 < 0 || angle1 > 360) {
                break;
            }

            degrees = Math.abs(angle0 - angle1);
            degrees = degrees > 180 ? 360 - degrees : degrees;
        } while (false);

        return degrees;
    }

    private final void setOrientationChangeListener() {
        mOrEventListener = new OrientationEventListener(this) {
            // Holds only the latest snapped candidate; the accepted value lives in mRotation.
            int rotation = 0;

            @Override
            public void onOrientationChanged(int orientation) {
                // Each reading is snapped to 0, 90, 180 or 270, and the change is accepted only if
                // the reading is within 40 degrees of that angle, so readings near the diagonals
                // are dropped. For example, 30 snaps to 0 with distance 30 and is accepted, while
                // 47 snaps to 90 with distance 43 and is ignored. An unknown orientation of -1
                // matches neither branch, so getAngle only ever receives in-range values.
                if ((orientation >= 0 && orientation <= 45) || orientation >= 315 ||
                        (orientation >= 135 && orientation <= 225)) {
                    rotation = (orientation >= 135 && orientation <= 225) ? 180 : 0;
                    if (getAngle(rotation, orientation) <= 40) {
                        onScreenChanged(rotation);
                    }
                } else if ((orientation > 45 && orientation < 135) ||
                        (orientation > 225 && orientation < 315)) {
                    rotation = (orientation > 45 && orientation < 135) ? 90 : 270;
                    if (getAngle(rotation, orientation) <= 40) {
                        onScreenChanged(rotation);
                    }
                }
            }
        };

        // Callbacks start here and are stopped by disable() in onDestroy.
        mOrEventListener.enable();
    }

    /**
     * In crop-only mode an empty path shows a toast and returns without starting anything; other
     * modes ignore filePath. On success the caller's onActivityResult receives the path under
     * FILE_PATH.
     */
    public static void requestCameraActivity(Activity activity, int requestCode, int requestMode, String filePath) {
        Intent intent = new Intent();
        intent.setClass(activity, CameraActivity.class);
        intent.putExtra(REQUEST_MODE, requestMode);
        if (requestMode == CameraActivity.REQUEST_MODE_CROP_ONLY) {
            if (TextUtils.isEmpty(filePath)) {
                Toast.makeText(activity, R.string.hk_path_cannot_be_null, Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra(CameraActivity.FILE_PATH, filePath);
        }

        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Passes a null path, so calling this with CROP_ONLY mode always shows the toast and starts
     * nothing.
     */
    public static void requestCameraActivity(Activity activity, int requestCode, int requestMode) {
        requestCameraActivity(activity, requestCode, requestMode, null);
    }

    /**
     * Starts the activity from the fragment, so the result is delivered to the fragment's
     * onActivityResult. Path handling is the same as in the Activity variant.
     */
    public static void requestCameraActivity(Fragment activity, int requestCode, int requestMode, String filePath) {
        Intent intent = new Intent();
        intent.setClass(activity.getActivity(), CameraActivity.class);
        intent.putExtra(REQUEST_MODE, requestMode);
        if (requestMode == CameraActivity.REQUEST_MODE_CROP_ONLY) {
            if (TextUtils.isEmpty(filePath)) {
                Toast.makeText(activity.getActivity(), R.string.hk_path_cannot_be_null, Toast.LENGTH_SHORT).show();
                return;
            }

            intent.putExtra(CameraActivity.FILE_PATH, filePath);
        }

        activity.startActivityForResult(intent, requestCode);
    }


    public static void requestCameraActivity(Fragment activity, int requestCode, int requestMode) {
        requestCameraActivity(activity, requestCode, requestMode, null);
    }


    /********************************权限相关************************************/

    /**
     * 权限申请相关
     */

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The helper reports whether it consumed the result; only unconsumed results reach the
        // default handling.
        if (!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getPermissionsRequestCode() {
        // The code the helper uses to request the permissions and to recognize their result.
        return 4000;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    }

    @Override
    public void requestPermissionsSuccess() {
        // Content views are created only once permissions are granted.
        initView();
    }

    @Override
    public void requestPermissionsFail() {
        // Finishing without calling setResult gives the caller RESULT_CANCELED with no data,
        // unlike setPermissionRequestResult.
        finish();
    }
    /********************************权限相关************************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing instrumentation before the default key handling
        // runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onStop() {
        // Notifies the application state monitor before the default stop handling, mirroring the
        // started call in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
