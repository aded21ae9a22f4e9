package com.vellelia.yeslibrary.meta.persist.dom.form.script;

import com.vellelia.yeslibrary.meta.common.MetaScript;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A Script element of a ScriptCollection; MetaScript holds no attributes yet.
 */
public class MetaScriptAction extends BaseDomAction<MetaScript> {

	@Override
	public void load(Document doc, Element elm, MetaScript meta, int runType) {
	}

	@Override
	public void save(Document doc, Element elm, MetaScript meta, int runType) {
	}
}
