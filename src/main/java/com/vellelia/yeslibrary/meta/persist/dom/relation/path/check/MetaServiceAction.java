/*
 * Copies a check service's Name, Operation and ErrorInfo between its element and a MetaService.
 * All three are plain text with an empty default in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.check.MetaService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A check service.
 */
public class MetaServiceAction extends BaseDomAction<MetaService> {
    /**
     * Reads the three attributes, each falling back to an empty string.
     */
    @Override
    public void load(Document doc, Element node, MetaService meta, int runType) {
        meta.setName(DomHelper.readAttr(node, "Name", ""));
        meta.setOperation(DomHelper.readAttr(node, "Operation", ""));
        meta.setErrorInfo(DomHelper.readAttr(node, "ErrorInfo", ""));
    }

    /**
     * Writes the same three attributes in load's order and with the same empty defaults.
     */
    @Override
    public void save(Document doc, Element node, MetaService meta, int runType) {
        DomHelper.writeAttr(node, "Name", meta.getName(), "");
        DomHelper.writeAttr(node, "Operation", meta.getOperation(), "");
        DomHelper.writeAttr(node, "ErrorInfo", meta.getErrorInfo(), "");
    }
}
