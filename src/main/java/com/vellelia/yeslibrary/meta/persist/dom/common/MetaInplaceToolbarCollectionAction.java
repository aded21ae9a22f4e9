/*
 * Holds empty load and save methods for MetaInplaceToolbarCollection, so this class reads and
 * writes no attributes or content of the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaInplaceToolbarCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaInplaceToolbarCollectionAction extends BaseDomAction<MetaInplaceToolbarCollection> {

    @Override
    public void load(Document doc, Element elm, MetaInplaceToolbarCollection meta, int runType) {

    }

    @Override
    public void save(Document doc, Element elm, MetaInplaceToolbarCollection meta, int runType) {

    }

}
