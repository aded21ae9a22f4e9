package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm;

import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaCollectionAction;

/**
 * The EnablePerm element carries no attributes of its own; its items are read by MetaEnablePermItemAction.
 */
public class MetaEnablePermAction extends MetaCollectionAction {
}
