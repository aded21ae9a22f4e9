/*
 * Persists a statement: a Dynamic flag as an attribute, defaulting to false, and the statement
 * text as the element's CDATA content.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaStatement;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStatementAction extends BaseDomAction<MetaStatement> {

    @Override
    public void load(Document doc, Element node, MetaStatement o, int runType) {
        o.setDynamic(DomHelper.readAttr(node, "Dynamic", false));
        // Surrounding whitespace in the CDATA is trimmed on load, so a statement loaded and saved
        // again writes the trimmed text.
        o.setContent(DomHelper.readCDATAContent(node).trim());
    }

    @Override
    public void save(Document doc, Element node, MetaStatement o, int runType) {
        DomHelper.writeAttr(node, "Dynamic", o.isDynamic(), false);
        DomHelper.writeCDATAContent(doc, node, o.getContent());
    }
}
