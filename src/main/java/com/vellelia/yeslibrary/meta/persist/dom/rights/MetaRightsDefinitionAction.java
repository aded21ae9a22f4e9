/*
 * Round-trips the AllRights flag of a rights definition as one boolean attribute, with false as
 * the default in both load and save; no other attribute or child of the element is touched.
 */
package com.vellelia.yeslibrary.meta.persist.dom.rights;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.rights.MetaRightsDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRightsDefinitionAction extends BaseDomAction<MetaRightsDefinition> {

	@Override
	public void load(Document doc, Element node, MetaRightsDefinition o, int runType) {
		o.setAllRights(DomHelper.readAttr(node, "AllRights", false));
	}

	@Override
	public void save(Document doc, Element node, MetaRightsDefinition o, int runType) {
		DomHelper.writeAttr(node, "AllRights", o.isAllRights(), false);
	}
}
