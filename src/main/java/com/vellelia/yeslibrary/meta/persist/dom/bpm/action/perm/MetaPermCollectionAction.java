package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm;

import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaCollectionAction;

/**
 * The PermCollection element carries no attributes of its own.
 */
public class MetaPermCollectionAction extends MetaCollectionAction {
}
