/*
 * Maps a component overrides object to and from its DOM element by passing each call, with the
 * same arguments, to the inherited overrides action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view;

import com.vellelia.yeslibrary.meta.form.component.view.overrides.MetaBaseComponentOverrides;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Both methods only delegate, so this action behaves exactly like
 * MetaBaseComponentOverridesAction.
 */
public class MetaComponentOverridesAction extends MetaBaseComponentOverridesAction {

	/**
	 * Takes any MetaBaseComponentOverrides, not a narrower subtype, because the parameter keeps
	 * the superclass type.
	 */
	@Override
	public void load(Document doc, Element elm, MetaBaseComponentOverrides overrides, int runType) {
		super.load(doc, elm, overrides, runType);
	}

	@Override
	public void save(Document doc, Element elm, MetaBaseComponentOverrides overrides, int runType) {
		super.save(doc, elm, overrides, runType);
	}
}
