/*
 * Captures one function call (implementation, name, context, arguments and executor) so that it
 * can be run later as an IDelayDo. doImpl hands the stored values to impl.eval, and checkDelay
 * reports true every time.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.base.IFunImpl;

public final class AsyncFunDo implements IDelayDo {
	private IEvalContext cxt = null;
	private String name = null;
	private IFunImpl impl = null;
	private Object[] args = null;
	private IExecutor executor = null;

	
	public AsyncFunDo(IFunImpl impl, String name, IEvalContext cxt, Object[] args, IExecutor executor) {
		this.cxt = cxt;
		this.name = name;
		this.impl = impl;
		this.args = args;
		this.executor = executor;
	}

	/**
	 * Evaluation happens only here; the argument array is the one given to the constructor, not a
	 * copy.
	 */
	public Object doImpl() throws Exception{
		return impl.eval(name, cxt, args, executor);
	}

	public boolean checkDelay() {
		return true;
	}
}
