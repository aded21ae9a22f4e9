package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaTimer;

/**
 * A timer node has only the node attributes; its timers are child elements.
 */
public class MetaTimerAction extends MetaNodeAction<MetaTimer> {
}
