/*
 * Maps a file extension to a drawable id for a file icon, falling back to the PDF icon when the
 * name is empty or has no entry. Both maps are filled once, when the class loads, in a static
 * block, and smallIcon reads only smallIconMap.
 */
package com.garrora.xes.app.message.utils;

import android.text.TextUtils;

import com.garrora.xes.app.message.R;

import java.util.HashMap;
import java.util.Map;

public class FileIcons {

    /**
     * The whole argument is lowercased and used as the key, so callers must pass the bare
     * extension without a dot: "PPTX" becomes "pptx" and gets the ppt icon, while "a.pptx" finds
     * no entry and gets the PDF icon.
     */
    public static int smallIcon(String filename) {
        final String ext;
        int resId;
        // TextUtils.isEmpty is true for both null and "", so toLowerCase below never runs on null.
        if (TextUtils.isEmpty(filename)) {
            resId = R.drawable.nim_group_file_pdf;
        } else {
            ext = filename.toLowerCase();
            final Integer resourceId = smallIconMap.get(ext);
            resId = resourceId != null ? resourceId : R.drawable.nim_group_file_pdf;
        }
        return resId;
    }

    /**
     * Static initializers run in textual order, so this map exists before the static block below
     * puts entries into it.
     */
    private static final Map<String, Integer> smallIconMap = new HashMap<>();
    private static final Map<String, Integer> bigIconMap;
    static {
        // Several extensions share one drawable, for example xls and xlsx both map to the excel
        // icon, and png, gif, jpg and jpeg all map to the image icon.
        smallIconMap.put("xls", R.drawable.nim_group_file_excel);
        smallIconMap.put("ppt", R.drawable.nim_group_file_ppt);
        smallIconMap.put("doc", R.drawable.nim_group_file_word);
        smallIconMap.put("xlsx", R.drawable.nim_group_file_excel);
        smallIconMap.put("pptx", R.drawable.nim_group_file_ppt);
        smallIconMap.put("docx", R.drawable.nim_group_file_word);
        smallIconMap.put("pdf", R.drawable.nim_group_file_pdf);
        smallIconMap.put("mp4", R.drawable.nim_group_file_mp4);
        smallIconMap.put("mp3", R.drawable.nim_group_file_mp3);
        smallIconMap.put("png", R.drawable.nim_group_file_img);
        smallIconMap.put("gif", R.drawable.nim_group_file_img);
        smallIconMap.put("jpg", R.drawable.nim_group_file_img);
        smallIconMap.put("jpeg", R.drawable.nim_group_file_img);
        smallIconMap.put("ggb", R.drawable.nim_group_file_ggb);
        smallIconMap.put("zip",R.drawable.nim_group_file_zip);

        // Filled with the same fifteen extension-to-drawable pairs as smallIconMap.
        bigIconMap = new HashMap<String, Integer>();
        bigIconMap.put("xls", R.drawable.nim_group_file_excel);
        bigIconMap.put("ppt", R.drawable.nim_group_file_ppt);
        bigIconMap.put("doc", R.drawable.nim_group_file_word);
        bigIconMap.put("xlsx", R.drawable.nim_group_file_excel);
        bigIconMap.put("pptx", R.drawable.nim_group_file_ppt);
        bigIconMap.put("docx", R.drawable.nim_group_file_word);
        bigIconMap.put("pdf", R.drawable.nim_group_file_pdf);
        bigIconMap.put("mp4", R.drawable.nim_group_file_mp4);
        bigIconMap.put("mp3", R.drawable.nim_group_file_mp3);
        bigIconMap.put("png", R.drawable.nim_group_file_img);
        bigIconMap.put("gif", R.drawable.nim_group_file_img);
        bigIconMap.put("jpg", R.drawable.nim_group_file_img);
        bigIconMap.put("jpeg", R.drawable.nim_group_file_img);
        bigIconMap.put("ggb", R.drawable.nim_group_file_ggb);
        bigIconMap.put("zip", R.drawable.nim_group_file_zip);
    }

}
