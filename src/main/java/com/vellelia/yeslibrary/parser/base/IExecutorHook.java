/*
 * Mirrors IExecutor's resume, terminate and needBreak, but resume throws no checked exception.
 */
package com.vellelia.yeslibrary.parser.base;

public interface IExecutorHook {
	Object resume(Object optionResult);

	void terminate(Object key, Exception exception);

	boolean needBreak();
}
