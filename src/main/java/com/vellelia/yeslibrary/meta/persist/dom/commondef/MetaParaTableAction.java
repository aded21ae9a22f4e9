/*
 * Acts as the action for ParaTable elements in the common-definition map; both load and save are
 * empty, so no ParaTable attribute is copied either way.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.commondef.MetaParaTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaParaTableAction extends BaseDomAction<MetaParaTable>
{
	@Override
	public void load(Document doc, Element ele, MetaParaTable metaObj, int runType) {
	}

	@Override
	public void save(Document doc, Element ele, MetaParaTable metaObj, int runType) {
	}
}
