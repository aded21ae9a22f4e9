/*
 * Shared function map for DataTable objects: getInstance creates it on the first call, registering
 * the DataTable cluster, and returns that instance afterwards.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.parser.BaseFunImplMap;

/**
 * 系统对象DataTable对象函数实现集类
 */
public class DataTableFunImplMap extends BaseFunImplMap {

	private static DataTableFunImplMap instance = null;

	private DataTableFunImplMap() {
		super();
		this.regFunctionImplCluster(new DataTableFunImplCluster());
	}

	public static DataTableFunImplMap getInstance() {
		if(null == instance) {
			instance = new DataTableFunImplMap();
		}
		return instance;
	}
}
