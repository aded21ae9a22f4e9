/*
 * Copies a cell format's format string, item key, field keys and data type between a
 * MetaExcelFormat and its element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.ExcelFormatDataType;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelFormat;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A cell format; DataType is written by name (ExcelFormatDataType).
 */
public class MetaExcelFormatAction extends BaseDomAction<MetaExcelFormat> {
	@Override
	public void load(Document doc, Element node, MetaExcelFormat meta, int runType) {
		// The format string is stored under the attribute Format, not FormatString, and save uses
		// the same name.
		meta.setFormatString(DomHelper.readAttr(node, "Format", ""));
		meta.setItemKey(DomHelper.readAttr(node, "ItemKey", ""));
		// FieldKeys stays one unsplit string.
		meta.setFieldKeys(DomHelper.readAttr(node, "FieldKeys", ""));
		// An absent DataType parses the STR_Text name, and save writes the type's name with
		// STR_Text as its default.
		meta.setDataType(ExcelFormatDataType.parse(DomHelper.readAttr(node, "DataType", ExcelFormatDataType.STR_Text)));
	}

	@Override
	public void save(Document doc, Element node, MetaExcelFormat meta, int runType) {
		DomHelper.writeAttr(node, "Format", meta.getFormatString(), "");
		DomHelper.writeAttr(node, "ItemKey", meta.getItemKey(), "");
		DomHelper.writeAttr(node, "FieldKeys", meta.getFieldKeys(), "");
		DomHelper.writeAttr(node, "DataType", ExcelFormatDataType.toString(meta.getDataType()), ExcelFormatDataType.STR_Text);
	}
}
