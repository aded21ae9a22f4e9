/*
 * Serves as the DOM load and save action for MetaQueryDef and extends BaseDomAction directly; both
 * overrides have empty bodies, so neither the element nor the meta is touched.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Element;

public class MetaQueryDefAction extends BaseDomAction<MetaQueryDef> {
 	@Override
	public void load(org.w3c.dom.Document document, Element element, MetaQueryDef meta,  int runType) {
	}

	@Override
	public void save(org.w3c.dom.Document document, Element element, MetaQueryDef meta,  int runType) {
	}
}
