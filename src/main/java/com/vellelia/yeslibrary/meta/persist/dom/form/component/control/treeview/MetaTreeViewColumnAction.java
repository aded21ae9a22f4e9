/*
 * Maps one tree view column between its element and metadata object, with no parent step; key,
 * caption and data column key are plain strings, and the column type is a parsed control type.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.treeview.MetaTreeViewColumn;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads one tree view column: Key, Caption, DataColumnKey and ColumnType (Label by default).
 */
public class MetaTreeViewColumnAction extends BaseDomAction<MetaTreeViewColumn> {

	@Override
	public void load(Document doc, Element ele, MetaTreeViewColumn meta, int runType) {
		meta.setKey(DomHelper.readAttr(ele, "Key", ""));
		meta.setCaption(DomHelper.readAttr(ele, "Caption", ""));
		meta.setDataColumnKey(DomHelper.readAttr(ele, "DataColumnKey", ""));
		// A missing ColumnType parses the Label string; save converts the type back with
		// ControlType.toString and compares it against the same Label literal.
		meta.setColumnType(ControlType.parse(DomHelper.readAttr(ele, "ColumnType", "Label")));
	}

	@Override
	public void save(Document doc, Element ele, MetaTreeViewColumn meta, int runType) {
		DomHelper.writeAttr(ele, "Key", meta.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(ele, "DataColumnKey", meta.getDataColumnKey(), "");
		DomHelper.writeAttr(ele, "ColumnType", ControlType.toString(meta.getColumnType()), "Label");
	}
}
