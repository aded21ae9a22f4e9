/*
 * Maps the four sides of a cell border to pairs of Style and Color attributes. Styles are parsed
 * through ExcelCellBorderType and colors are left as raw strings. Each style defaults to "None"
 * and each color to an empty string, identically in load and save, so the two stay symmetric.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.ExcelCellBorderType;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelBorder;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelBorderAction extends BaseDomAction<MetaExcelBorder> {

	@Override
	public void load(Document document, Element element, MetaExcelBorder metaObject, int runType) {
		// Sides are handled in left, top, right, bottom order. Each style string goes through
		// ExcelCellBorderType.parse, while its color is kept as text.
		metaObject.setLeftStyle(ExcelCellBorderType.parse(DomHelper.readAttr(element, "LeftStyle", "None")));
		metaObject.setLeftColor(DomHelper.readAttr(element, "LeftColor", ""));
		metaObject.setTopStyle(ExcelCellBorderType.parse(DomHelper.readAttr(element, "TopStyle", "None")));
		metaObject.setTopColor(DomHelper.readAttr(element, "TopColor", ""));
		metaObject.setRightStyle(ExcelCellBorderType.parse(DomHelper.readAttr(element, "RightStyle", "None")));
		metaObject.setRightColor(DomHelper.readAttr(element, "RightColor", ""));
		metaObject.setBottomStyle(ExcelCellBorderType.parse(DomHelper.readAttr(element, "BottomStyle", "None")));
		metaObject.setBottomColor(DomHelper.readAttr(element, "BottomColor", ""));
	}

	@Override
	public void save(Document document, Element element, MetaExcelBorder metaObject, int runType) {
		// Styles are turned back into names by ExcelCellBorderType.toString, the counterpart of
		// parse in load, before being written with the same "None" default.
		DomHelper.writeAttr(element, "LeftStyle", ExcelCellBorderType.toString(metaObject.getLeftStyle()), "None");
		DomHelper.writeAttr(element, "LeftColor", metaObject.getLeftColor(), "");
		DomHelper.writeAttr(element, "TopStyle", ExcelCellBorderType.toString(metaObject.getTopStyle()), "None");
		DomHelper.writeAttr(element, "TopColor", metaObject.getTopColor(), "");
		DomHelper.writeAttr(element, "RightStyle", ExcelCellBorderType.toString(metaObject.getRightStyle()), "None");
		DomHelper.writeAttr(element, "RightColor", metaObject.getRightColor(), "");
		DomHelper.writeAttr(element, "BottomStyle", ExcelCellBorderType.toString(metaObject.getBottomStyle()), "None");
		DomHelper.writeAttr(element, "BottomColor", metaObject.getBottomColor(), "");
	}
}
