/*
 * Copies two strings of a MetaRelation to and from the Key and Caption attributes of its element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaRelation;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Maps a MetaRelation to attributes of its element. Absent attributes read as empty strings.
 */
public class MetaRelationAction extends BaseDomAction<MetaRelation> {

    @Override
    public void load(Document doc, Element ele, MetaRelation obj, int runType) {
        // The Key attribute fills the caption and the Caption attribute fills the description, and
        // save uses the same pairing, so load and save agree.
        obj.setCaption(DomHelper.readAttr(ele, "Key", ""));
        obj.setDescription(DomHelper.readAttr(ele, "Caption", ""));
    }

    @Override
    public void save(Document doc, Element ele, MetaRelation obj, int runType) {
        DomHelper.writeAttr(ele, "Key",  obj.getCaption(), "");
        DomHelper.writeAttr(ele, "Caption",  obj.getDescription(), "");
    }

}
