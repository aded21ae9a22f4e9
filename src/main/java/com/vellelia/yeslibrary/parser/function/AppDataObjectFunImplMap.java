/*
 * Process-wide function map for IAppData objects: getInstance builds it on the first call,
 * registering the AppData cluster, and returns that same instance afterwards.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.parser.BaseFunImplMap;

/**
 * 系统对象AppData对象函数实现集类
 */
public class AppDataObjectFunImplMap extends BaseFunImplMap {

	private static AppDataObjectFunImplMap instance = null;

	private AppDataObjectFunImplMap() {
		super();
		this.regFunctionImplCluster(new AppDataObjectFunImplCluster());
	}

	public static AppDataObjectFunImplMap getInstance() {
		if(null == instance) {
			instance = new AppDataObjectFunImplMap();
		}
		return instance;
	}
}
