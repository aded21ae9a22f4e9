package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

/**
 * Inherits MetaCollectionAction's final, empty process, so it does nothing.
 */
public class MetaAssistanceCollectionAction extends MetaCollectionAction {

	public MetaAssistanceCollectionAction() {
        super();
    }
	
}
