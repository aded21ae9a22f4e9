/*
 * Copies a table layout row's Height between its element and a MetaLayoutRow, parsing it into a
 * DefSize on load and using toString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutRow;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the height of a table layout row.
 */
public class MetaLayoutRowAction extends BaseDomAction<MetaLayoutRow> {

	/**
	 * Height is read as text first so an empty value can skip parsing.
	 */
	@Override
	public void load(Document doc, Element elm, MetaLayoutRow meta, int runType) {
		String value = DomHelper.readAttr(elm, "Height", "");
		// If Height is empty, setHeight is not called and the row keeps its existing height.
		if (!value.isEmpty()) {
			meta.setHeight(DefSize.parse(value));
		}
	}

	/**
	 * Writes Height only when one is set.
	 */
	@Override
	public void save(Document doc, Element elm, MetaLayoutRow meta, int runType) {
		// A null height writes no Height attribute.
		if (meta.getHeight() != null) {
			DomHelper.writeAttr(elm, "Height", meta.getHeight().toString(), "");
		}
	}
}
