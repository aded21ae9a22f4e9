/*
 * A function map preloaded with the InnerFunImplCluster table. It is shared through a single
 * instance that is created on first use. init only forces that creation.
 */
package com.vellelia.yeslibrary.parser;

public class DefaultFunImplMap extends BaseFunImplMap {
	public DefaultFunImplMap() {
		regFunctionImplCluster(new InnerFunImplCluster());
	}
	
	private static DefaultFunImplMap INSTANCE = null;
	public final static DefaultFunImplMap getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DefaultFunImplMap();
		}
		return INSTANCE;
	}
	
	
	public static void init() {
		getInstance();
	}
}
