/*
 * Turns the error Messages sent by the request thread into failure reports. errorInfoClassify
 * reads the exception text and host from the message data and picks an error code by the
 * exception's name, while errorCodeClassify uses the HTTP status as the code. Both call setAction
 * to derive the report's action from the host and report only when an action is set. A report
 * marks the bean failed, sends URLParam.postDataReportParams output through Utils.dataReport, and
 * then clears the action. Any exception, such as a missing key in the message, is swallowed and
 * nothing is reported.
 */
package com.garrora.net;

import android.os.Message;

import com.garrora.bean.TALBean;
import com.garrora.util.Utils;

public class NetworkError {
    public static void errorInfoClassify(Message msg, TALBean talBean) {
        try {
            String errorException = msg.getData().getString("errorException");
            String host = msg.getData().getString("host");
            // The checks run in order on the exception's toString, which includes its message, so
            // the first name found anywhere in the text wins. A null string throws here and the
            // outer catch drops the report.
            if (errorException.contains("MalformedURLException")) {
                setAction(host, talBean);
                if (talBean.getAction() != null) {
                    talBean.setStatus("failed");
                    talBean.setErrorCode("2001");
                    Utils.dataReport(URLParam.postDataReportParams(talBean), null);
                    // Clearing the action keeps a later error from reusing it when setAction
                    // matches nothing.
                    talBean.setAction(null);
                }
            } else if (errorException.contains("ProtocolException")) {
                setAction(host, talBean);
                if (talBean.getAction() != null) {
                    talBean.setStatus("failed");
                    talBean.setErrorCode("2002");
                    Utils.dataReport(URLParam.postDataReportParams(talBean), null);
                    talBean.setAction(null);
                }
            } else if (errorException.contains("InterruptedIOException")) {
                setAction(host, talBean);
                if (talBean.getAction() != null) {
                    talBean.setStatus("failed");
                    talBean.setErrorCode("2003");
                    Utils.dataReport(URLParam.postDataReportParams(talBean), null);
                    talBean.setAction(null);
                }
            } else if (errorException.contains("UnknownHostException")) {
                setAction(host, talBean);
                if (talBean.getAction() != null) {
                    talBean.setStatus("failed");
                    talBean.setErrorCode("2004");
                    Utils.dataReport(URLParam.postDataReportParams(talBean), null);
                    talBean.setAction(null);
                }
            } else if (errorException.contains("UnknownServiceException")) {
                setAction(host, talBean);
                if (talBean.getAction() != null) {
                    talBean.setStatus("failed");
                    talBean.setErrorCode("2005");
                    Utils.dataReport(URLParam.postDataReportParams(talBean), null);
                    talBean.setAction(null);
                }
            } else if (errorException.contains("ConnectException")) {
                setAction(host, talBean);
                if (talBean.getAction() != null) {
                    talBean.setStatus("failed");
                    talBean.setErrorCode("2006");
                    Utils.dataReport(URLParam.postDataReportParams(talBean), null);
                    talBean.setAction(null);
                }
            } else if (errorException.contains("HttpRetryException")) {
                setAction(host, talBean);
                if (talBean.getAction() != null) {
                    talBean.setStatus("failed");
                    talBean.setErrorCode("2007");
                    Utils.dataReport(URLParam.postDataReportParams(talBean), null);
                    talBean.setAction(null);
                }
            } else if (errorException.contains("NoRouteToHostException")) {
                setAction(host, talBean);
                if (talBean.getAction() != null) {
                    talBean.setStatus("failed");
                    talBean.setErrorCode("2008");
                    Utils.dataReport(URLParam.postDataReportParams(talBean), null);
                    talBean.setAction(null);
                }
            } else if (errorException.contains("URISyntaxException")) {
                setAction(host, talBean);
                if (talBean.getAction() != null) {
                    talBean.setStatus("failed");
                    talBean.setErrorCode("2009");
                    Utils.dataReport(URLParam.postDataReportParams(talBean), null);
                    talBean.setAction(null);
                }
            } else if (errorException.contains("SocketTimeoutException")) {
                // SocketTimeoutException's text does not contain "InterruptedIOException" even
                // though it is a subclass, so a timeout reaches this branch with 2010 unless its
                // message mentions an earlier name.
                setAction(host, talBean);
                if (talBean.getAction() != null) {
                    talBean.setStatus("failed");
                    talBean.setErrorCode("2010");
                    Utils.dataReport(URLParam.postDataReportParams(talBean), null);
                    talBean.setAction(null);
                }
            } else {
                // Any exception text that matches none of the names above is reported as 2011.
                setAction(host, talBean);
                if (talBean.getAction() != null) {
                    talBean.setStatus("failed");
                    talBean.setErrorCode("2011");
                    Utils.dataReport(URLParam.postDataReportParams(talBean), null);
                    talBean.setAction(null);
                }
            }
        } catch (Exception e) {

        }
    }

    public static void errorCodeClassify(Message msg, TALBean talBean) {
        try {
            // errorCode is the status as a string, for example "404", and is reported as it is.
            String errorCode = msg.getData().getString("errorCode");
            String host = msg.getData().getString("host");
            setAction(host, talBean);
            if (talBean.getAction() != null) {
                talBean.setStatus("failed");
                talBean.setErrorCode(errorCode);
                Utils.dataReport(URLParam.postDataReportParams(talBean), null);
                talBean.setAction(null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * A host containing "login" gets receive_code_data even when it also matches the token checks,
     * because that assignment runs last. A host matching neither leaves the bean's current action
     * unchanged, so a report is sent only if an action was already set. A null host throws, and
     * the caller's catch drops the report.
     */
    private static void setAction(String host, TALBean talBean) {
        if (host.contains("errorDefine") || host.contains("access_token")) {
            talBean.setAction("receive_token_data");
        }
        if (host.contains("login")) {
            talBean.setAction("receive_code_data");
        }
    }
}
