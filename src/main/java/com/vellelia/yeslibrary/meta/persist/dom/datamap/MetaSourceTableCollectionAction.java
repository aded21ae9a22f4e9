/*
 * Stores the diagram placement of the source table collection. X, Y, Width and Height move between
 * element attributes and the model, each with -1 as its default in both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceTableCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSourceTableCollectionAction extends BaseDomAction<MetaSourceTableCollection> {

	@Override
	public void load(Document doc, Element element, MetaSourceTableCollection meta, int runType) {
		// An element that carries only X="10" loads with X as 10 and Y, Width and Height as -1.
		meta.setX(DomHelper.readAttr(element, MetaMapConstants.X, -1));
		meta.setY(DomHelper.readAttr(element, MetaMapConstants.Y, -1));
        meta.setWidth(DomHelper.readAttr(element, MetaMapConstants.WIDTH, -1));
        meta.setHeight(DomHelper.readAttr(element, MetaMapConstants.HEIGHT, -1));
    }

	@Override
	public void save(Document doc, Element element, MetaSourceTableCollection meta, int runType) {
		// Uses the same four attribute names and the same -1 defaults as load.
		DomHelper.writeAttr(element, MetaMapConstants.X, meta.getX(), -1);
		DomHelper.writeAttr(element, MetaMapConstants.Y, meta.getY(), -1);
		DomHelper.writeAttr(element, MetaMapConstants.WIDTH, meta.getWidth(), -1);
        DomHelper.writeAttr(element, MetaMapConstants.HEIGHT, meta.getHeight(), -1);
    }

}
