/*
 * Loads and saves a tree view: the parent action handles the shared component attributes, then
 * this class copies the tree column key and table key as strings.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.treeview.MetaTreeView;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the common component attributes and TreeColumnKey and TableKey.
 */
public class MetaTreeViewAction extends MetaComponentAction<MetaTreeView> {

	@Override
	public void load(Document doc, Element ele, MetaTreeView meta, int runType) {
		super.load(doc, ele, meta, runType);
		// Both keys are stored as given; nothing here checks that they name an existing column or
		// table.
		meta.setTreeColumnKey(DomHelper.readAttr(ele, "TreeColumnKey", ""));
		meta.setTableKey(DomHelper.readAttr(ele, "TableKey", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaTreeView meta, int runType) {
		super.save(doc, ele, meta, runType);
		DomHelper.writeAttr(ele, "TreeColumnKey", meta.getTreeColumnKey(), "");
		DomHelper.writeAttr(ele, "TableKey", meta.getTableKey(), "");
	}
}
