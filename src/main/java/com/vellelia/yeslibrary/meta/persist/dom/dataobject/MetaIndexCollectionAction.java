/*
 * Both methods are empty, so an index collection element has no attributes read into or written
 * from its MetaIndexCollection.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.schema.MetaIndexCollection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIndexCollectionAction extends BaseDomAction<MetaIndexCollection>
{
	@Override
	public void load(Document doc, Element element, MetaIndexCollection metaObj, int runType)
	{
		// do nothing
	}

	/**
	 * Writes nothing to the element.
	 */
	@Override
	public void save(Document doc, Element element, MetaIndexCollection metaObj, int runType)
	{
		// do nothing
	}
}
