/*
 * Round-trips the DbCluster flag of the setting object as a boolean attribute, with false as the
 * default in both load and save; no other attribute is handled here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaSetting;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSettingAction extends BaseDomAction<MetaSetting> {

	@Override
	public void load(Document doc, Element node, MetaSetting o, int runType) {
		o.setDbCluster(DomHelper.readAttr(node, "DbCluster", false));
	}

	@Override
	public void save(Document doc, Element node, MetaSetting o, int runType) {
		DomHelper.writeAttr(node, "DbCluster", o.isDbCluster(), false);
	}
}
