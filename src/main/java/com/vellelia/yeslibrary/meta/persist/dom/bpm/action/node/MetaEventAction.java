package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaEvent;

/**
 * An event has only the node attributes.
 */
public class MetaEventAction extends MetaNodeAction<MetaEvent> {
}
