/*
 * Copies a component view's Key between its element and the MetaComponentView object, using an
 * empty string as the default both ways.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the key of a component view.
 */
public class MetaComponentViewAction extends BaseDomAction<MetaComponentView> {

	/**
	 * Only Key is mapped.
	 */
	@Override
	public void load(Document doc, Element elm, MetaComponentView meta, int runType) {
		meta.setKey(DomHelper.readAttr(elm, "Key", ""));
	}

	/**
	 * Writes Key with the same empty default that load reads it with.
	 */
	@Override
	public void save(Document doc, Element elm, MetaComponentView meta, int runType) {
		DomHelper.writeAttr(elm, "Key", meta.getKey(), "");
	}
}
