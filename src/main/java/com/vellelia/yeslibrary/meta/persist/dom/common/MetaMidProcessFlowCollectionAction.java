/*
 * Binds the mid-process flow collection element to its meta object without mapping any attribute:
 * load and save are both empty, so neither the element nor the object changes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaMidProcessFlowCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMidProcessFlowCollectionAction extends BaseDomAction<MetaMidProcessFlowCollection> {

    @Override
    public void load(Document doc, Element elm, MetaMidProcessFlowCollection meta, int runType) {
    }

    @Override
    public void save(Document doc, Element elm, MetaMidProcessFlowCollection meta, int runType) {
    }

}
