/*
 * Reads and writes the four sides of a report border, each side stored as a numeric style
 * attribute and a color attribute. Loading copies all eight attributes into the MetaReportBorder.
 * Saving always writes each style, but writes a side's color only when that style is nonzero and
 * removes the color attribute otherwise.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportBorderAction extends BaseDomAction<MetaReportBorder> {

	/**
	 * Shared default for all four color attributes, passed to readAttr on load and writeAttr on
	 * save so both sides agree.
	 */
	private static final String DEFAULT_COLOR = "";

	/**
	 * Each style defaults to 0 and each color to DEFAULT_COLOR; a side's color is read even when
	 * its style is 0.
	 */
	@Override
	public void load(Document document, Element node, MetaReportBorder object, int runType) {
		object.setLeftStyle(DomHelper.readAttr(node, "LeftStyle", 0));
		object.setLeftColor(DomHelper.readAttr(node, "LeftColor", DEFAULT_COLOR));
		object.setTopStyle(DomHelper.readAttr(node, "TopStyle", 0));
		object.setTopColor(DomHelper.readAttr(node, "TopColor", DEFAULT_COLOR));
		object.setRightStyle(DomHelper.readAttr(node, "RightStyle", 0));
		object.setRightColor(DomHelper.readAttr(node, "RightColor", DEFAULT_COLOR));
		object.setBottomStyle(DomHelper.readAttr(node, "BottomStyle", 0));
		object.setBottomColor(DomHelper.readAttr(node, "BottomColor", DEFAULT_COLOR));
	}

	@Override
	public void save(Document document, Element node, MetaReportBorder object, int runType) {
		DomHelper.writeAttr(node, "LeftStyle", object.getLeftStyle(), 0);
		// A style of 0 drops the matching color attribute. For example, LeftStyle 0 with a
		// LeftColor set on the object saves with no LeftColor at all. The same rule repeats for
		// top, right and bottom.
		if (object.getLeftStyle() == 0) {
			DomHelper.removeAttr(node, "LeftColor");
		} else {
			DomHelper.writeAttr(node, "LeftColor", object.getLeftColor(), DEFAULT_COLOR);
		}
		
		DomHelper.writeAttr(node, "TopStyle", object.getTopStyle(), 0);
		if (object.getTopStyle() == 0) {
			DomHelper.removeAttr(node, "TopColor");
		} else {
			DomHelper.writeAttr(node, "TopColor", object.getTopColor(), DEFAULT_COLOR);
		}
		
		DomHelper.writeAttr(node, "RightStyle", object.getRightStyle(), 0);
		if (object.getRightStyle() == 0) {
			DomHelper.removeAttr(node, "RightColor");
		} else {
			DomHelper.writeAttr(node, "RightColor", object.getRightColor(), DEFAULT_COLOR);
		}
		
		DomHelper.writeAttr(node, "BottomStyle", object.getBottomStyle(), 0);
		if (object.getBottomStyle() == 0) {
			DomHelper.removeAttr(node, "BottomColor");
		} else {
			DomHelper.writeAttr(node, "BottomColor", object.getBottomColor(), DEFAULT_COLOR);
		}
	}

}
