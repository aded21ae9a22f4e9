/*
 * Shared function map for JSONArray objects: getInstance creates it on the first call, registering
 * the JSONArray cluster, and reuses it afterwards.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.parser.BaseFunImplMap;

/**
 * 系统对象JSONArray对象函数实现集类
 */
public class JSONArrayFunImplMap extends BaseFunImplMap {

	private static JSONArrayFunImplMap instance = null;

	private JSONArrayFunImplMap() {
		super();
		this.regFunctionImplCluster(new JSONArrayFunImplCluster());
	}
	
	public static JSONArrayFunImplMap getInstance() {
		if(null == instance) {
			instance = new JSONArrayFunImplMap();
		}
		return instance;
	}
}
