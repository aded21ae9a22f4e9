/*
 * Turns byte content into encrypted or decrypted strings using the key passed to setKey.
 */
package com.vellelia.yeslibrary.proxy.encrypt;

/**
 * desc   : 加密接口
 */

public interface IEncrypt {
     String  decrypt(byte[] content) throws Exception;
 	 String  encrypt(byte[] content) throws Exception;

 	void setKey(String key);
}
