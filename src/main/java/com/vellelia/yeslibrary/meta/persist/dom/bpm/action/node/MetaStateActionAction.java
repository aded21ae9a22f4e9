package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaStateAction;

/**
 * A state action: the node attributes; its operations are child elements.
 */
public class MetaStateActionAction extends MetaNodeAction<MetaStateAction> {
}
