/*
 * Action for a MetaCheckRule element whose load and save do nothing, so no attribute of the
 * element is read into or written from the object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaCheckRule;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCheckRuleAction extends BaseDomAction<MetaCheckRule> {

	@Override
	public void load(Document doc, Element node, MetaCheckRule o, int runType) {
	}

	@Override
	public void save(Document doc, Element node, MetaCheckRule o, int runType) {
	}
}
