/*
 * Loads an association in two layers. The base action keeps every attribute in a generic map, then
 * TargetNodeKey is also set as a typed field. Save writes the map first and the typed field after
 * it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.transition.MetaAssociation;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaBPMElementAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An association: the designer attributes and the target node key.
 */
public class MetaAssociationAction extends MetaBPMElementAction<MetaAssociation> {
    @Override
    public void load(Document doc, Element node, MetaAssociation meta, int runType) {
        // super.load already places TargetNodeKey in the attribute map, so after this line the
        // value is held twice.
        super.load(doc, node, meta, runType);
        meta.setTargetNodeKey(DomHelper.readAttr(node, "TargetNodeKey", ""));
    }

    @Override
    public void save(Document doc, Element node, MetaAssociation meta, int runType) {
        // TargetNodeKey is written after super.save so that, when writeAttr sets it, the field's
        // value replaces the copy from the attribute map.
        super.save(doc, node, meta, runType);
        DomHelper.writeAttr(node, "TargetNodeKey", meta.getTargetNodeKey(), "");
    }
}
