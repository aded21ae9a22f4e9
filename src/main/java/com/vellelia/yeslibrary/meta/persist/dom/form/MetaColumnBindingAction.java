/*
 * Copies the Key and ColumnKey attributes of a column binding element into MetaColumnBinding and
 * writes them back, with an empty string as the fallback for both.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaColumnBinding;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads one column binding.
 */
public class MetaColumnBindingAction extends BaseDomAction<MetaColumnBinding> {

	@Override
	public void load(Document doc, Element elm, MetaColumnBinding meta, int runType) {
		// Each attribute is read on its own, so a missing ColumnKey gives an empty string without
		// affecting Key.
		meta.setKey(DomHelper.readAttr(elm, "Key", ""));
		meta.setColumnKey(DomHelper.readAttr(elm, "ColumnKey", ""));
	}

	@Override
	public void save(Document doc, Element elm, MetaColumnBinding meta, int runType) {
		// Save mirrors load attribute for attribute, using the same empty-string fallback.
		DomHelper.writeAttr(elm, "Key", meta.getKey(), "");
		DomHelper.writeAttr(elm, "ColumnKey", meta.getColumnKey(), "");
	}
}
