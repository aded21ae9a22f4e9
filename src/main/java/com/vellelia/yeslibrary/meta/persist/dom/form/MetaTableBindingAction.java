/*
 * Stores a table binding's TableKey attribute as the binding's key and writes it back under the
 * same attribute name.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaTableBinding;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a table binding; its key is the table key.
 */
public class MetaTableBindingAction extends BaseDomAction<MetaTableBinding> {

	@Override
	public void load(Document doc, Element elm, MetaTableBinding meta, int runType) {
		// The attribute is TableKey but it goes into setKey, so anything reading getKey gets the
		// table key, which is empty when missing.
		meta.setKey(DomHelper.readAttr(elm, "TableKey", ""));
	}

	@Override
	public void save(Document doc, Element elm, MetaTableBinding meta, int runType) {
		// Save writes getKey under TableKey again.
		DomHelper.writeAttr(elm, "TableKey", meta.getKey(), "");
	}
}
