/*
 * Gives MetaPreLoadProcess a BaseDomAction with empty load and save bodies, so neither method
 * touches the DOM element or sets anything on the object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaPreLoadProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPreLoadProcessAction extends BaseDomAction<MetaPreLoadProcess> {

    @Override
    public void load(Document doc, Element ele, MetaPreLoadProcess obj, int runType) {

    }

    @Override
    public void save(Document doc, Element ele, MetaPreLoadProcess obj, int runType) {

    }
}
