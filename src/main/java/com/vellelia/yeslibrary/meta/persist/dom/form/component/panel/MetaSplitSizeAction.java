/*
 * Moves one split panel part's size between its Size attribute and the metadata object, parsing it
 * with DefSize on load and turning it back into text on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSplitSize;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the size of one split panel part.
 */
public class MetaSplitSizeAction extends BaseDomAction<MetaSplitSize> {

	@Override
	public void load(Document doc, Element elm, MetaSplitSize meta, int runType) {
		// No parent step runs, so Size is the only field this action sets.
		meta.setSize(DefSize.parse(DomHelper.readAttr(elm, "Size", "")));
	}

	@Override
	public void save(Document doc, Element elm, MetaSplitSize meta, int runType) {
		DomHelper.writeAttr(elm, "Size", DefSize.toString(meta.getSize()), "");
	}
}
