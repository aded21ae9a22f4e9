/*
 * Adds an Orientation attribute to the shared panel handling for MetaSplitPanel, with the same
 * OrientationType conversion and "Horizontal" fallback as the split layout action, but it also
 * inherits the overflow and background attributes from MetaPanelAction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSplitPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSplitPanelAction extends MetaPanelAction<MetaSplitPanel> {

	@Override
	public void load(Document document, Element element, MetaSplitPanel meta, int runType) {
		super.load(document, element, meta, runType);

		// The orientation is kept as an int code, so OrientationType's parse and toString are what
		// translate it to and from the attribute text.
		int orientation = OrientationType.parse(DomHelper.readAttr(element, "Orientation", "Horizontal"));

		meta.setOrientation(orientation);
	}

	@Override
	public void save(Document document, Element element, MetaSplitPanel meta, int runType) {
		super.save(document, element, meta, runType);

		DomHelper.writeAttr(element, "Orientation", OrientationType.toString(meta.getOrientation()), "Horizontal");
	}

}
