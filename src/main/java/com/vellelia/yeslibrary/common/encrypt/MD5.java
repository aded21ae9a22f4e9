/*
 * Hashes a string's default-charset bytes with MD5 and writes the digest as upper-case hex, two
 * characters per byte; main prints one hash via LogUtils.
 */
package com.vellelia.yeslibrary.common.encrypt;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.security.MessageDigest;

public class MD5 {
	static final char[] hex = "0123456789ABCDEF".toCharArray();

	// Returns the MD5 digest of the string as upper-case hex
	public String encrypt(String src) throws Exception {
		String s = "";
		MessageDigest md = MessageDigest.getInstance("MD5");
		byte[] input = src.getBytes();
		md.update(input);
		byte[] output = md.digest();
		int e = 0;
		int l = output.length;
		char[] out = new char[l + l];
		for (int i = 0; i < l; ++i) {
			// Bytes are sign-extended before the shift, so the mask keeps just the high nibble:
			// 0xAB (-85) yields 'A' then 'B'.
			out[e++] = hex[output[i] >>> 4 & 0x0f];
			out[e++] = hex[output[i] & 0x0f];
		}
		s = new String(out);
		return s;
	}

	public static void main(String[] args) {
		MD5 cryption = new MD5();
		try {
			LogUtils.println(cryption.encrypt(""));
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
	}

}
