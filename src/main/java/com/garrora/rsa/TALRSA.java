package com.garrora.rsa;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the user's password for the authorisation server's login call: RSA/ECB/PKCS1 with the
 * server's public key (the project's key, whose private half the stand-in server holds), in blocks
 * of key size - 11 bytes, base64 without line breaks.
 */
public class TALRSA {

	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCkAmPCy0FXcC/mGBFMgeXik6UH8IsuF9Z2Rl0MdcE7CmgeF8VHBXiNCeM+enCvl/67l2oOBLFMJWgdTNRBNlO/V30F3yhB69lgwCW5Y9fKqHgO1WchSHx5HEs6k3NTT3JdSue8RfM5HqDOZ4arsSxqE+bB/rdN4CG0bl41x/ODgwIDAQAB";

	public static String encryptByPublic(String data) throws Exception {
		byte[] der = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
		byte[] plain = data.getBytes("UTF-8");
		int block = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8 - 11;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int off = 0; off < plain.length; off += block) {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			out.write(cipher.doFinal(plain, off, Math.min(block, plain.length - off)));
		}
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
