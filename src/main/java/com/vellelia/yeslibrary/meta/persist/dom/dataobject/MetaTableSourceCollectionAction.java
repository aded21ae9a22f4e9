/*
 * Binds MetaTableSourceCollection to BaseDomAction with empty load and save, so neither method
 * reads from the DOM element nor writes any attribute back onto it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaTableSourceCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableSourceCollectionAction extends BaseDomAction<MetaTableSourceCollection> {
    @Override
    public void load(Document document, Element element, MetaTableSourceCollection obj, int runType) {

    }

    @Override
    public void save(Document document, Element element, MetaTableSourceCollection obj, int runType) {

    }
}
