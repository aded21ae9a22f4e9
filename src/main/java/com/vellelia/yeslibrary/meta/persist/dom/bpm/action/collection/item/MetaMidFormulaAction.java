/*
 * Persists a formula as the CDATA text inside its element rather than as an attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaMidFormula;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMidFormulaAction extends BaseDomAction<MetaMidFormula> {
    @Override
    public void load(Document doc, Element node, MetaMidFormula meta, int runType) {
        // Leading and trailing whitespace is trimmed on load, so line breaks around the CDATA
        // block do not end up in the formula.
        meta.setFormula(DomHelper.readCDATAContent(node).trim());
    }

    @Override
    public void save(Document doc, Element node, MetaMidFormula meta, int runType) {
        DomHelper.writeCDATAContent(doc, node, meta.getFormula());
    }
}
