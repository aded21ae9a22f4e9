/*
 * Describes where a tree view gets its nodes: a source type code plus a dictionary item key, given
 * directly or as a formula. It has no child elements, so it adds no children and creates none for
 * any tag. clone copies the three values onto a fresh instance made by newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.treeview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Where a tree view takes its nodes from (TreeViewDataSource): the source type (TreeDataSourceType,
 * -1 when unset) and the dictionary item key, given directly or by a formula.
 */
public class MetaTreeViewDataSource extends AbstractMetaObject {

	public static final String TAG_NAME = "TreeViewDataSource";

	/**
	 * -1 marks a type that was never set; nothing in this class gives it meaning beyond storing
	 * it.
	 */
	private int type = -1;
	private String itemKey = "";
	/**
	 * Kept separately from itemKey; this class never chooses between the two, it only stores and
	 * copies both.
	 */
	private String formulaItemKey = "";

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getItemKey() {
		return this.itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getFormulaItemKey() {
		return this.formulaItemKey;
	}

	public void setFormulaItemKey(String formulaItemKey) {
		this.formulaItemKey = formulaItemKey;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaTreeViewDataSource clone() {
		// All three fields are an int or strings, so copying them by value gives an independent
		// copy.
		MetaTreeViewDataSource newObject = this.newInstance();
		newObject.setType(this.type);
		newObject.setItemKey(this.itemKey);
		newObject.setFormulaItemKey(this.formulaItemKey);
		return newObject;
	}

	@Override
	public MetaTreeViewDataSource newInstance() {
		return new MetaTreeViewDataSource();
	}
}
