/*
 * Gives form scripts three functions, StartTimerTask, StopTimerTask and IsTimerTaskStarted, that
 * act on timer tasks by key. Each one takes the TimerTaskManager from the evaluating context's
 * form and passes it argument 0 as the task key. When the form has no manager, nothing is started
 * or stopped: StartTimerTask still returns true, StopTimerTask returns null, and
 * IsTimerTaskStarted returns false.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.internal.TimerTaskManager;

public class ViewTaskFunctionImplCluster extends BaseFunImplCluster {

	private class StartTimerTaskImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] arguments, IExecutor executor) throws Exception {
			TimerTaskManager timerTaskManager = context.getForm().getTimerTaskManager();
			// A form without a timer manager skips the start but still reports true.
			if (timerTaskManager != null) {
				timerTaskManager.start(this.getString(0));
			}
			return true;
		}
	}

	private class StopTimerTaskImpl extends BaseViewFunctionImpl{
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] arguments, IExecutor executor) throws Exception {
			TimerTaskManager timerTaskManager = context.getForm().getTimerTaskManager();
			if (timerTaskManager != null) {
				timerTaskManager.stop(this.getString(0));
			}
			// Unlike StartTimerTask, this returns null whether or not a task was stopped.
			return null;
		}
	}
	
	private class IsTimerTaskStartedImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] arguments, IExecutor executor) throws Exception {
			TimerTaskManager timerTaskManager = context.getForm().getTimerTaskManager();
			// The answer comes from the manager's own state for this key.
			if (timerTaskManager != null) {
				return timerTaskManager.isStarted(this.getString(0));
			}
			// With no manager, no task can be running, so the answer is false.
			return false;
		}
	}

	@Override
	public Object[][] getImplTable() {
		return new Object[][] {
				// Boolean StartTimerTask(key)
				{"StartTimerTask", new StartTimerTaskImpl()},
				// StopTimerTask(key)
				{"StopTimerTask", new StopTimerTaskImpl()},
				// Boolean IsTimerTaskStarted(key)
				{"IsTimerTaskStarted", new IsTimerTaskStartedImpl()}
		};
	}
}
