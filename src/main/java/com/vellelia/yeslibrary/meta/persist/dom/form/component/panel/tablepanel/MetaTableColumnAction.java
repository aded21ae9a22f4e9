/*
 * Converts a table column's Width between its DefSize form and the string Width attribute of an
 * XML element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.tablepanel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.tablepanel.MetaTableColumn;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableColumnAction extends BaseDomAction<MetaTableColumn> {

	@Override
	public void load(Document doc, Element elm, MetaTableColumn column, int runType) {
		// A missing Width is read as the empty string and still passed to DefSize.parse, so that
		// parser decides what an empty width turns into.
		column.setWidth(DefSize.parse(DomHelper.readAttr(elm, "Width", "")));
	}

	@Override
	public void save(Document doc, Element elm, MetaTableColumn column, int runType) {
		DefSize width = column.getWidth();
		// When the width is null, nothing is written and the attribute stays absent.
		if (width != null) {
			DomHelper.writeAttr(elm, "Width", width.toString(), "");
		}
	}
}
