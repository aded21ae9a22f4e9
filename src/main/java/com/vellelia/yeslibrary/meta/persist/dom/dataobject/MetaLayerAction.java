/*
 * Copies a layer definition between element attributes and a MetaLayer: ItemKey, Relation,
 * TableKey and ColumnKey, each with an empty-string fallback. Relation is converted by MetaLayer's
 * own parseRelation on load and getRelationStr on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaLayer;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayerAction extends BaseDomAction<MetaLayer>
{
	@Override
	public void load(Document doc, Element element, MetaLayer metaObj, int runType)
	{
		// An absent Relation reaches MetaLayer.parseRelation as an empty string, so that helper
		// decides what a missing relation becomes.
		metaObj.setItemKey(DomHelper.readAttr(element, "ItemKey", ""));

		// 关系
		metaObj.setRelation(MetaLayer.parseRelation(DomHelper.readAttr(element, "Relation", "")));
		metaObj.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
		metaObj.setColumnKey(DomHelper.readAttr(element, "ColumnKey", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaLayer metaObj, int runType)
	{
		DomHelper.writeAttr(element, "ItemKey", metaObj.getItemKey(), "");

		// 关系
		DomHelper.writeAttr(element, "Relation", MetaLayer.getRelationStr(metaObj.getRelation()), "");
		DomHelper.writeAttr(element, "TableKey", metaObj.getTableKey(), "");
		DomHelper.writeAttr(element, "ColumnKey", metaObj.getColumnKey(), "");
	}
}
