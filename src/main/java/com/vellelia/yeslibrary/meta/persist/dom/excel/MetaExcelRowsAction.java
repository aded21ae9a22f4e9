/*
 * Gives the Rows container element a registered action that reads and writes none of its own
 * attributes. The action exists so that the Rows tag has an entry in the template action map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelRows;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelRowsAction extends BaseDomAction<MetaExcelRows> {

	@Override
	public void load(Document document, Element element, MetaExcelRows metaObject, int runType) {
		// do nothing
	}

	@Override
	public void save(Document document, Element element, MetaExcelRows metaObject, int runType) {
		// do nothing
	}

}
