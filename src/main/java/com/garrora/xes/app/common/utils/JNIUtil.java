package com.garrora.xes.app.common.utils;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keys and the request-signing hash. In the original these lived in a native library; here they
 * are kept in the project. The RSA public key pairs with the private key the stand-in server holds
 * (stubs/server/rsa_private_key.pkcs8.b64).
 */
public class JNIUtil {

    /** 16 bytes: an AES-128 key for the encrypted preferences. */
    private static final String AES_KEY = "x3Sp9qLw2Rt7Vb4K";

    /** X.509 SubjectPublicKeyInfo, base64. */
    private static final String RSA_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCkAmPCy0FXcC/mGBFMgeXik6UH8IsuF9Z2Rl0MdcE7CmgeF8VHBXiNCeM+enCvl/67l2oOBLFMJWgdTNRBNlO/V30F3yhB69lgwCW5Y9fKqHgO1WchSHx5HEs6k3NTT3JdSue8RfM5HqDOZ4arsSxqE+bB/rdN4CG0bl41x/ODgwIDAQAB";

    public static String getAesKey() {
        return AES_KEY;
    }

    public static String getRsaKey() {
        return RSA_KEY;
    }

    /**
     * HmacMD5 of data under key, as lowercase hex.
     */
    public static String hmac(String key, String data) {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(key.getBytes(utf8), "HmacMD5"));
            byte[] out = mac.doFinal(data.getBytes(utf8));
            StringBuilder sb = new StringBuilder(out.length * 2);
            for (byte b : out) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
