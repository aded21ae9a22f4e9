/*
 * Handles a wizard panel by delegating entirely to the panel action; both overrides only call
 * their parent with the same arguments, so the wizard panel adds no attributes of its own.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.meta.form.component.panel.MetaWizardPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a wizard panel; it has only the panel attributes.
 */
public class MetawizardPanelAction extends MetaPanelAction<MetaWizardPanel> {

	@Override
	public void load(Document doc, Element elm, MetaWizardPanel meta, int runType) {
		super.load(doc, elm, meta, runType);
	}

	@Override
	public void save(Document doc, Element elm, MetaWizardPanel meta, int runType) {
		super.save(doc, elm, meta, runType);
	}
}
