/*
 * Walks the inserted text one code point at a time and rebuilds it without the characters isEmoji
 * flags. The builder is created only at the first flagged character, so input with none of them
 * returns null and is accepted unchanged.
 */
package com.elbevio.america.activity.mvp.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops emoji (and other pictographic symbols) from typed or pasted text.
 */
public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (kept == null) {
                    // Copies everything kept before the first flagged character; later kept code
                    // points are appended one by one, so "ab😀c" becomes "ab" and then "abc".
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(codePoint);
            }
            i += count;
        }
        // null keeps the input as it is
        return kept == null ? null : kept.toString();
    }

    private static boolean isEmoji(int codePoint) {
        int type = Character.getType(codePoint);
        // Flags lone surrogates, symbols at or above U+2100, every code point from U+1F000 upward,
        // the zero-width joiner and the variation selectors.
        return type == Character.SURROGATE
                || type == Character.OTHER_SYMBOL && codePoint >= 0x2100
                || codePoint >= 0x1F000
                || codePoint == 0x200D
                || codePoint >= 0xFE00 && codePoint <= 0xFE0F;
    }
}
