/*
 * Gives a timer node its tag name and node type code. Its timers live in the timer item collection
 * inherited from MetaNode.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

/**
 * A node that waits for its timers.
 */
public class MetaTimer extends MetaNode {
    public static final String TAG_NAME = "Timer";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaTimer newInstance() {
        return new MetaTimer();
    }

    @Override
    public MetaTimer clone() {
        return (MetaTimer) super.clone();
    }

    @Override
    public int getNodeType() {
        return NodeType.TIMER;
    }
}
