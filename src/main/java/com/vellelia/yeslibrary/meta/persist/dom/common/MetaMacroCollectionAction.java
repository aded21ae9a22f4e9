/*
 * Holds empty load and save methods for MetaMacroCollection, so this class reads and writes no
 * attributes or content of the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaMacroCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMacroCollectionAction extends BaseDomAction<MetaMacroCollection> {

    @Override
    public void load(Document doc, Element elm, MetaMacroCollection meta, int runType) {

    }

    @Override
    public void save(Document doc, Element elm, MetaMacroCollection meta, int runType) {

    }

}
