package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaDecision;

/**
 * A decision has only the node attributes.
 */
public class MetaDecisionAction extends MetaNodeAction<MetaDecision> {
}
