/*
 * Handles a linear layout panel: the panel action moves the shared panel attributes, then this
 * class converts the orientation between text and its parsed form.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaLinearLayoutPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a linear layout panel: the panel attributes and its orientation.
 */
public class MetaLinearLayoutPanelAction extends MetaPanelAction<MetaLinearLayoutPanel> {

	@Override
	public void load(Document doc, Element elm, MetaLinearLayoutPanel meta, int runType) {
		super.load(doc, elm, meta, runType);
		// Unlike the refresh control, a missing Orientation here defaults to the Horizontal
		// literal, which save matches.
		meta.setOrientation(OrientationType.parse(DomHelper.readAttr(elm, "Orientation", "Horizontal")));
	}

	@Override
	public void save(Document doc, Element elm, MetaLinearLayoutPanel meta, int runType) {
		super.save(doc, elm, meta, runType);
		DomHelper.writeAttr(elm, "Orientation", OrientationType.toString(meta.getOrientation()), "Horizontal");
	}
}
