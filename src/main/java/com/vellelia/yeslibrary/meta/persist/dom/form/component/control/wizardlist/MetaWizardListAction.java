/*
 * Maps a wizard list using only the shared component logic: both overrides just forward to
 * MetaComponentAction, so the list adds no attributes of its own to the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist;

import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardList;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWizardListAction extends MetaComponentAction<MetaWizardList> {

	@Override
	public void load(Document document, Element node, MetaWizardList obj, int runType) {
		super.load(document, node, obj, runType);
	}

	@Override
	public void save(Document document, Element node, MetaWizardList obj, int runType) {
		super.save(document, node, obj, runType);
	}
}
