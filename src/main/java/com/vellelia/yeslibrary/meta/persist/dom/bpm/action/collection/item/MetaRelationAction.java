/*
 * Registers MetaRelation with the DOM action framework. Both load and save are empty, so no
 * attributes of the relation element are read or written here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaRelation;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationAction extends BaseDomAction<MetaRelation> {

    @Override
    public void load(Document doc, Element node, MetaRelation meta, int runType) {

    }

    @Override
    public void save(Document doc, Element node, MetaRelation meta, int runType) {

    }

}
