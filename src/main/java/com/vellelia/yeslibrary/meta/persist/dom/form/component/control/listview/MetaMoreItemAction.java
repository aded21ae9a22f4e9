/*
 * Persists "more" menu items by running the base script action's load or save first and then
 * handling one extra Icon attribute on the same element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaMoreItem;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMoreItemAction extends MetaBaseScriptAction<MetaMoreItem> {

	@Override
	public void load(Document doc, Element ele, MetaMoreItem obj, int runType) {
		// The base script action handles its own attributes before the icon is read.
		super.load(doc, ele, obj, runType);
		
		// A missing Icon attribute gives an empty string, not null.
		obj.setIcon(DomHelper.readAttr(ele, "Icon", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaMoreItem obj, int runType) {
		// The icon is written after the base script attributes.
		super.save(doc, ele, obj, runType);
		
		DomHelper.writeAttr(ele, "Icon", obj.getIcon(), "");
	}

}
