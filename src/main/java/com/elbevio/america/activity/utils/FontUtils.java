/*
 * Builds styled text in which the part after '<' is colored and clickable. Tapping it opens a web
 * page at url under a fixed title string.
 */
package com.elbevio.america.activity.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;

public class FontUtils {

    public static SpannableStringBuilder getHighLightFont(final Context context, String text, final String url) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Only the text before the first '<' and the piece right after it are kept, with every '>'
        // removed. Trace: "See <terms> here" gives "See " and "terms here", so the result is "See
        // terms here" with characters 4 to 14 marked. The text needs characters after '<', or
        // split[1] does not exist.
        if (text.contains("<")) {

            String[] split = text.split("<");
            String vip = split[1].replace(">", "");
            int start = split[0].length();
            int end = split[0].length() + vip.length();
            style = new SpannableStringBuilder(split[0] + vip);
            // "<>"中的文字高亮并可点击打开网页
            style.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // updateDrawState sets the link's look: a fixed text color, no underline and a fixed
            // background color.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    AppWebViewActivity.startWebView(context, context.getString(R.string.tuifei_notice), url);
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#4caffd"));
                    ds.setUnderlineText(false);
                    ds.bgColor = Color.parseColor("#FFFFFF");
                }

            }, split[0].length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }
}
