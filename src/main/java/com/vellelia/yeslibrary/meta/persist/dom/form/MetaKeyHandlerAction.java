/*
 * Extends the script action for key handlers, adding a Type attribute that is converted between
 * text and a KeyHandlerType value by its parse and format methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.def.KeyHandlerType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaKeyHandler;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a key handler script; its Type attribute names the key (KeyHandlerType), not a script type.
 */
public class MetaKeyHandlerAction extends MetaBaseScriptAction<MetaKeyHandler> {

	@Override
	public void load(Document doc, Element elm, MetaKeyHandler meta, int runType) {
		super.load(doc, elm, meta, runType);
		// The raw Type text, empty when missing, is handed to KeyHandlerType.parse, which decides
		// the stored value.
		meta.setType(KeyHandlerType.parse(DomHelper.readAttr(elm, "Type", "")));
	}

	@Override
	public void save(Document doc, Element elm, MetaKeyHandler meta, int runType) {
		super.save(doc, elm, meta, runType);
		// format turns the stored type back into text, which is written with the same empty-string
		// fallback used on load.
		DomHelper.writeAttr(elm, "Type", KeyHandlerType.format(meta.getType()), "");
	}
}
