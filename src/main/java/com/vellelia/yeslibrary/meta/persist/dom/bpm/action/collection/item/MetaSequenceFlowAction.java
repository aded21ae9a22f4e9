/*
 * Reads and writes a sequence flow element. The inherited element action handles the common
 * attributes first in both load and save, and this class adds the target node key, a condition, a
 * state and a trigger.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.transition.MetaSequenceFlow;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaBPMElementAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSequenceFlowAction extends MetaBPMElementAction<MetaSequenceFlow> {

    @Override
    public void load(Document doc, Element node, MetaSequenceFlow meta, int runType) {
        super.load(doc, node, meta, runType);
        meta.setTargetNodeKey(DomHelper.readAttr(node, "TargetNodeKey", ""));
        // Condition falls back to the text True, so a flow without a Condition attribute loads
        // with that expression, and save uses the same default.
        meta.setCondition(DomHelper.readAttr(node, "Condition", "True"));
        meta.setState(DomHelper.readAttr(node, "State", ""));
        meta.setTrigger(DomHelper.readAttr(node, "Trigger", ""));
    }

    @Override
    public void save(Document doc, Element node, MetaSequenceFlow meta, int runType) {
        super.save(doc, node, meta, runType);
        DomHelper.writeAttr(node, "TargetNodeKey", meta.getTargetNodeKey(), "");
        DomHelper.writeAttr(node, "Condition", meta.getCondition(), "True");
        DomHelper.writeAttr(node, "State", meta.getState(), "");
        DomHelper.writeAttr(node, "Trigger", meta.getTrigger(), "");
    }

}
