/*
 * Maps a grid column's layout, visibility, enabling, caption and tree settings to attributes on
 * its DOM element, one attribute per property. Load reads all thirteen with defaults; save writes
 * the same thirteen with the same default values, except that Width is written only when the
 * column has one.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.def.ColumnType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.TreeType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridColumn;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridColumnAction extends BaseDomAction<MetaGridColumn> {

	@Override
	public void load(Document document, Element node, MetaGridColumn obj, int runType) {
		// A missing Width reaches DefSize.parse as an empty string.
		obj.setWidth(DefSize.parse(DomHelper.readAttr(node, "Width", "")));
		obj.setSortable(DomHelper.readAttr(node, "Sortable", false));
		// Visible and Enable are kept as raw strings rather than booleans, with an empty default,
		// as are the two dependency attributes.
		obj.setVisible(DomHelper.readAttr(node, "Visible", ""));
		obj.setEnable(DomHelper.readAttr(node, "Enable", ""));
		obj.setEnableDependency(DomHelper.readAttr(node, "EnableDependency", ""));
		obj.setVisibleDependency(DomHelper.readAttr(node, "VisibleDependency", ""));
		obj.setColumnType(ColumnType.parse(DomHelper.readAttr(node, "ColumnType", "Fix")));
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
		obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
		obj.setFormulaCaption(DomHelper.readAttr(node, "FormulaCaption", ""));
		obj.setTreeType(TreeType.parse(DomHelper.readAttr(node, "TreeType", "None")));
		obj.setAutoCaption(DomHelper.readAttr(node, "AutoCaption", false));
		obj.setExpand(DomHelper.readAttr(node, "Expand", false));
	}

	@Override
	public void save(Document document, Element node, MetaGridColumn obj, int runType) {
		// Width is skipped when null, since toString is called on it.
		DefSize width = obj.getWidth();
		if (width != null) {
			DomHelper.writeAttr(node, "Width", width.toString(), "");
		}
		DomHelper.writeAttr(node, "Sortable", obj.getSortable(), false);
		DomHelper.writeAttr(node, "Visible", obj.getVisible(), "");
		DomHelper.writeAttr(node, "Enable", obj.getEnable(), "");
		DomHelper.writeAttr(node, "EnableDependency", obj.getEnableDependency(), "");
		DomHelper.writeAttr(node, "VisibleDependency", obj.getVisibleDependency(), "");
		// The attribute order differs from load, which does not matter for reading because each
		// value is fetched by name.
		DomHelper.writeAttr(node, "TreeType", TreeType.toString(obj.getTreeType()), "None");
		DomHelper.writeAttr(node, "ColumnType", ColumnType.toString(obj.getColumnType()), "Fix");
		DomHelper.writeAttr(node, "Key", obj.getKey(), "");
		DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(node, "FormulaCaption", obj.getFormulaCaption(), "");
		DomHelper.writeAttr(node, "AutoCaption", obj.isAutoCaption(), false);
		DomHelper.writeAttr(node, "Expand", obj.isExpand(), false);
	}
}
