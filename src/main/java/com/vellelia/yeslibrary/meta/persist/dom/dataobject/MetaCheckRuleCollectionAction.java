/*
 * Both load and save are empty, so the check rule collection element contributes no attributes to
 * a MetaCheckRuleCollection and receives none from it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaCheckRuleCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCheckRuleCollectionAction extends BaseDomAction<MetaCheckRuleCollection>
{
	@Override
	public void load(Document doc, Element element, MetaCheckRuleCollection metaObj, int runType)
	{
		// do nothing
	}

	@Override
	public void save(Document doc, Element element, MetaCheckRuleCollection metaObj, int runType)
	{
		// do nothing
	}
}
