/*
 * Supplies MetaDropdownItemCollection with load and save methods that are both empty, so this
 * action reads no attribute from the element, writes none to it, and leaves the meta object as it
 * was passed in.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDropdownItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDropdownItemCollectionAction extends BaseDomAction<MetaDropdownItemCollection>{
	
	@Override
	public void load(Document document, Element element, MetaDropdownItemCollection meta, int runType) {
	}


	@Override
	public void save(Document document, Element element, MetaDropdownItemCollection meta, int runType) {
	}
}
