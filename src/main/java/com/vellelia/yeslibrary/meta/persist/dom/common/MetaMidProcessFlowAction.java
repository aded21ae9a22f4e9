/*
 * Maps the single Service attribute between a DOM element and a MetaMidProcessFlow, with an
 * empty-string default on load and on save, and ignores runType.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaMidProcessFlow;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMidProcessFlowAction extends BaseDomAction<MetaMidProcessFlow> {

    @Override
    public void load(Document doc, Element elm, MetaMidProcessFlow meta, int runType) {
        meta.setService(DomHelper.readAttr(elm, "Service", ""));
    }

    @Override
    public void save(Document doc, Element elm, MetaMidProcessFlow meta, int runType) {
        DomHelper.writeAttr(elm, "Service", meta.getService(), "");
    }

}
