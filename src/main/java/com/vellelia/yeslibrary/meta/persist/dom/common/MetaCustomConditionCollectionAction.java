/*
 * Holds empty load and save methods for MetaCustomConditionCollection, so this class reads and
 * writes no attributes or content of the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaCustomConditionCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCustomConditionCollectionAction extends BaseDomAction<MetaCustomConditionCollection> {

    @Override
    public void load(Document doc, Element elm, MetaCustomConditionCollection meta, int runType) {

    }

    @Override
    public void save(Document doc, Element elm, MetaCustomConditionCollection meta, int runType) {

    }

}
