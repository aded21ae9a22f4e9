/*
 * Binds the script-collection metadata type to the DOM persistence base. Both the load and the
 * save hooks have empty bodies, so this action reads and writes no attributes itself.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.script;

import com.vellelia.yeslibrary.meta.common.MetaScriptCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaScriptCollectionAction extends BaseDomAction<MetaScriptCollection>{

	@Override
	public void load(Document doc, Element element, MetaScriptCollection obj, int runType) {
	}

	@Override
	public void save(Document doc, Element element, MetaScriptCollection obj, int runType) {
	}

}
