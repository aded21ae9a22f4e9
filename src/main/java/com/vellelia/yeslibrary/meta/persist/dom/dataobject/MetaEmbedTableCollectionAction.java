/*
 * Leaves both directions empty, so an embed table collection element carries no attributes of its
 * own into or out of a MetaEmbedTableCollection.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaEmbedTableCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEmbedTableCollectionAction extends BaseDomAction<MetaEmbedTableCollection>
{
	@Override
	public void load(Document doc, Element element, MetaEmbedTableCollection metaObj, int runType)
	{
		// do nothing
	}

	/**
	 * Adds nothing to the element.
	 */
	@Override
	public void save(Document doc, Element element, MetaEmbedTableCollection metaObj, int runType)
	{
		// do nothing
	}
}
