/*
 * DOM action for MetaBPMMTable whose load and save read and write nothing, so this action leaves
 * both the element and the object as they were.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaBPMMTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMMTableAction extends BaseDomAction<MetaBPMMTable> {

	@Override
	public void load(Document doc, Element node, MetaBPMMTable o, int runType) {
	}

	@Override
	public void save(Document doc, Element node, MetaBPMMTable o, int runType) {
	}
}
