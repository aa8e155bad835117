package com.elbevio.america.activity.mvp.web.model;

import java.io.Serializable;

/**
 * Data of the page's "showLoadingView" call: show 1 shows the loading dialog with msg, any other
 * value hides it.
 */
public class JsLoading implements Serializable {

    private int show;
    private String msg;

    public int getShow() {
        return show;
    }

    public String getMsg() {
        return msg;
    }
}
