/*
 * Logging contract for info, debug, warn and error messages, some with an exception, plus a
 * getFile string.
 */
package com.vellelia.yeslibrary.common.log;

public interface ILogSvr {
	public void info(String info);
	public void debug(String info);
	public void debug(String info,Exception e);
	public void error(String info,Exception e);
	public void warn(String info);
	public String getFile();	
}
