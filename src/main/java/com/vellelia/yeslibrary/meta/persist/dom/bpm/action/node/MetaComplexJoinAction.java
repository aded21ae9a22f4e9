package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaComplexJoin;

/**
 * A complex join: the node attributes; its condition is the JoinCondition child.
 */
public class MetaComplexJoinAction extends MetaNodeAction<MetaComplexJoin> {
}
