package com.vellelia.yeslibrary.parser;

/**
 * A rule being matched during parsing: how many of its right-hand factors are already consumed.
 */
public class RuleTrace {
	private final Rule rule;
	private final Factor[] right;
	/**
	 * Index of the last consumed factor; -1 before the first.
	 */
	private int pos = -1;

	public RuleTrace(Rule rule) {
		this.rule = rule;
		this.right = rule.getRight();
	}

	public Rule rule() {
		return this.rule;
	}

	public int left() {
		return this.rule.getLeft().getID();
	}

	public int pos() {
		return this.pos;
	}

	/**
	 * True when the next expected factor has this ID.
	 */
	public boolean match(int factorID) {
		return this.pos + 1 < this.right.length && this.right[this.pos + 1].getID() == factorID;
	}

	/**
	 * Consumes the next factor when it has this ID and returns the position it filled. A factor
	 * that does not match is not consumed and -1 is returned.
	 */
	public int consum(int factorID) {
		if (!this.match(factorID)) {
			return -1;
		}
		return ++this.pos;
	}

	/**
	 * True when every right-hand factor is consumed.
	 */
	public boolean matched() {
		return this.pos == this.right.length - 1;
	}

	/**
	 * The next expected factor; for a complete rule, its last factor.
	 */
	public Factor getNext() {
		return this.right[Math.min(this.pos + 1, this.right.length - 1)];
	}

	/**
	 * True when the rule ends with a terminal, so once complete nothing more can join it.
	 */
	public boolean isClose() {
		return this.right[this.right.length - 1].isTerminal();
	}
}
