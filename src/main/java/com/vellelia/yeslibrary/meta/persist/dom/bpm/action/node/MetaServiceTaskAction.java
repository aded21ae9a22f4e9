package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaServiceTask;

/**
 * A service task: the node attributes; what it runs is the Action child.
 */
public class MetaServiceTaskAction extends MetaNodeAction<MetaServiceTask> {
}
