/*
 * A chain-queue task that finishes an IExecutor with a stored outcome. When doTask runs, a stored
 * exception terminates the executor as failed; otherwise the executor resumes with the stored
 * result, which is null if setResult was never called. Set the outcome before doTask runs.
 */
package com.vellelia.yeslibrary.ui.task.async;

import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

public final class ExecutorChainTask extends ChainTask {

	IExecutor executor;
	
	Object result;
	
	Exception exception;
	
	public ExecutorChainTask(IChainTaskQueue chainTaskQueue, IExecutor executor) {
		super(chainTaskQueue);
		this.executor = executor;
	}
	
	
	@Override
	public IDelayDo doTask() throws Exception {
		if(exception != null){
			executor.terminate(false, exception);
		}else{
			executor.resume(result);
		}
		return super.doTask();
	}
	
	public void setResult(Object result){
		this.result = result;
	}
	
	public void setException(Exception exception){
		this.exception =  exception;
	}

}
