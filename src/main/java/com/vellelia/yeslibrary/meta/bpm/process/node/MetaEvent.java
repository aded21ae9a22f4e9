/*
 * Gives an event node its tag name and node type code, and takes every other field and method
 * unchanged from MetaNode.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

/**
 * An event node.
 */
public class MetaEvent extends MetaNode {
    public static final String TAG_NAME = "Event";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaEvent newInstance() {
        return new MetaEvent();
    }

    @Override
    public MetaEvent clone() {
        return (MetaEvent) super.clone();
    }

    @Override
    public int getNodeType() {
        return NodeType.EVENT;
    }
}
