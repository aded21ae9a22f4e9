/*
 * Hands out a new DictIO per call through one shared factory instance.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

public class DictIOFactory {
	private static DictIOFactory INSTANCE = new DictIOFactory();
	
	public static DictIOFactory getInstance() {
		return INSTANCE;
	}
	
	public IDictIO createDictIO() {
		return new DictIO();
	}
	 
}
