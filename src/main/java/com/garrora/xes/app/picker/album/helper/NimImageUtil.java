package com.garrora.xes.app.picker.album.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.garrora.xes.app.picker.R;

import java.io.IOException;

/**
 * Bitmap helpers of the picture picker.
 */
public class NimImageUtil {

    /**
     * Longest edge, in pixels, of a picture thumbnail in a chat: about half the screen width
     * (165/320 of it), which is also the thumbnail size asked of the IM server.
     */
    public static int getImageMaxEdge(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (int) (165.0 / 320.0 * screenWidth);
    }

    /**
     * The picture shown in place of one that cannot be decoded.
     */
    public static Bitmap getDefaultBitmapWhenGetFail(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.picker_image_failed);
    }

    /**
     * Turns a decoded picture upright as its file's EXIF orientation asks (a camera picture taken
     * sideways carries 90/180/270). Returns the same bitmap when no turn is needed or the file has
     * no readable orientation; otherwise a new bitmap, and the old one is recycled.
     */
    public static Bitmap rotateBitmapInNeeded(String path, Bitmap srcBitmap) {
        if (TextUtils.isEmpty(path) || srcBitmap == null) {
            return srcBitmap;
        }
        int degree = readDegree(path);
        if (degree == 0) {
            return srcBitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        if (rotated != srcBitmap) {
            srcBitmap.recycle();
        }
        return rotated;
    }

    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
