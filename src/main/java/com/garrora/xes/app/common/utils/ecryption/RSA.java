package com.garrora.xes.app.common.utils.ecryption;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of passwords with the server's public key. Callers set the key
 * (setRsaPublicKey, X.509 base64) and then call encryptByPublic; the server decrypts with
 * "RSA/ECB/PKCS1Padding" and its private key.
 */
public class RSA {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static volatile PublicKey publicKey;

    public static void setRsaPublicKey(String base64Key) {
        try {
            byte[] der = Base64.decode(base64Key, Base64.DEFAULT);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid RSA public key", e);
        }
    }

    /**
     * Encrypts the UTF-8 bytes of data (in blocks of key size - 11 bytes when longer) and returns
     * the ciphertext as base64 without line breaks. Null or "" is returned as it is.
     */
    public static String encryptByPublic(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        if (publicKey == null) {
            throw new IllegalStateException("RSA public key not set");
        }
        try {
            byte[] plain = data.getBytes(Charset.forName("UTF-8"));
            int keyBytes = (((RSAPublicKey) publicKey).getModulus().bitLength() + 7) / 8;
            int block = keyBytes - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < plain.length; off += block) {
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                out.write(cipher.doFinal(plain, off, Math.min(block, plain.length - off)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encrypt failed", e);
        }
    }
}
