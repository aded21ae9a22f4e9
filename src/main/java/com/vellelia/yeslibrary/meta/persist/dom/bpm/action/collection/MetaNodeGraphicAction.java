/*
 * Stores a node's graphic box, made of X, Y, Width and Height, as integer attributes of its
 * element. Load and save share the defaults 0, 0, 80 and 50, so a node at the origin sized 80 by
 * 50 uses exactly the values passed as defaults in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaNodeGraphic;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNodeGraphicAction extends BaseDomAction<MetaNodeGraphic> {

	@Override
	public void load(Document document, Element element, MetaNodeGraphic metaObject, int runType) {
		metaObject.setX(DomHelper.readAttr(element, "X", 0));
		metaObject.setY(DomHelper.readAttr(element, "Y", 0));
		metaObject.setWidth(DomHelper.readAttr(element, "Width", 80));
		metaObject.setHeight(DomHelper.readAttr(element, "Height", 50));
	}

	@Override
	public void save(Document document, Element element, MetaNodeGraphic metaObject, int runType) {
		// The getters return boxed numbers. Each is unboxed with intValue, so an int argument is
		// passed to writeAttr alongside the int default.
		DomHelper.writeAttr(element, "X", metaObject.getX().intValue(), 0);
		DomHelper.writeAttr(element, "Y", metaObject.getY().intValue(), 0);
		DomHelper.writeAttr(element, "Width", metaObject.getWidth().intValue(), 80);
		DomHelper.writeAttr(element, "Height", metaObject.getHeight().intValue(), 50);
	}

}
