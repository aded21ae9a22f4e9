/*
 * Moves a grid panel row's height between its Height attribute and the metadata object, parsed
 * with DefSize on load and formatted back on save, with no parent step.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaRowDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the height of a grid row.
 */
public class MetaRowDefAction extends BaseDomAction<MetaRowDef> {

	@Override
	public void load(Document doc, Element elm, MetaRowDef meta, int runType) {
		meta.setHeight(DefSize.parse(DomHelper.readAttr(elm, "Height", "")));
	}

	@Override
	public void save(Document doc, Element elm, MetaRowDef meta, int runType) {
		// An empty string is the default on save, matching the one that load passes.
		DomHelper.writeAttr(elm, "Height", DefSize.toString(meta.getHeight()), "");
	}
}
