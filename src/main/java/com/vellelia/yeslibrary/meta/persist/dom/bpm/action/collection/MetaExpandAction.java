/*
 * Reads and writes a MetaExpand's two path settings, BPMGraphInfoPath and WorkFlowHookPath, as
 * string attributes of its element. Load and save pass an empty-string default for each, so the
 * pair mirrors, and document and runType are not used. Unlike most classes in this package, it
 * extends BaseDomAction rather than MetaCollectionAction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.expand.MetaExpand;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExpandAction extends BaseDomAction<MetaExpand> {

	@Override
	public void load(Document document, Element element, MetaExpand metaObject, int runType) {
		metaObject.setBPMGraphInfoPath(DomHelper.readAttr(element,
				"BPMGraphInfoPath", ""));
		metaObject.setWorkFlowHookPath(DomHelper.readAttr(element,
				"WorkFlowHookPath", ""));	
	}

	@Override
	public void save(Document document, Element element, MetaExpand metaObject, int runType) {
		DomHelper.writeAttr(element, "BPMGraphInfoPath", metaObject.getBPMGraphInfoPath(), "");
		DomHelper.writeAttr(element, "WorkFlowHookPath", metaObject.getWorkFlowHookPath(), "");
	}

}
