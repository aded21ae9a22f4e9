/*
 * Moves a grid panel column's width and minimum width between its element and metadata object,
 * each parsed with DefSize on load and formatted back with DefSize.toString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaColumnDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the width and minimum width of a grid column.
 */
public class MetaColumnDefAction extends BaseDomAction<MetaColumnDef> {

	@Override
	public void load(Document doc, Element elm, MetaColumnDef meta, int runType) {
		meta.setWidth(DefSize.parse(DomHelper.readAttr(elm, "Width", "")));
		// Width and MinWidth are read independently; nothing here checks that the minimum stays
		// below the width.
		meta.setMinWidth(DefSize.parse(DomHelper.readAttr(elm, "MinWidth", "")));
	}

	@Override
	public void save(Document doc, Element elm, MetaColumnDef meta, int runType) {
		DomHelper.writeAttr(elm, "Width", DefSize.toString(meta.getWidth()), "");
		DomHelper.writeAttr(elm, "MinWidth", DefSize.toString(meta.getMinWidth()), "");
	}
}
