/*
 * Marks a user task as an audit node: it keeps every field and all reading, copying and JSON logic
 * of MetaUserTask, and changes only its tag name and its node type code.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

/**
 * A user task whose participators pass or deny the workitem.
 */
public class MetaAudit extends MetaUserTask {
    public static final String TAG_NAME = "Audit";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaAudit newInstance() {
        return new MetaAudit();
    }

    @Override
    public MetaAudit clone() {
        return (MetaAudit) super.clone();
    }

    @Override
    public int getNodeType() {
        return NodeType.AUDIT;
    }
}
