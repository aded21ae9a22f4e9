/*
 * Transfers the look of a navigation list row between its element and metadata object. It has no
 * parent step: load sets each of the nine fields from its attribute, and save writes the same nine
 * back in the same order. All of them are strings except the integer font size.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationListRow;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the row look of a navigation list: BackColor, ForeColor, FontSize (-1 when unset),
 * HighlightColor and the paddings.
 */
public class MetaNavigationListRowAction extends BaseDomAction<MetaNavigationListRow> {

	@Override
	public void load(Document doc, Element ele, MetaNavigationListRow meta, int runType) {
		meta.setBackColor(DomHelper.readAttr(ele, "BackColor", ""));
		meta.setForeColor(DomHelper.readAttr(ele, "ForeColor", ""));
		// FontSize is the only numeric field, and -1 is both the read default and the save
		// default, so load and save agree on the unset value.
		meta.setFontSize(DomHelper.readAttr(ele, "FontSize", -1));
		meta.setHighlightColor(DomHelper.readAttr(ele, "HighlightColor", ""));
		// Padding and the four side paddings are kept as separate raw strings; nothing here
		// combines or parses them.
		meta.setPadding(DomHelper.readAttr(ele, "Padding", ""));
		meta.setLeftPadding(DomHelper.readAttr(ele, "LeftPadding", ""));
		meta.setRightPadding(DomHelper.readAttr(ele, "RightPadding", ""));
		meta.setTopPadding(DomHelper.readAttr(ele, "TopPadding", ""));
		meta.setBottomPadding(DomHelper.readAttr(ele, "BottomPadding", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaNavigationListRow meta, int runType) {
		DomHelper.writeAttr(ele, "BackColor", meta.getBackColor(), "");
		DomHelper.writeAttr(ele, "ForeColor", meta.getForeColor(), "");
		DomHelper.writeAttr(ele, "FontSize", meta.getFontSize(), -1);
		DomHelper.writeAttr(ele, "HighlightColor", meta.getHighlightColor(), "");
		DomHelper.writeAttr(ele, "Padding", meta.getPadding(), "");
		DomHelper.writeAttr(ele, "LeftPadding", meta.getLeftPadding(), "");
		DomHelper.writeAttr(ele, "RightPadding", meta.getRightPadding(), "");
		DomHelper.writeAttr(ele, "TopPadding", meta.getTopPadding(), "");
		DomHelper.writeAttr(ele, "BottomPadding", meta.getBottomPadding(), "");
	}
}
