/*
 * Collects locally stored X.509 certificates and compares a WebView server certificate against
 * them. getLocalCers parses certificate-named entries in the assets root and every file in the
 * app's downloaded certificate folder. checkCers calls getLocalCertificate, which runs that scan
 * again on every check, picks a local certificate with the server's subject name, and then
 * compares expiry and public key. checkCers and sslTo509 both turn Android's SslCertificate into
 * an X509Certificate through the bytes kept in its saved-state Bundle. getHosts supplies the host
 * strings the WebView uses to decide which pages get checked.
 */
package com.elbevio.america.activity.mvp.web;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.garrora.xes.app.net.https.CertificateUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Every member is static, so the two fields below are shared by all callers in the process.
 */
public class XesCertificateUtil {
    /**
     * Replaced by a new list on each getLocalCers call, so it holds the result of the latest scan;
     * a list returned earlier is not updated afterwards.
     */
    private static List<X509Certificate> list = null;
    /**
     * Created on the first getHosts call and then returned as the same mutable instance to every
     * caller.
     */
    private static List<String> hosts;

    //读取assets和下载目录中的本地证书
    public static List<X509Certificate> getLocalCers(Context context) {
        // A new list on every call means certificates are read from storage again each time, so a
        // file added to the download folder counts on the next check.
        list = new ArrayList<>();
        String[] list1;
        AssetManager assets = context.getAssets();
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            list1 = assets.list("");
            if (list1 != null && list1.length > 0) {
                for (String string : list1) {
                    // A matching entry that fails to open or parse, such as a directory, is logged
                    // and skipped without stopping the loop.
                    if (string.endsWith("cer") || string.endsWith("crt") || string.endsWith("pem")) {
                        try (InputStream in = assets.open(string)) {
                            X509Certificate ca = (X509Certificate) cf.generateCertificate(in);
                            list.add(ca);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Every file in this folder is tried whatever its extension; a null result from
            // CertificateUtil.getCer is dropped.
            String cerPath = context.getFilesDir().getAbsolutePath() + "/network/download/certificate/";
            File cerDir = new File(cerPath);
            if (cerDir.exists() && cerDir.isDirectory()) {
                File[] files = cerDir.listFiles();
                if (files.length != 0) {
                    for (File cerFile : files) {
                        try (FileInputStream in = new FileInputStream(cerFile)) {
                            X509Certificate cer = CertificateUtil.getCer(in);
                            if (cer != null) {
                                list.add(cer);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception outside the per-file handlers, for example from
            // CertificateFactory.getInstance, ends the scan early, and the certificates gathered
            // so far are still returned.
            e.printStackTrace();
        }
        return list;
    }

    public static List<String> getHosts() {
        if (hosts == null) {
            hosts = new ArrayList<>();
            hosts.add("speiyou.cn");
            hosts.add("speiyou.com");
            hosts.add("vipx.com");
            hosts.add("haibian.com");
            hosts.add("xesapp.com");
        }
        return hosts;
    }

    /**
     * @param sslCerFromNet 从网络上获取
     */
    public static boolean checkCers(Context context, SslCertificate sslCerFromNet) {
        if (sslCerFromNet == null) {
            //false 必须校验， true 不必校验
            Log.e("-WebView-", "需要校验，服务器证书null");
            return true;
        }
        // The platform keeps the encoded certificate under the "x509-certificate" key of the
        // saved-state Bundle; parsing it gives an X509Certificate whose public key and dates can
        // be read.
        byte[] bytes = SslCertificate.saveState(sslCerFromNet).getByteArray("x509-certificate");
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate onlineCertificate = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(bytes));
            X509Certificate localCertificate = getLocalCertificate(context, onlineCertificate);
            // Returns true when no local certificate carries the server's subject name.
            if (localCertificate == null) {
                return true;
            }
            // A local match exists here; if its notAfter lies before now, for example 1000 ms
            // against a current 2000 ms, the method returns true.
            long time = localCertificate.getNotAfter().getTime();
            long cTime = System.currentTimeMillis();
            if (time < cTime) {
                Log.e("-WebView-", "需要校验，服务器证书过期");
                return true;
            }

            // Encoded public keys are compared byte for byte, so a reissued certificate with the
            // same key still matches; only a differing key falls through to false.
            byte[] localEncoded = localCertificate.getPublicKey().getEncoded();
            byte[] onlineEncoded = onlineCertificate.getPublicKey().getEncoded();
            if (Arrays.equals(localEncoded, onlineEncoded)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse failure, including a null byte array from the Bundle, also ends here with
        // false, which makes the WebView stop loading.
        return false;
    }

    /**
     * Shows a short toast that names the certificate's subject.
     */
    private static void showExpiringSoonToast(Context context, X509Certificate localCertificate) {
        Toast.makeText(context, localCertificate.getSubjectDN() + "服务器证书即将过期", Toast.LENGTH_SHORT).show();
    }


    /**
     * Rescans storage through getLocalCers and prefers the first unexpired certificate whose
     * subject name string equals the server's; with none, it returns the last expired match, or
     * null. Example: matches [expired A, valid B, valid C] give B, and [expired A, expired D] give
     * D.
     */
    private static X509Certificate getLocalCertificate(Context context, X509Certificate onlineCertificate) {
        List<X509Certificate> list = getLocalCers(context);
        X509Certificate overdueCertificate = null;
        X509Certificate noOverdueCertificate = null;
        for (X509Certificate localCertificate : list) {
            if (!(localCertificate.getSubjectDN().getName().equals(onlineCertificate.getSubjectDN().getName()))) {
                continue;
            }
            if (localCertificate.getNotAfter().getTime() >= System.currentTimeMillis()) {
                noOverdueCertificate = localCertificate;
                break;
            }
            overdueCertificate = localCertificate;
        }
        if (noOverdueCertificate != null) {
            overdueCertificate = noOverdueCertificate;
        }
        return overdueCertificate;
    }

    public static void logCer(X509Certificate ca) {
        Log.d("-WebView-", "--------------------------------");
        // The pattern uses the device's default locale and time zone, so the logged date can
        // differ by a day from the UTC notAfter.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd");
        Date afterdate = ca.getNotAfter();
        String info = dateformat.format(afterdate);
        Log.d("-WebView-", "证书失效日期:" + info);
        info = ca.getSubjectDN().getName();
        Log.d("-WebView-", "证书拥有者:" + info);
        info = ca.getIssuerDN().getName();
        Log.d("-WebView-", "证书颁发者:" + info);
    }

    /**
     * Returns null for a null input or when the saved bytes fail to parse.
     */
    public static X509Certificate sslTo509(SslCertificate cer) {
        // 这里是java的api，将Bundle转为 X509Certificate
        if (cer != null) {
            Bundle bundle = SslCertificate.saveState(cer);
            byte[] bytes = bundle.getByteArray("x509-certificate");
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                X509Certificate x509Certificate =
                        (X509Certificate) cf.generateCertificate(
                                new ByteArrayInputStream(bytes));

                return x509Certificate;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
