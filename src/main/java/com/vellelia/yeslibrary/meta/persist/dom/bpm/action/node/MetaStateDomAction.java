package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaState;

/**
 * A state has only the node attributes.
 */
public class MetaStateDomAction extends MetaNodeAction<MetaState> {
}
