/*
 * Wraps AESUtil as an IEncrypt using the key given to setKey beforehand: encrypt returns a
 * URL-encoded form body with needDecrypt=true and the ciphertext in data, while decrypt parses a
 * JSON reply and decrypts its data field only when needDecrypt is true, otherwise returning the
 * raw text.
 */
package com.vellelia.yeslibrary.proxy.encrypt;

import com.vellelia.yeslibrary.common.util.AESUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * desc   : AES加密工具
 */

public class AESEncrypt implements IEncrypt {

	private String key = null;

	public AESEncrypt() {
	}

	@Override
	public String decrypt(byte[] content) throws Exception {
		String sb = new String(content);
		JSONObject json = new JSONObject(sb);
		if (json.has("needDecrypt")) {
			boolean needDecrypt = json.getBoolean("needDecrypt");
			if (needDecrypt) {
				String encryptValueStr = json.getString("data");
				// The decrypted text replaces the whole JSON string as the result.
				sb = AESUtil.decrypt(key, encryptValueStr.getBytes());
			}
		}
		return sb;
	}

	@Override
	public String encrypt(byte[] content) throws Exception {
		String encryptValueStr = AESUtil.encrypt(key, content);
		return "needDecrypt=" + URLEncoder.encode("true", "UTF-8") + "&data=" + URLEncoder.encode(encryptValueStr, "UTF-8");
	}

	@Override
	public void setKey(String key) {
		this.key = key;

	}
}
