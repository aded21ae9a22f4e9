package com.vellelia.yeslibrary.parser;

/**
 * One grammar rule: left -> right[0] right[1] ... Its index selects the evaluator's runRuleN.
 * isSLAsString tells the Lexer, while this rule is on top of the parse stack, to read a braced
 * block as one string token rather than as a statement-list brace.
 */
public class Rule {
	private final int index;
	private final Factor left;
	private final Factor[] right;
	private final boolean slAsString;

	public Rule(int index, Factor left, Factor[] right, boolean slAsString) {
		this.index = index;
		this.left = left;
		this.right = right;
		this.slAsString = slAsString;
	}

	public int getIndex() {
		return this.index;
	}

	public Factor getLeft() {
		return this.left;
	}

	public Factor[] getRight() {
		return this.right;
	}

	public boolean isSLAsString() {
		return this.slAsString;
	}
}
