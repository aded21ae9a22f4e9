/*
 * Holds an ordered list of operations, copied from the given list when one is supplied, and offers
 * size and index access.
 */
package com.vellelia.yeslibrary.ui.form.opt;

import java.util.ArrayList;

public class OptQueue {
	private ArrayList<IOpt> optArray = null;
	
	public OptQueue() {
		this.optArray = new ArrayList<IOpt>();
	}
	
	public OptQueue(ArrayList<IOpt> arrays) {
		this.optArray = new ArrayList<IOpt>(arrays);
	}
	
	public int size() {
		return this.optArray.size();
	}
	
	/**
	 * An out-of-range index, e.g. 3 on a queue of size 3, yields null instead of throwing.
	 */
	public IOpt getOptAt(int index) {
		if (index >= 0 && index < this.size()) {
			return this.optArray.get(index);
		}
		return null;
	}
}
