/*
 * Registers a load/save handler for the wizard item collection whose two methods are empty, so the
 * collection's own element carries no attributes through this class.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist;

import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWizardItemCollectionAction extends BaseDomAction<MetaWizardItemCollection> {

	@Override
	public void load(Document document, Element node, MetaWizardItemCollection obj, int runType) {

	}

	@Override
	public void save(Document document, Element node, MetaWizardItemCollection obj, int runType) {

	}
}
