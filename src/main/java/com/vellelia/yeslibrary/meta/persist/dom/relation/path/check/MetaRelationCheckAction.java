/*
 * Provides the DOM action for MetaRelationCheck, the root type created by MetaRelationCheckload.
 * Its load and save are empty, so the element's own attributes are neither read nor written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.meta.path.check.MetaRelationCheck;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationCheckAction extends BaseDomAction<MetaRelationCheck> {

    @Override
    public void load(Document doc, Element meta, MetaRelationCheck metaObj, int runType) {
    }

    @Override
    public void save(Document doc, Element meta, MetaRelationCheck metaObj, int runType) {
    }

}
