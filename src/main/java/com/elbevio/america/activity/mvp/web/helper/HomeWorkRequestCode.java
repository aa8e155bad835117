/*
 * Holds three int request codes for homework web requests, with distinct values -1, 1 and 2 so
 * results can be told apart.
 */
package com.elbevio.america.activity.mvp.web.helper;

/**
 * 作业web请求requestCode
 */
public class HomeWorkRequestCode {
    public static final int REQUEST_CODE_HANDOUT_DETAIL_ACTIVITY = -1;
    public static final int REQUEST_CODE_OTHERS = 1;
    public static final int REQUEST_CODE_HANDOUT_HISTORY = 2;
}
