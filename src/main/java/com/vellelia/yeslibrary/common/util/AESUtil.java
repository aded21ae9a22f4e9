/*
 * Encrypts and decrypts strings with AES. The single-argument encrypt and decrypt take a key seed
 * from the native aes(), derive a 32-byte key from it, use CBC with PKCS7 padding, and carry
 * ciphertext as Base64 text. A second pair takes the key string directly and uses ECB with PKCS5
 * padding. generateKey returns random key material as hex, and no other method here uses it.
 */
package com.vellelia.yeslibrary.common.util;

import android.os.Build;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
	private static final String HEX = "0123456789ABCDEF";
	/**
	 * Transformation used by encrypt_p and decrypt_p: AES in CBC mode with PKCS7 padding.
	 */
	private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS7PADDING";
	private static final String AES = "AES";

	/**
	 * generate random AES key
	 *
	 * @return hex string of a random 32-byte key
	 */
	public static String generateKey() {
		try {
			SecureRandom random = new SecureRandom();
			// 32 random bytes become a 64-character upper-case hex string through toHex.
			byte[] bytes_key = new byte[32];
			random.nextBytes(bytes_key);
			return toHex(bytes_key);
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			return null;
		}
	}

	/*
	  * password String -> byte[] (UTF-8) ->
	  *   SHA1PRNG -> byte[] ->
	  *     secretKey
	 */
	private static SecretKey getRawKey(String seed) {
		byte[] passwordBytes = new byte[0];
		// StandardCharsets exists on Android from KITKAT on. The 32 passed below asks the
		// derivator for a 32-byte key.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			passwordBytes = seed.getBytes(StandardCharsets.UTF_8);
		}
		return new SecretKeySpec(InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(passwordBytes, 32), AES);
	}

	static {
		// Loads key-lib when the class initializes, so the native aes() can be resolved before any
		// call to it.
		System.loadLibrary("key-lib");
	}

	/**
	 * 注意不要改变这里的aes方法名字！
	 */
	public static native String aes();

	/**
	 * encryption
	 *
	 * @param cleartext to be encrypted character
	 * @return encrypted character
	 */
	public static String encrypt(String cleartext) {
		// aes() is called before the empty check, so it runs even for null or empty input, which
		// is returned unchanged. getBytes uses the platform default charset, and decrypt rebuilds
		// the string the same way.
		String key = AESUtil.aes();
		if (TextUtils.isEmpty(cleartext)) {
			return cleartext;
		}
		try {
			byte[] result = encrypt_p(key, cleartext.getBytes());
			return Base64Utils.encode(result);
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			return null;
		}
	}

	private static byte[] encrypt_p(String key, byte[] clear) throws Exception {
		SecretKey skeySpec = getRawKey(key);
		Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
		// The IV is a new byte array one cipher block long. decrypt_p builds it the same way, and
		// the two must match for decryption to recover the first block.
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
		return cipher.doFinal(clear);
	}

	/**
	 * decrypt
	 *
	 * @param encrypted
	 *            will be decrypted character
	 * @return plain text
	 */
	public static String decrypt(String encrypted) {
		// Logs and returns null on any failure, such as bad Base64, a wrong key or bad padding.
		// Empty input is returned unchanged.
		String key = AESUtil.aes();
		if (TextUtils.isEmpty(encrypted)) {
			return encrypted;
		}
		try {
			byte[] enc = Base64Utils.decode(encrypted);
			byte[] result = decrypt_p(key, enc);
			return new String(result);
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			return null;
		}
	}


	/**
	 * decrypt
	 *
	 * @param encrypted
	 *            will be decrypted character
	 * @return plain text or defaultValue
	 */
	public static String decrypt(String encrypted, String defaultValue) {
		// Unlike decrypt(String), empty input and every failure return defaultValue, and nothing
		// is logged.
		String key = AESUtil.aes();
		if (TextUtils.isEmpty(encrypted)) {
			return defaultValue;
		}
		try {
			byte[] enc = Base64Utils.decode(encrypted);
			byte[] result = decrypt_p(key, enc);
			return new String(result);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	private static byte[] decrypt_p(String key, byte[] encrypted)
			throws Exception {
		SecretKey skeySpec = getRawKey(key);
		Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
		return cipher.doFinal(encrypted);
	}

	/**
	 * Null gives an empty string. Each byte adds two characters, so the buffer is sized to 2 *
	 * length.
	 */
	private static String toHex(byte[] buf) {
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (byte aBuf : buf) {
			appendHex(result, aBuf);
		}
		return result.toString();
	}

	private static void appendHex(StringBuffer sb, byte b) {
		// The mask undoes sign extension: for b = -91 (0xA5), (b >> 4) & 0x0f is 10, giving 'A',
		// and b & 0x0f is 5, giving '5'.
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}


	/**
	 * content must be Base64 text as bytes, decoded with this package's Base64 before decryption.
	 * The key's default-charset bytes are the raw AES key, so they must be 16, 24 or 32 bytes long
	 * or init throws. The plaintext is read as UTF-8.
	 */
	public static String decrypt(String key,byte[] content) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
		cipher.init(Cipher.DECRYPT_MODE, keySpec);
		byte[] ret =cipher.doFinal(com.vellelia.yeslibrary.common.util.Base64.decode(content));
		return new String(ret, "UTF-8");
	}


	/**
	 * Counterpart of decrypt(String, byte[]), using the same raw key rule and ECB mode; the
	 * ciphertext comes back as Base64 text from Base64Utils.
	 */
	public static String encrypt(String key,byte[] content) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
		cipher.init(Cipher.ENCRYPT_MODE, keySpec);
		byte[] ret = cipher.doFinal(content);
		return com.vellelia.yeslibrary.common.util.Base64Utils.encode(ret);
	}
}
