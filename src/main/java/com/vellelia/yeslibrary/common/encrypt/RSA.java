/*
 * Encrypts with a Base64 X.509 RSA public key and decrypts with a Base64 PKCS#8 private key, both
 * using PKCS#1 padding in ECB mode. Input is cut into chunks, each chunk goes through its own
 * cipher call, and the results are concatenated. Plaintext is split into 64-byte pieces, while
 * ciphertext is read back in 128-byte blocks, so decryption relies on every block from
 * encryptByPublic being exactly that long.
 */
package com.vellelia.yeslibrary.common.encrypt;

import com.vellelia.yeslibrary.common.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

public class RSA {

	/**
	 * 加密算法RSA
	 */
	private static final String KEY_ALGORITHM = "RSA";

	/**
	 * <p>
	 * 私钥解密
	 * </p>
	 * 
	 * @param data
	 *            已加密数据
	 * @param key
	 *            私钥(BASE64编码)
	 * @return
	 * @throws Exception
	 */
	public static byte[] decryptByPrivate(byte[] data, String key)
			throws Exception {
		ByteArrayOutputStream rout = new ByteArrayOutputStream();
		try {
			int length = data.length;

			// Walks the ciphertext in 128-byte steps; 256 bytes gives chunks 0–128 and 128–256.
			// Empty data skips the loop and returns an empty array.
			for (int pos = 0; pos < length; pos += 128) {

				byte[] tmp = null;

				if (pos + 128 < length) {
					tmp = Arrays.copyOfRange(data, pos, pos + 128);
				} else {
					tmp = Arrays.copyOfRange(data, pos, length);
				}

				byte[] tmpResult = doDecryptByPrivate(tmp, key);
				rout.write(tmpResult);
			}
			return rout.toByteArray();
		} finally {
			rout.close();
		}
	}

	/**
	 * <P>
	 * 私钥解密
	 * </p>
	 * 
	 * @param data
	 *            已加密数据
	 * @param key
	 *            私钥(BASE64编码)
	 * @return
	 * @throws Exception
	 */
	private static byte[] doDecryptByPrivate(byte[] data, String key)
			throws Exception {
		// The key is decoded and a new Cipher built on every call, so this work repeats once per
		// chunk.
		byte[] keyBytes = Base64.decode(key.getBytes());
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		Key privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return cipher.doFinal(data);
	}

	/**
	 * 每次加密的明文块大小
	 */
	private static final int ENCRYPT_SEG = 64;

	/**
	 * 每次解密的密文块大小
	 */
	private static final int DECRYPT_SEG = 128; // 加密出来大小128

	/**
	 * 公钥加密
	 * 
	 * @param data
	 *            数据
	 * @param key
	 *            公钥(Base64)
	 * @return
	 * @throws Exception
	 */
	public static byte[] encryptByPublic(byte[] data, String key)
			throws Exception {
		ByteArrayOutputStream rout = new ByteArrayOutputStream();
		try {
			int length = data.length;
			int pos = 0;

			// An empty input still goes through one encryption, so the result is one cipher block
			// rather than an empty array.
			if (length == 0) {
				byte[] tmpResult = doEncryptByPublic(data, key);
				rout.write(tmpResult);
			} else {
				while (pos < length) {

					byte[] tmp = null;
					// A 150-byte input gives pieces 0–64, 64–128 and a final 128–150, so three
					// cipher blocks are written.
					if (pos + ENCRYPT_SEG < length) {
						tmp = Arrays.copyOfRange(data, pos, pos + ENCRYPT_SEG);
					} else {
						tmp = Arrays.copyOfRange(data, pos, length);
					}

					byte[] tmpResult = doEncryptByPublic(tmp, key);
					rout.write(tmpResult);

					pos += ENCRYPT_SEG;
				}
			}
			return rout.toByteArray();
		} finally {
			rout.close();
		}

	}

	/**
	 * 公钥加密数据
	 * 
	 * @param data
	 *            数据
	 * @param key
	 *            公钥(Base64)
	 * @return
	 * @throws Exception
	 */
	private static byte[] doEncryptByPublic(byte[] data, String key)
			throws Exception {
		// 对公钥解密
		byte[] keyBytes = Base64.decode(key.getBytes());

		// 取得公钥
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		Key publicKey = keyFactory.generatePublic(x509KeySpec);

		// 对数据加密
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return cipher.doFinal(data);
	}
}
