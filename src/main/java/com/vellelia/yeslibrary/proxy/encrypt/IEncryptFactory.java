/*
 * Produces an IEncrypt; create may return null or throw.
 */
package com.vellelia.yeslibrary.proxy.encrypt;

/**
 * desc   : 加密工具工厂接口
 */

public interface IEncryptFactory {

 	IEncrypt create() throws Exception;

 }
