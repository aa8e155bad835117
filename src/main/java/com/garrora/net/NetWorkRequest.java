/*
 * Runs one HTTP GET or POST described by a NetworkBean on its own thread and delivers the outcome
 * to the bean's Handler as Messages. run first calls conectionNet to open and configure the
 * connection and write any POST body. Only if that did not fail does it call getInputStream, which
 * reads the status and, for a 2xx, the body into resultData. The stream and connection are
 * released before any message is sent. Failures are reported from either step as error messages,
 * and success as one message whose what is the bean's flag and whose data holds the body under
 * "msg".
 */
package com.garrora.net;

import android.os.Bundle;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.bean.NetworkBean;
import com.garrora.util.Config;
import com.garrora.util.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@NBSInstrumented
public class NetWorkRequest extends Thread {
    private HttpURLConnection connection = null;
    private InputStream inputStream = null;
    private StringBuilder resultData;
    /**
     * Status from getResponseCode; it stays 0 when the connect step fails or the status read
     * throws, and "0" does not start with "2", so no success message follows.
     */
    private int code = 0;
    private Message message = null;
    private Bundle bundle = null;
    private NetworkBean networkBean;
    /**
     * Set by conectionNet on any exception so that run skips reading the response, and resultData
     * stays null.
     */
    private boolean connectionFailed = false;

    public NetWorkRequest(NetworkBean networkBean) {

        this.networkBean = networkBean;
    }

    @Override
    public void run() {

        // Thread.run does nothing here because no Runnable is passed to the superclass
        // constructor.
        super.run();
        try {
            conectionNet();
            if (!connectionFailed) {
                getInputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The 2xx test uses the leading digit: 200 and 204 pass, while 304 and 0 do not. A success
        // with the data-report flag sends nothing.
        if (String.valueOf(code).startsWith("2")) {
            if (networkBean.getFlag() != Config.NETWORK_TO_DATAREPORT) {
                sendMessageToHandler(networkBean.getFlag());
            }
        }
    }

    private void conectionNet() {

        // Sets a process-wide system property, so keep-alive is off for every HttpURLConnection
        // created afterwards, not only this one.
        System.setProperty("http.keepAlive", "false");
        try {
            URL url;
            // 12290: GET request, parameters go into the query string
            if (networkBean.getNetRequestMethod() == Config.NETWORK_TO_GET_METHOD) {
                if (networkBean.getPara() == null) {
                    url = new URL(networkBean.getHost());
                } else {
                    // para is appended verbatim after "?", so it must already be an encoded query
                    // string such as "a=1&b=2".
                    url = new URL(networkBean.getHost() + "?" + networkBean.getPara());
                }
            } else {
                url = new URL(networkBean.getHost());
            }
            if (url.getProtocol().toUpperCase().equals("HTTPS")) {
                HttpsURLConnection https = (HttpsURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                connection = https;
            } else {
                connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            }
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            // Redirects are not followed, so a 3xx response reaches getInputStream as a non-2xx
            // code and is reported as an error.
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            // Both the connect phase and reads have a timeout here (5000 ms each).
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(5 * 1000);
            connection.setDoInput(true);
            if (networkBean.getNetRequestMethod() == Config.NETWORK_TO_GET_METHOD) {
                connection.setRequestMethod("GET");
            } else {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("contentType", "application/x-www-form-urlencoded");
                // Writing the body connects and sends the request. getBytes uses the platform
                // default charset, and a null para throws inside this try, which marks the
                // connection as failed.
                connection.getOutputStream().write(networkBean.getPara().getBytes());
            }
        } catch (Exception e) {
            connectionFailed = true;
            if (networkBean.getNetRequestMethod() != Config.NETWORK_TO_DATAREPORT) {
                // Two messages go to the handler: a detailed one with the exception text and host,
                // then a generic error whose text is e.getMessage() joined with "", so a null
                // message becomes "null".
                netWorkError(e, networkBean.getHost());
                Utils.sendErrorMessage(networkBean.getHandler(), e.getMessage() + "", networkBean.getNetRequestError());
            }
        }
    }

    private void getInputStream() {

        resultData = new StringBuilder();
        try {
            // For GET this call connects and sends the request; for POST it reads the reply to the
            // body already written.
            code = connection.getResponseCode();
            if (String.valueOf(code).startsWith("2")) {
                inputStream = connection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferReader = new BufferedReader(inputStreamReader);
                String inputLine = "";
                while ((inputLine = bufferReader.readLine()) != null) {
                    // Every line, including the last, gets "\n", so "a\r\nb" arrives as "a\nb\n".
                    resultData.append(inputLine + "\n");
                }
            } else {
                if (networkBean.getNetRequestMethod() != Config.NETWORK_TO_DATAREPORT) {
                    // A non-2xx status sends the code and host, then a generic error made of a
                    // fixed prefix followed by the code, for example the prefix plus "404".
                    netWorkErrorCode(networkBean.getHost(), code + "");
                    Utils.sendErrorMessage(networkBean.getHandler(), "网络错误" + code, networkBean.getNetRequestError());
                }
            }
        } catch (Exception e) {
            if (networkBean.getNetRequestMethod() != Config.NETWORK_TO_DATAREPORT) {
                netWorkError(e, networkBean.getHost());
                Utils.sendErrorMessage(networkBean.getHandler(), e.getMessage() + "", networkBean.getNetRequestError());
            }
            e.printStackTrace();
        }
    }

    private void sendMessageToHandler(int msg) {

        bundle = new Bundle();
        // The body travels as a String under key "msg" in a Message obtained from the bean's
        // handler.
        message = networkBean.getHandler().obtainMessage();
        message.what = msg;
        bundle.putString("msg", resultData.toString());
        message.setData(bundle);
        networkBean.getHandler().sendMessage(message);
    }

    private void netWorkError(Exception e, String host) {

        message = networkBean.getHandler().obtainMessage();
        bundle = new Bundle();
        message.what = Config.NETWORK_ERROR_TO_HANDLER;
        // Stores the exception's toString (class name plus message), which
        // NetworkError.errorInfoClassify matches by substring.
        bundle.putString("errorException", e.toString());
        bundle.putString("host", host);
        message.setData(bundle);
        networkBean.getHandler().sendMessage(message);
    }

    private void netWorkErrorCode(String host, String errorCode) {

        message = networkBean.getHandler().obtainMessage();
        bundle = new Bundle();
        message.what = Config.NETWORK_ERROR_CODE_TO_HANDLER;
        // The status goes as a String under "errorCode", and errorCodeClassify forwards it
        // unchanged as the report's error code.
        bundle.putString("errorCode", errorCode);
        bundle.putString("host", host);
        message.setData(bundle);
        networkBean.getHandler().sendMessage(message);
    }

    /**
     * Captured once at class initialization, so later changes to the default verifier do not
     * affect it.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {

            // Delegates to the platform verifier, so hostname checks follow its default behaviour.
            return PLATFORM_VERIFIER.verify(hostname, session);
        }
    };

    public static void trustAllHosts() {

        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            tmf.init((KeyStore) null);
            TrustManager[] trustAllCerts = tmf.getTrustManagers();
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            // Replaces the default socket factory for every HttpsURLConnection opened afterwards
            // in the process; on any exception the default is left unchanged.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
