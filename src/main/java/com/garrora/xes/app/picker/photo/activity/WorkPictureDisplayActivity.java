/*
 * Shows one picture full screen, taken from the PICTURE_URL intent extra, and lets the caller
 * learn which button the user pressed. A local path is handed straight to Glide, while an http or
 * https URL is first downloaded to a file, decoded and shown, and only then is the save button
 * revealed. The save button fetches the same URL again as raw bytes, writes them to storage and
 * registers the file with the media store. Every visibility change and toast is posted to
 * mHandler, so Glide callbacks and clicks update the screen through one main-thread path.
 */
package com.garrora.xes.app.picker.photo.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.media.BitmapDecoder;
import com.garrora.xes.app.common.utils.storeage.FileUtil;
import com.garrora.xes.app.picker.R;
import com.garrora.xes.app.resource.permission.PermissionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 类注释 大图显示
 */
@Route(path = "/xes/app/WorkPictureDisplayActivity")
@NBSInstrumented
public class WorkPictureDisplayActivity extends Activity implements View.OnClickListener,
        PhotoViewAttacher.OnPhotoTapListener {

    public NBSTraceUnit _nbs_trace;
    private final String TAG = WorkPictureDisplayActivity.class.getSimpleName();
    /**
     * Result codes put under the ACTION extra by onClick; a caller that used
     * startActivityForResult reads them back from the returned intent.
     */
    public static final int ACTION_CANCEL = 1;
    public static final int ACTION_DELETE = 2;
    public static final int ACTION_RE_PHOTO = 3;

    public static final String PICTURE_URL = "PICTURE_URL";
    public static final String ACTION = "ACTION";

    /**
     * Handler message codes: 100 to 102 track saving the picture to storage, 103 to 105 track
     * fetching a network picture for display.
     */
    private static final int WHAT_DOWNLOADING_TO_LOCAL = 100;
    private static final int WHAT_DOWNLOAD_TO_LOCAL_SUCCESS = 101;
    private static final int WHAT_DOWNLOAD_TO_LOCAL_FAILED = 102;
    private static final int WHAT_DOWNLOADING_FROM_INTERNET = 103;
    private static final int WHAT_DOWNLOAD_FROM_INTERNET_SUCCESS = 104;
    private static final int WHAT_DOWNLOAD_FROM_INTERNET_FAILED = 105;

    /**
     * Uses startActivityForResult so the fragment receives the ACTION result. Whether the picture
     * is local or remote is decided later by initData from the URL itself, not by which helper was
     * called.
     */
    public static void showLocalPicture(Fragment fragment, int requestCode, String fileURL) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), WorkPictureDisplayActivity.class);
        intent.putExtra(PICTURE_URL, fileURL);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Plain startActivity, so no ACTION result ever reaches the caller.
     */
    public static void showURLPicture(Fragment fragment, String fileURL) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), WorkPictureDisplayActivity.class);
        intent.putExtra(PICTURE_URL, fileURL);
        fragment.startActivity(intent);
    }

    public static void showLocalPicture(Activity activity, int requestCode, String fileURL) {
        Intent intent = new Intent();
        intent.setClass(activity, WorkPictureDisplayActivity.class);
        intent.putExtra(PICTURE_URL, fileURL);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showURLPicture(Context context, String fileURL) {
        Intent intent = new Intent();
        intent.setClass(context, WorkPictureDisplayActivity.class);
        intent.putExtra(PICTURE_URL, fileURL);
        context.startActivity(intent);
    }

    private View mCancel = null;
    private View mDelete = null;
    private View mRePhoto = null;
    private View mDownLoad = null;//下载按钮
    private View mDownLoadProgress = null;//保存进度布局
    private View mDownLoadFromInternetProgress = null;

    private PhotoView mPhotoView = null;
    private String mFileURL = null;

    private Thread mDownLoadThread = null;

    /**
     * Created in a field initializer, so it binds to the thread that builds the activity, the main
     * thread. That lets the download callbacks post here and have the views changed on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_DOWNLOADING_TO_LOCAL:
                    onDownLoading();
                    break;
                case WHAT_DOWNLOAD_TO_LOCAL_SUCCESS:
                    onDownLoadSuccess();
                    break;
                case WHAT_DOWNLOAD_TO_LOCAL_FAILED:
                    onDownLoadFailed();
                    break;
                case WHAT_DOWNLOADING_FROM_INTERNET:
                    onDownLoadingFromInternet();
                    break;
                case WHAT_DOWNLOAD_FROM_INTERNET_SUCCESS:
                    onDownLoadingFromInternetSuccess();
                    break;
                case WHAT_DOWNLOAD_FROM_INTERNET_FAILED:
                    onDownLoadingFromInternetFailed();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Must run before setContentView in initView, because window features cannot be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initView must come first, since initData uses mPhotoView and posts messages whose
        // handlers touch the button fields.
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        setContentView(R.layout.work_picture_display);
        mPhotoView = (PhotoView) findViewById(R.id.WorkPictureDisplay_TouchImageView);
        mCancel = findViewById(R.id.WorkPictureDisplay_Cancel);
        mDelete = findViewById(R.id.WorkPictureDisplay_Delete);
        mRePhoto = findViewById(R.id.WorkPictureDisplay_RePhoto);
        mDownLoad = findViewById(R.id.WorkPictureDisplay_DownLoad);

        mDownLoadProgress = findViewById(R.id.WorkPictureDisplay_DownLoadProgress);
        mDownLoadFromInternetProgress = findViewById(R.id.WorkPictureDisplay_DownLoadFromInternet_Progress);

        mCancel.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mRePhoto.setOnClickListener(this);
        mDownLoad.setOnClickListener(this);
        mPhotoView.setOnPhotoTapListener(this);
    }

    private void initData() {
        mFileURL = getIntent().getStringExtra(PICTURE_URL);
        if (!TextUtils.isEmpty(mFileURL)) {
           if (URLUtil.isNetworkUrl(mFileURL)) {
               // Queued before the download starts, so the buttons are hidden and the progress
               // view is shown before any result message can arrive.
               mHandler.sendEmptyMessage(WHAT_DOWNLOADING_FROM_INTERNET);
               downloadByGlide();
           } else {
               Glide.with(this).load(mFileURL).into(mPhotoView);
           }
        }
    }

    private void downloadByGlide() {
        // downloadOnly yields a file rather than a bitmap. The file is decoded through
        // BitmapDecoder and shown, then the success message reveals the save button.
        Glide.with(this).downloadOnly().load(mFileURL).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                Bitmap bitmap = BitmapDecoder.decodeSampledForDisplay(WorkPictureDisplayActivity.this,
                        resource.getAbsolutePath(), true);
                mPhotoView.setImageBitmap(bitmap);
                mHandler.sendEmptyMessage(WHAT_DOWNLOAD_FROM_INTERNET_SUCCESS);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Only a failed load is reported. Glide also clears this target when the
                // activity's request manager is destroyed, which is no failure.
                mHandler.sendEmptyMessage(WHAT_DOWNLOAD_FROM_INTERNET_FAILED);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Null views are skipped, so a layout lacking one of these ids does not crash.
     */
    private void hideAllButtons() {
        setViewVisibility(mCancel, View.GONE);
        setViewVisibility(mDelete, View.GONE);
        setViewVisibility(mRePhoto, View.GONE);
        setViewVisibility(mDownLoad, View.GONE);
    }

    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // The three result buttons all return RESULT_OK and differ only in the ACTION value. The
        // download button starts a save and keeps the activity open.
        Intent intent = new Intent();
        if (id == R.id.WorkPictureDisplay_Cancel) {
            intent.putExtra(ACTION, ACTION_CANCEL);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.WorkPictureDisplay_Delete) {
            intent.putExtra(ACTION, ACTION_DELETE);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.WorkPictureDisplay_RePhoto) {
            intent.putExtra(ACTION, ACTION_RE_PHOTO);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.WorkPictureDisplay_DownLoad) {
            downLoadPicture();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**下载中，改变页面*/
    private void onDownLoading() {
        // Hiding the save button while bytes are fetched stops a second save from starting in
        // parallel.
        setViewVisibility(mDownLoad, View.GONE);
        setViewVisibility(mDownLoadProgress, View.VISIBLE);
    }

    /**下载成功，页面改变*/
    private void onDownLoadSuccess() {
        Toast.makeText(this, R.string.hk_save_to_ablum, Toast.LENGTH_SHORT).show();
        // The save button stays hidden after success, so the same picture is saved only once per
        // screen.
        setViewVisibility(mDownLoadProgress, View.GONE);
        setViewVisibility(mDownLoad, View.GONE);
    }

    private void onDownLoadFailed() {
        Toast.makeText(this, R.string.hk_save_img_fail, Toast.LENGTH_SHORT).show();
        setViewVisibility(mDownLoadProgress, View.GONE);
        // The save button comes back so the user can retry.
        setViewVisibility(mDownLoad, View.VISIBLE);
    }

    private void onDownLoadingFromInternet() {
        hideAllButtons();
        setViewVisibility(mDownLoadFromInternetProgress, View.VISIBLE);
    }

    /**
     * Reached only after the network picture is on screen, so saving is offered only for a picture
     * that loaded.
     */
    private void onDownLoadingFromInternetSuccess() {
        setViewVisibility(mDownLoadFromInternetProgress, View.GONE);
        setViewVisibility(mDownLoad, View.VISIBLE);
    }

    /**
     * After a failed fetch only the cancel button is restored; the other buttons stay hidden
     * because there is no picture to act on.
     */
    private void onDownLoadingFromInternetFailed() {
        Toast.makeText(this, R.string.hk_save_img_fail, Toast.LENGTH_SHORT).show();
        setViewVisibility(mDownLoadFromInternetProgress, View.GONE);
        setViewVisibility(mCancel, View.VISIBLE);
    }

    /**
     * Only network URLs can be saved; for a local path the click does nothing. Without storage
     * write permission nothing is fetched here.
     */
    private void downLoadPicture() {
        if (URLUtil.isNetworkUrl(mFileURL)) {
            if (PermissionUtil.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                loadByGlide();
            }
        }
    }

    private void loadByGlide() {
        // The picture is fetched a second time as raw bytes, which are written out unchanged.
        CustomTarget<byte[]> customTarget = new CustomTarget<byte[]>() {
            @Override
            public void onResourceReady(@NonNull byte[] resource, @Nullable Transition<? super byte[]> transition) {
                File pictureFile = FileUtil.getDCIMDirectory();
                // A null target falls through to the failure message below.
                if (pictureFile != null) {
                    FileOutputStream fos = null;
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        fos = new FileOutputStream(pictureFile);
                        fos.write(resource);
                        insertImageAndScanFile(pictureFile);
                        mHandler.sendEmptyMessage(WHAT_DOWNLOAD_TO_LOCAL_SUCCESS);
                        // Returning here skips the failure message; the finally block still closes
                        // the stream. Any exception from opening, writing or registering falls
                        // through to the failure message.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                mHandler.sendEmptyMessage(WHAT_DOWNLOAD_TO_LOCAL_FAILED);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                mHandler.sendEmptyMessage(WHAT_DOWNLOAD_TO_LOCAL_FAILED);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        // Posted before the load starts so the progress view appears first.
        mHandler.sendEmptyMessage(WHAT_DOWNLOADING_TO_LOCAL);
        Glide.with(this).as(byte[].class).load(mFileURL).into(customTarget);
    }

    /**
     * A missing file throws, which the caller catches and reports as a failed save.
     */
    private void insertImageAndScanFile(File file) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException();
        }
        // Inserts the image into the media store with the file name as its title, then asks the
        // media scanner to index the path so gallery apps can see it.
        MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(),
                file.getName(), null);
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Closes without setting a result, so a caller waiting for one gets RESULT_CANCELED and no
        // ACTION extra.
        finish();
    }

    // Not part of PhotoView 1.2.4's OnPhotoTapListener (later versions added it), so no @Override.
    public void onOutsidePhotoTap() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupts the thread only when one is set and still running.
        if (mDownLoadThread != null && mDownLoadThread.isAlive()) {
            mDownLoadThread.interrupt();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then keeps the default key handling, so Back still
        // closes the screen.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin hook runs before super and the end hook after it, so the traced span covers
        // the framework's restart work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the tracing state monitor before super runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop before super runs, pairing with the start report in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
