/*
 * Copies a report's attributes between a Report DOM element and a MetaReport. load reads each
 * attribute with a fallback value and passes it to the matching setter, and save writes each
 * getter's value back under the same attribute name. The two methods share no state and neither
 * uses the document or runType arguments.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.def.PlotOrientation;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReport;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Maps the attributes of a Report element to and from a MetaReport. Page and paper are stored as
 * separate sets, each with an id, a size and an orientation.
 */
public class MetaReportAction extends BaseDomAction<MetaReport> {

	/**
	 * Absent attributes fall back to their defaults, so an element carrying only a Key loads as an
	 * A4 page and paper of 595 by 842 with zero margins.
	 */
	@Override
	public void load(Document document, Element node, MetaReport object, int runType) {
		object.setKey(DomHelper.readAttr(node, "Key", ""));
		object.setCaption(DomHelper.readAttr(node, "Caption", ""));
		object.setFormKey(DomHelper.readAttr(node, "FormKey", ""));
		object.setGroup(DomHelper.readAttr(node, "Group", ""));
		// Default is the one flag here whose fallback is true, while VirtualPage falls back to
		// false.
		object.setDefault(DomHelper.readAttr(node, "Default", true));
		object.setVirtualPage(DomHelper.readAttr(node, "VirtualPage", false));
		// Page and paper are read as two independent sets with identical fallbacks, so they can
		// differ after load.
		object.setPageID(DomHelper.readAttr(node, "PageID", "A4"));
		object.setPageWidth(DomHelper.readAttr(node, "PageWidth", 595));
		object.setPageHeight(DomHelper.readAttr(node, "PageHeight", 842));
		object.setPaperID(DomHelper.readAttr(node, "PaperID", "A4"));
		object.setPaperWidth(DomHelper.readAttr(node, "PaperWidth", 595));
		object.setPaperHeight(DomHelper.readAttr(node, "PaperHeight", 842));
		// Each margin uses 0 as its fallback on load and as its default on save.
		object.setLeftMargin(DomHelper.readAttr(node, "LeftMargin", 0));
		object.setTopMargin(DomHelper.readAttr(node, "TopMargin", 0));
		object.setRightMargin(DomHelper.readAttr(node, "RightMargin", 0));
		object.setBottomMargin(DomHelper.readAttr(node, "BottomMargin", 0));
		// Orientation is stored as text. It is read with PlotOrientation.parse and written back
		// with PlotOrientation.toString, and both sides default to "Portrait".
		object.setPageOrientation(PlotOrientation.parse(DomHelper.readAttr(node, "PageOrientation", "Portrait")));
		object.setPaperOrientation(PlotOrientation.parse(DomHelper.readAttr(node, "PaperOrientation", "Portrait")));
	}

	/**
	 * For text, flags, margins and orientations, the write defaults equal the load defaults. For
	 * page and paper, save passes "" and 0 while load uses "A4", 595 and 842, so check both sides
	 * when changing these.
	 */
	@Override
	public void save(Document document, Element node, MetaReport object, int runType) {
		DomHelper.writeAttr(node, "Key", object.getKey(), "");
		DomHelper.writeAttr(node, "Caption", object.getCaption(), "");
		DomHelper.writeAttr(node, "FormKey", object.getFormKey(), "");
		DomHelper.writeAttr(node, "Group", object.getGroup(), "");
		DomHelper.writeAttr(node, "Default", object.isDefault(), true);
		DomHelper.writeAttr(node, "VirtualPage", object.isVirtualPage(), false);
		DomHelper.writeAttr(node, "PageID", object.getPageID(), "");
		DomHelper.writeAttr(node, "PageWidth", object.getPageWidth(), 0);
		DomHelper.writeAttr(node, "PageHeight", object.getPageHeight(), 0);
		DomHelper.writeAttr(node, "PaperID", object.getPaperID(), "");
		DomHelper.writeAttr(node, "PaperWidth", object.getPaperWidth(), 0);
		DomHelper.writeAttr(node, "PaperHeight", object.getPaperHeight(), 0);
		DomHelper.writeAttr(node, "LeftMargin", object.getLeftMargin(), 0);
		DomHelper.writeAttr(node, "TopMargin", object.getTopMargin(), 0);
		DomHelper.writeAttr(node, "RightMargin", object.getRightMargin(), 0);
		DomHelper.writeAttr(node, "BottomMargin", object.getBottomMargin(), 0);
		// Each orientation is turned back into text first, so it is compared with the "Portrait"
		// default as a string.
		DomHelper.writeAttr(node, "PageOrientation", PlotOrientation.toString(object.getPageOrientation()), "Portrait");
		DomHelper.writeAttr(node, "PaperOrientation", PlotOrientation.toString(object.getPaperOrientation()), "Portrait");
	}

}
