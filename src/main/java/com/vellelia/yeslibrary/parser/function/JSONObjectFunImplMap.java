/*
 * Holds the function registry for JSONObject values as a lazily created singleton, registering
 * JSONObjectFunImplCluster once when the instance is first built.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.parser.BaseFunImplMap;

public class JSONObjectFunImplMap extends BaseFunImplMap {
	private static JSONObjectFunImplMap instance = null;

	private JSONObjectFunImplMap() {
		this.regFunctionImplCluster(new JSONObjectFunImplCluster());
	}

	public static JSONObjectFunImplMap getInstance() {
		if (instance == null) {
			instance = new JSONObjectFunImplMap();
		}
		return instance;
	}
}
