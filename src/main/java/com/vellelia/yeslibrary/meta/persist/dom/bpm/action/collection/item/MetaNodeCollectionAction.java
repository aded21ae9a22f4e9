/*
 * Registers the relation node collection type with the DOM action framework. Both load and save
 * have empty bodies, so no attribute or content of that element is read or written here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaRelationNodeCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNodeCollectionAction extends BaseDomAction<MetaRelationNodeCollection>{

    @Override
    public void load(Document doc, Element node, MetaRelationNodeCollection meta, int runType) {

    }

    @Override
    public void save(Document doc, Element node, MetaRelationNodeCollection meta, int runType) {

    }
}
