/*
 * Both load and save are empty, so the migration check rule collection element neither fills nor
 * records any attribute of a MetaMigrationCheckRuleCollection.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaMigrationCheckRuleCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMigrationCheckRuleCollectionAction extends BaseDomAction<MetaMigrationCheckRuleCollection>
{
	/**
	 * Leaves metaObj as it is.
	 */
	@Override
	public void load(Document doc, Element element, MetaMigrationCheckRuleCollection metaObj, int runType)
	{
		// do nothing
	}

	@Override
	public void save(Document doc, Element element, MetaMigrationCheckRuleCollection metaObj, int runType)
	{
		// do nothing
	}
}
