/*
 * Turns a string into its MD5 digest as lowercase hex text.
 */
package com.garrora.xes.app.common.utils.ecryption;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 digests.
 */
public class MD5Utils {

    /**
     * MD5 of the UTF-8 bytes of data, as 32 lowercase hex characters ("" for null).
     */
    public static String encodeMD5(String data) {
        if (data == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(data.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255 so %02x prints exactly two
                // digits, e.g. byte -1 becomes "ff" and byte 10 becomes "0a"; the 16 digest bytes
                // give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException("MD5 unavailable", e);
        }
    }
}
