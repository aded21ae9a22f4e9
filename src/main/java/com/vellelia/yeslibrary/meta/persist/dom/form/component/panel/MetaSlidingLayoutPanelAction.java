/*
 * Reads and writes a MetaSlidingLayoutPanel's style, slip position, and left and right widths. It
 * extends MetaComponentAction directly rather than MetaPanelAction, so the overflow and background
 * attributes of the other panels are neither read nor written here. Both methods run the
 * component-level handling first.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.SlidingPositionType;
import com.vellelia.yeslibrary.common.def.SlidingStyleType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSlidingLayoutPanel;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSlidingLayoutPanelAction extends MetaComponentAction<MetaSlidingLayoutPanel> {

	public MetaSlidingLayoutPanelAction() {
		super();
	}

	@Override
	public void load(Document document, Element element, MetaSlidingLayoutPanel panel, int runType) {
		super.load(document, element, panel, runType);
		// When an attribute is absent, load parses "Drawer", "Left", "200px" and "200px" in turn;
		// both widths go through DefSize.parse, so they are held as its results rather than as raw
		// strings.
		panel.setStyle(SlidingStyleType.parse(DomHelper.readAttr(element,"Style", "Drawer")));
		panel.setSlipPosition(SlidingPositionType.parse(DomHelper.readAttr(element, "SlipPosition", "Left")));
		panel.setLeftWidth(DefSize.parse(DomHelper.readAttr(element, "LeftWidth", "200px")));
		panel.setRightWidth(DefSize.parse(DomHelper.readAttr(element, "RightWidth", "200px")));
	}

	@Override
	public void save(Document document, Element element, MetaSlidingLayoutPanel panel, int runType) {
		super.save(document, element, panel, runType);
		// Save converts each value with the format or toString counterpart of its parser and
		// passes an empty string as the last argument for all four attributes.
		DomHelper.writeAttr(element, "Style", SlidingStyleType.format(panel.getStyle()), "");
		DomHelper.writeAttr(element, "SlipPosition", SlidingPositionType.format(panel.getSlipPosition()), "");
		DomHelper.writeAttr(element, "LeftWidth", DefSize.toString(panel.getLeftWidth()), "");
		DomHelper.writeAttr(element, "RightWidth", DefSize.toString(panel.getRightWidth()), "");
	}

}
