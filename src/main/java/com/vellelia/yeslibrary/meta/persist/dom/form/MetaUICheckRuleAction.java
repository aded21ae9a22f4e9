/*
 * Extends the script action for form check rules. After the script data, three string attributes,
 * Description, ErrorInfo and StringID, are read and written, each with an empty-string fallback.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRule;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a form check rule: the script plus its description and error text.
 */
public class MetaUICheckRuleAction extends MetaBaseScriptAction<MetaUICheckRule> {

	@Override
	public void load(Document doc, Element elm, MetaUICheckRule meta, int runType) {
		// The base script is loaded first; the three text attributes that follow are independent
		// of it and of each other.
		super.load(doc, elm, meta, runType);
		meta.setDescription(DomHelper.readAttr(elm, "Description", ""));
		meta.setErrorInfo(DomHelper.readAttr(elm, "ErrorInfo", ""));
		meta.setStringID(DomHelper.readAttr(elm, "StringID", ""));
	}

	@Override
	public void save(Document doc, Element elm, MetaUICheckRule meta, int runType) {
		// Save follows the same order as load: the script first, then Description, ErrorInfo and
		// StringID.
		super.save(doc, elm, meta, runType);
		DomHelper.writeAttr(elm, "Description", meta.getDescription(), "");
		DomHelper.writeAttr(elm, "ErrorInfo", meta.getErrorInfo(), "");
		DomHelper.writeAttr(elm, "StringID", meta.getStringID(), "");
	}
}
