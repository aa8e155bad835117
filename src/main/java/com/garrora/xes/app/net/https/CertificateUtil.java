/*
 * Loads X.509 certificates from a stream or an app asset, extracts the encoded public key, and
 * writes a certificate's fields to the debug log. Both loaders return null instead of throwing
 * when parsing fails. Callers must check that result before passing it to logCer or getHost, which
 * use the certificate directly. logCer relies on getHost for its host line.
 */
package com.garrora.xes.app.net.https;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class CertificateUtil {
    /**
     * 获取证书公钥
     *
     * @param cer 证书
     * @return 公钥字节码
     */
    public static byte[] getCerPk(Certificate cer) {
        // A null certificate yields null; otherwise the result is the public key's encoded bytes.
        return cer != null ? cer.getPublicKey().getEncoded() : null;
    }

    /**
     * 获取证书
     *
     * @param inputStream 输入流
     * @return 证书
     */
    public static X509Certificate getCer(InputStream inputStream) {
        X509Certificate ca = null;
        // Any failure, such as a bad stream or a non-X.509 payload, is printed and swallowed,
        // leaving null. The stream is not closed here, so the caller keeps ownership of it.
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            ca = (X509Certificate) cf.generateCertificate(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ca;
    }

    /**
     * 从Assets 获取证书
     *
     * @param context   Context
     * @param assetName Assets证书路径
     * @return 证书
     */
    public static X509Certificate getCer(Context context, String assetName) {
        X509Certificate ca = null;
        // try-with-resources closes the asset stream even when parsing fails, and a missing asset
        // lands in the same catch and yields null.
        try (InputStream in = context.getAssets().open(assetName)) {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            ca = (X509Certificate) cf.generateCertificate(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ca;
    }

    /**
     * 打印证书信息
     * @param cer 证书
     */
    public static void logCer(X509Certificate cer) {

        Log.d("-network-", "--------------------------------");
        String meg = String.valueOf(cer.getVersion());
        Log.d("-network-", "证书版本:"+ meg);
        meg = cer.getSerialNumber().toString(16);
        Log.d("-network-", "证书序列号:"+ meg);

        Date beforedate = cer.getNotBefore();
        // Dates use the device's default time zone, so the logged day can differ from the UTC
        // validity boundary.
        SimpleDateFormat dateformat = new SimpleDateFormat(
                "yyyy/MM/dd");
        meg = dateformat.format(beforedate);
        Log.d("-network-", "证书生效日期:"+ meg);

        Date afterdate = cer.getNotAfter();
        meg = dateformat.format(afterdate);
        Log.d("-network-", "证书失效日期:"+ meg);

        meg = cer.getSubjectDN().getName();
        Log.d("-network-", "证书拥有者:"+ meg);

        Log.d("-network-", "域名:"+ getHost(cer));

        meg = cer.getIssuerDN().getName();
        Log.d("-network-", "证书颁发者:"+ meg);

        meg = cer.getSigAlgName();
        Log.d("-network-", "证书签名算法:"+ meg);

        meg = cer.getPublicKey().toString();
        Log.d("-network-", "证书公钥:"+ meg);

        byte[] pkByte = cer.getPublicKey().getEncoded();
        meg = Arrays.toString(pkByte);
        Log.d("-network-", "证书公钥指纹:"+ meg);
    }

    /**
     * Keeps only the subject DN text before the first comma, then drops everything up to and
     * including a "*." prefix. E.g. "CN=*.example.com, O=Org" becomes "CN=*.example.com" and then
     * "example.com", while "CN=api.example.com, O=Org" stays "CN=api.example.com".
     */
    public static String getHost(X509Certificate certificate) {
        String dnName = certificate.getSubjectDN().getName();
        int index = dnName.indexOf(",");
        if (index >= 0) {
            dnName = dnName.substring(0, index);
        }
        index = dnName.indexOf("*.");
        if (index >= 0) {
            dnName = dnName.substring(index + 2);
        }
        return dnName;
    }
}
