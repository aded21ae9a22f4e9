/*
 * Variant of MetaFork tagged "ExclusiveFork" with its own node type. It inherits clone and the
 * JSON methods from MetaFork.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

public class MetaExclusiveFork extends MetaFork {
    public static final String TAG_NAME = "ExclusiveFork";

    public MetaExclusiveFork() {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public int getNodeType() {
        return NodeType.EXCLUSIVE_FORK;
    }

    @Override
    public MetaExclusiveFork newInstance() {
        return new MetaExclusiveFork();
    }
}
