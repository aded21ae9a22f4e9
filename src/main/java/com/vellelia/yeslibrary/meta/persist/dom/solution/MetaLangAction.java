/*
 * Round-trips a language entry's Key, Caption and Suffix attributes as strings with an empty
 * default; load and save list them in the same order with the same defaults, so a new attribute
 * needs both methods changed.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaLang;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLangAction extends BaseDomAction<MetaLang> {

	@Override
	public void load(Document doc, Element node, MetaLang o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setCaption(DomHelper.readAttr(node, "Caption", ""));
		o.setSuffix(DomHelper.readAttr(node, "Suffix", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaLang o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Caption", o.getCaption(), "");
		DomHelper.writeAttr(node, "Suffix", o.getSuffix(), "");
	}
}
