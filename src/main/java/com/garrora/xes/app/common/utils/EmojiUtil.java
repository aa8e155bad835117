/*
 * Keeps emoji out of text typed or pasted into an EditText: appendEmojiFilterToEditext adds an
 * InputFilter that walks each inserted span by code point and drops every one isEmoji accepts.
 */
package com.garrora.xes.app.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps emoji out of text fields.
 */
public class EmojiUtil {

    /**
     * Adds a filter to the field's existing ones that drops emoji from typed or pasted text.
     */
    public static void appendEmojiFilterToEditext(EditText editText) {
        // The field's current filters are copied first, because setFilters replaces the whole
        // array and would otherwise drop any length or other filter already set.
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(editText.getFilters()));
        filters.add(new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean removed = false;
                int i = start;
                while (i < end) {
                    // Stepping by code point keeps surrogate pairs together; U+1F600 takes two
                    // chars, so count is 2 and i skips both at once.
                    int codePoint = Character.codePointAt(source, i);
                    int count = Character.charCount(codePoint);
                    // Example: pasting "a" then U+1F600 then "b" sets removed and returns "ab";
                    // pasting "ab" alone returns null.
                    if (isEmoji(codePoint)) {
                        removed = true;
                    } else {
                        kept.appendCodePoint(codePoint);
                    }
                    i += count;
                }
                // null keeps the input as typed.
                return removed ? kept.toString() : null;
            }
        });
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /**
     * True for emoji and pictographs, their modifiers and joiners.
     */
    public static boolean isEmoji(int codePoint) {
        // Joiner 0x200D and variation selectors are dropped too, so a joined emoji sequence leaves
        // no stray pieces behind.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x20E3
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F);
    }
}
