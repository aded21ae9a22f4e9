package com.vellelia.yeslibrary.parser;

/**
 * An int passed by reference, so a callee can hand a changed value back.
 */
public class RefInt {
	private int value;

	public RefInt(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
