/*
 * Copies a table layout column's Width between its element and a MetaLayoutColumn. The value is
 * parsed into a DefSize on load and turned back into text with toString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutColumn;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the width of a table layout column.
 */
public class MetaLayoutColumnAction extends BaseDomAction<MetaLayoutColumn> {

	/**
	 * Width is first read as text so that a missing or empty value can be caught before parsing.
	 */
	@Override
	public void load(Document doc, Element elm, MetaLayoutColumn meta, int runType) {
		String value = DomHelper.readAttr(elm, "Width", "");
		// An empty Width skips DefSize.parse, so setWidth is not called and the object keeps
		// whatever width it already held.
		if (!value.isEmpty()) {
			meta.setWidth(DefSize.parse(value));
		}
	}

	@Override
	public void save(Document doc, Element elm, MetaLayoutColumn meta, int runType) {
		// A null width writes no Width attribute.
		if (meta.getWidth() != null) {
			DomHelper.writeAttr(elm, "Width", meta.getWidth().toString(), "");
		}
	}
}
