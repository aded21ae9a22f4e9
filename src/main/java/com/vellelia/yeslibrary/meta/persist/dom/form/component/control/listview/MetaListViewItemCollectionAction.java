/*
 * Registers a DOM action for list view item collections whose load and save leave both the element
 * and the collection object as they are.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaListViewItemCollectionAction extends BaseDomAction<MetaListViewItemCollection> {

	/**
	 * Reads nothing from the element, so the collection keeps whatever state it already had.
	 */
	@Override
	public void load(Document doc, Element ele, MetaListViewItemCollection obj, int runType) {

	}

	@Override
	public void save(Document doc, Element ele, MetaListViewItemCollection obj, int runType) {

	}

}
