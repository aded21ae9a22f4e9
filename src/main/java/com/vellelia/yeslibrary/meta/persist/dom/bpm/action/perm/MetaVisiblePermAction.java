package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm;

import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaCollectionAction;

/**
 * The VisiblePerm element carries no attributes of its own; its items are read by MetaVisiblePermItemAction.
 */
public class MetaVisiblePermAction extends MetaCollectionAction {
}
