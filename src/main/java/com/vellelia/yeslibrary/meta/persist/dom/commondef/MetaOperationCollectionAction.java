/*
 * Persists an operation collection's eight string attributes, Key, Caption, Enable, Visible,
 * EnableDependency, VisibleDependency, Icon and Tag, reading each with an empty default and
 * writing it with the same one. Load and save list them in the same order, so a new attribute
 * needs a line in both.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.commondef.MetaOperationCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaOperationCollectionAction extends BaseDomAction<MetaOperationCollection> {

	@Override
	public void load(Document doc, Element node, MetaOperationCollection o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// Enable and Visible are read as strings with an empty default, not as booleans, so their
		// text is kept as is.
		o.setEnable(DomHelper.readAttr(node, "Enable", ""));
		o.setVisible(DomHelper.readAttr(node, "Visible", ""));
		o.setEnableDependency(DomHelper.readAttr(node, "EnableDependency", ""));
		o.setVisibleDependency(DomHelper.readAttr(node, "VisibleDependency", ""));
		o.setIcon(DomHelper.readAttr(node, "Icon", ""));
		o.setTag(DomHelper.readAttr(node, "Tag", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaOperationCollection o, int runType) {
		// Save writes the attributes in the order load reads them.
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Caption", o.getCaption(), "");
		DomHelper.writeAttr(node, "Enable", o.getEnable(), "");
		DomHelper.writeAttr(node, "Visible", o.getVisible(), "");
		DomHelper.writeAttr(node, "EnableDependency", o.getEnableDependency(), "");
		DomHelper.writeAttr(node, "VisibleDependency", o.getVisibleDependency(), "");
		DomHelper.writeAttr(node, "Icon", o.getIcon(), "");
		DomHelper.writeAttr(node, "Tag", o.getTag(), "");
	}
}
