/*
 * Provides the DOM action for MetaRelationSet; its load and save are both empty, so no attributes
 * are mapped for this element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.relationset;

import com.vellelia.yeslibrary.meta.path.relation.MetaRelationSet;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationSetAction extends BaseDomAction<MetaRelationSet> {

    @Override
    public void load(Document doc, Element meta, MetaRelationSet metaObj, int runType) {
    }

    @Override
    public void save(Document doc, Element meta, MetaRelationSet metaObj, int runType) {
    }

}
