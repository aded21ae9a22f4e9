/*
 * Carries out one deferred assignment of value to the entry newID. When object names a variable in
 * the scope's heap, the write goes to that variable through an accessor picked by its type
 * (DataTable, Document or JSONObject) and cached in the scope; otherwise the form is written
 * through the injected defaultValueImpl. doImpl performs the write directly, while finish performs
 * the default write and then resumes the executor with the value, routing errors to failed.
 */
package com.vellelia.yeslibrary.parser.impl;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.Heap;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.json.JSONObject;

public class SetValueEvalDo implements IDelayDo, IAsyncListener {
	private IForm form;
	private IEvalContext evalContext;
	private IExecutor executor;
	private EvalScope scope;

	/**
	 * Name of the heap variable to write into; null or empty selects the form write through
	 * defaultValueImpl.
	 */
	private String object;
	private String newID;
	private Object value;

	public SetValueEvalDo(IForm form, IEvalContext context, IExecutor executor, EvalScope scope, String object, String ID, Object value) {
		this.form = form;
		this.evalContext = context;
		this.executor = executor;
		this.scope = scope;
		this.object = object;
		this.newID = ID;
		this.value = value;
	}

	/**
	 * Must be set before doImpl takes its default path or finish runs, as both call it without a
	 * null check.
	 */
	private IViewValueImpl defaultValueImpl;

	public void setDefaultValueImpl(IViewValueImpl defaultValueImpl) {
		this.defaultValueImpl = defaultValueImpl;
	}

	public void finish() {
		try {
			// The executor is resumed with the value only after the write succeeds. Failures are
			// logged and passed to failed, which ends the executor with them.
			this.defaultValueImpl.setValue(form, (ViewEvalContext)evalContext, this.object, this.newID, this.value);
			this.executor.resume(this.value);
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			this.failed(null, e);
		}
	}

	@Override
	public void successed(boolean resumeRun, Object obj) {
	}

	@Override
	public void failed(Object failTag, Exception e) {
		// The fail tag and exception are passed to the executor unchanged; finish passes a null
		// tag.
		this.executor.terminate(failTag, e);
	}

	private void preLoad() {
		IComponent component = this.form.getIDLookup().getHeadComponent(newID);
		if (component != null && component.getComponentType() == ControlType.DICT) {
		}
	}

	/**
	 * Writes with the form itself as the instance handed to defaultValueImpl.
	 */
	private void defaultSetValue() throws Exception {
		this.preLoad();
		this.defaultValueImpl.setValue(form, (ViewEvalContext)evalContext, this.object, this.newID, this.value);
	}

	private boolean defaultCheck() {
		IComponent comp = this.form.getIDLookup().getHeadComponent(newID);
		if(comp!=null && comp.getComponentType()==ControlType.DICT){
		}
		return false;
	}

	@Override
	public boolean checkDelay() {
		if (this.object == null || this.object.isEmpty()) {
			return this.defaultCheck();
		}
		EvalScope scope = this.scope;
		Heap heap = scope.getHeap();
		if (heap.containVariable(this.object)) {
			return false;
		} else {
			return this.defaultCheck();
		}
	}

	@Override
	public Object doImpl() throws Exception {
		if (this.object == null || this.object.isEmpty()) {
			this.defaultSetValue();
			return null;
		}
		EvalScope scope = this.scope;
		Heap heap = scope.getHeap();
		if (heap.containVariable(this.object)) {
			Object target = heap.getVariable(this.object);
			// The scope caches one accessor per variable name; it is reused while the variable
			// keeps its type.
			Object para = scope.getPara(this.object);
			IViewValueImpl valueImpl = null;
			// Example: the first write into a variable t holding a DataTable creates and caches a
			// TableValueImpl; if t later holds a JSONObject, fitsTarget fails and a
			// JSONObjectValueImpl replaces the cached one.
			if (para != null && fitsTarget(para, target)) {
				valueImpl = (IViewValueImpl) para;
			} else {
				// pick a value accessor by the variable's type and cache it in the scope
				if (target instanceof DataTable) {
					valueImpl = new TableValueImpl();
				} else if (target instanceof Document) {
					valueImpl = new DocumentValueImpl();
				} else if(target instanceof JSONObject){
					valueImpl= new JSONObjectValueImpl();
				}
				// Cached by name and replaced when the variable's type changes.
				scope.addPara(this.object, valueImpl);
			}
			// The heap variable, not the form, is the instance written.
			valueImpl.setValue(target, (ViewEvalContext)evalContext, this.object, this.newID, this.value);
		} else {
			this.defaultSetValue();
		}
		return null;
	}

	/** True when the cached accessor is the one made for the target's type. */
	public static boolean fitsTarget(Object para, Object target) {
		return (para instanceof TableValueImpl && target instanceof DataTable)
				|| (para instanceof DocumentValueImpl && target instanceof Document)
				|| (para instanceof JSONObjectValueImpl && target instanceof JSONObject);
	}
}
