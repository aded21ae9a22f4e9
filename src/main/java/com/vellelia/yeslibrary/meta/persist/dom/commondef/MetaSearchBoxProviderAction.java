/*
 * Copies the nine properties of a MetaSearchBoxProvider to and from attributes of its element, the
 * string fields directly and the type through SearchBoxProviderType.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.common.def.SearchBoxProviderType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.commondef.MetaSearchBoxProvider;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSearchBoxProviderAction extends BaseDomAction<MetaSearchBoxProvider> {

	@Override
	public void load(Document doc, Element ele, MetaSearchBoxProvider metaObj, int runType) {
		metaObj.setKey(DomHelper.readAttr(ele, "Key", ""));
		metaObj.setCaption(DomHelper.readAttr(ele, "Caption", ""));
		// SearchBoxProviderType.parse turns the Type text into a type value; when the attribute is
		// absent, parse receives the empty-string fallback.
		metaObj.setType(SearchBoxProviderType.parse(DomHelper.readAttr(ele, "Type", "")));
		metaObj.setDataObjectKey(DomHelper.readAttr(ele, "DataObjectKey", ""));
		metaObj.setTableKey(DomHelper.readAttr(ele, "TableKey", ""));
		metaObj.setColumnKey(DomHelper.readAttr(ele, "ColumnKey", ""));
		metaObj.setSQL(DomHelper.readAttr(ele, "SQL", ""));
		metaObj.setImpl(DomHelper.readAttr(ele, "Impl", ""));
		metaObj.setPopConfigKey(DomHelper.readAttr(ele, "PopConfigKey", ""));

	}

	@Override
	public void save(Document doc, Element ele, MetaSearchBoxProvider metaObj, int runType) {
		DomHelper.writeAttr(ele, "Key", metaObj.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", metaObj.getCaption(), "");
		// SearchBoxProviderType.toString reverses the parse done on load, and the two must agree
		// so that a saved type reads back as the same value.
		DomHelper.writeAttr(ele, "Type", SearchBoxProviderType.toString(metaObj.getType()), "");
		DomHelper.writeAttr(ele, "DataObjectKey", metaObj.getDataObjectKey(), "");
		DomHelper.writeAttr(ele, "TableKey", metaObj.getTableKey(), "");
		DomHelper.writeAttr(ele, "ColumnKey", metaObj.getColumnKey(), "");
		// The SQL text is written under the attribute name SQL, the same name that load reads it
		// from.
		DomHelper.writeAttr(ele, "SQL", metaObj.getSQL(), "");
		DomHelper.writeAttr(ele, "Impl", metaObj.getImpl(), "");
		DomHelper.writeAttr(ele, "PopConfigKey", metaObj.getPopConfigKey(), "");

	}

}
