/*
 * Offers AES helpers in two styles. The String pair uses the key text's bytes as the key with the
 * provider's default mode and padding for plain AES, and URL-safe unwrapped Base64 for the
 * ciphertext. The byte-array pair uses AES/CBC/PKCS5Padding with a caller-supplied IV. keyFilter
 * pads a key string with spaces or cuts it to exactly 16 characters, giving a 128-bit key when
 * each character is one byte. All cipher helpers return an empty array for null or empty input
 * instead of throwing.
 */
package li.yapp.sdk.model;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class YLSecurity {
	private static final String TAG = YLSecurity.class.getSimpleName();

	public String decrypt(String enc, String pwd, String str) {
		try {
			// A cipher failure returns null, and so does an empty result from decryptECB, such as
			// for an empty key or input.
			byte[] raw = this.decryptECB(enc.getBytes(), Base64.decode(str, Base64.URL_SAFE | Base64.NO_WRAP));
			if (raw == null || raw.length == 0) {
				return null;
			}
			// new String uses the platform default charset, matching getBytes() in encrypt.
			return new String(raw);
		} catch (GeneralSecurityException e) {
			e.getMessage();
		}
		return null;
	}

	public byte[] decryptECB(byte[] key, byte[] input) throws GeneralSecurityException {
		if (key == null || input == null || key.length == 0 || input.length == 0) {
			return new byte[0];
		}
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		return cipher.doFinal(input);
	}

	public String encrypt(String enc, String pwd, String str) {
		try
		{
			byte[] raw = this.encryptECB(enc.getBytes(), str.getBytes());
			// Returns null only when the cipher throws.
			return Base64.encodeToString(raw, Base64.URL_SAFE | Base64.NO_WRAP);
		}
		catch (GeneralSecurityException e)
		{
			e.getMessage();
		}
		return null;
	}

	public byte[] encryptECB(byte[] key, byte[] input) throws GeneralSecurityException {
		if (key == null || input == null || key.length == 0 || input.length == 0) {
			return new byte[0];
		}
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		return cipher.doFinal(input);
	}

	public String keyFilter(String keyStr) {
		// Example: "abc" gets 13 spaces to reach 16 characters; a 20-character key keeps its first
		// 16.
		if (keyStr.length() < 16) {
			int padding = 16 - keyStr.length();
			for (int i = 0; i < padding; i++) {
				keyStr = keyStr + " ";
			}
		}
		if (keyStr.length() > 16) {
			keyStr = keyStr.substring(0, 16);
		}
		return keyStr;
	}

    public byte[] encrypt(byte[] keyStr, byte[] ivStr, byte[] input) throws GeneralSecurityException {
        if (keyStr == null || ivStr == null || input == null || keyStr.length == 0 || ivStr.length == 0 || input.length == 0) {
            return new byte[0];
        }

        SecretKeySpec skeySpec = new SecretKeySpec(keyStr, "AES");
        IvParameterSpec iv = new IvParameterSpec(ivStr);
        // The IV must be 16 bytes, the AES block size, or init throws.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        return cipher.doFinal(input);
    }

	public byte[] decrypt(byte[] keyStr, byte[] ivStr, byte[] encrypted) throws GeneralSecurityException {
		if (keyStr == null || ivStr == null || encrypted == null || keyStr.length == 0 || ivStr.length == 0 || encrypted.length == 0) {
			return new byte[0];
		}

		SecretKeySpec skeySpec = new SecretKeySpec(keyStr, "AES");
		IvParameterSpec iv = new IvParameterSpec(ivStr);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
		return cipher.doFinal(encrypted);
	}
}
