/*
 * Copies the TableKey and Condition of a table trigger as strings with empty defaults. Condition
 * is stored as text and is not parsed or evaluated here, so any text loads as given.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaTableTrigger;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A direct-audit condition on one table.
 */
public class MetaTableTriggerAction extends BaseDomAction<MetaTableTrigger> {
    @Override
    public void load(Document doc, Element node, MetaTableTrigger meta, int runType) {
        meta.setTableKey(DomHelper.readAttr(node, "TableKey", ""));
        meta.setCondition(DomHelper.readAttr(node, "Condition", ""));
    }

    @Override
    public void save(Document doc, Element node, MetaTableTrigger meta, int runType) {
        DomHelper.writeAttr(node, "TableKey", meta.getTableKey(), "");
        DomHelper.writeAttr(node, "Condition", meta.getCondition(), "");
    }
}
