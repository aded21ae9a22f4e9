/*
 * Reads and writes a grid's component attributes plus its paging, editing and selection settings
 * on one DOM element. Load and save each run the MetaComponentAction base first, then handle the
 * same nine attributes, passing the same default for each attribute on both sides.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.def.SelectionMode;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridAction extends MetaComponentAction<MetaGrid> {

	@Override
	public void load(Document document, Element node, MetaGrid obj, int runType) {
		super.load(document, node, obj, runType);

		// Missing attributes fall back to a page row count of 50 and to true or false flags that
		// mirror the defaults passed in save.
		obj.setPageRowCount(DomHelper.readAttr(node, "PageRowCount", 50));
		obj.setNewEmptyRow(DomHelper.readAttr(node, "NewEmptyRow", true));
		obj.setShowRowHead(DomHelper.readAttr(node, "ShowRowHead", true));
		obj.setHideGroup4Editing(DomHelper.readAttr(node, "HideGroup4Editing", false));
		// Enumerated values travel as strings: PageLoadType defaults to "NONE" and is converted by
		// its parse and toString.
		obj.setPageLoadType(PageLoadType
				.parse(DomHelper.readAttr(node, "PageLoadType", "NONE")));
		obj.setCanInsert(DomHelper.readAttr(node, "CanInsert", true));
		obj.setCanDelete(DomHelper.readAttr(node, "CanDelete", true));
		obj.setCanShift(DomHelper.readAttr(node, "CanShift", true));
		// The property is named SelectMode while the attribute is SelectionMode, defaulting to
		// "Range".
		obj.setSelectMode(SelectionMode.parse(DomHelper.readAttr(node, "SelectionMode",
				"Range")));
	}

	@Override
	public void save(Document document, Element node, MetaGrid obj, int runType) {
		super.save(document, node, obj, runType);

		DomHelper.writeAttr(node, "PageRowCount", obj.getPageRowCount(), 50);
		DomHelper.writeAttr(node, "NewEmptyRow", obj.isNewEmptyRow(), true);
		DomHelper.writeAttr(node, "ShowRowHead", obj.isShowRowHead(), true);
		DomHelper.writeAttr(node, "HideGroup4Editing", obj.isHideGroup4Editing(), false);
		DomHelper.writeAttr(node, "PageLoadType", PageLoadType.toString(obj.getPageLoadType()),
				"NONE");
		DomHelper.writeAttr(node, "CanInsert", obj.canInsert(), true);
		DomHelper.writeAttr(node, "CanDelete", obj.canDelete(), true);
		DomHelper.writeAttr(node, "CanShift", obj.canShift(), true);
		DomHelper.writeAttr(node, "SelectionMode", SelectionMode.toString(obj.getSelectMode()),
				"Range");
	}
}
