package com.garrora.xes.app.picker;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's pictures in a test, as a device holds them: JPEG files the test makes on external
 * storage, and the media store (content://media/external/images/media) listing them, answering
 * queries for their files and taking the pictures apps save into it. install() registers it as the
 * device's media provider with Robolectric's content resolver.
 */
public final class DevicePictures extends ContentProvider {

    /**
     * MediaStore.Images.Media.insertImage(resolver, path, ...) reads the file with ImageDecoder,
     * which Robolectric cannot open from a file; this reads it with BitmapFactory, then goes on as
     * the framework does (the Bitmap form of insertImage).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class Decoding extends ShadowMediaStore.ShadowImages.ShadowMedia {
        @Implementation
        protected static String insertImage(ContentResolver resolver, String imagePath, String name, String description)
                throws FileNotFoundException {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap == null) {
                throw new FileNotFoundException(imagePath);
            }
            return MediaStore.Images.Media.insertImage(resolver, bitmap, name, description);
        }
    }

    private final List<ContentValues> rows = new ArrayList<>();
    private final List<ContentValues> saved = new ArrayList<>();

    public static DevicePictures install() {
        DevicePictures media = new DevicePictures();
        ShadowContentResolver.registerProviderInternal("media", media);
        return media;
    }

    /** A JPEG of one colour, width x height, made in the device's camera folder. */
    public static File make(String name, int width, int height, int color) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Lists a picture file in the media store (as the media scanner would); its content Uri. */
    public Uri add(File file) {
        ContentValues row = new ContentValues();
        long id = rows.size() + 1;
        row.put(MediaStore.Images.Media._ID, id);
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.SIZE, file.length());
        row.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000 + id);
        rows.add(row);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** The pictures apps saved into the media store (their rows, with _data the written file). */
    public List<ContentValues> saved() {
        return saved;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = rows.size() - 1; i >= 0; i--) {
            ContentValues row = rows.get(i);
            if (uri.getLastPathSegment().matches("\\d+") && ContentUris.parseId(uri) != row.getAsLong(MediaStore.Images.Media._ID)) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                values[c] = row.get(columns[c]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String name = values != null && values.getAsString(MediaStore.Images.Media.DISPLAY_NAME) != null
                ? values.getAsString(MediaStore.Images.Media.DISPLAY_NAME) : "image";
        File file = new File(dir, name + "_" + (rows.size() + 1) + ".jpg");
        Uri added = add(file);
        ContentValues row = rows.get(rows.size() - 1);
        if (values != null) {
            row.putAll(values);
        }
        saved.add(row);
        return added;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        for (ContentValues row : rows) {
            if (ContentUris.parseId(uri) == row.getAsLong(MediaStore.Images.Media._ID)) {
                return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.Images.Media.DATA)),
                        ParcelFileDescriptor.parseMode(mode));
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
