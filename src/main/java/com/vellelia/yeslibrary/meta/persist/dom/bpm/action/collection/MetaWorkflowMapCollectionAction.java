/*
 * Carries a MetaProcessMapCollection's DefaultStartAction to and from its element as one string
 * attribute, with an empty-string default on both sides. This action reads no child elements and
 * ignores document and runType, so any maps inside the collection are not touched here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessMapCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWorkflowMapCollectionAction extends BaseDomAction<MetaProcessMapCollection> {

	@Override
	public void load(Document document, Element element, MetaProcessMapCollection metaObject, int runType) {
		metaObject.setDefaultStartAction(DomHelper.readAttr(element,
				"DefaultStartAction", ""));
	}

	@Override
	public void save(Document document, Element element, MetaProcessMapCollection metaObject, int runType) {
		DomHelper.writeAttr(element, "DefaultStartAction", metaObject.getDefaultStartAction(), "");
	}

}
