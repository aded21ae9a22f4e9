package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaManualTask;

/**
 * A manual task has only the node attributes.
 */
public class MetaManualTaskAction extends MetaNodeAction<MetaManualTask> {
}
