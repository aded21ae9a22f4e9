/*
 * Copies an OID filter's type, formula and Impl between a MetaOIDFilter and its element, storing
 * the type by name through OIDFilterType.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.OIDFilterType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaOIDFilter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaOIDFilterAction extends BaseDomAction<MetaOIDFilter> {

	@Override
	public void load(Document doc, Element node, MetaOIDFilter o, int runType) {
		// An absent Type is passed to OIDFilterType.parse as an empty string, and save passes ""
		// as its default in turn.
		o.setType(OIDFilterType.parse(DomHelper.readAttr(node, "Type", "")));
		o.setFormula(DomHelper.readAttr(node, "Formula", ""));
		o.setImpl(DomHelper.readAttr(node, "Impl", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaOIDFilter o, int runType) {
		// The type is turned back into its name before it is written.
		DomHelper.writeAttr(node, "Type", OIDFilterType.toString(o.getType()), "");
		DomHelper.writeAttr(node, "Formula", o.getFormula(), "");
		DomHelper.writeAttr(node, "Impl", o.getImpl(), "");
	}
}
