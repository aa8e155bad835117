/*
 * Serializable holder for a native path; isScheme returns true whenever that path is neither null
 * nor an empty string.
 */
package com.elbevio.america.activity.mvp.web.model;

import android.text.TextUtils;

import java.io.Serializable;

public class JSData implements Serializable {
    public String nativepath;

    public boolean isScheme(){
        return !TextUtils.isEmpty(nativepath);
    }
}
