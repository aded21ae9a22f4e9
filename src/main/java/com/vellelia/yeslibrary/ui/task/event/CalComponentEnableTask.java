/*
 * Sets a component's enabled state. A missing key, missing enable rights or failed access control
 * disables it. Otherwise the meta enable text decides: empty text defers to the operation state,
 * literal true or false (any case) applies directly, and any other text is evaluated as an
 * expression pushed on the queue, with its boolean result applied later.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IUIStatusProxy;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class CalComponentEnableTask extends ChainTask {

	private final IForm form;
	private final IComponent component;

	private CalComponentEnableTask(IChainTaskQueue chainTaskQueue, IForm form, IComponent component) {
		super(chainTaskQueue);
		this.form = form;
		this.component = component;
	}

	public static CalComponentEnableTask newInstance(IChainTaskQueue chainTaskQueue, IForm form,
			IComponent component) {
		return new CalComponentEnableTask(chainTaskQueue, form, component);
	}

	/**
	 * A null or empty key never has rights. When the host UI status proxy exists, it decides
	 * instead of the form's own check.
	 */
	private boolean hasRights() {
		if (component.getKey() == null || component.getKey().isEmpty()) {
			return false;
		}
		IUIStatusProxy proxy = this.form.getImplParas().getHostUIStatusProxy();
		if (proxy != null) {
			return proxy.hasEnableRights(component.getKey());
		}
		return form.hasEnableRights(component.getKey());
	}

	@Override
	public IDelayDo doTask() throws Exception {
		// This is read before the rights check, but it is used only when rights are granted.
		String e = component.getMetaComp().getEnable();
		if (!hasRights() || !FormUtil.checkAccessControl(form, component)) {
			// 如果控件没有编辑权限
			component.setEnable(false);
		} else {
			// With no expression the operation state decides. States Default and Delete disable;
			// New, Edit and any other value enable.
			if (TextUtils.isEmpty(e)) {
				// e as expression may be null
				switch (form.getOperationState()) {
					case OperationState.Default: {
						component.setEnable(false);
						break;
					}
					case OperationState.New: {
						component.setEnable(true);
						break;
					}

					case OperationState.Edit: {
						component.setEnable(true);
						break;
					}

					case OperationState.Delete: {
						component.setEnable(false);
						break;
					}
					default:
						component.setEnable(true);
						break;
				}
			} else if ("true".equalsIgnoreCase(e)) {
				component.setEnable(true);
			} else if ("false".equalsIgnoreCase(e)) {
				component.setEnable(false);
			} else {
				// The result goes through TypeConvertor.toBoolean; a failed evaluation leaves the
				// enabled state unchanged.
				this.getChainTaskQueue()
						.push(CalEvalHelper.evalTask(form, component, e, new IAsyncListener() {
							@Override
							public void successed(boolean resumeRun, Object result) {
								component.setEnable(TypeConvertor.toBoolean(result));
							}

							@Override
							public void failed(Object result, Exception e) {
							}
						}));
			}
		}

		return null;
	}
}
