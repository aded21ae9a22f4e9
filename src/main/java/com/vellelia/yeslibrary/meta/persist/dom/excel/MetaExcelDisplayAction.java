/*
 * Persists a cell's horizontal and vertical alignment, back and fore colors, and text wrapping.
 * Alignments are parsed from and written as names through HAlignment and VAlignment, with "Center"
 * as the default for both. Colors stay strings, and WrapText defaults to false.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelDisplay;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelDisplayAction extends BaseDomAction<MetaExcelDisplay> {

	@Override
	public void load(Document document, Element element, MetaExcelDisplay metaObject, int runType) {
		// The attribute names are spelled Halign and Valign. XML attribute names are
		// case-sensitive, so changing the spelling here or in save would stop existing documents
		// from supplying these values.
		metaObject.setHAlign(HAlignment.parse(DomHelper.readAttr(element, "Halign", "Center")));
		metaObject.setVAlign(VAlignment.parse(DomHelper.readAttr(element, "Valign", "Center")));
		metaObject.setBackColor(DomHelper.readAttr(element, "BackColor", ""));
		metaObject.setForeColor(DomHelper.readAttr(element, "ForeColor", ""));
		metaObject.setWrapText(DomHelper.readAttr(element, "WrapText", false));
	}

	@Override
	public void save(Document document, Element element, MetaExcelDisplay metaObject, int runType) {
		DomHelper.writeAttr(element, "Halign", HAlignment.toString(metaObject.getHAlign()), "Center");
		DomHelper.writeAttr(element, "Valign", VAlignment.toString(metaObject.getVAlign()), "Center");
		DomHelper.writeAttr(element, "BackColor", metaObject.getBackColor(), "");
		DomHelper.writeAttr(element, "ForeColor", metaObject.getForeColor(), "");
		DomHelper.writeAttr(element, "WrapText", metaObject.isWrapText(), false);
	}
}
