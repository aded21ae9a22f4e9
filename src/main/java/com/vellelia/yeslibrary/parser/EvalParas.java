/*
 * Holds the values one evaluation works with: the environment, a context of type E, the current
 * EvalScope, a root Item, and a parent EvalParas. All of them are set and read through plain
 * accessors.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IEvalEnv;

public class EvalParas<E extends IEvalContext> {

	private IEvalEnv<E> env = null;
	private E context = null;
	private EvalScope scope = null;
	/**
	 * Links to another EvalParas with the same context type, so parameter sets can form a chain.
	 */
	private EvalParas<E> parent = null;
	private Item root = null;

	public void setEnv(IEvalEnv<E> env) {
		this.env = env;
	}

	public IEvalEnv<E> getEnv() {
		return this.env;
	}

	public void setContext(E context) {
		this.context = context;
	}

	public E getContext() {
		return this.context;
	}

	public void setScope(EvalScope scope) {
		this.scope = scope;
	}

	public EvalScope getScope() {
		return this.scope;
	}

	public void setParent(EvalParas<E> parent) {
		this.parent = parent;
	}

	public EvalParas<E> getParent() {
		return this.parent;
	}

	public void setRoot(Item root) {
		this.root = root;
	}

	public Item getRoot() {
		return this.root;
	}
}
