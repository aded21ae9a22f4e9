/*
 * Maps MetaRelationItem fields to and from attributes of one DOM element, with load and save using
 * the same attribute names and default values. String attributes default to empty; tgtnodeID and
 * ID default to 1.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.line.MetaRelationItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationItemAction extends BaseDomAction<MetaRelationItem> {

    @Override
    public void load(Document doc, Element meta, MetaRelationItem metaObj, int runType) {
        metaObj.setTableKey(DomHelper.readAttr(meta, "TableKey", ""));
        metaObj.setColumnKey(DomHelper.readAttr(meta, "ColumnKey", ""));
        metaObj.setCaption(DomHelper.readAttr(meta, "Caption", ""));
        metaObj.setTgtnodeID(Integer.valueOf(DomHelper.readAttr(meta, "tgtnodeID", 1)));
        metaObj.setNextColumn(DomHelper.readAttr(meta, "NextColumn", ""));
        metaObj.setExplandSQL(DomHelper.readAttr(meta, "ExplandSQL", ""));
        metaObj.setID(Integer.valueOf(DomHelper.readAttr(meta, "ID", 1)));

    }

    @Override
    public void save(Document doc, Element meta, MetaRelationItem metaObj, int runType) {
        // Each write passes the same default that load uses, so a value equal to that default
        // reads back unchanged. Attribute order here differs from load, with Caption before
        // ColumnKey.
        DomHelper.writeAttr(meta, "TableKey", metaObj.getTableKey(), "");
        DomHelper.writeAttr(meta, "Caption", metaObj.getCaption(), "");
        DomHelper.writeAttr(meta, "ColumnKey", metaObj.getColumnKey(), "");
        // intValue is called on the getter's result, so tgtnodeID and ID must be non-null at save
        // time or a NullPointerException is thrown.
        DomHelper.writeAttr(meta, "tgtnodeID", metaObj.getTgtnodeID().intValue(), 1);
        DomHelper.writeAttr(meta, "NextColumn", metaObj.getNextColumn(), "");
        DomHelper.writeAttr(meta, "ExplandSQL", metaObj.getExplandSQL(), "");
        DomHelper.writeAttr(meta, "ID", metaObj.getID().intValue(), 1);

    }

}
