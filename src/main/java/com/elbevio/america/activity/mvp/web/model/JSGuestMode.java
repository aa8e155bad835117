/*
 * Serializable holder for one int flag, where 1 means show and 0 means hide.
 */
package com.elbevio.america.activity.mvp.web.model;

import java.io.Serializable;

public class JSGuestMode implements Serializable {
    /** 1显示  || 0不显示 */
    public int state;
}
