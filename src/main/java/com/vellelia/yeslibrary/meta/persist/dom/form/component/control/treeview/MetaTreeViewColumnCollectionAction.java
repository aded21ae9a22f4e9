/*
 * Binds the tree-view column collection to a DOM element for load/save dispatch, but both methods
 * are empty, so no attribute is read or written here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview;

import com.vellelia.yeslibrary.meta.form.component.control.treeview.MetaTreeViewColumnCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTreeViewColumnCollectionAction extends BaseDomAction<MetaTreeViewColumnCollection> {

	@Override
	public void load(Document document, Element node, MetaTreeViewColumnCollection obj, int runType) {

	}

	@Override
	public void save(Document document, Element node, MetaTreeViewColumnCollection obj, int runType) {

	}
}
