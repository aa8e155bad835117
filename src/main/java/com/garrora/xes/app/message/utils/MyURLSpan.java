/*
 * A link span that draws in one fixed color without underline. When tapped, it sends links ending
 * in a document or archive suffix to the system viewer through an ACTION_VIEW intent, and sends
 * any other link to an in-app web page through an ARouter path.
 */
package com.garrora.xes.app.message.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MyURLSpan extends URLSpan {

    private Context context;
    private int color;

    /**
     * The color resource id is turned into a color value once, here, and updateDrawState only
     * applies that stored value.
     */
    public MyURLSpan(Context context, String url, @ColorRes int id) {
        super(url);
        this.context = context;
        color = context.getResources().getColor(id);
    }

    @Override
    public void onClick(View widget) {
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        String url = getURL();
        // The suffix test is case-sensitive and checks the very end of the string, so "a.PDF" or
        // "a.pdf?x=1" take the web page route.
        if (url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".xls") || url.endsWith(".txt") || url.endsWith(".ppt")
                || url.endsWith(".pptx") || url.endsWith(".xlsx") || url.endsWith(".pdf") || url.endsWith(".rar")
                || url.endsWith(".zip")) {
            // Only this route gets a scheme added; the web page route receives the URL exactly as
            // stored.
            url = fixUrl(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK lets the intent start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            ARouter.getInstance().build("/xes/app/AppWebViewActivity")
                    .withString("url", url)
                    .withBoolean("showclosebtn", true)
                    .navigation();
        }
        // Pairs with the enter call at the top; an early return added above would skip it.
        NBSActionInstrumentation.onClickEventExit();
    }

    private String fixUrl(String url) {
        boolean httpPrefix = url.startsWith("http://");
        boolean httpsPrefix = url.startsWith("https://");
        if (httpPrefix || httpsPrefix) {
            return url;
        } else {
            return "http://" + url;
        }
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

}
