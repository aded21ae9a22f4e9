/*
 * Variant of MetaAudit tagged "MultiAudit" that reports NodeType.MULTI_AUDIT and otherwise keeps
 * MetaAudit's behaviour.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

public class MetaMultiAudit extends MetaAudit {
    public static final String TAG_NAME = "MultiAudit";

    public MetaMultiAudit() {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaMultiAudit newInstance() {
        return new MetaMultiAudit();
    }

    @Override
    public int getNodeType() {
        return NodeType.MULTI_AUDIT;
    }
}
