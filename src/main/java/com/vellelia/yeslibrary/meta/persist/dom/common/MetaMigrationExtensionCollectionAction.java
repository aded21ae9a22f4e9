/*
 * Holds empty load and save methods for MetaMigrationExtensionCollection, so this class reads and
 * writes no attributes or content of the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaMigrationExtensionCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMigrationExtensionCollectionAction extends BaseDomAction<MetaMigrationExtensionCollection> {

    @Override
    public void load(Document doc, Element elm, MetaMigrationExtensionCollection meta, int runType) {

    }

    @Override
    public void save(Document doc, Element elm, MetaMigrationExtensionCollection meta, int runType) {

    }

}
