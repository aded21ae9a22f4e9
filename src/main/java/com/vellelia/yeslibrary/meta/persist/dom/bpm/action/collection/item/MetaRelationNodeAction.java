/*
 * Maps a relation node to its element: caption, data object key and relation key as text, and ID,
 * X and Y as integers. load and save pair each attribute with the same fallback, 1 for ID and -1
 * for both coordinates, so a node read without X or Y carries -1 in that coordinate.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaRelationNode;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationNodeAction extends BaseDomAction<MetaRelationNode> {

    @Override
    public void load(Document doc, Element node, MetaRelationNode meta, int runType) {
        meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
        meta.setDataObjectKey(DomHelper.readAttr(node, "DataObjectKey", ""));
        meta.setRelationKey(DomHelper.readAttr(node, "RelationKey", ""));
        meta.setId(DomHelper.readAttr(node, "ID", 1));
        meta.setX(DomHelper.readAttr(node, "X", -1));
        meta.setY(DomHelper.readAttr(node, "Y", -1));
    }

    @Override
    public void save(Document doc, Element node, MetaRelationNode meta, int runType) {
        DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
        DomHelper.writeAttr(node, "DataObjectKey", meta.getDataObjectKey(), "");
        DomHelper.writeAttr(node, "RelationKey", meta.getRelationKey(), "");
        DomHelper.writeAttr(node, "ID", meta.getId(), 1);
        DomHelper.writeAttr(node, "X", meta.getX(), -1);
        DomHelper.writeAttr(node, "Y", meta.getY(), -1);
    }

}
