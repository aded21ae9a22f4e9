package com.vellelia.yeslibrary.parser;

import java.util.Stack;

/**
 * The tree a parse builds. While parsing, the items of open rules sit on a stack beside the
 * parser's rule stack; extract then takes the finished tree from it and optimize flattens lists.
 */
public class SyntaxTree {
	private final Stack<Item> stack = new Stack<Item>();
	private Item root = null;

	public void push(Item item) {
		this.stack.push(item);
	}

	public Item pop() {
		return this.stack.pop();
	}

	public Item peek() {
		return this.stack.peek();
	}

	/**
	 * The extracted tree. Before that, the bottom item of the stack; an empty item (no rule, so
	 * nothing to evaluate) when nothing was parsed.
	 */
	public Item getRoot() {
		if (this.root == null) {
			this.root = this.stack.isEmpty() ? new Item(null) : this.stack.firstElement();
		}
		return this.root;
	}

	/**
	 * Takes the parsed item as root and splices the helper rules, which only carry tokens of an
	 * enclosing construct (call head and argument tail, if head, else part, case list), into their
	 * parents, so each rule node holds the child layout the evaluator expects.
	 */
	public void extract() {
		this.root = this.stack.isEmpty() ? new Item(null) : this.stack.firstElement();
		this.stack.clear();
		splice(this.root);
	}

	private static boolean isHelper(int ruleIndex) {
		switch (ruleIndex) {
		case 0: // argument tail: E )
		case 20: // argument tail: )
		case 21: // function name
		case 22: // call head: name (
		case 23: // call head: E (
		case 28: // if head
		case 29: // else part
		case 37: // case list end
		case 38: // case list
			return true;
		default:
			return false;
		}
	}

	private static void splice(Item item) {
		for (int i = 0; i < item.getChildCount();) {
			Item child = item.getFactor(i);
			Rule rule = child.getRule();
			if (rule != null && isHelper(rule.getIndex())) {
				item.spliceChild(i);
			} else {
				splice(child);
				i++;
			}
		}
	}

	/**
	 * Flattens nested statement lists (rule 1) into one list, and comma lists (rule 24) in the
	 * argument places of a call (rule 19) into separate arguments.
	 */
	public void optimize() {
		flatten(this.getRoot());
	}

	private static void flatten(Item item) {
		Rule rule = item.getRule();
		int ruleIndex = rule != null ? rule.getIndex() : -1;
		for (int i = 0; i < item.getChildCount();) {
			Item child = item.getFactor(i);
			Rule childRule = child.getRule();
			int childIndex = childRule != null ? childRule.getIndex() : -1;
			if ((ruleIndex == 1 && childIndex == 1) || (ruleIndex == 19 && i >= 2 && childIndex == 24)) {
				item.spliceChild(i);
			} else {
				flatten(child);
				i++;
			}
		}
	}
}
