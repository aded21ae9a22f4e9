/*
 * Sets a component's visibility. A buddy component with no parent is skipped. Missing view rights
 * hide the component. Empty visibility text or literal true shows it, literal false hides it, and
 * any other text is evaluated as an expression pushed on the queue, with its boolean result
 * applied later.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IUIStatusProxy;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

public class CalComponentVisibleTask extends ChainTask {

	private final IForm form;
	private final IComponent component;

	private CalComponentVisibleTask(IChainTaskQueue chainTaskQueue, IForm form, IComponent component) {
		super(chainTaskQueue);
		
		this.form = form;
		this.component = component;
	}

	public static CalComponentVisibleTask newInstance(IChainTaskQueue chainTaskQueue, IForm form,  IComponent component) {
		return new CalComponentVisibleTask(chainTaskQueue, form, component);
	}
	
	/**
	 * A null or empty key never has rights. The host UI status proxy, when present, decides
	 * instead of the form.
	 */
	private boolean hasRights() {
		if (component.getKey() == null || component.getKey().isEmpty()) {
			return false;
		}
		IUIStatusProxy proxy = this.form.getImplParas().getHostUIStatusProxy();
		if (proxy != null) {
			return proxy.hasVisibleRights(component.getKey());
		}
		return form.hasVisibleRights(component.getKey());
	}
	
	@Override
	public IDelayDo doTask() throws Exception {
		// A buddy that is not attached to a parent returns before any visibility change.
		if (component.getParent() == null && component.isBuddy()) {
			return null;
		}
		
		String v = component.getMetaComp().getVisible();
		
		if (!hasRights()) {
			// 如果控件没有查看权限
			component.setVisible(false);
		} else if (TextUtils.isEmpty(v)) {
			// Empty text means shown, whereas in the enable task empty text defers to the
			// operation state.
			component.setVisible(true);
		} else if ("true".equalsIgnoreCase(v)) {
			component.setVisible(true);
		} else if ("false".equalsIgnoreCase(v)) {
			component.setVisible(false);
		} else {
			// 计算，计算后异步显示
			this.getChainTaskQueue().push(CalEvalHelper.evalTask(form, component, v, new IAsyncListener() {

				@Override
				public void successed(boolean resumeRun, Object result) {
					// The result goes through TypeConvertor.toBoolean; a failed evaluation leaves
					// the visibility unchanged.
					component.setVisible(TypeConvertor.toBoolean(result));
				}

				@Override
				public void failed(Object result, Exception e) {
				}
			}));
		}

		return null;
	}	
}
