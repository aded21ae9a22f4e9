/*
 * Reads and writes a template cell's index, data source, merge spans, column expansion and table
 * key as attributes of its element. Numbers and booleans use the int and boolean overloads of
 * readAttr and writeAttr, chosen by the type of the default argument. CellIndex defaults to -1,
 * both spans to 1 and ColumnExpand to false.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelCell;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelCellAction extends BaseDomAction<MetaExcelCell> {

	@Override
	public void load(Document document, Element element, MetaExcelCell metaObject, int runType) {
		// -1 differs from every non-negative index, so a cell that never got an index can be told
		// apart from one with index 0.
		metaObject.setCellIndex(DomHelper.readAttr(element, "CellIndex", -1));
		metaObject.setSourceType(DomHelper.readAttr(element, "SourceType", ""));
		metaObject.setDefinition(DomHelper.readAttr(element, "Definition", ""));
		// Both spans default to 1, and the column span and row span are read independently of each
		// other.
		metaObject.setMergedColumnSpan(DomHelper.readAttr(element, "MergedColumnSpan", 1));
		metaObject.setMergedRowSpan(DomHelper.readAttr(element, "MergedRowSpan", 1));
		metaObject.setColumnExpand(DomHelper.readAttr(element, "ColumnExpand", false));
		metaObject.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
	}

	@Override
	public void save(Document document, Element element, MetaExcelCell metaObject, int runType) {
		DomHelper.writeAttr(element, "CellIndex", metaObject.getCellIndex(), -1);
		DomHelper.writeAttr(element, "SourceType", metaObject.getSourceType(), "");
		DomHelper.writeAttr(element, "Definition", metaObject.getDefinition(), "");
		DomHelper.writeAttr(element, "MergedColumnSpan", metaObject.getMergedColumnSpan(), 1);
		DomHelper.writeAttr(element, "MergedRowSpan", metaObject.getMergedRowSpan(), 1);
		DomHelper.writeAttr(element, "ColumnExpand", metaObject.isColumnExpand(), false);
		DomHelper.writeAttr(element, "TableKey", metaObject.getTableKey(), "");
	}

}
