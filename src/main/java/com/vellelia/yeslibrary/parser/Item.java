package com.vellelia.yeslibrary.parser;

import java.util.ArrayList;

/**
 * A node of the syntax tree. A rule node has a rule and one child per right-hand factor; a token
 * node carries the token's text (object, value, full text) and, for constants, its value. The
 * evaluator keeps its state in the node: the value, the prepared flag, the part count and control
 * kind (kept across reset) and the match state (cleared to -1 by reset).
 */
public class Item {
	private Factor ruleFactor = null;
	private Rule rule = null;
	private Item parent = null;
	private int indexInParent = -1;
	private ArrayList<Item> children = null;

	private Object value = null;
	private String obj = null;
	private String lexValue = null;
	private String fullLexValue = null;
	private boolean ctrl = false;

	private boolean prepared = false;
	private boolean dispatched = false;
	private boolean untouched = true;
	private int partCount = 0;
	private int ctrlKind = -1;
	private int matchState = -1;

	public Item(Factor ruleFactor) {
		this.ruleFactor = ruleFactor;
	}

	public Item(Factor ruleFactor, Rule rule) {
		this.ruleFactor = ruleFactor;
		this.rule = rule;
	}

	public Factor getRuleFactor() {
		return this.ruleFactor;
	}

	public Rule getRule() {
		return this.rule;
	}

	public Item getParent() {
		return this.parent;
	}

	public void setParent(Item parent) {
		this.parent = parent;
	}

	public int getIndexInParent() {
		return this.indexInParent;
	}

	public void addChild(Item child) {
		if (this.children == null) {
			this.children = new ArrayList<Item>();
		}
		child.parent = this;
		child.indexInParent = this.children.size();
		this.children.add(child);
	}

	public int getChildCount() {
		return this.children == null ? 0 : this.children.size();
	}

	public Item getFactor(int index) {
		return this.children.get(index);
	}

	/**
	 * Puts the child's own children in its place, keeping their order.
	 */
	void spliceChild(int index) {
		Item child = this.children.remove(index);
		if (child.children != null) {
			this.children.addAll(index, child.children);
		}
		for (int i = index, count = this.children.size(); i < count; i++) {
			Item item = this.children.get(i);
			item.parent = this;
			item.indexInParent = i;
		}
	}

	/**
	 * Takes over the content of a node built for the same slot: its rule, children, value and
	 * token text. This node keeps its place in its parent.
	 */
	public void mergeFactor(Item feed) {
		this.rule = feed.rule;
		this.children = feed.children;
		if (this.children != null) {
			for (Item child : this.children) {
				child.parent = this;
			}
		}
		this.value = feed.value;
		this.obj = feed.obj;
		this.lexValue = feed.lexValue;
		this.fullLexValue = feed.fullLexValue;
		this.ctrl = feed.ctrl;
	}

	public Object getValue() {
		return this.value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public String getObj() {
		return this.obj;
	}

	public String getLexValue() {
		return this.lexValue;
	}

	public String getFullLexValue() {
		return this.fullLexValue;
	}

	public boolean isCtrl() {
		return this.ctrl;
	}

	public void setChildLexValue(int pos, String obj, String lexValue, String fullLexValue) {
		Item child = this.getFactor(pos);
		child.obj = obj;
		child.lexValue = lexValue;
		child.fullLexValue = fullLexValue;
	}

	public void setChildValue(int pos, Object value) {
		this.getFactor(pos).value = value;
	}

	public void setChildCtrl(int pos, boolean ctrl) {
		this.getFactor(pos).ctrl = ctrl;
	}

	public void prepare() {
		this.prepared = true;
	}

	public boolean isPrepared() {
		return this.prepared;
	}

	/**
	 * Called each time the evaluator enters the node. The value is kept: a switch hands its
	 * selector to a case through the case's value before entering it.
	 */
	public void reset() {
		this.matchState = -1;
		this.dispatched = false;
		this.untouched = true;
	}

	public void setDispatched(boolean dispatched) {
		this.dispatched = dispatched;
	}

	public void setUntouched(boolean untouched) {
		this.untouched = untouched;
	}

	public int getPartCount() {
		return this.partCount;
	}

	public void setPartCount(int partCount) {
		this.partCount = partCount;
	}

	public int getCtrlKind() {
		return this.ctrlKind;
	}

	public void setCtrlKind(int ctrlKind) {
		this.ctrlKind = ctrlKind;
	}

	public int getMatchState() {
		return this.matchState;
	}

	public void setMatchState(int matchState) {
		this.matchState = matchState;
	}
}
