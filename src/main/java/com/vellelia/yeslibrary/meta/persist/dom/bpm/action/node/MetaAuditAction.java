package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaAudit;

/**
 * Audit and MultiAudit read as user tasks.
 */
public class MetaAuditAction<T extends MetaAudit> extends MetaUserTaskAction<T> {
}
