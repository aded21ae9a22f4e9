/*
 * Copies a relation part's Key and Caption between its element and a MetaRelationPart, both as
 * text with an empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.relationset;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.relation.MetaRelationPart;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A relation part's key and caption.
 */
public class MetaRelationPartAction extends BaseDomAction<MetaRelationPart> {
    /**
     * Reads Key, then Caption, each with an empty default.
     */
    @Override
    public void load(Document doc, Element node, MetaRelationPart meta, int runType) {
        meta.setKey(DomHelper.readAttr(node, "Key", ""));
        meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
    }

    /**
     * Writes Key and Caption with the same empty defaults as load.
     */
    @Override
    public void save(Document doc, Element node, MetaRelationPart meta, int runType) {
        DomHelper.writeAttr(node, "Key", meta.getKey(), "");
        DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
    }
}
