package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * Answer of the cross report: /v1/py/kuaBao/oneKey gives the queryKey to poll with, and
 * /v1/py/kuaBao/queryOnekeyResult the outcome: code "KBO000000" with the classId reported into,
 * "KBO000001"/"KBO000002"/"KBO001001"/"KBO001002" while the queue still runs, anything else a
 * failure; message is the text to show.
 */
public class ResultBean implements Serializable {

    public String queryKey;
    public String code;
    public String classId;
    public String message;

}
