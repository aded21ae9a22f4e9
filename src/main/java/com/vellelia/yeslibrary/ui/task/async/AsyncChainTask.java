/*
 * Wraps an AsyncExecutor as a chain-queue task. doTask returns the task itself as its IDelayDo,
 * and checkDelay always returns true. doImpl starts the executor, and the executor's callback
 * later reports success or failure through the queue's fireFinish.
 */
package com.vellelia.yeslibrary.ui.task.async;

import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

public final class AsyncChainTask extends ChainTask implements IDelayDo {

	AsyncExecutor executor;
	
	public AsyncChainTask(IChainTaskQueue chainTaskQueue, AsyncExecutor executor) {
		super(chainTaskQueue);
		this.executor = executor;
	}
	
	@Override
	public final void failed(Object result, Exception e) {
		throw new RuntimeException();
	}

	@Override
	public final void successed(boolean resumeRun, Object result) {
		throw new RuntimeException();
	}
	
	@Override
	public final IDelayDo doTask() throws Exception {
		return this;
	}
	
	@Override
	public Object doImpl() throws Exception {
		executor.run();
		return null;
	}

	@Override
	public boolean checkDelay() {
		return true;
	}

}
