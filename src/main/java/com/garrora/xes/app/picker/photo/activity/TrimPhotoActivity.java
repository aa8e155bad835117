/*
 * Opens the camera screen or the gallery from onCreate, depending on the "code" extra, and
 * receives the chosen file path in onActivityResult. It decodes and rotates the picture into a
 * ClipImageLayout. On confirm it writes the clipped square as a JPEG on a worker thread, then
 * returns its path. mPath survives recreation through the saved state, so a restored screen shows
 * the picture again instead of relaunching the source. The confirm button stays disabled until a
 * picture is shown and while a save runs.
 */
package com.garrora.xes.app.picker.photo.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.garrora.xes.app.common.utils.StringUtil;
import com.garrora.xes.app.common.utils.media.BitmapDecoder;
import com.garrora.xes.app.picker.R;
import com.garrora.xes.app.picker.album.helper.NimImageUtil;
import com.garrora.xes.app.picker.album.helper.storeage.StorageUtil;
import com.garrora.xes.app.picker.photo.widget.ClipImageLayout;
import com.garrora.xes.app.picker.photo.widget.PhotoUtil;
import com.garrora.xes.app.picker.photo.widget.TakePhotoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a picture (extra "code" 0, through CameraActivity) or picks one from the gallery ("code"
 * 1), then lets the user trim it to a square. The result is RESULT_OK with the trimmed JPEG's
 * path under PhotoUtil.FILE_PATH; backing out of the camera, the gallery or the trim cancels.
 */
@Route(path = "/xes/app/TrimPhotoActivity")
public class TrimPhotoActivity extends Activity {

    /**
     * Values of the "code" extra; only TYPE_ALBUM is tested, and any other value, or none, opens
     * the camera.
     */
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_ALBUM = 1;

    /**
     * Tell the two possible results apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final String STATE_PATH = "trim_path";

    private ClipImageLayout mClipImageLayout;
    private View mSureButton;
    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.picker_trim_photo);
        mClipImageLayout = findViewById(R.id.picker_trim_clip);
        mSureButton = findViewById(R.id.picker_trim_sure);
        findViewById(R.id.picker_trim_cancel).setOnClickListener(v -> cancel());
        mSureButton.setOnClickListener(v -> trim());
        // Enabled only by a successful showPicture, so trim never clips an empty layout.
        mSureButton.setEnabled(false);

        // A restored screen without a path launches nothing again; the result of the screen
        // already started still arrives in onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_PATH) != null) {
            showPicture(savedInstanceState.getString(STATE_PATH));
        } else if (savedInstanceState == null) {
            // PhotoUtil passes the code as a number, a link opened through the router as text.
            if (String.valueOf(TYPE_ALBUM).equals(StringUtil.extraText(getIntent(), "code", TYPE_CAMERA))) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            } else {
                CameraActivity.requestCameraActivity(this, REQUEST_CAMERA, CameraActivity.REQUEST_MODE_PHOTO_ONLY);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PATH, mPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests are not this screen's concern.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            return;
        }
        // Backing out of the camera or gallery ends this screen as cancelled too.
        if (resultCode != RESULT_OK || data == null) {
            cancel();
            return;
        }
        String path;
        if (requestCode == REQUEST_CAMERA) {
            path = data.getStringExtra(CameraActivity.FILE_PATH);
        } else {
            Uri uri = data.getData();
            // The gallery returns a content URI; a null path is handled by showPicture's empty
            // check.
            path = TakePhotoUtils.getPath(this, uri);
        }
        showPicture(path);
    }

    private void showPicture(String path) {
        // An empty path or an undecodable file shows an error and cancels instead of leaving a
        // blank crop.
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapDecoder.decodeSampledForDisplay(this, path);
        if (bitmap == null) {
            Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_SHORT).show();
            cancel();
            return;
        }
        mPath = path;
        // The rotated bitmap is what gets shown and later clipped, so the output is upright.
        mClipImageLayout.setBitmap(NimImageUtil.rotateBitmapInNeeded(path, bitmap));
        mSureButton.setEnabled(true);
    }

    private void trim() {
        // Blocks a second save while the worker runs; it is enabled again only on failure.
        mSureButton.setEnabled(false);
        final File file = new File(StorageUtil.getImageDir(this), "trim_" + System.currentTimeMillis() + ".jpg");
        new Thread(() -> {
            // Clipping and JPEG encoding run off the main thread; setResult, finish and the Toast
            // are posted back to it.
            boolean saved = save(mClipImageLayout.clip(), file);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (saved) {
                    Intent intent = new Intent();
                    intent.putExtra(PhotoUtil.FILE_PATH, file.getAbsolutePath());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(this, R.string.hk_crop_fail, Toast.LENGTH_SHORT).show();
                    mSureButton.setEnabled(true);
                }
            });
        }).start();
    }

    private static boolean save(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90; the file counts as saved only if compress reports success, and an
            // IOException also yields false.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return compressed;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void cancel() {
        // Used for every abort path: back, the cancel button, a failed source and an unreadable
        // picture.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }
}
