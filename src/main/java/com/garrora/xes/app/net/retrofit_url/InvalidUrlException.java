/*
 * Unchecked exception whose message shows the offending URL, or a fixed marker when that URL is
 * null or empty.
 */
package com.garrora.xes.app.net.retrofit_url;

import android.text.TextUtils;

public class InvalidUrlException extends RuntimeException {
    public InvalidUrlException(String url){
        super("You've configured an invalid url : " + (TextUtils.isEmpty(url) ? "EMPTY_OR_NULL_URL" : url));
    }
}
