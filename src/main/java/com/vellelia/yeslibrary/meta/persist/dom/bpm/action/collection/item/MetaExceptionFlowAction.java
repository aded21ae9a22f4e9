/*
 * Reads and writes an exception flow element. The inherited element action runs first in both load
 * and save to handle the shared attributes, and this class then adds TargetNodeKey and the integer
 * ExceptionType.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.transition.MetaExceptionFlow;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaBPMElementAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExceptionFlowAction extends MetaBPMElementAction<MetaExceptionFlow> {

    @Override
    public void load(Document doc, Element node, MetaExceptionFlow meta, int runType) {
        super.load(doc, node, meta, runType);
        meta.setTargetNodeKey(DomHelper.readAttr(node, "TargetNodeKey", ""));
        // ExceptionType goes through the integer overload with -1 as its fallback, and save passes
        // -1 as its default too.
        meta.setExceptionType(DomHelper.readAttr(node, "ExceptionType", -1));
    }

    @Override
    public void save(Document doc, Element node, MetaExceptionFlow meta, int runType) {
        super.save(doc, node, meta, runType);
        DomHelper.writeAttr(node, "TargetNodeKey", meta.getTargetNodeKey(), "");
        DomHelper.writeAttr(node, "ExceptionType", meta.getExceptionType(), -1);
    }

}
