/*
 * Ties the background-task collection type to the DOM persistence base with empty load and save
 * hooks, so this action neither reads nor writes any attribute of the collection element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.mobiledef.MetaBackgroundTaskCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBackgroundTaskCollectionAction extends BaseDomAction<MetaBackgroundTaskCollection>{

	@Override
	public void load(Document doc, Element element, MetaBackgroundTaskCollection obj, int runType) {
		
	}

	@Override
	public void save(Document doc, Element element, MetaBackgroundTaskCollection obj, int runType) {

	}

}
