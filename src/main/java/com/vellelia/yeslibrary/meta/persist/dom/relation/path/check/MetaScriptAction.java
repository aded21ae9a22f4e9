/*
 * Maps a check script: MetaBaseScriptAction handles the script itself, and this class adds an
 * ErrorInfo text attribute on top, with an empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.check.MetaScript;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A check script: the script, read as any script, and its error text.
 */
public class MetaScriptAction extends MetaBaseScriptAction<MetaScript> {
    /**
     * The base reads the script first, then ErrorInfo is read.
     */
    @Override
    public void load(Document doc, Element node, MetaScript meta, int runType) {
        // Calling super first keeps every base script attribute loaded before the extra field.
        super.load(doc, node, meta, runType);
        meta.setErrorInfo(DomHelper.readAttr(node, "ErrorInfo", ""));
    }

    /**
     * Save mirrors load: the base script first, then ErrorInfo.
     */
    @Override
    public void save(Document doc, Element node, MetaScript meta, int runType) {
        // Without this call, none of the script's base attributes would be written.
        super.save(doc, node, meta, runType);
        DomHelper.writeAttr(node, "ErrorInfo", meta.getErrorInfo(), "");
    }
}
