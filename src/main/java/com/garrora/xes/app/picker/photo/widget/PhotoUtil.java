/*
 * Launches picture screens for a result on the caller's Activity: camera capture, camera crop,
 * album selection and photo trimming. The four camera helpers all delegate to
 * CameraActivity.requestCameraActivity and differ only in the mode constant, plus a file path for
 * crop-only. The album and trim helpers build the Intent here and call startActivityForResult
 * themselves. Either way, the result comes back to the caller's onActivityResult under the
 * requestCode it passed.
 */
package com.garrora.xes.app.picker.photo.widget;

import android.app.Activity;
import android.content.Intent;

import com.garrora.xes.app.picker.album.ui.activity.PickerAlbumActivity;
import com.garrora.xes.app.picker.photo.activity.CameraActivity;
import com.garrora.xes.app.picker.photo.activity.TrimPhotoActivity;

public class PhotoUtil {

    public static final int REQUEST_CODE_PHOTO = 2000;
    /**
     * Codes count up from the 2000 base: CROP is 2001, DISPLAY 2002, TAKE 2003, TAKE_REGULAR 2004
     * and SELECT_PHOTO 2005, so moving the base moves them all.
     */
    public static final int REQUEST_CODE_CROP = REQUEST_CODE_PHOTO + 1;
    public static final int REQUEST_CODE_DISPLAY = REQUEST_CODE_PHOTO + 2;
    public static final int REQUEST_CODE_TAKE = REQUEST_CODE_PHOTO + 3;
    public static final int REQUEST_CODE_TAKE_REGULAR = REQUEST_CODE_PHOTO + 4;
    public static final int REQUEST_CODE_SELECT_PHOTO = REQUEST_CODE_PHOTO + 5;
    /**
     * Extra key whose value is its own name; no method in this class reads or writes it.
     */
    public static final String FILE_PATH = "FILE_PATH";

    /**
     * 跳转相机拍照
     */
    public static void takePhotoRegular(final Activity activity, final int requestCode) {
        CameraActivity.requestCameraActivity(activity, requestCode, CameraActivity.REQUEST_MODE_TAKE_PHOTO_REGULAR_SIZE);
    }

    /**
     * 跳转相机拍照
     */
    public static void takePhoto(final Activity activity, final int requestCode) {
        CameraActivity.requestCameraActivity(activity, requestCode, CameraActivity.REQUEST_MODE_TAKE_PHOTO);
    }

    /**
     * 跳转相机拍照并剪裁
     */
    public static void takePhotoAndCrop(final Activity activity, final int requestCode) {
        CameraActivity.requestCameraActivity(activity, requestCode, CameraActivity.REQUEST_MODE_PHOTO_CROP);
    }

    /**
     * 跳转相机剪裁
     */
    public static void cropPhoto(final Activity activity, final int requestCode, final String filePath) {
        // The only camera helper that forwards a file path, paired with the crop-only mode.
        CameraActivity.requestCameraActivity(activity, requestCode, CameraActivity.REQUEST_MODE_CROP_ONLY, filePath);
    }

    /**
     * 用于在本地图库选择一张图片
     */
    public static void cropPhoto(final Activity activity, final int requestCode) {

        // This overload, unlike the one taking a path, opens the album picker and sends only the
        // request code under the "code" extra, with no selection-mode extras.
        Intent intent = new Intent();
        intent.setClass(activity, PickerAlbumActivity.class);
        intent.putExtra("code", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选择图片
     *
     * @param activity     上下文
     * @param requestCode  请求码
     * @param isMutiSelect 是否多选
     * @param selectSize   多选情况下的数量限制
     */
    public static void selectPhoto(Activity activity, int requestCode, boolean isMutiSelect, int selectSize, String txtName) {

        Intent intent = new Intent();
        intent.setClass(activity, PickerAlbumActivity.class);

        // The request code is sent both as the "code" extra and as startActivityForResult's
        // request code; the extra keys below must match the ones PickerAlbumActivity reads.
        intent.putExtra("code", requestCode);
        intent.putExtra("muti_select_mode", isMutiSelect);
        intent.putExtra("muti_select_size_limit", selectSize);
        intent.putExtra("text-name", txtName);
        activity.startActivityForResult(intent, requestCode);

    }


    /**
     * 图片裁剪
     */
    public static void selectPict(Activity activity, int requestCode, int type) {


        Intent intent = new Intent(activity, TrimPhotoActivity.class);
        // Here "code" carries type rather than requestCode, which goes only to
        // startActivityForResult.
        intent.putExtra("code", type);
        activity.startActivityForResult(intent, requestCode);
    }
}
