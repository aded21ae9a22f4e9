/*
 * Controls a running evaluation: resume it with a result or terminate it with a key and exception;
 * it also exposes scope, listener and context.
 */
package com.vellelia.yeslibrary.parser.base;

import com.vellelia.yeslibrary.parser.EvalScope;

public interface IExecutor {

	void terminate(Object key, Exception exception);

	Object resume(Object optionResult) throws Exception;

	EvalScope getEvalScope();

	void setListener(IAsyncListener listener);
	
	IAsyncListener getListener();
	
	IEvalContext getEvalContext();

	boolean isFinish();

	boolean needBreak();
}
