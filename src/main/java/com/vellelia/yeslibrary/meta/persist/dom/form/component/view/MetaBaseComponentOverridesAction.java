/*
 * Gives component overrides a DOM action whose load and save leave both the element and the object
 * unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view;

import com.vellelia.yeslibrary.meta.form.component.view.overrides.MetaBaseComponentOverrides;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The overrides element has no attributes of its own.
 */
public class MetaBaseComponentOverridesAction extends BaseDomAction<MetaBaseComponentOverrides> {

	/**
	 * Nothing is read, since the overrides element maps no attributes.
	 */
	@Override
	public void load(Document doc, Element elm, MetaBaseComponentOverrides meta, int runType) {
	}

	/**
	 * Nothing is written.
	 */
	@Override
	public void save(Document doc, Element elm, MetaBaseComponentOverrides meta, int runType) {
	}
}
