/*
 * Clickable span for a phone number. The colour is resolved once in the constructor, and a tap
 * starts ACTION_DIAL with a "tel:" URI.
 */
package com.garrora.xes.app.message.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A phone number in a message: drawn in the link colour, and a tap opens the dialer with it.
 */
public class PhoneSpan extends ClickableSpan {

    private final Context context;
    private final String phone;
    private final int color;

    public PhoneSpan(Context context, String phone, @ColorRes int colorRes) {
        this.context = context;
        this.phone = phone;
        this.color = context.getResources().getColor(colorRes);
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // Drawn in the resolved colour and without underline.
        ds.setUnderlineText(false);
    }
}
