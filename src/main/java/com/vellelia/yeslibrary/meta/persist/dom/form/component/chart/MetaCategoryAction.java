/*
 * Carries a chart category's DataKey between its DOM element and a MetaCategory, with load and
 * save using the same attribute name.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.chart;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaCategory;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCategoryAction extends BaseDomAction<MetaCategory> {
	
	@Override
	public void load(Document document, Element element, MetaCategory meta, int runType) {
		// An empty string is the fallback on load and the default on save, so both sides use the
		// same assumed value.
		meta.setDataKey(DomHelper.readAttr(element, "DataKey", ""));
	}

	@Override
	public void save(Document document, Element element, MetaCategory meta, int runType) {
		DomHelper.writeAttr(element, "DataKey", meta.getDataKey(), "");
	}

}
