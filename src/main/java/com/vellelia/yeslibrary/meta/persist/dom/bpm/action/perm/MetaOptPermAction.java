package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm;

import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaCollectionAction;

/**
 * The OptPerm element carries no attributes of its own; its items are read by MetaOptPermItemAction.
 */
public class MetaOptPermAction extends MetaCollectionAction {
}
