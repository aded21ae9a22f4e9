/*
 * Persists a template row's height, type, index and TableKey. The type is parsed through
 * ExcelTemplateRowType with "Fix" as its default. Height defaults to 15 and RowIndex to 0.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.ExcelTemplateRowType;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelRow;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelRowAction extends BaseDomAction<MetaExcelRow> {

	@Override
	public void load(Document document, Element element, MetaExcelRow metaObject, int runType) {
		metaObject.setHeight(DomHelper.readAttr(element, "Height", 15));
		metaObject.setType(ExcelTemplateRowType.parse(DomHelper.readAttr(element, "Type", "Fix")));
		// RowIndex defaults to 0, unlike CellIndex's -1, so on load a missing index looks the same
		// as an explicit 0.
		metaObject.setRowIndex(DomHelper.readAttr(element, "RowIndex", 0));
		metaObject.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
	}

	@Override
	public void save(Document document, Element element, MetaExcelRow metaObject, int runType) {
		DomHelper.writeAttr(element, "Height", metaObject.getHeight(), 15);
		DomHelper.writeAttr(element, "Type", ExcelTemplateRowType.toString(metaObject.getType()), "Fix");
		DomHelper.writeAttr(element, "RowIndex", metaObject.getRowIndex(), 0);
		DomHelper.writeAttr(element, "TableKey", metaObject.getTableKey(), "");
	}

}
