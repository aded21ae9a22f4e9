/*
 * Copies the two history settings of a MetaHistory to and from element attributes: Support is a
 * flag with fallback false, and Target is a HistoryTarget held as text with fallback "DB".
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.HistoryTarget;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaHistory;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaHistoryAction extends BaseDomAction<MetaHistory>
{
	@Override
	public void load(Document doc, Element element, MetaHistory metaObj, int runType)
	{
		metaObj.setSupport(DomHelper.readAttr(element, "Support", false));
		// An absent Target reaches HistoryTarget.parse as "DB", and save compares against that
		// same text.
		metaObj.setTarget(HistoryTarget.parse(DomHelper.readAttr(element, "Target", "DB")));
	}

	@Override
	public void save(Document doc, Element element, MetaHistory metaObj, int runType)
	{
		DomHelper.writeAttr(element, "Support", metaObj.isSupport(), false);
		DomHelper.writeAttr(element, "Target", HistoryTarget.toString(metaObj.getTarget()), "DB");
	}
}
