package com.garrora.xes.app.picker.album.model;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The extras the picker screens hand pictures over with. A result of the picker holds the chosen
 * pictures under "photo_list" (what CameraActivity reads); a preview request or a preview result
 * holds the whole list under "photo_list" and the chosen ones under "selected_image_list".
 */
public class PickerContract {

    public static final String EXTRA_PHOTO_LISTS = "photo_list";
    public static final String EXTRA_SELECTED_IMAGE_LIST = "selected_image_list";
    public static final String EXTRA_IS_ORIGINAL = "is_original";

    public static Intent makePreviewDataIntent(List<PhotoInfo> photos, List<PhotoInfo> selectPhotos) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PHOTO_LISTS, toArrayList(photos));
        intent.putExtra(EXTRA_SELECTED_IMAGE_LIST, toArrayList(selectPhotos));
        return intent;
    }

    public static Intent makePreviewDataIntent(List<PhotoInfo> photos, List<PhotoInfo> selectPhotos, boolean isOriginal) {
        Intent intent = makePreviewDataIntent(photos, selectPhotos);
        intent.putExtra(EXTRA_IS_ORIGINAL, isOriginal);
        return intent;
    }

    /**
     * The result of a finished choice: the chosen pictures under "photo_list".
     */
    public static Intent makeDataIntent(List<PhotoInfo> selectPhotos, boolean isOriginal) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PHOTO_LISTS, toArrayList(selectPhotos));
        intent.putExtra(EXTRA_IS_ORIGINAL, isOriginal);
        return intent;
    }

    /**
     * The list under "photo_list"; empty, never null, when the intent has none.
     */
    public static List<PhotoInfo> getPhotos(Intent intent) {
        return readList(intent, EXTRA_PHOTO_LISTS);
    }

    /**
     * The list under "selected_image_list"; empty, never null, when the intent has none.
     */
    public static List<PhotoInfo> getSelectPhotos(Intent intent) {
        return readList(intent, EXTRA_SELECTED_IMAGE_LIST);
    }

    @SuppressWarnings("unchecked")
    private static List<PhotoInfo> readList(Intent intent, String key) {
        List<PhotoInfo> result = new ArrayList<>();
        if (intent == null) {
            return result;
        }
        Serializable value = intent.getSerializableExtra(key);
        if (value instanceof List) {
            for (Object o : (List<Object>) value) {
                if (o instanceof PhotoInfo) {
                    result.add((PhotoInfo) o);
                }
            }
        }
        return result;
    }

    private static ArrayList<PhotoInfo> toArrayList(List<PhotoInfo> list) {
        return list == null ? new ArrayList<PhotoInfo>() : new ArrayList<>(list);
    }
}
