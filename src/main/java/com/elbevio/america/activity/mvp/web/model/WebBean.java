package com.elbevio.america.activity.mvp.web.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Data of the page's "openNativeView" call: nativepath names the screen to open and data carries
 * what the page hands over with it.
 */
public class WebBean<T> implements Serializable {

    private String nativepath;
    private T data;

    public String getNativepath() {
        return nativepath;
    }

    public T getData() {
        return data;
    }

    /**
     * True when nativepath is a URL (scheme://...) that the scheme router can open; other paths
     * are left to the web screen's openNativePage.
     */
    public boolean isTowerPath() {
        return !TextUtils.isEmpty(nativepath) && nativepath.contains("://");
    }
}
