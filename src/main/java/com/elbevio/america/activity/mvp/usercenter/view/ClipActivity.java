/*
 * Lets the user crop an image whose file path arrives in the "path" intent extra, and returns the
 * crop as a new file. initEventAndData checks the path, loads a bitmap from it and gives it to the
 * clip layout; the cancel button just closes the screen. A throttled click on the confirm button
 * starts a worker thread that clips the bitmap, writes it to a file named by timestamp under
 * external storage through compressImageToFile, and, if that file exists afterwards, sets
 * RESULT_OK with its path in the "path" extra before finishing. The lifecycle overrides only wrap
 * the superclass calls with the tracing agent's hooks.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.picker.photo.widget.ClipImageLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.usercenter.presenter.ClipContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.ClipPresenter;
import com.elbevio.america.activity.utils.ImageTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

@NBSInstrumented
public class ClipActivity extends MvpActivity<ClipPresenter> implements ClipContract.View {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.id_clipImageLayout)
    ClipImageLayout mClipImageLayout;
    @BindView(R.id.id_action_clip)
    Button mBtnSure;
    @BindView(R.id.xes_cancel)
    Button mBtnCancel;

    /**
     * Source image path from the intent; it is set once in initEventAndData and read only there.
     */
    private String path;


    @Override
    protected int getLayout() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initEventAndData() {
        // Paints the toolbar and status bar black and turns off the toolbar back option for this
        // screen.
        setToolBarColor(getResources().getColor(R.color.COLOR_000000));
        setStatusBarColor(getResources().getColor(R.color.COLOR_000000));

        setHasBack(false);

        path = getIntent().getStringExtra("path");
        // An empty extra, or a path to a file that does not exist, is reported with a toast and
        // the screen is closed.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            Toast.makeText(this, getResources().getString(R.string.img_load_failed), Toast.LENGTH_SHORT).show();
            finish();
        }
        // Loads the file as a bitmap with 600 and 600 as the size arguments; a null result counts
        // as a load failure and gets the same toast and finish as a bad path.
        Bitmap situationImg = ImageTools.convertToBitmap(path, 600, 600);
        if (situationImg == null) {
            Toast.makeText(this, getResources().getString(R.string.img_load_failed), Toast.LENGTH_SHORT).show();
            finish();
        }
        mClipImageLayout.setBitmap(situationImg);

        // Cancel finishes without calling setResult, so the caller gets the default result and no
        // path.
        mBtnCancel.setOnClickListener(v -> finish());
    }


    /**
     * Encodes the bitmap as JPEG at quality 50 in memory, then writes it to the file in one write.
     * This replaces any earlier content of the file. On an I/O error the file is deleted, so the
     * caller can check whether it exists to tell whether it was written completely.
     */
    public static void compressImageToFile(Bitmap bitImage, File file) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int quality = 50;//1~100
        //读取图片到ByteArrayOutputStream
        bitImage.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(outputStream.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed close is treated like a failed write: the file is removed, so the
                    // caller's exists() check reports failure.
                    file.delete();
                }
            }
        }

    }

    @Override
    protected void setListener() {
        // throttleFirst lets through only the first click in each 1000 ms window; for example,
        // taps at 0 ms and 400 ms start one clip, and a tap at 1200 ms starts another.
        RxView.clicks(mBtnSure).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Clipping and writing the file run on a new plain thread instead of the
                        // main thread.
                        new Thread(() -> {
                            Bitmap bitmap = mClipImageLayout.clip();

                            // The name is the current time in milliseconds, giving <external
                            // storage>/Xes/cache/<millis>.png, so each confirm gets its own file.
                            String imgPath = Environment.getExternalStorageDirectory() + "/Xes/cache/" + System.currentTimeMillis() + ".png";
                            ImageTools.savePhotoToSDCard(bitmap, imgPath);

                            //bitmap转成文件
                            File file = new File(imgPath);
                            // compressImageToFile writes to the same path again, replacing its
                            // contents, and deletes the file if the write fails.
                            compressImageToFile(bitmap, file);
                            // A missing file means the write failed: the screen closes without
                            // setResult, so the caller receives no path.
                            if (!file.exists()) {
                                finish();
                                hideLoadingDialog();
                                return;
                            }
                            // On success the caller gets the new file's path under the same "path"
                            // key that this screen reads on entry.
                            Intent intent = new Intent();
                            intent.putExtra("path", imgPath);
                            setResult(RESULT_OK, intent);
                            finish();
                            hideLoadingDialog();
                        }).start();
                    }
                }, LogUtil::e);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and its end is marked after it; the other lifecycle
        // overrides below follow the same begin, super, end pattern.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
