/*
 * Maps a condition target's three string attributes, TableKey, ColumnKey and Target, each read
 * with an empty default and written with the same one.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaConditionTarget;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Load and save handle the three attributes in the same order; any new attribute needs a line in
 * both methods.
 */
public class MetaConditionTargetAction extends BaseDomAction<MetaConditionTarget> {

    @Override
    public void load(Document doc, Element node, MetaConditionTarget o, int runType) {
        o.setTableKey(DomHelper.readAttr(node, "TableKey", ""));
        o.setColumnKey(DomHelper.readAttr(node, "ColumnKey", ""));
        o.setTarget(DomHelper.readAttr(node, "Target", ""));
    }

    @Override
    public void save(Document doc, Element node, MetaConditionTarget o, int runType) {
        DomHelper.writeAttr(node, "TableKey", o.getTableKey(), "");
        DomHelper.writeAttr(node, "ColumnKey", o.getColumnKey(), "");
        DomHelper.writeAttr(node, "Target", o.getTarget(), "");
    }
}
