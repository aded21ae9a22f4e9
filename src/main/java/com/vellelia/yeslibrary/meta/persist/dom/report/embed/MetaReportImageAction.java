/*
 * Copies an embedded report image between its DOM element and its meta object. X, Y, Width, Height
 * and the SourceType code are numbers with default 0, Path is a string with an empty default. load
 * and save use the same names and defaults, so an attribute must be changed in both.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report.embed;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.embed.MetaReportImage;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Position, size and content of an embedded image.
 */
public class MetaReportImageAction extends BaseDomAction<MetaReportImage> {
	@Override
	public void load(Document doc, Element node, MetaReportImage meta, int runType) {
		meta.setX(DomHelper.readAttr(node, "X", 0));
		meta.setY(DomHelper.readAttr(node, "Y", 0));
		meta.setWidth(DomHelper.readAttr(node, "Width", 0));
		meta.setHeight(DomHelper.readAttr(node, "Height", 0));
		meta.setSourceType(DomHelper.readAttr(node, "SourceType", 0));
		meta.setPath(DomHelper.readAttr(node, "Path", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaReportImage meta, int runType) {
		DomHelper.writeAttr(node, "X", meta.getX(), 0);
		DomHelper.writeAttr(node, "Y", meta.getY(), 0);
		DomHelper.writeAttr(node, "Width", meta.getWidth(), 0);
		DomHelper.writeAttr(node, "Height", meta.getHeight(), 0);
		// SourceType is written as its raw number, with the same default 0 that load passes.
		DomHelper.writeAttr(node, "SourceType", meta.getSourceType(), 0);
		DomHelper.writeAttr(node, "Path", meta.getPath(), "");
	}
}
