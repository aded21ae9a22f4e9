/*
 * Extends the common component mapping of a wizard item with two plain string attributes, the
 * caption field key and the value field key, both read and written with an empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWizardItemAction extends MetaComponentAction<MetaWizardItem> {

	@Override
	public void load(Document document, Element node, MetaWizardItem obj, int runType) {
		// The base component attributes are handled first, in both load and save, before the two
		// wizard-specific keys.
		super.load(document, node, obj, runType);
		
		obj.setCaptionFieldKey(DomHelper.readAttr(node, "CaptionFieldKey", ""));
		obj.setValueFieldKey(DomHelper.readAttr(node, "ValueFieldKey", ""));
	}

	@Override
	public void save(Document document, Element node, MetaWizardItem obj, int runType) {
		super.save(document, node, obj, runType);
		
		DomHelper.writeAttr(node, "CaptionFieldKey", obj.getCaptionFieldKey(), "");
		DomHelper.writeAttr(node, "ValueFieldKey", obj.getValueFieldKey(), "");
	}
}
