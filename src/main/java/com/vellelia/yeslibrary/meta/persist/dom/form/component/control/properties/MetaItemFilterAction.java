/*
 * Maps an item filter's ItemKey between a DOM element and its MetaItemFilter meta object. load
 * takes the key from the element itself or, when that is empty, from a Dict, GridCell or
 * CellTypeDef parent, and save writes back only the meta's key.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaItemFilterAction extends BaseDomAction<MetaItemFilter> {

	@Override
	public void load(Document doc, Element element, MetaItemFilter meta, int runType) {
		String val = DomHelper.readAttr(element, "ItemKey", "");
		// An absent or empty ItemKey falls back to the parent's, matched by node name ignoring
		// case: a filter with no key inside <GridCell ItemKey="A"> loads "A", and save then writes
		// "A" on the filter element itself.
		if (null == val || val.length() == 0) {
			Element pNode = (Element)element.getParentNode();
			if (pNode.getNodeName().equalsIgnoreCase("Dict")) {
				Element dictNode = (Element)element.getParentNode();
				val = DomHelper.readAttr(dictNode, "ItemKey", "");
			} else if (pNode.getNodeName().equalsIgnoreCase("GridCell")) {
				Element gridCellNode = (Element)element.getParentNode();
				val = DomHelper.readAttr(gridCellNode, "ItemKey", "");
			} else if (pNode.getNodeName().equalsIgnoreCase("CellTypeDef")) {
				Element cellTypeDefnode = (Element)element.getParentNode();
				val = DomHelper.readAttr(cellTypeDefnode, "ItemKey", "");
			}
		}
		meta.setItemKey(val);
	}

	@Override
	public void save(Document doc, Element element, MetaItemFilter meta, int runType) {
		DomHelper.writeAttr(element, "ItemKey", meta.getItemKey(), "");
	}
}
