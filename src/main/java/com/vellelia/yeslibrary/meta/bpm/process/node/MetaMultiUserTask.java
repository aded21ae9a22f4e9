/*
 * Variant of MetaUserTask tagged "MultiUserTask" that reports NodeType.MULTI_USER_TASK and adds a
 * boolean in-order flag with its own getter and setter.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

public class MetaMultiUserTask extends MetaUserTask {
	public static final String TAG_NAME = "MultiUserTask";

	public MetaMultiUserTask() {
	}

	/**
	 * Defaults to false; it is only changed through setInOrder.
	 */
	private boolean inOrder = false;

	public boolean isInOrder() {
		return inOrder;
	}

	public void setInOrder(boolean inOrder) {
		this.inOrder = inOrder;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaMultiUserTask newInstance() {
		return new MetaMultiUserTask();
	}

	@Override
	public int getNodeType() {
		return NodeType.MULTI_USER_TASK;
	}
}
