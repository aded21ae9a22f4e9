/*
 * Moves a fluid table layout panel's spacing between its element and metadata object after the
 * panel action handles the shared panel attributes. Load reads five integers and save writes the
 * same five in the same order, each with a matching default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.tablepanel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.tablepanel.MetaFluidTableLayoutPanel;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaPanelAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a fluid table layout panel: the panel attributes and the table spacing, with the same defaults as the fluid table layout.
 */
public class MetaFluidTableLayoutPanelAction extends MetaPanelAction<MetaFluidTableLayoutPanel> {

	@Override
	public void load(Document doc, Element elm, MetaFluidTableLayoutPanel meta, int runType) {
		super.load(doc, elm, meta, runType);
		// RepeatCount defaults to 1 rather than 0, the only such default here; the gaps and row
		// height default to 0.
		meta.setRepeatCount(DomHelper.readAttr(elm, "RepeatCount", 1));
		meta.setRepeatGap(DomHelper.readAttr(elm, "RepeatGap", 0));
		meta.setRowGap(DomHelper.readAttr(elm, "RowGap", 0));
		meta.setColumnGap(DomHelper.readAttr(elm, "ColumnGap", 0));
		meta.setRowHeight(DomHelper.readAttr(elm, "RowHeight", 0));
	}

	@Override
	public void save(Document doc, Element elm, MetaFluidTableLayoutPanel meta, int runType) {
		super.save(doc, elm, meta, runType);
		DomHelper.writeAttr(elm, "RepeatCount", meta.getRepeatCount(), 1);
		DomHelper.writeAttr(elm, "RepeatGap", meta.getRepeatGap(), 0);
		DomHelper.writeAttr(elm, "RowGap", meta.getRowGap(), 0);
		DomHelper.writeAttr(elm, "ColumnGap", meta.getColumnGap(), 0);
		DomHelper.writeAttr(elm, "RowHeight", meta.getRowHeight(), 0);
	}
}
