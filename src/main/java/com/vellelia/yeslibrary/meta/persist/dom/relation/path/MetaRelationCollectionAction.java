/*
 * Provides the DOM action for MetaRelationCollection; its load and save are both empty, so this
 * action reads and writes no attributes for the collection element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path;

import com.vellelia.yeslibrary.meta.path.MetaRelationCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationCollectionAction extends BaseDomAction<MetaRelationCollection> {

    @Override
    public void load(Document doc, Element meta, MetaRelationCollection metaObj, int runType) {
    }

    @Override
    public void save(Document doc, Element meta, MetaRelationCollection metaObj, int runType) {
    }

}
