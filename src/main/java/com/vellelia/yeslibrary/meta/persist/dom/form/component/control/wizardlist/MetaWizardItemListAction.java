/*
 * Persists a wizard item list as a component plus three attributes: the table key, the source type
 * and the filter field key. Load and save each call the component base first, then handle these
 * three with matching defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist;

import com.vellelia.yeslibrary.common.def.WizardItemListSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWizardItemListAction extends MetaComponentAction<MetaWizardItemList> {

	@Override
	public void load(Document document, Element node, MetaWizardItemList obj, int runType) {
		super.load(document, node, obj, runType);

		obj.setTableKey((DomHelper.readAttr(node, "TableKey", "")));
		// An absent SourceType is read as "Data", the same string save passes as its default, so
		// the two directions agree.
		obj.setSourceType(WizardItemListSourceType.parse(DomHelper.readAttr(node,
				"SourceType", "Data")));
		obj.setFilterFieldKey(DomHelper.readAttr(node, "FilterFieldKey",
				""));
	}

	@Override
	public void save(Document document, Element node, MetaWizardItemList obj, int runType) {

		super.save(document, node, obj, runType);

		DomHelper.writeAttr(node, "TableKey", obj.getTableKey(), "");
		DomHelper.writeAttr(node, "SourceType", WizardItemListSourceType.toString(obj.getSourceType()),
				"Data");
		DomHelper.writeAttr(node, "FilterFieldKey", obj.getFilterFieldKey(), "");
	}
}
