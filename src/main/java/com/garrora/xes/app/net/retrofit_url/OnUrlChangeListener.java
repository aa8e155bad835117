/*
 * Callback that receives an old and a new HttpUrl when a URL changes.
 */
package com.garrora.xes.app.net.retrofit_url;

import okhttp3.HttpUrl;

public interface OnUrlChangeListener {
    void onUrlChange(HttpUrl oldUrl, HttpUrl newUrl);
}
