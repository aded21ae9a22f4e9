/*
 * Binds MetaParameterCollection to BaseDomAction with empty load and save bodies, so this class
 * moves no attribute between the element and the object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaParameterCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaParameterCollectionAction extends BaseDomAction<MetaParameterCollection> {

    @Override
    public void load(Document doc, Element ele, MetaParameterCollection obj, int runType) {

    }

    @Override
    public void save(Document doc, Element ele, MetaParameterCollection obj, int runType) {

    }
}
