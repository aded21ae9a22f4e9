/*
 * Process-wide holder for the ILogSvr; getInstance returns null until setInstance has been called.
 */
package com.vellelia.yeslibrary.common.log;

public class LogSvr {	
	static private ILogSvr instance = null;
	
	public static void setInstance(ILogSvr newInstance) {
		instance = newInstance;
	}
	
	public static ILogSvr getInstance(){
		return instance;
	}
}
