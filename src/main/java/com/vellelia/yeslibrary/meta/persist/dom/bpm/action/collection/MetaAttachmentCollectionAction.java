package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

/**
 * Inherits MetaCollectionAction's final, empty process, so it does nothing.
 */
public class MetaAttachmentCollectionAction extends MetaCollectionAction {

	public MetaAttachmentCollectionAction() {
        super();
    }
	
}
