/*
 * Handles a grid layout panel by passing load and save straight to the panel action; the overrides
 * add nothing, so every attribute handled here comes from the parent.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaGridLayoutPanel;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaPanelAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a grid layout panel; rows and columns come from its definition collections.
 */
public class MetaGridLayoutPanelAction extends MetaPanelAction<MetaGridLayoutPanel> {

	@Override
	public void load(Document doc, Element elm, MetaGridLayoutPanel meta, int runType) {
		super.load(doc, elm, meta, runType);
	}

	@Override
	public void save(Document doc, Element elm, MetaGridLayoutPanel meta, int runType) {
		super.save(doc, elm, meta, runType);
	}
}
