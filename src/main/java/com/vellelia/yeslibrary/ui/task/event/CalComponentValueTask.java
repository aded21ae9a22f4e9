/*
 * Gives a component its default value. A default formula takes precedence and is evaluated through
 * a pushed eval task, whose result becomes the value. If there is no formula, a plain default
 * string is set directly. With neither, the value is left unchanged.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

public class CalComponentValueTask extends ChainTask {

	private final IForm form;
	private final IComponent component;

	private CalComponentValueTask(IChainTaskQueue chainTaskQueue, IForm form,  IComponent component) {
		super(chainTaskQueue);
		this.form = form;
		this.component = component;
	}

	public static CalComponentValueTask newInstance(IChainTaskQueue chainTaskQueue, IForm form,  IComponent component) {
		return new CalComponentValueTask(chainTaskQueue, form, component);
	}

	@Override
	public IDelayDo doTask() throws Exception {
		MetaComponent mc = component.getMetaComp();

		String defValue = component.getComponentMetaData().getDefaultValue();
		String defFumVal = mc.getDefaultFormulaValue();

		// When both a formula and a plain default are set, only the formula is used.
		if (!TextUtils.isEmpty(defFumVal)) {
			getChainTaskQueue().push(CalEvalHelper.evalTask(form, component, defFumVal, new IAsyncListener() {
						@Override
						public void successed(boolean resumeRun, Object result) {
							// The evaluation result is set as-is, with no type conversion here.
							component.setValue(result);
						}

						@Override
						public void failed(Object result, Exception e) {
						}
					}));
		}
		else if (!TextUtils.isEmpty(defValue)) {
			// The raw default string is passed to setValue, and any conversion is up to the
			// component.
			component.setValue(defValue);
		}
		return super.doTask();
	}	
}
