/*
 * Copies a navigation bar's title, colors, button flags, elevation and background image between a
 * DOM element and a MetaNavigationBar. Elevation is the only optional numeric attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBar;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNavigationBarAction extends BaseDomAction<MetaNavigationBar> {

	public MetaNavigationBarAction() {
	}

	public void load(Document document, Element domElement, MetaNavigationBar meta, int runType) {
		meta.setTitle(DomHelper.readAttr(domElement, "Title", ""));
		meta.setBackColor(DomHelper.readAttr(domElement, "BackColor", ""));
		meta.setForeColor(DomHelper.readAttr(domElement, "ForeColor", ""));
		// The button flags are stored as strings with an empty default; they are not parsed into
		// booleans.
		meta.setHasLeftButton(DomHelper.readAttr(domElement, "HasLeftButton", ""));
		meta.setHasRightButton(DomHelper.readAttr(domElement, "HasRightButton", ""));

		// Elevation is set only when the attribute is present. Integer.parseInt throws
		// NumberFormatException on text such as 2.5 or an empty string.
		String elevationStr = DomHelper.readAttr(domElement, "Elevation", null);
		if (elevationStr != null) {
			meta.setElevation(Integer.parseInt(elevationStr));
		}
		meta.setBackImage(DomHelper.readAttr(domElement, "BackImage", ""));
	}

	public void save(Document document, Element domElement, MetaNavigationBar meta, int runType) {
		DomHelper.writeAttr(domElement, "Title", meta.getTitle(), "");
		DomHelper.writeAttr(domElement, "BackColor", meta.getBackColor(), "");
		DomHelper.writeAttr(domElement, "ForeColor", meta.getForeColor(), "");
		DomHelper.writeAttr(domElement, "HasLeftButton", meta.getHasLeftButton(), "");
		DomHelper.writeAttr(domElement, "HasRightButton", meta.getHasRightButton(), "");

		// A null elevation means it is unset, so no attribute is written. Otherwise the integer is
		// written in decimal, which parseInt reads back.
		Integer elevation = meta.getElevation();
		if (elevation != null) {
			DomHelper.writeAttr(domElement, "Elevation", elevation.toString(), "");
		}
		DomHelper.writeAttr(domElement, "BackImage", meta.getBackImage(), "");

	}
}
