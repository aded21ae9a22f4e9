/*
 * Maps a tree-view data source to and from three attributes on its DOM element. The type goes
 * through TreeDataSourceType's string conversion, while the item key and formula item key are
 * copied as plain strings.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview;

import com.vellelia.yeslibrary.common.def.TreeDataSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.treeview.MetaTreeViewDataSource;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTreeViewDataSourceAction extends BaseDomAction<MetaTreeViewDataSource> {

	@Override
	public void save(Document document, Element node, MetaTreeViewDataSource obj, int runType) {
		// Unlike the two keys, Type passes null rather than an empty string as its default.
		DomHelper.writeAttr(node, "Type", TreeDataSourceType.toString(obj.getType()), null);
		DomHelper.writeAttr(node, "ItemKey", obj.getItemKey(), "");
		DomHelper.writeAttr(node, "FormulaItemKey", obj.getFormulaItemKey(), "");
	}

	@Override
	public void load(Document document, Element node, MetaTreeViewDataSource obj, int runType) {
		// A missing Type attribute reaches parse as an empty string.
		obj.setType(TreeDataSourceType.parse(DomHelper.readAttr(node, "Type", "")));
		obj.setItemKey(DomHelper.readAttr(node, "ItemKey", ""));
		obj.setFormulaItemKey(DomHelper.readAttr(node, "FormulaItemKey", ""));
	}
}
