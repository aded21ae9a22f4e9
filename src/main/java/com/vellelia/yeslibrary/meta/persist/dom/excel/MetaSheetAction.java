/*
 * Loads and saves the single Name attribute of a sheet, with an empty default on both sides. Other
 * tags in the template map, such as Rows and Row, have their own actions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelSheet;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSheetAction extends BaseDomAction<MetaExcelSheet> {

	@Override
	public void load(Document document, Element element, MetaExcelSheet metaObject, int runType) {
		metaObject.setName(DomHelper.readAttr(element, "Name", ""));
	}

	@Override
	public void save(Document document, Element element, MetaExcelSheet metaObject, int runType) {
		DomHelper.writeAttr(element, "Name", metaObject.getName(), "");
	}

}
