/*
 * Copies a workbook template's Key, Caption, FormKey and NeedLoadData between a MetaExcelWorkbook
 * and its element, using empty strings for the three strings and false for the flag.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelWorkbook;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The template's key, caption, form and whether the form's data is loaded first.
 */
public class MetaExcelWorkbookAction extends BaseDomAction<MetaExcelWorkbook> {
	@Override
	public void load(Document doc, Element node, MetaExcelWorkbook meta, int runType) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// FormKey is kept as a string; nothing here checks that such a form exists.
		meta.setFormKey(DomHelper.readAttr(node, "FormKey", ""));
		// NeedLoadData reads as false when absent, and save writes isNeedLoadData with false as
		// its default, matching load.
		meta.setNeedLoadData(DomHelper.readAttr(node, "NeedLoadData", false));
	}

	@Override
	public void save(Document doc, Element node, MetaExcelWorkbook meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(node, "FormKey", meta.getFormKey(), "");
		DomHelper.writeAttr(node, "NeedLoadData", meta.isNeedLoadData(), false);
	}
}
