/*
 * Shared function map for Document objects: getInstance builds it once, registering the
 * package-private Document cluster, and returns the same instance afterwards.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.parser.BaseFunImplMap;

/**
 * 系统对象Document对象函数实现集类
 */
public class DocumentFunImplMap extends BaseFunImplMap {

	private static DocumentFunImplMap instance = null;

	private DocumentFunImplMap() {
		super();
		this.regFunctionImplCluster(new DocumentFunImplCluster());
	}
	
	public static DocumentFunImplMap getInstance() {
		if(null == instance) {
			instance = new DocumentFunImplMap();
		}
		return instance;
	}
}
