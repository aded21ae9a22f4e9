/*
 * Updates a component's required mark and its check-rule error. In the Default operation state the
 * work is deferred to a follow-up task that reads the enable state when it runs; in other states
 * it runs at once. run sets the required mark from whether the value is empty, then pushes an
 * evaluation of the check rule whose result sets or clears the error.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

public class CalComponentCheckRuleTask extends ChainTask {

	private final IForm form;
	private final IComponent component;

	private CalComponentCheckRuleTask(IChainTaskQueue chainTaskQueue, IForm form, IComponent component) {
		super(chainTaskQueue);
		this.form = form;
		this.component = component;
	}

	public static CalComponentCheckRuleTask newInstance(IChainTaskQueue chainTaskQueue, IForm form,
			IComponent component) {
		return new CalComponentCheckRuleTask(chainTaskQueue, form, component);
	}

	@Override
	public IDelayDo doTask() throws Exception {

		// In operation state Default the work is pushed as a follow-up task. The enable state is
		// read when that task runs, not now.
		if (form.getOperationState() == OperationState.Default) { 
			// 延后到队列中，依据控件是否可用决定是否计算『必填』
			this.getChainTaskQueue().push(new ChainTask() {
				@Override
				public IDelayDo doTask() throws Exception {
					// An enabled component gets the full calculation. run pushes the check-rule
					// evaluation onto the outer task's queue.
					if (component.isEnable()) {
						// 可编辑控件, 计算 『必填』
						CalComponentCheckRuleTask.this.run();
					} else {
						// 只读的控件，必须去除『必填』
						MetaDataBinding db = component.getMetaComp().getDataBinding();

						// With no data binding nothing changes. With a binding, the error is
						// always cleared, and the required mark is cleared only when the binding
						// is required.
						if (db != null) {
							if (db.isRequired()) {
								component.setRequiredMark(false);
							}
							component.setError(false, "");
						}
					}
					return super.doTask();
				}

			});
		} else {
			run();
		}

		return super.doTask();
	}

	private void run() {
		MetaDataBinding db = component.getMetaComp().getDataBinding();
		if (db == null) {
			return;
		}

		if (db.isRequired()) {
			// For a required binding, the mark is shown exactly when the value is empty; a
			// required field holding null gets the mark.
			component.setRequiredMark(component.isNullValue());
		}

		String check = db.getCheckRule();
		if (!TextUtils.isEmpty(check)) {
			this.getChainTaskQueue().push(CalEvalHelper.evalTask(form, component, check, new IAsyncListener() {
				@Override
				public void successed(boolean resumeRun, Object result) {
					// A string result is the error text itself: "Too large" shows that message,
					// and an empty string clears the error. Any other result is converted to a
					// boolean, and false shows the meta error info.
					if (result instanceof String) {
						String errorStr = (String) result;

						component.setError(!errorStr.isEmpty(), errorStr);
					} else {
						Boolean bol = TypeConvertor.toBoolean(result);
						if (!bol) {
							component.setError(true, component.getMetaComp().getErrorInfo());
						} else {
							component.setError(false, "");
						}
					}
				}

				// A failed evaluation leaves the error state as it was.
				@Override
				public void failed(Object result, Exception e) {
				}
			}));
		}
	}
}
