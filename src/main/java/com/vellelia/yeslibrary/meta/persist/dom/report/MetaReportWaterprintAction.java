/*
 * Maps a report waterprint to and from the attributes of one DOM element. Text, FontName and Color
 * are strings with an empty default; FontSize and Angle are numbers with default 0. load and save
 * name the same attributes with the same defaults, so a new attribute or a changed default has to
 * be made in both methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportWaterprint;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The waterprint text and how it is drawn.
 */
public class MetaReportWaterprintAction extends BaseDomAction<MetaReportWaterprint> {
	@Override
	public void load(Document doc, Element node, MetaReportWaterprint meta, int runType) {
		meta.setText(DomHelper.readAttr(node, "Text", ""));
		meta.setFontName(DomHelper.readAttr(node, "FontName", ""));
		meta.setFontSize(DomHelper.readAttr(node, "FontSize", 0));
		meta.setColor(DomHelper.readAttr(node, "Color", ""));
		meta.setAngle(DomHelper.readAttr(node, "Angle", 0));
	}

	@Override
	public void save(Document doc, Element node, MetaReportWaterprint meta, int runType) {
		DomHelper.writeAttr(node, "Text", meta.getText(), "");
		DomHelper.writeAttr(node, "FontName", meta.getFontName(), "");
		DomHelper.writeAttr(node, "FontSize", meta.getFontSize(), 0);
		DomHelper.writeAttr(node, "Color", meta.getColor(), "");
		DomHelper.writeAttr(node, "Angle", meta.getAngle(), 0);
	}
}
