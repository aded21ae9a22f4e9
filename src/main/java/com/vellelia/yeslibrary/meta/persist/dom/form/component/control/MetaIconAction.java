/*
 * Provides the DOM action for MetaIcon, installing an icon properties handler at construction and
 * keeping the inherited save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaIcon;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaIconPropertiesAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIconAction extends MetaComponentAction<MetaIcon> {

	public MetaIconAction() {
		this.propertiesAction = new MetaIconPropertiesAction();
	}

	/**
	 * Delegates directly to the base load with the same arguments, and reads no icon-specific
	 * attributes here.
	 */
	@Override
	public void load(Document document, Element child, MetaIcon metaObj, int runType) {
		super.load(document, child, metaObj, runType);
	}

}
