/*
 * Loads and saves a font's name, size, bold flag and italic flag, using the same default for each
 * attribute on both sides.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelFont;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelFontAction extends BaseDomAction<MetaExcelFont> {

	@Override
	public void load(Document document, Element element, MetaExcelFont metaObject, int runType) {
		metaObject.setName(DomHelper.readAttr(element, "Name", "宋体"));
		// The int read from Size is narrowed to short. A value beyond the short range wraps; for
		// example, 70000 becomes 4464.
		metaObject.setSize((short) DomHelper.readAttr(element, "Size", 12));
		metaObject.setBold(DomHelper.readAttr(element, "Bold", false));
		metaObject.setItalic(DomHelper.readAttr(element, "Italic", false));
	}

	@Override
	public void save(Document document, Element element, MetaExcelFont metaObject, int runType) {
		DomHelper.writeAttr(element, "Name", metaObject.getName(), "宋体");
		// getSize() is widened back to int for writing and is passed alongside the int default 12.
		DomHelper.writeAttr(element, "Size", metaObject.getSize(), 12);
		DomHelper.writeAttr(element, "Bold", metaObject.isBold(), false);
		DomHelper.writeAttr(element, "Italic", metaObject.isItalic(), false);
	}

}
