/*
 * Integer codes that the node classes return from getNodeType, one per kind of process node. The
 * codes are distinct and run contiguously from 0 to 22, so each class can be told apart by its
 * code alone.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

public class NodeType {
	public static final int BEGIN = 0;
	public static final int END = 1;
	public static final int USER_TASK = 2;
	public static final int AUDIT = 3;
	public static final int COUNTERSIGN = 4;
	public static final int DECISION = 5;
	public static final int SUB_PROCESS = 6;
	public static final int FORK = 7;
	public static final int JOIN = 8;
	public static final int EVENT = 9;
	public static final int STATE = 10;
	public static final int TIMER = 11;
	public static final int INLINE = 12;
	public static final int DATAMAP = 13;
	public static final int COMPLEX_JOIN = 14;
	public static final int MANUAL_TASK = 15;
	/**
	 * Returned by MetaExclusiveFork, which otherwise behaves as a MetaFork and is told apart from
	 * it by this code.
	 */
	public static final int EXCLUSIVE_FORK = 16;
	public static final int SERVICE_TASK = 17;
	public static final int BRANCH_END = 18;
	public static final int STATE_ACTION = 19;
	public static final int MULTI_USER_TASK = 20;
	public static final int MULTI_AUDIT = 21;
	/**
	 * The highest code; a new node kind needs an unused value so it does not collide with an
	 * existing one.
	 */
	public static final int GATE_WAY = 22;
}
