/*
 * A variable scope for evaluation. It holds named parameters in a lazily created map, its own
 * Heap, a control-flow marker, and an optional parent scope.
 */
package com.vellelia.yeslibrary.parser;

import java.util.HashMap;

public class EvalScope  implements Cloneable {
	private HashMap<String, Object> paras = null;
	private EvalScope parent = null;
	private Heap heap = null;
	/**
	 * The value -1 stays in place until setCtrlFlow is called.
	 */
	private int ctrlFlow = -1;
	
	
	public EvalScope() {
		this.heap = new Heap();		
	}
	
	public EvalScope(EvalScope parent) {
		this.parent = parent;
		this.heap = new Heap();		
	}
	
	public void setCtrlFlow(int ctrlFlow) {
		this.ctrlFlow = ctrlFlow;
	}
	
	public int getCtrlFlow( ) {
		return this.ctrlFlow;
	}
	
	public Heap getHeap() {
		return heap;
	}
	
	public EvalScope getParent() {
		return this.parent;
	}
	
	public void addPara(String key, Object value) {
		if (this.paras == null) {
			this.paras = new HashMap<String, Object>();
		}
		this.paras.put(key, value);
	}
	
	/**
	 * Returns null both when no parameter was ever added and when the key is absent. The parent
	 * scope is not consulted.
	 */
	public Object getPara(String key) {
		return this.paras != null ? paras.get(key) : null;
	}
	
	
	/**
	 * The whole parent chain is cloned recursively, and so is the heap. The parameter map is
	 * copied shallowly, so the value objects are shared with the original.
	 */
	public EvalScope clone() {
		EvalScope newObject = new EvalScope();
		newObject.paras = this.paras == null ? null : (HashMap<String, Object>) this.paras.clone() ;
		newObject.parent = this.parent == null ? null : this.parent.clone() ;
		newObject.heap = this.heap == null ? null : this.heap.clone();
		
		newObject.ctrlFlow = ctrlFlow;
		
		return newObject;
	}
	
}
