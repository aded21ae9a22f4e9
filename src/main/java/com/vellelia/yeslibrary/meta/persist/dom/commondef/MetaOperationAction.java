/*
 * Maps a MetaOperation to and from the attributes of its DOM element, one attribute per property.
 * Save and load use the same thirteen attribute names with the same fallbacks, so an operation
 * that is saved and reloaded keeps its values. Changing a name or a default on only one side
 * breaks that round trip.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaOperationAction extends BaseDomAction<MetaOperation> {
	@Override
	public void save(Document doc, Element ele, MetaOperation metaObj, int runType) {
		DomHelper.writeAttr(ele, "Key", metaObj.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", metaObj.getCaption(), "");
		// Enable and Visible are kept as strings, not booleans, with an empty string as the
		// default.
		DomHelper.writeAttr(ele, "Enable", metaObj.getEnable(), "");
		DomHelper.writeAttr(ele, "Visible", metaObj.getVisible(), "");
		DomHelper.writeAttr(ele, "EnableDependency", metaObj.getEnableDependency(), "");
		DomHelper.writeAttr(ele, "VisibleDependency", metaObj.getVisibleDependency(), "");
		DomHelper.writeAttr(ele, "RefKey", metaObj.getRefKey(), "");
		DomHelper.writeAttr(ele, "Tag", metaObj.getTag(), "");
		DomHelper.writeAttr(ele, "Icon", metaObj.getIcon(), "");
		// Expand and Managed are the only boolean attributes here; their default is false,
		// matching the fallback that load passes.
		DomHelper.writeAttr(ele, "Expand", metaObj.isExpand(), false);
		DomHelper.writeAttr(ele, "ExpandSource", metaObj.getExpandSource(), "");
		DomHelper.writeAttr(ele, "Managed", metaObj.isManaged(), false);
		DomHelper.writeAttr(ele, "ShortCuts", metaObj.getShortCuts(), "");
	}

	@Override
	public void load(Document doc, Element ele, MetaOperation metaObj, int runType) {
		metaObj.setKey(DomHelper.readAttr(ele, "Key", ""));
		metaObj.setCaption(DomHelper.readAttr(ele, "Caption", ""));
		metaObj.setEnable(DomHelper.readAttr(ele, "Enable", ""));
		metaObj.setVisible(DomHelper.readAttr(ele, "Visible", ""));
		metaObj.setEnableDependency(DomHelper.readAttr(ele, "EnableDependency", ""));
		metaObj.setVisibleDependency(DomHelper.readAttr(ele, "VisibleDependency", ""));
		metaObj.setRefKey(DomHelper.readAttr(ele, "RefKey", ""));
		metaObj.setTag(DomHelper.readAttr(ele, "Tag", ""));
		metaObj.setIcon(DomHelper.readAttr(ele, "Icon", ""));
		// The false default selects the boolean readAttr overload, so Expand and Managed come back
		// as booleans rather than text.
		metaObj.setExpand(DomHelper.readAttr(ele, "Expand", false));
		metaObj.setExpandSource(DomHelper.readAttr(ele, "ExpandSource", ""));
		metaObj.setManaged(DomHelper.readAttr(ele, "Managed", false));
		metaObj.setShortCuts(DomHelper.readAttr(ele, "ShortCuts", ""));
	}
}
