package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaJoin;

/**
 * A join has only the node attributes; its join count is computed after loading.
 */
public class MetaJoinAction extends MetaNodeAction<MetaJoin> {
}
