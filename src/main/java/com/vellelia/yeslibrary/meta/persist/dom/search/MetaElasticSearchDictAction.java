/*
 * Round-trips only the Key attribute of a search dictionary between its DOM element and meta
 * object, passing an empty string as the default in both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.search;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.search.MetaElasticSearchDict;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaElasticSearchDictAction extends BaseDomAction<MetaElasticSearchDict> {

	@Override
	public void load(Document doc, Element node, MetaElasticSearchDict o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaElasticSearchDict o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
	}
}
