/*
 * Gives MetaPostLoadProcess a BaseDomAction whose load and save have empty bodies, so no attribute
 * is read from or written to the DOM element here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaPostLoadProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPostLoadProcessAction extends BaseDomAction<MetaPostLoadProcess> {
    @Override
    public void load(Document doc, Element ele, MetaPostLoadProcess obj, int runType) {
    }

    @Override
    public void save(Document doc, Element ele, MetaPostLoadProcess obj, int runType) {
    }
}
