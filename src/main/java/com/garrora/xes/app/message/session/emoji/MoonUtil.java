/*
 * Replaces known emoticon tags in message text with emoji strings. A regex finds bracketed
 * candidates, a fixed static map supplies each replacement, and the result is written into a
 * TextView or EditText. Tags that are not in the map are left as written.
 */
package com.garrora.xes.app.message.session.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoticons in message text: the IM's emoticon tags ("[微笑]") are shown as emoji characters.
 */
public class MoonUtil {

    /**
     * A tag is an opening bracket, one to six characters that are not brackets, and a closing
     * bracket; "[OK]" matches, while "[]" and "[a[b]" do not.
     */
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]{1,6}\\]");
    private static final Map<String, String> EMOJI = new HashMap<>();

    static {
        EMOJI.put("[微笑]", "\uD83D\uDE0A");
        EMOJI.put("[大笑]", "\uD83D\uDE04");
        EMOJI.put("[哈哈]", "\uD83D\uDE02");
        EMOJI.put("[可爱]", "\uD83D\uDE0B");
        EMOJI.put("[调皮]", "\uD83D\uDE1C");
        EMOJI.put("[害羞]", "\u263A");
        EMOJI.put("[酷]", "\uD83D\uDE0E");
        EMOJI.put("[惊讶]", "\uD83D\uDE2E");
        EMOJI.put("[疑问]", "\u2753");
        EMOJI.put("[晕]", "\uD83D\uDE35");
        EMOJI.put("[难过]", "\uD83D\uDE1E");
        EMOJI.put("[流泪]", "\uD83D\uDE22");
        EMOJI.put("[大哭]", "\uD83D\uDE2D");
        EMOJI.put("[生气]", "\uD83D\uDE20");
        EMOJI.put("[爱心]", "\u2764");
        EMOJI.put("[心碎]", "\uD83D\uDC94");
        EMOJI.put("[玫瑰]", "\uD83C\uDF39");
        EMOJI.put("[强]", "\uD83D\uDC4D");
        EMOJI.put("[赞]", "\uD83D\uDC4D");
        EMOJI.put("[鼓掌]", "\uD83D\uDC4F");
        EMOJI.put("[握手]", "\uD83E\uDD1D");
        EMOJI.put("[OK]", "\uD83D\uDC4C");
        EMOJI.put("[再见]", "\uD83D\uDC4B");
        EMOJI.put("[胜利]", "\u270C");
    }

    private MoonUtil() {
    }

    /**
     * Writes value into the text view (TextView or EditText) with its emoticon tags as emoji.
     * Unknown tags stay as written. align and received are the caller's layout hints for
     * picture emoticons; emoji characters need neither.
     */
    public static void identifyFaceExpression(Context context, View textView, String value, int align, boolean received) {
        // Any view that is not a TextView is ignored; an EditText is a TextView, so it passes.
        if (!(textView instanceof TextView)) {
            return;
        }
        CharSequence text = replaceEmoticons(value);
        if (textView instanceof EditText) {
            EditText editText = (EditText) textView;
            editText.setText(text);
            // Puts the cursor after the inserted text, using the converted length, which can
            // differ from the length of value.
            editText.setSelection(text.length());
        } else {
            ((TextView) textView).setText(text);
        }
    }

    public static CharSequence replaceEmoticons(String value) {
        SpannableStringBuilder builder = new SpannableStringBuilder(value == null ? "" : value);
        if (value == null) {
            return builder;
        }
        Matcher matcher = TAG.matcher(value);
        // The matcher walks the original value while the builder changes length, so shift holds
        // the total length change so far. For example, "[酷]" is 3 chars and its replacement is 2,
        // so shift drops by 1 and the next match is moved one place left in the builder.
        int shift = 0;
        while (matcher.find()) {
            String emoji = EMOJI.get(matcher.group());
            if (emoji != null) {
                int start = matcher.start() + shift;
                int end = matcher.end() + shift;
                builder.replace(start, end, emoji);
                shift += emoji.length() - (matcher.end() - matcher.start());
            }
        }
        return builder;
    }
}
