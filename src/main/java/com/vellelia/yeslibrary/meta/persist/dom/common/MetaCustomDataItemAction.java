package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A CustomDataItem element carries nothing the client reads, so load and save map no attributes.
 */
public class MetaCustomDataItemAction extends BaseDomAction<AbstractMetaObject> {

    @Override
    public void load(Document doc, Element node, AbstractMetaObject o, int runType) {
    }

    @Override
    public void save(Document doc, Element node, AbstractMetaObject o, int runType) {
    }
}
