/*
 * Maps a relation line to seven attributes of its element: table and column keys, caption, target
 * node id, next column, expand SQL and ID. load and save pair each attribute with the same
 * fallback, an empty string for text and 1 for the two integer ids, so both sides agree on every
 * default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaRelationLine;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationLineAction extends BaseDomAction<MetaRelationLine> {

    @Override
    public void load(Document doc, Element node, MetaRelationLine meta, int runType) {
        meta.setTableKey(DomHelper.readAttr(node, "TableKey", ""));
        meta.setColumnKey(DomHelper.readAttr(node, "ColumnKey", ""));
        meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
        meta.setTgtnodeID(DomHelper.readAttr(node, "tgtnodeID", 1));
        meta.setNextColumn(DomHelper.readAttr(node,"NextColumn",""));
        // The attribute name here is ExplandSQL, and save uses the same spelling, so files carry
        // that name for the expand SQL value.
        meta.setExpandSQL(DomHelper.readAttr(node,"ExplandSQL",""));
        meta.setID(DomHelper.readAttr(node,"ID",1));
    }

    @Override
    public void save(Document doc, Element node, MetaRelationLine meta, int runType) {
        // Attributes are written in a slightly different order from load, with Caption before
        // ColumnKey. Because XML attributes are looked up by name, that order has no effect on
        // reading.
        DomHelper.writeAttr(node, "TableKey", meta.getTableKey(), "");
        DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
        DomHelper.writeAttr(node, "ColumnKey", meta.getColumnKey(), "");
        DomHelper.writeAttr(node, "tgtnodeID", meta.getTgtnodeID(), 1);
        DomHelper.writeAttr(node,"NextColumn",meta.getNextColumn(),"");
        DomHelper.writeAttr(node,"ExplandSQL",meta.getExpandSQL(),"");
        DomHelper.writeAttr(node,"ID",meta.getID(),1);
    }

}
