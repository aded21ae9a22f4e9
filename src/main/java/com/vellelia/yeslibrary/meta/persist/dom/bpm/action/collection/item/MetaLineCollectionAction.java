/*
 * Binds the line collection type to the DOM action framework, but neither load nor save touches
 * the element or the object, so nothing of it is read or written at this level.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaLineCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLineCollectionAction extends BaseDomAction<MetaLineCollection> {

    @Override
    public void load(Document doc, Element node, MetaLineCollection meta, int runType) {

    }

    @Override
    public void save(Document doc, Element node, MetaLineCollection meta, int runType) {

    }

}
