/*
 * Loads and saves a MetaLinearLayout's orientation as the Orientation attribute, after the parent
 * layout action has handled the shared settings.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLinearLayoutAction extends MetaComponentLayoutAction<MetaLinearLayout> {

	@Override
	public void load(Document doc, Element elm, MetaLinearLayout layout, int runType) {
		super.load(doc, elm, layout, runType);
		// An absent attribute yields the string Horizontal, which is then parsed like any stored
		// value. Save passes the same default, so keep the two strings identical.
		layout.setOrientation(OrientationType.parse(DomHelper.readAttr(elm, "Orientation", "Horizontal")));
	}

	@Override
	public void save(Document doc, Element elm, MetaLinearLayout layout, int runType) {
		super.save(doc, elm, layout, runType);
		DomHelper.writeAttr(elm, "Orientation", OrientationType.toString(layout.getOrientation()), "Horizontal");
	}
}
