/*
 * Moves a feedback object's key and its diagram geometry (X, Y, Width and Height) between DOM
 * attributes and the MetaFeedbackObject. Load and save use the same attribute names and the same
 * defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.diagram.MetaFeedbackObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFeedbackObjectAction extends BaseDomAction<MetaFeedbackObject> {

	@Override
    public void load(Document doc, Element element, MetaFeedbackObject meta, int runType) {
		meta.setKey(DomHelper.readAttr(element, MetaMapConstants.FEEDBACK_OBJECTKEY, ""));
		// Each geometry value defaults to -1, so an element with no X attribute loads X as -1,
		// which can be told apart from a real zero position.
		meta.setX(DomHelper.readAttr(element, MetaMapConstants.X, -1));
		meta.setY(DomHelper.readAttr(element, MetaMapConstants.Y, -1));
		meta.setWidth(DomHelper.readAttr(element, MetaMapConstants.WIDTH, -1));
		meta.setHeight(DomHelper.readAttr(element, MetaMapConstants.HEIGHT, -1));
	}

	@Override
    public void save(Document doc, Element element, MetaFeedbackObject meta, int runType) {
		// The key is written under ObjectKey, the FEEDBACK_OBJECTKEY name, and not under Key as on
		// the map and target table elements.
		DomHelper.writeAttr(element, MetaMapConstants.FEEDBACK_OBJECTKEY, meta.getKey(), "");
		DomHelper.writeAttr(element, MetaMapConstants.X, meta.getX(), -1);
		DomHelper.writeAttr(element, MetaMapConstants.Y, meta.getY(), -1);
		DomHelper.writeAttr(element, MetaMapConstants.WIDTH, meta.getWidth(), -1);
		DomHelper.writeAttr(element, MetaMapConstants.HEIGHT, meta.getHeight(), -1);
	}

}
