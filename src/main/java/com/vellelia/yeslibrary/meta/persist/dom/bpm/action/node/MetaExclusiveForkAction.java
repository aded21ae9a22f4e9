package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaExclusiveFork;

/**
 * An exclusive fork has only the node attributes.
 */
public class MetaExclusiveForkAction extends MetaNodeAction<MetaExclusiveFork> {
}
