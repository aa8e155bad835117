package com.elbevio.america.activity.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reading images from files at a bounded size, and writing bitmaps to files.
 */
public class ImageTools {

    /**
     * Decodes the image file at path, scaled down by a power of two so that it is not much larger
     * than width x height. null when the file cannot be decoded.
     */
    public static Bitmap convertToBitmap(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int imageWidth = opts.outWidth;
        int imageHeight = opts.outHeight;
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            while (imageWidth / (sampleSize * 2) >= width && imageHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * Writes the bitmap to path (PNG for a ".png" name, JPEG otherwise), making the folders it
     * needs. Returns whether it was written.
     */
    public static boolean savePhotoToSDCard(Bitmap photoBitmap, String path) {
        if (photoBitmap == null || path == null) {
            return false;
        }
        File photoFile = new File(path);
        File dir = photoFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(photoFile);
            boolean written = photoBitmap.compress(format, 100, out);
            out.flush();
            return written;
        } catch (IOException e) {
            photoFile.delete();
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
}
