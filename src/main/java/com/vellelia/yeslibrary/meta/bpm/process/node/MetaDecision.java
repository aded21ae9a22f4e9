package com.vellelia.yeslibrary.meta.bpm.process.node;

/**
 * A branch: the first outgoing flow whose condition holds is taken.
 */
public class MetaDecision extends MetaNode {
    public static final String TAG_NAME = "Decision";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaDecision newInstance() {
        return new MetaDecision();
    }

    @Override
    public MetaDecision clone() {
        return (MetaDecision) super.clone();
    }

    @Override
    public int getNodeType() {
        return NodeType.DECISION;
    }
}
