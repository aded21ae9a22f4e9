/*
 * Persists the orientation of a MetaSplitLayout on top of what MetaComponentLayoutAction handles.
 * Load parses the Orientation attribute into an int through OrientationType, falling back to
 * "Horizontal", and save converts that int back with OrientationType.toString under the same name
 * and fallback.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaSplitLayout;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaComponentLayoutAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSplitLayoutAction extends MetaComponentLayoutAction<MetaSplitLayout> {

	@Override
	public void load(Document document, Element element, MetaSplitLayout meta, int runType) {
		super.load(document, element, meta, runType);
		int orientation = OrientationType.parse(DomHelper.readAttr(element, "Orientation", "Horizontal"));
		meta.setOrientation(orientation);
	}

	@Override
	public void save(Document document, Element element, MetaSplitLayout meta, int runType) {
		super.save(document, element, meta, runType);
		DomHelper.writeAttr(element, "Orientation", OrientationType.toString(meta.getOrientation()), "Horizontal");
	}

}
